/*
 * Draws a centered row of round page dots, filling the current page's dot with white and the
 * others with a faint translucent black. The banner drives it through the PageIndicator methods:
 * setCurrentAndCount sets the page count, and setCurrentPage then moves the highlight, reducing
 * any raw pager position modulo that count. Dot size and gap are both 8 dp, rounded up to whole
 * pixels. onMeasure sizes the view to fit the row plus padding unless the parent fixes a
 * dimension.
 */
package com.baidu.education.widget.homepage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView
        extends View
    implements PageIndicator {
    //------------------------------------------------------------------------------------
    // Fields
    //------------------------------------------------------------------------------------
    private int pageCount;
    private int currentIndex;
    private Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    private Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotDiameter;
    private int dotSpacing;
    private RectF dotRect = new RectF();

    //------------------------------------------------------------------------------------
    // Constructors & Initialization
    //------------------------------------------------------------------------------------
    /**
     * 构造函数
     */
    public IndicatorView(final Context context) {
        super(context);
        initPaints();
    }

    /**
     * 构造函数
     */
    public IndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }
    /**
     * 构造函数
     */
    public IndicatorView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }
    private void initPaints() {
        selectedPaint.setColor(0xFFFFFFFF);
        unselectedPaint.setColor(0x25000000);
        float density = getResources().getDisplayMetrics().density;
        // At density 2.0 both values come to 16 pixels, and at 1.5 both come to 12.
        dotDiameter = (int) Math.ceil(density * 8);
        dotSpacing = (int) Math.ceil(density * 8);
    }

    //------------------------------------------------------------------------------------
    // Setters
    //------------------------------------------------------------------------------------
    /**
     * 设置当前页码
     */
    @Override
    public final void setCurrentPage(int currentPage) {
        // The call is ignored until a count has been set, which also keeps the modulo below from
        // dividing by zero.
        if (pageCount == 0) {
            return;
        }

        // With 4 pages, a raw pager position such as 4001 becomes dot 1.
        currentIndex = currentPage % pageCount;
        invalidate();
    }

    /**
     * 设置当前页码和页数
     */
    @Override
    public final void setCurrentAndCount(int currentPage, int count) {
        // A zero count is ignored, so the previous count and index stay.
        if (count == 0) {
            return;
        }

        currentIndex = currentPage % count;
        pageCount = count;
        invalidate();
    }

    //------------------------------------------------------------------------------------
    // Callback
    // Interface
    //------------------------------------------------------------------------------------

    /**
     * 居中绘制页码圆点，当前页使用选中画笔。
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The layout preview shows 7 dots with the third one selected; fewer than two pages draw
        // nothing.
        int count = isInEditMode() ? 7 : pageCount;
        if (isInEditMode()) {
            count = 7;
            currentIndex = 2;
        }
        if (count < 2) {
            return;
        }

        // With 16-pixel dots and gaps and 4 pages, the row is 4 × 32 − 16 = 112 pixels wide,
        // because the last dot has no gap after it.
        float dotWidth = dotDiameter + dotSpacing;
        float indicatorWidth = count * dotWidth - dotSpacing;
        // The offset halves the leftover space: a 200-pixel view with no padding and a 112-pixel
        // row starts the row at 44. The vertical offset is worked out the same way from the dot
        // diameter.
        float padding = getWidth() + getPaddingLeft() - getPaddingRight() - indicatorWidth;
        float paddingLeft = padding / 2;
        float padding2 = getHeight() + getPaddingTop() - getPaddingBottom() - dotDiameter;
        float paddingTop = padding2 / 2;

        // Translating lets each dot's rectangle start at 0, and restore removes the shift
        // afterwards.
        canvas.save();
        canvas.translate(paddingLeft, paddingTop);
        for (int i = 0; i < count; i++) {
            float left = i * dotWidth;
            float right = left + dotDiameter;
            float bottom = dotDiameter;
            dotRect.set(left, 0, right, bottom);

            Paint paint;
            if (i == currentIndex) {
                paint = selectedPaint;
            } else {
                paint = unselectedPaint;
            }
            canvas.drawOval(dotRect, paint);
        }
        canvas.restore();
    }

    /**
     * 测量视图大小
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        float width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // With one page or none only the padding is requested, which matches onDraw drawing
            // nothing below two pages.
            if (pageCount > 1) {
                width = pageCount * (dotDiameter + dotSpacing) - dotSpacing;
                width += getPaddingLeft() + getPaddingRight();
            } else {
                width = getPaddingLeft() + getPaddingRight();
            }
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        int measuredWidth = (int) Math.ceil(width);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        float height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Stroke width is added to the dot height; a new Paint has stroke width 0, and no
            // stroke width is set on this paint.
            height = dotDiameter + selectedPaint.getStrokeWidth();
            height += getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        int measuredHeight = (int) Math.ceil(height);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the base View state is saved; page count and index are not part of it.
        return super.onSaveInstanceState();
    }
}
