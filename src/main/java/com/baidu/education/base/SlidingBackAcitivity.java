/*
 * Base activity whose content is wrapped in a SlidingLayout so swiping it right closes the
 * activity. setContentView inflates the caller's layout into the content_view frame of a fixed
 * sliding layout and registers this activity as the panel's slide listener.
 */
package com.baidu.education.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.chunmiao.R;

public class SlidingBackAcitivity extends BaseFragmentActivity implements SlidingLayout.PanelSlideListener  {

    private boolean slideFinished = false;

    @Override
    public final void onPanelSlide(float slideOffset) {
        // At 90% offset or more the activity finishes; slideFinished is true only while finish
        // runs, so that exit uses the transparent animation rather than the slide-out one.
        if (slideOffset >= 0.9) {
            slideFinished = true;
            finish();
        }
        slideFinished = false;
    }

    @Override
    public void onPanelOpened(View panel) {

    }

    @Override
    public void onPanelClosed(View panel) {

    }

    @Override
    public void finish() {
        super.finish();
        if (!slideFinished) {
            overridePendingTransition(R.anim.none, R.anim.slide_out_right);
        } else {
            overridePendingTransition(R.anim.none, R.anim.transparent_out);
        }
    }

    @Override
    public void setContentView(int resId) {
        // The given layout id is inflated into the frame instead of becoming the content view
        // itself.
        super.setContentView(R.layout.activity_sliding_back);
        overridePendingTransition(R.anim.slide_in_right, R.anim.none);
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.content_view);
        View view = LayoutInflater.from(this).inflate(resId, null);
        FrameLayout.LayoutParams sideParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        sideParams.setMargins(0, 0, 0, 0);
        contentLayout.addView(view, sideParams);
        final SlidingLayout mDragLayout = (SlidingLayout) findViewById(R.id.sliding_pane);
        mDragLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
        mDragLayout.setPanelSlideListener(this);
    }
}
