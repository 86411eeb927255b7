/*
 * Supplies the two message-center pages to the child pager, creating each lazily and writing it
 * back into the owning MessageFragment so both refer to one instance per page.
 */
package com.baidu.education.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class MessagePagerAdapter extends FragmentPagerAdapter {
    /**
     * Refers to the owning MessageFragment, whose noticeFragment and sysFragment fields are read
     * and set here.
     */
    final MessageFragment activity;

    public MessagePagerAdapter(MessageFragment fragment, FragmentManager manager) {
        super(manager);
        this.activity = fragment;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
        case 0:
            if (activity.noticeFragment == null) {
                activity.noticeFragment = new NoticeListFragment();
            }
            return activity.noticeFragment;
        case 1:
            if (activity.sysFragment == null) {
                activity.sysFragment = new MessageFragment2();
            }
            return activity.sysFragment;
        // Positions other than 0 and 1 return the notice list.
        default:
            if (activity.noticeFragment == null) {
                activity.noticeFragment = new NoticeListFragment();
            }
            return activity.noticeFragment;
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Uses the page's class name as its title; for example, position 0 gives
        // "NoticeListFragment".
        return getItem(position).getClass().getSimpleName();
    }
}
