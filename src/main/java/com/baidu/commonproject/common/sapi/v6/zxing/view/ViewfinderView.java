package com.baidu.commonproject.common.sapi.v6.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.commonproject.common.sapi.v6.zxing.camera.CameraManager;
import com.baidu.commonproject.ColorIds;
import com.baidu.commonproject.DrawableIds;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

/**   
* 在扫描界面绘制扫描框外的遮罩及扫描框图片
*/ 

public final class ViewfinderView extends View {

    // ~ Instance fields
    // --------------------------------------------------------------------------------------------

    /**
     * 刷新界面的时间
     */
    private static final long ANIMATION_DELAY = 100L;

    private final Paint paint;
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private Collection<ResultPoint> possibleResultPoints;
    private Bitmap frameBitmap;

    // ~ Constructors
    // --------------------------------------------------------------------------------------------

    /**
     * This constructor is used when the class is built from an XML resource.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize these once for performance rather than calling them every
        // time in onDraw().
        paint = new Paint();
        Resources resources = getResources();
        frameBitmap = BitmapFactory.decodeResource(resources, DrawableIds.viewfinder_frame);
        maskColor = resources.getColor(ColorIds.viewfinder_mask);
        resultColor = resources.getColor(ColorIds.viewfinder_result);
        possibleResultPoints = new HashSet<>(5);
    }

    // ~ Methods
    // --------------------------------------------------------------------------------------------

    public void clearResultBitmap() {
        // The next draw goes back to the mask color and the frame image.
        resultBitmap = null;
        invalidate();
    }

    /**
     * Adds a possible result point
     */
    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public void onDraw(Canvas canvas) {
        // With no framing rect nothing is drawn, not even the mask.
        // Possible result points are not drawn; drop those gathered since the last draw.
        possibleResultPoints.clear();
        Rect frame = CameraManager.getInstance().getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // These four bands leave rows frame.top to frame.bottom and columns frame.left to
        // frame.right unmasked, because drawRect excludes its right and bottom edges; hence the
        // +1s.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            // The result bitmap is drawn unscaled from the frame's top-left corner.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

            // The whole frame image is stretched to the framing rect, so its aspect ratio is not
            // kept.
            canvas.drawBitmap(frameBitmap, new Rect(0, 0, frameBitmap.getWidth(),
                            frameBitmap.getHeight()), frame, null);
            // Only the frame area is redrawn, every 100 ms. Once a result bitmap is set this
            // branch stops running, and the redraws stop with it.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
