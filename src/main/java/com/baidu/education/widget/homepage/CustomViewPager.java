/*
 * Shares one gesture between this pager and its parent. onInterceptTouchEvent records the down
 * point and the parent at touch-down, and later moves measure their distance from that point. Both
 * handlers hand interception back to the parent when the gesture ends. Paging itself is left to
 * ViewPager, since both methods always return the superclass result.
 */
package com.baidu.education.widget.homepage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * ViewPager that takes its parent on touch-down, keeps it from intercepting and gives the gesture
 * back for mostly vertical moves.
 */
public class CustomViewPager extends ViewPager {
    private ViewParent parentView;
    private int downX;
    private int downY;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int currentX = (int) ev.getX();
        int currentY = (int) ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = currentX;
            downY = currentY;
            parentView = getParent();
            if (parentView != null) {
                parentView.requestDisallowInterceptTouchEvent(true);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (parentView != null) {
                int absDValueX = Math.abs(downX - currentX);
                int absDValueY = Math.abs(downY - currentY);
                // Only a strictly larger vertical distance releases the parent. A touch going down
                // at (100,100) and moving to (105,120) gives 20 - 5 = 15, so a vertical parent may
                // intercept; equal distances keep the gesture in the pager.
                if (absDValueY - absDValueX > 0) {
                    parentView.requestDisallowInterceptTouchEvent(false);
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP ||
                ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (parentView != null) {
                parentView.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Once the pager is dragging, the rest of the gesture arrives here instead of at
        // onInterceptTouchEvent, so the end of the gesture must also release the parent here.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (parentView != null) {
                parentView.requestDisallowInterceptTouchEvent(false);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (parentView != null) {
                parentView.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(ev);
    }
}
