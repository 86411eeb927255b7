/*
 * Builds the message-center tab: a pager with two child pages, the notice list and
 * MessageFragment2, switched by a SysTopTabIndicator. The child fragments live in package fields
 * that MessagePagerAdapter fills lazily. When MainActivity selects this tab, onTabSelected clears
 * the unread badge and makes each child page reload. The inflated root is cached and reused across
 * view recreations.
 */
package com.baidu.education.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.chunmiao.R;
import com.baidu.education.base.BaseFragment;
import com.baidu.education.main.MainActivity;
import com.baidu.education.main.MainTabListener;
import com.baidu.education.widget.MainViewPager;

/**
 * 消息中心，包含我的消息和系统消息两个Tab
 */

public final class MessageFragment extends BaseFragment implements MainTabListener {
    private final int TAB_MY = 0;
    private final int TAB_SYS = 1;
    private final int TAB_COUNT = 2;
    private FragmentManager childFragmentManager;
    private MainViewPager viewPager;
    private MessagePagerAdapter pagerAdapter;
    private ViewGroup rootView;
    private SysTopTabIndicator tabIndicator;
    NoticeListFragment noticeFragment;
    MessageFragment2 sysFragment;

    @Override
    public final void onTabSelected(int index) {
        // Clears the unread badge on MainActivity's bottom indicator; the cast requires this
        // fragment to be hosted by MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).tabIndicator.setSysMsgCount(0);
        }
        // Each child gets its own refresh: the notice list resets and reloads its first page,
        // MessageFragment2 reloads, and null entries are skipped.
        for (int i=0;i<getChildFragmentManager().getFragments().size();i++) {
            Fragment fragment = getChildFragmentManager().getFragments().get(i);
            if (fragment != null) {
                if (fragment instanceof NoticeListFragment) {
                    ((NoticeListFragment) fragment).reset();
                } else if (fragment instanceof MessageFragment2) {
                    ((MessageFragment2) fragment).reload();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are built only on the first call and later calls return the cached root; if that
        // root is still attached to an earlier container it is detached first, which requires that
        // container to be a FrameLayout.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_message_center, null);
            childFragmentManager = getChildFragmentManager();
            if (noticeFragment == null) {
                noticeFragment = new NoticeListFragment();
            }
            if (sysFragment == null) {
                sysFragment = new MessageFragment2();
            }
            viewPager = (MainViewPager)rootView.findViewById(R.id.viewpager_msglist);
            pagerAdapter = new MessagePagerAdapter(this, childFragmentManager);
            // A limit of one with two pages keeps both child pages alive.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(pagerAdapter);
            tabIndicator = (SysTopTabIndicator)rootView.findViewById(R.id.systopTabIndicator_bbslist);
            tabIndicator.setViewPager(viewPager);
        } else if (rootView.getParent() != null) {
            ((FrameLayout) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onStart()
     */
    @Override
    public final void onStart() {
        super.onStart();
    }
}
