/*
 * Hosts a single BbsDetailFragment in the frame container layout and passes it the thread ids
 * carried by the launching Intent. initViews creates the fragment, copies the "bbsid" and
 * "rbbs_id" extras into its arguments and adds it. onNewIntent keeps the same fragment and asks it
 * to load the new ids. It calls initViews again only when no fragment was created before.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.baidu.chunmiao.R;
import com.baidu.education.base.SlidingBackAcitivity;

/**
 * 帖子详情页，承载帖子详情 Fragment
 * 
 */
public class BBSDetailActivity extends SlidingBackAcitivity {
    private final String TAG = BBSDetailActivity.class.getName();
    private BbsDetailFragment detailFragment;

    @Override
    public final void initViews() {
        detailFragment = new BbsDetailFragment();
        Bundle detailBd = new Bundle();
        String bbsid = null;
        String rbbsid = null;
        // An extra is copied only when it is present, so the fragment sees a missing key rather
        // than a null value. A failure while reading the Intent is swallowed, and the fragment is
        // still added with whatever was copied up to that point.
        try {
            bbsid = getIntent().getStringExtra("bbsid");
            if (bbsid != null) {
                detailBd.putString("bbsid", getIntent().getStringExtra("bbsid"));
            }
            rbbsid = getIntent().getStringExtra("rbbs_id");
            if (rbbsid != null) {
                detailBd.putString("rbbs_id", getIntent().getStringExtra("rbbs_id"));
            }
        } catch (Throwable t) {
        }

        detailFragment.setArguments(detailBd);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.frame_container, detailFragment, "BBSDetailFragment");
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved; the transaction may then be absent if the state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.frame_container;
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // setIntent must run before the reads below, or getIntent would still return the Intent
        // the activity was first launched with.
        setIntent(intent);
        if (detailFragment != null) {
            try {
                String bbsid = getIntent().getStringExtra("bbsid");
                String rbbsid = getIntent().getStringExtra("rbbs_id");
                detailFragment.loadDiscussion(bbsid, rbbsid);
            } catch (Throwable t) {
                Log.e(TAG, "loadDiscussion failed for new intent", t);
            }
        } else {
            initViews();
        }
    }

}
