/*
 * Hosts a swipeable two-page circle screen. initViews reuses any restored page fragments or builds
 * two new ones, binds them to a MainViewPager through CircleDetailPagerAdapter and links a
 * BBSTopTabIndicator to that pager. The title bar's back control closes the screen. Its write
 * control goes to login, to SendBBSActivity carrying the circle id, or to a no-network toast. The
 * fragments field is a private list that onDestroy empties and drops.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.baidu.chunmiao.R;
import com.baidu.cloudsdk.common.util.Utils;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.guide.LoginActivity;
import com.baidu.education.widget.MainViewPager;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 圈子
 *
 */
public class CircleDetailActivity extends SlidingBackAcitivity implements View.OnClickListener {

    private MainViewPager viewPager;
    private FragmentManager fragmentManager;
    private BBSTopTabIndicator tabIndicator;
    List<Fragment> fragments;

    @Override
    protected final void initViews() {

        StatHelper.sendEvent("group_pv_v1");
        findViewById(R.id.textview_bbslist_back).setOnClickListener(this);
        findViewById(R.id.textView_bbslist_writebbs).setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();
        // After a configuration change the FragmentManager can already hold restored fragments;
        // they are copied into a new list so the clear() in onDestroy leaves the manager's own
        // list untouched.
        fragments = fragmentManager.getFragments();
        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
        } else {
            fragments = new ArrayList<Fragment>(fragments);
        }
        // New fragments are built only when none were restored, so a recreated activity does not
        // add a second pair on top of the restored pages.
        if (fragments.size() == 0) {
            String circle_id = "";
            try {
                // getStringExtra returns null when the extra is absent, replacing the empty
                // default; the try keeps a failing intent read from aborting setup.
                circle_id = getIntent().getStringExtra("circle_id");
            } catch (Throwable e1) {
            }
            CircleBbsFragment circleBbsFragment = new CircleBbsFragment ();
            Bundle bundle = new Bundle();
            bundle.putString("circle_id", circle_id);
            circleBbsFragment.setArguments(bundle);

            CircleBbsFragment2 bbsFragment2 = new CircleBbsFragment2();
            // Both pages share one Bundle, so they receive the same circle_id argument.
            bbsFragment2.setArguments(bundle);

            fragments.add(circleBbsFragment);
            fragments.add(bbsFragment2);
        }
        viewPager = (MainViewPager) findViewById(R.id.viewpager_bbslist);
        viewPager.setAdapter(new CircleDetailPagerAdapter(this, fragmentManager));
        tabIndicator = (BBSTopTabIndicator) findViewById(R.id.bbstopTabIndicator_bbslist);
        tabIndicator.setViewPager(viewPager);
        findViewById(R.id.textview_bbslist_back).setOnClickListener(this);
        findViewById(R.id.textView_bbslist_writebbs).setOnClickListener(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_bbs_list;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textview_bbslist_back) {
            finish();
        } else if (v.getId() == R.id.textView_bbslist_writebbs) {

            // Writing needs a session; a logged-out user is sent to LoginActivity and nothing else
            // happens on this tap.
            if (!SessionManager.getDefaultInstance().isLoggedIn()) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            } else {
                if (Utils.isNetWorkAvaliable(getApplicationContext())) {
                    StatHelper.sendEvent("group_add_click_v1");
                    Intent intent = new Intent(this, SendBBSActivity.class);

                    try {
                        // Forwards this screen's circle id so the new post is filed under the same
                        // circle.
                        intent.putExtra("circle_id", getIntent().getStringExtra("circle_id"));
                    } catch (Throwable e) {
                    }
                    startActivity(intent);
                } else {
                    ToastManager tMgr = ToastManager.getInstance(CircleDetailActivity.this);
                    tMgr.setIconAndResText(getLayoutInflater(), R.drawable.prompt_correct, R.string.no_network);
                    tMgr.show();
                }
            }
        }
    }

    @Override 
    protected void onDestroy() {
        super.onDestroy();
        fragments.clear();
        fragments = null;
    }

}
