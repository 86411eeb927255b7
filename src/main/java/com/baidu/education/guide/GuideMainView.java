/*
 * Full-screen overlay that inflates layout_guide_main over a dark background. A tap anywhere on it
 * hides it. show() and hide() only toggle visibility. onMeasure forces the guide_quanzi child to
 * the screen width, with its height derived from that width.
 */
package com.baidu.education.guide;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.DeviceInfo;

public class GuideMainView extends FrameLayout implements View.OnClickListener {
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() is already set
     * here. The width is read once, when the view is created.
     */
    private final int screenWidth = DeviceInfo.getScreenWidth(getContext());
    private View quanziView;

    public GuideMainView(Context context) {
        super(context);
        initView(context);
    }

    public GuideMainView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public GuideMainView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.parseColor("#CC000000"));
        LayoutInflater.from(context).inflate(R.layout.layout_guide_main, this);
        quanziView = findViewById(R.id.guide_quanzi);
        setOnClickListener(this);
    }

    public final void show() {
        setVisibility(View.VISIBLE);
    }

    public final void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure, so this exact size replaces the child's first measurement.
        // For example, a screen width of 1000 gives a height of (int)(1000 / 1.473397) = 678.
        quanziView.measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (((float) screenWidth) / 1.473397f), MeasureSpec.EXACTLY));
    }
}
