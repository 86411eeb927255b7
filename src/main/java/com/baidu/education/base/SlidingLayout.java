/*
 * Measures children side by side and, when their widths overflow the available width, lets the
 * last overflowing child slide horizontally over the panes before it. ViewDragHelper moves that
 * child, and each move comes back through onPanelDragged, which stores slideOffset, tints the
 * child and notifies the listener. onLayout places the child at its closed left plus slideOffset
 * times slideRange, and drawChild clips the panes beneath to the part left of it. The open state
 * is kept in preservedOpenState and SavedState, and is reapplied on the first layout after attach,
 * detach or a width change.
 */
package com.baidu.education.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Two-pane layout whose last, wider-than-the-rest child (the slideable view) can be dragged to the
 * right over the panes before it. Releasing past 30% of the range, or flinging right, opens it;
 * otherwise it settles back closed. PanelSlideListener hears every move.
 */
public class SlidingLayout extends ViewGroup {

    /**
     * 滑动监听
     */
    public interface PanelSlideListener {
        void onPanelSlide(float slideOffset);

        void onPanelOpened(View panel);

        void onPanelClosed(View panel);
    }

    /**
     * Redraw strategy for a dimmed child, picked once by platform level.
     */
    static final ChildInvalidator INVALIDATOR;

    static {
        // Picked once at class load; invalidateChildRegion sends every tint redraw through it.
        if (Build.VERSION.SDK_INT >= 17) {
            INVALIDATOR = new PaintInvalidator();
        } else if (Build.VERSION.SDK_INT >= 16) {
            INVALIDATOR = new ReflectiveInvalidator();
        } else {
            INVALIDATOR = new DefaultInvalidator();
        }
    }

    /**
     * Width in dp left uncovered on the right when the slideable view is fully open.
     */
    private static final int OVERHANG_DP = 32;
    /**
     * Minimum fling speed in dp per second, converted to pixels in the constructor.
     */
    private static final int MIN_FLING_DP = 400;

