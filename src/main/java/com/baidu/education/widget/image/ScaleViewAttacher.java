/*
 * Turns touches on an ImageView into a display matrix. A base matrix fits the drawable to the
 * view, a user matrix holds zoom and pan, and their product is what gets drawn. Pinch, double tap
 * and drag change the user matrix and then call apply, which pulls the picture back into the view
 * and pushes the product to the view. Single taps are routed by whether they land on the drawn
 * picture.
 */
package com.baidu.education.widget.image;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Gestures of ScaleView: pinch zoom between 1x and 3x, double tap toggling 1x and 2x at the tap,
 * drag of the zoomed picture kept inside the view, and single taps reported to the listeners
 * (on the picture: OnScaleTapListener; elsewhere in the view: OnViewTapListener).
 */
public class ScaleViewAttacher implements View.OnTouchListener {

    /**
     * 点击图片
     */
    public interface OnScaleTapListener {
        void onScaleTap(View view);
    }

    /**
     * 点击图片以外的区域
     */
    public interface OnViewTapListener {
        void onViewTap(View view);
    }

    /**
     * These are scales of the user matrix, so 1 means the fitted picture, not the drawable's own
     * pixels.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    private final ImageView imageView;
    /** The picture fitted and centred in the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and drag on top of baseMatrix. */
    private final Matrix userMatrix = new Matrix();
    /**
     * Base followed by user, rebuilt by getDisplayRect; this is the matrix the view draws with.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused buffer: each getDisplayRect call overwrites and returns this same object.
     */
    private final RectF displayRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnScaleTapListener scaleTapListener;
    private OnViewTapListener viewTapListener;

    ScaleViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the requested scale, then rescales the step: at 2.8 with a factor of 1.2,
                // the target 3.36 becomes 3, so the applied factor is 3/2.8, about 1.07.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * factor));
                factor = target / getScale();
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No drag while a pinch is running, so moving two fingers only zooms.
                if (!scaleDetector.isInProgress()) {
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2 it zooms to 2 at the tap point, otherwise it goes back to 1: a tap at
                // 1.4 goes to 2, and a tap at 2.5 goes to 1.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                userMatrix.postScale(factor, factor, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // The rect is in view coordinates, matching the event's x and y.
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    if (scaleTapListener != null) {
                        scaleTapListener.onScaleTap(ScaleViewAttacher.this.imageView);
                    }
                } else if (viewTapListener != null) {
                    viewTapListener.onViewTap(ScaleViewAttacher.this.imageView);
                }
                return true;
            }
        });
    }

    final void setOnScaleTapListener(OnScaleTapListener listener) {
        scaleTapListener = listener;
    }

    final void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event goes to both detectors; returning true consumes the whole touch stream, so
        // the view's own touch handling never runs.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Fits the current drawable into the view and drops the user's zoom.
     */
    final void reset() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        userMatrix.reset();
        // Before layout, or with no drawable, the base stays identity; drawables with zero or
        // unknown intrinsic sizes are skipped as well.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly to fit and centres: a 400x200 drawable in a 200x200 area
            // becomes 200x100 with its top at 50.
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /**
     * Reads only the x scale, which serves as the whole zoom because the user matrix only ever
     * gets uniform scales and translations.
     */
    private float getScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the picture covering the view where it is larger than the view and centred where it is
     * smaller, then shows it.
     */
    private void apply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            float dx = 0;
            float dy = 0;
            // A picture narrower than the view is centred: with width 200 and a picture 150 wide
            // at left 10, dx is 15. A wider picture has any gap at an edge closed: with left at
            // 20, dx is -20.
            if (rect.width() <= width) {
                dx = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            // The correction goes into the user matrix, so later gestures start from the corrected
            // place.
            userMatrix.postTranslate(dx, dy);
            // Rebuilds drawMatrix with the correction before it is handed to the view.
            getDisplayRect();
        }
        imageView.setImageMatrix(drawMatrix);
    }
}
