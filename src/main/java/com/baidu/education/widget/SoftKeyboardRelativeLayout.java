/*
 * RelativeLayout that reports the soft keyboard being shown or hidden by watching changes to its
 * own height. The height of its first layout is taken as the full height.
 */
package com.baidu.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SoftKeyboardRelativeLayout extends RelativeLayout {
    private OnSoftKeyboardListener keyboardListener;

    /**
     * Recorded once, when oldh is 0 on the first size change, and not updated afterwards.
     */
    private int fullScreenHeight;

    public SoftKeyboardRelativeLayout(Context context) {
        super(context);
    }

    public SoftKeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置软键盘状态监听
     */
    public final void setOnSoftKeyboardListener(OnSoftKeyboardListener l) {
        keyboardListener = l;
    }

    /**
     * 软键盘显示/隐藏监听接口
     */
    public interface OnSoftKeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 当尺寸发生变化时触发，通过宽高来判断软键盘弹出或收起
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final String log = "h = " + h + ",oldh = " + oldh + ",FULL_SCREEN_HEIGHT = " + fullScreenHeight;
        // Example with a full height of 1800: shrinking from 1800 to 1000 reports shown, and
        // growing from 1000 back to 1800 reports hidden. A change that neither starts nor ends at
        // the full height, such as 1000 to 1200, reports nothing.
        if (oldh == 0) {
            fullScreenHeight = h;
        } else if (keyboardListener != null) {// 防止未设置监听时崩溃
            if (oldh > 0) {
                if (h < oldh && oldh >= fullScreenHeight) {//键盘弹出
                    keyboardListener.onKeyboardShown();
                } else if (h > oldh && h >= fullScreenHeight) {//键盘收起，此时h = 屏幕高
                    keyboardListener.onKeyboardHidden();
                }
            }
        }
    }
}