    /**
     * dimChildView scales only its alpha byte by slideOffset; a value of 0 turns tinting off.
     */
    private int sliderFadeColor = 0xcccccccc;
    private final int overhangSize;
    /**
     * Recomputed in every onMeasure; true only when some child overflowed the available width.
     */
    private boolean canSlide;
    View slideableView;
    /**
     * 0 when closed, 1 when fully open.
     */
    float slideOffset;
    /**
     * Distance in pixels the slideable view can move.
     */
    int slideRange;
    /**
     * Set once a gesture turns mostly vertical; onInterceptTouchEvent then leaves that gesture
     * alone until the next ACTION_DOWN clears the flag.
     */
    boolean unableToDrag;
    /**
     * Down position shared by the slop test in onInterceptTouchEvent and the tap test in
     * onTouchEvent.
     */
    private float initialMotionX;
    private float initialMotionY;
    private PanelSlideListener panelSlideListener;
    final ViewDragHelper dragHelper;
    /**
     * Wanted open state, used when canSlide is false or before the first layout; onLayout turns it
     * into slideOffset.
     */
    boolean preservedOpenState;
    /**
     * True after attach, detach or a width change. The next onLayout then rebuilds slideOffset,
     * tint and visibility, and openPane/closePane only record the state instead of animating.
     */
    private boolean firstLayout = true;
    private final Rect tmpRect = new Rect();
    /**
     * Layer resets posted by dimChildView that have not run yet; onDetachedFromWindow runs them
     * and clears the list.
     */
    final ArrayList<LayerResetRunnable> postedRunnables = new ArrayList<LayerResetRunnable>();

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded to pixels: at density 3.0, 32*3 + 0.5 = 96.5 truncates to 96.
        overhangSize = (int) (OVERHANG_DP * density + 0.5f);
        setWillNotDraw(false);
        ViewCompat.setAccessibilityDelegate(this, new SlidingAccessibilityDelegate(this));
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // A sensitivity of 0.5 makes ViewDragHelper's touch slop twice the system value, so a
        // finger must move further before a drag starts.
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragCallback(this, (byte) 0));
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // ViewDragHelper takes this in pixels per second; 400dp at density 2.0 is 800 px/s.
        dragHelper.setMinVelocity(MIN_FLING_DP * density);
    }

    /**
     * 设置滑块覆盖下层视图时的渐变颜色
     */
    public void setSliderFadeColor(int color) {
        sliderFadeColor = color;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    void dispatchOnPanelSlide() {
        if (panelSlideListener != null) {
            panelSlideListener.onPanelSlide(slideOffset);
        }
    }

    void dispatchOnPanelOpened(View panel) {
        if (panelSlideListener != null) {
            panelSlideListener.onPanelOpened(panel);
        }
        sendAccessibilityEvent(32);
    }

    void dispatchOnPanelClosed(View panel) {
        if (panelSlideListener != null) {
            panelSlideListener.onPanelClosed(panel);
        }
        sendAccessibilityEvent(32);
    }

    /**
     * Hides the children lying wholly under an opaque panel and shows the others.
     */
    void updateObscuredViewsVisibility(View panel) {
        // Only children before panel are checked, because the loop stops at it. A child counts as
        // covered when its bounds, clipped to the padded area, lie inside the panel's bounds. When
        // panel is null or not opaque, the panel box stays all zeros, so in practice no child
        // inside the padded area is covered and all of them become visible.
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int panelLeft = 0;
        int panelTop = 0;
        int panelRight = 0;
        int panelBottom = 0;
        if (panel != null && isOpaque(panel)) {
            panelLeft = panel.getLeft();
            panelTop = panel.getTop();
            panelRight = panel.getRight();
            panelBottom = panel.getBottom();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == panel) {
                break;
            }
            // GONE children are left gone rather than switched to VISIBLE.
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childLeft = Math.max(left, child.getLeft());
            int childTop = Math.max(top, child.getTop());
            int childRight = Math.min(right, child.getRight());
            int childBottom = Math.min(bottom, child.getBottom());
            boolean covered = childLeft >= panelLeft && childTop >= panelTop
                    && childRight <= panelRight && childBottom <= panelBottom;
            // Example: an opaque panel at 0..1080 over a pane at 0..400 hides the pane; once the
            // panel's left reaches 500, the pane's left of 0 is below 500 and the pane shows
            // again.
            child.setVisibility(covered ? View.INVISIBLE : View.VISIBLE);
        }
    }

    void setAllChildrenVisible() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only INVISIBLE is undone and GONE children stay gone; this is called before
            // animating so hidden panes appear while the panel moves.
            if (child.getVisibility() == View.INVISIBLE) {
                child.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Falls back to the background, so an opaque drawable makes the view count as opaque even when
     * ViewCompat reports otherwise.
     */
    private static boolean isOpaque(View view) {
        if (ViewCompat.isOpaque(view)) {
            return true;
        }
        Drawable background = view.getBackground();
        return background != null && background.getOpacity() == android.graphics.PixelFormat.OPAQUE;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        firstLayout = true;
        // Runs a copy so the loop is unaffected if a runnable changes postedRunnables, then
        // empties the list.
        for (LayerResetRunnable runnable : new ArrayList<LayerResetRunnable>(postedRunnables)) {
            runnable.run();
        }
        postedRunnables.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken as given whatever its mode; only the height can shrink.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthAvailable = widthSize - getPaddingLeft() - getPaddingRight();
        int heightAvailable = heightSize - getPaddingTop() - getPaddingBottom();
        int widthRemaining = widthAvailable;
        int layoutHeight = 0;
        // Reset on each pass so a child that now fits stops sliding.
        canSlide = false;
        slideableView = null;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == View.GONE) {
                // A GONE child is never tinted.
                lp.dimWhenOffset = false;
                continue;
            }
            int horizontalMargin = lp.leftMargin + lp.rightMargin;
            int childWidthSpec = childSpec(lp.width, widthAvailable - horizontalMargin);
            int childHeightSpec = childSpec(lp.height,
                    heightAvailable - lp.topMargin - lp.bottomMargin);
            child.measure(childWidthSpec, childHeightSpec);
            layoutHeight = Math.max(layoutHeight, child.getMeasuredHeight());
            widthRemaining -= child.getMeasuredWidth() + horizontalMargin;
            // The child that no longer fits beside the ones before it is the one that slides.
            lp.slideable = widthRemaining < 0;
            // With non-negative widths and margins, widthRemaining stays negative once it goes
            // below zero, so every later child is marked too and slideableView ends as the last
            // one. Example: 1080 px available, a 400 px pane, then a MATCH_PARENT child measured
            // at 1080 gives 680, then -400, so the second child slides.
            if (lp.slideable) {
                canSlide = true;
                slideableView = child;
            }
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            // Height shrinks to the tallest child plus padding: AT_MOST 2000 with an 800 px child
            // and no padding gives 800.
            heightSize = Math.min(heightSize, layoutHeight + getPaddingTop() + getPaddingBottom());
        }
        setMeasuredDimension(widthSize, heightSize);
        if (dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE && !canSlide) {
            // Stops a drag or settle in progress if the layout no longer slides.
            dragHelper.abort();
        }
    }

    /**
     * WRAP_CONTENT gets AT_MOST the space, MATCH_PARENT gets exactly the space, and a fixed size
     * gets exactly that size even when it exceeds the space, which lets a child overflow.
     */
    private static int childSpec(int size, int available) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int paddingTop = getPaddingTop();
        int xStart = getPaddingLeft();
        // xStart is where the current child goes; nextXStart is the right edge of all children
        // placed so far.
        int nextXStart = xStart;
        if (firstLayout) {
            // slideOffset is rebuilt from preservedOpenState only on the first layout; otherwise
            // the value left by dragging is kept.
            slideOffset = canSlide && preservedOpenState ? 1.0f : 0.0f;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            if (lp.slideable) {
                // The panel slides from the previous child's left to the end of the panes, but
                // stops overhangSize short of the right edge. Example: width 1080, no padding or
                // margins, overhang 96 and one 400 px pane give min(400, 984) - 0 = 400.
                int range = Math.min(nextXStart, width - getPaddingRight() - overhangSize)
                        - xStart - lp.leftMargin - lp.rightMargin;
                slideRange = range;
                // Tinted only if the panel's middle, when fully open, would pass the right padding
                // edge; in the example 400 + 1080/2 = 940 is not past 1080, so there is no tint.
                lp.dimWhenOffset = xStart + lp.leftMargin + range + childWidth / 2
                        > width - getPaddingRight();
                // The current offset moves the panel right: 0.5 of a 400 px range places it at
                // 200.
                xStart += (int) (range * slideOffset) + lp.leftMargin;
            } else {
                xStart = nextXStart;
            }
            child.layout(xStart, paddingTop + lp.topMargin, xStart + childWidth,
                    paddingTop + lp.topMargin + child.getMeasuredHeight());
            // Every child, sliding or not, adds its width, so later children are placed past it.
            nextXStart += child.getWidth();
        }
        if (firstLayout) {
            if (canSlide) {
                // Reapplies the tint for the restored offset; when nothing slides, every child
                // gets amount 0, which drops any tint layer.
                if (((LayoutParams) slideableView.getLayoutParams()).dimWhenOffset) {
                    dimChildView(slideableView, slideOffset, sliderFadeColor);
                }
            } else {
                for (int i = 0; i < getChildCount(); i++) {
                    dimChildView(getChildAt(i), 0.0f, sliderFadeColor);
                }
            }
            // When slideableView is null the panel box is empty, so all earlier children become
            // visible.
            updateObscuredViewsVisibility(slideableView);
        }
        firstLayout = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change resets firstLayout, so the next layout snaps slideOffset back to
        // preservedOpenState; a change in height alone keeps the drag position.
        if (w != oldw) {
            firstLayout = true;
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Only when the layout cannot slide and keys drive focus: focusing the slideable view
        // records it as open, so it starts open on the next first layout that can slide.
        if (!isInTouchMode() && !canSlide) {
            preservedOpenState = child == slideableView;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        // When nothing slides, or this gesture was ruled vertical, the drag helper is reset and
        // normal child handling applies; ACTION_DOWN still passes so a new gesture can start.
        if (!canSlide || (unableToDrag && action != MotionEvent.ACTION_DOWN)) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // A gesture that ends here was never taken as a drag, so the children keep the up or
            // cancel.
            dragHelper.cancel();
            return false;
        }
        boolean interceptTap = false;
        float x = ev.getX();
        float y = ev.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            unableToDrag = false;
            initialMotionX = x;
            initialMotionY = y;
            // A down on the tinted open panel is taken so that onTouchEvent sees its up and can
            // close the panel on a tap.
            interceptTap = dragHelper.isViewUnder(slideableView, (int) x, (int) y)
                    && isDimmed(slideableView);
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(x - initialMotionX);
            float dy = Math.abs(y - initialMotionY);
            // A mostly vertical move belongs to the content (lists, scroll views).
            if (dx > dragHelper.getTouchSlop() && dy > dx) {
                dragHelper.cancel();
                unableToDrag = true;
                return false;
            }
        }
        // Otherwise the drag helper decides whether the move has become a drag.
        return dragHelper.shouldInterceptTouchEvent(ev) || interceptTap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSlide) {
            return super.onTouchEvent(ev);
        }
        // Fed first so a drag that began here moves the panel.
        dragHelper.processTouchEvent(ev);
        int action = MotionEventCompat.getActionMasked(ev);
        float x = ev.getX();
        float y = ev.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            initialMotionX = x;
            initialMotionY = y;
        } else if (action == MotionEvent.ACTION_UP && isDimmed(slideableView)) {
            // A tap on the dimmed open panel closes it.
            float dx = x - initialMotionX;
            float dy = y - initialMotionY;
            int slop = dragHelper.getTouchSlop();
            // Comparing squared distances avoids a square root: with a slop of 16, a move of 10 by
            // 10 gives 200 < 256 and counts as a tap.
            if (dx * dx + dy * dy < slop * slop
                    && dragHelper.isViewUnder(slideableView, (int) x, (int) y)) {
                closePane();
            }
        }
        // Consumes the whole gesture while the layout can slide.
        return true;
    }

    private void closePane() {
        // Before the first layout only the wanted state is stored and onLayout applies it;
        // otherwise the state changes only if an animation actually starts.
        if (firstLayout || smoothSlideTo(0.0f)) {
            preservedOpenState = false;
        }
    }

    private void openPane() {
        if (firstLayout || smoothSlideTo(1.0f)) {
            preservedOpenState = true;
        }
    }

    private boolean smoothSlideTo(float offset) {
        if (!canSlide) {
            return false;
        }
        LayoutParams lp = (LayoutParams) slideableView.getLayoutParams();
        // Target left is paddingLeft + leftMargin + offset * slideRange, so 1.0 over a 400 px
        // range gives 400. smoothSlideViewTo returns false when the view is already there, which
        // leaves preservedOpenState unchanged.
        int left = (int) (getPaddingLeft() + lp.leftMargin + offset * slideRange);
        if (dragHelper.smoothSlideViewTo(slideableView, left, slideableView.getTop())) {
            // Shows panes hidden by updateObscuredViewsVisibility so they are uncovered as the
            // panel moves; the posted invalidate starts computeScroll.
            setAllChildrenVisible();
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    /**
     * Called by DragCallback as the slideable view moves to newLeft.
     */
    void onPanelDragged(int newLeft) {
        LayoutParams lp = (LayoutParams) slideableView.getLayoutParams();
        int leftBound = getPaddingLeft() + lp.leftMargin;
        // The offset is the distance from the closed left divided by the range: newLeft 200 with a
        // range of 400 and no padding gives 0.5.
        slideOffset = (float) (newLeft - leftBound) / slideRange;
        if (lp.dimWhenOffset) {
            dimChildView(slideableView, slideOffset, sliderFadeColor);
        }
        dispatchOnPanelSlide();
    }

    /**
     * Tints the view with fadeColor scaled by amount through a hardware layer; amount 0 drops the
     * tint and resets the layer on the next frame.
     */
    private void dimChildView(View view, float amount, int fadeColor) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        if (amount > 0.0f && fadeColor != 0) {
            // Scales only the alpha byte: alpha 200 at amount 0.5 becomes 100, and the RGB part is
            // unchanged.
            int alpha = (int) (((fadeColor & 0xff000000) >>> 24) * amount);
            int color = (alpha << 24) | (fadeColor & 0xffffff);
            if (lp.dimPaint == null) {
                lp.dimPaint = new Paint();
            }
            lp.dimPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_OVER));
            // The hardware layer is set once and reused; later moves only update the color filter.
            if (ViewCompat.getLayerType(view) != ViewCompat.LAYER_TYPE_HARDWARE) {
                ViewCompat.setLayerType(view, ViewCompat.LAYER_TYPE_HARDWARE, lp.dimPaint);
            }
            invalidateChildRegion(view);
        } else if (ViewCompat.getLayerType(view) != ViewCompat.LAYER_TYPE_NONE) {
            if (lp.dimPaint != null) {
                lp.dimPaint.setColorFilter(null);
            }
            LayerResetRunnable runnable = new LayerResetRunnable(this, view);
            postedRunnables.add(runnable);
            ViewCompat.postOnAnimation(this, runnable);
        }
    }

    void invalidateChildRegion(View view) {
        INVALIDATOR.invalidateChild(this, view);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // Saved and restored for each child so one child's clip does not reach the next.
        int save = canvas.save();
        if (canSlide && !lp.slideable && slideableView != null) {
            // The panes under the slideable view are drawn only left of it.
            canvas.getClipBounds(tmpRect);
            // The clip ends at the panel's left, so the covered part of a pane is not drawn under
            // it.
            tmpRect.right = Math.min(tmpRect.right, slideableView.getLeft());
            canvas.clipRect(tmpRect);
        }
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        return result;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) advances the animation by one frame; invalidating while it
        // returns true keeps computeScroll running each frame.
        if (dragHelper.continueSettling(true)) {
            if (!canSlide) {
                // The layout stopped sliding mid-animation, so the settle is dropped.
                dragHelper.abort();
                return;
            }
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * True when the child is the slideable view, open and tinted over the panes.
     */
    boolean isDimmed(View child) {
        if (child == null) {
            return false;
        }
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // A panel at offset 0, or one whose open midpoint stays inside the layout, counts as not
        // dimmed.
        return canSlide && lp.dimWhenOffset && slideOffset > 0.0f;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps the margins when the source carries them.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams pass, so other params are converted through
        // generateLayoutParams when a child is added.
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // While sliding, only an offset of exactly 1.0 counts as open; otherwise the remembered
        // state is saved.
        state.isOpen = canSlide ? slideOffset == 1.0f : preservedOpenState;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        SavedState state = (SavedState) parcelable;
        super.onRestoreInstanceState(state.getSuperState());
        // Before the first layout these calls only record the state, and afterwards they animate;
        // the assignment below sets preservedOpenState even when no animation started.
        if (state.isOpen) {
            openPane();
        } else {
            closePane();
        }
        preservedOpenState = state.isOpen;
    }

    /**
     * 子视图布局参数
     */
    public static class LayoutParams extends MarginLayoutParams {
        /**
         * Set in onMeasure for the child that slides.
         */
        boolean slideable;
        /**
         * Set in onLayout for the slideable child and cleared in onMeasure for GONE children; the
         * tint is applied only when true.
         */
        boolean dimWhenOffset;
        /**
         * Created on the first tint and reused; its color filter is cleared when the tint is
         * removed.
         */
        Paint dimPaint;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }

    static class SavedState extends BaseSavedState {
        boolean isOpen;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, byte unused) {
            super(in);
            // Read after the superclass state, in the same order writeToParcel wrote it.
            isOpen = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isOpen ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }
}
