/*
 * GridView that measures tall enough to lay out every row at once instead of scrolling within a
 * limited height.
 */
package com.baidu.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class UnShrinkGridView extends GridView {
    public UnShrinkGridView(Context context) {
        super(context);
    }

    public UnShrinkGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnShrinkGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 按最大高度测量，使内容全部展开
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs keep the mode in the top two bits, so the size is shifted right by two to
        // fit the remaining bits. AT_MOST with that near-limitless size lets the grid take its
        // full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
