package com.baidu.education.widget.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture fitted to the view and lets the user pinch or double-tap to
 * zoom and drag the zoomed picture; ScaleViewAttacher does the gestures.
 */
public class ScaleView extends ImageView {

    private final ScaleViewAttacher attacher;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        attacher = new ScaleViewAttacher(this);
    }

    public void setOnScaleTapListener(ScaleViewAttacher.OnScaleTapListener listener) {
        attacher.setOnScaleTapListener(listener);
    }

    public void setOnViewTapListener(ScaleViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        attacher.reset();
    }
}
