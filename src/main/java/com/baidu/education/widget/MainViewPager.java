/*
 * ViewPager that can be switched into a mode where user touches never page it, while
 * setCurrentItem calls from code still work.
 */
package com.baidu.education.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MainViewPager extends ViewPager {
    //是否禁止左右滑动
    private boolean swipeLocked = false;

    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One-way: nothing here clears the flag, so once locked the pager stays locked for the life of
     * this view.
     */
    public final void lockSwipe() {
        swipeLocked = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false from both the intercept and the touch handler lets events pass to the
        // children and ignores drags on the pager itself.
        if (swipeLocked) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeLocked) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Passes through unchanged, as do both setCurrentItem overrides below.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
