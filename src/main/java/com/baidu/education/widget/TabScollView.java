/*
 * Horizontal scroller around a single LinearLayout that caps each tab view's width at a share of
 * the available width. onMeasure computes that cap before the children are measured, and
 * TabViewParent reads it during its own measure.
 */
package com.baidu.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.commonproject.util.DpUtil;

public class TabScollView extends HorizontalScrollView {
    private Context context;
    private final LinearLayout container;

    public TabScollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        container = new LinearLayout(this.context);
        // Left and right padding come from DpUtil.getDp6. The container wraps its content in
        // width, so it can grow past the visible area and scroll.
        container.setPadding(DpUtil.getDp6(this.context), 0, DpUtil.getDp6(this.context), 0);
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Width cap for each TabViewParent, or -1 for no cap; onMeasure writes it right before the
     * children are measured.
     */
    int indicatorWidth;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int specMode = MeasureSpec.getMode(widthMeasureSpec);
        final boolean measurePagerView = specMode == MeasureSpec.EXACTLY;
        setFillViewport(measurePagerView);

        final int count = container.getChildCount();
        // With a width of 1000, three or more tabs cap each at 400 (40%) and exactly two cap each
        // at 500 (half). One tab, or an unbounded width, leaves no cap.
        if (count > 1 && (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST)) {
            if (count > 2) {
                indicatorWidth = (int) (0.4f * MeasureSpec.getSize(widthMeasureSpec));
            } else {
                indicatorWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            indicatorWidth = -1;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 宽度超过 indicatorWidth 时按 indicatorWidth 重新测量
    public class TabViewParent extends RelativeLayout {

        protected TabViewParent() {
            super(null);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // A tab that is wider than the cap is measured a second time at exactly the cap width.
            if (indicatorWidth > 0 && getMeasuredWidth() > indicatorWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(indicatorWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
