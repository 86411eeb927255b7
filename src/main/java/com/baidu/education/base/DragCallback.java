/*
 * Drives horizontal dragging of the sliding panel's slideable view for a ViewDragHelper, reading
 * and writing the panel's fields directly. Capture is allowed only for children whose layout
 * params mark them slideable, positions are clamped to the slide range, and each position change
 * is forwarded to onPanelDragged. On release the view settles at the open or closed edge, and once
 * the helper goes idle the open state is recorded and the opened or closed event dispatched.
 */
package com.baidu.education.base;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class DragCallback extends ViewDragHelper.Callback {

    final SlidingLayout panel;

    private DragCallback(SlidingLayout layout)
    {
        this.panel = layout;
    }

    DragCallback(SlidingLayout layout, byte unused)
    {
        this(layout);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int right)
    {
        // Clamps to the range from leftMargin + paddingLeft up to that plus slideRange; e.g.
        // margin 0, padding 10, range 300 keeps left within 10..310, so a request of 400 returns
        // 310.
        final SlidingLayout.LayoutParams lp = (SlidingLayout.LayoutParams) this.panel.slideableView.getLayoutParams();
        int i = lp.leftMargin + this.panel.getPaddingLeft();
        int j = i + this.panel.slideRange;
        return Math.min(Math.max(left, i), j);
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return this.panel.slideRange;
    }

    @Override
    public final void onEdgeDragStarted(int edgeFlags, int pointId) {
        // An edge swipe captures the slideable view directly, whichever child lies under the
        // pointer.
        this.panel.dragHelper.captureChildView(this.panel.slideableView, pointId);
    }

    @Override
    public final void onViewCaptured(View child, int pointId) {
        this.panel.setAllChildrenVisible();
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // The state argument is ignored and the helper is queried instead; only at idle (0) is the
        // final offset known, with 0.0 meaning fully closed.
        if (this.panel.dragHelper.getViewDragState() == 0) {
            if (this.panel.slideOffset == 0.0F) {
                this.panel.updateObscuredViewsVisibility(this.panel.slideableView);
                this.panel.dispatchOnPanelClosed(this.panel.slideableView);
                this.panel.preservedOpenState = false;
            } else {
                this.panel.dispatchOnPanelOpened(this.panel.slideableView);
                this.panel.preservedOpenState = true;
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        this.panel.onPanelDragged(left);
        this.panel.invalidate();
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel)
    {
        int i = 0;
        SlidingLayout.LayoutParams lp = (SlidingLayout.LayoutParams) child.getLayoutParams();
        // Start from the closed position; e.g. xvel 0 with offset 0.5 settles at closed +
        // slideRange, while any negative velocity settles closed.
        i = lp.leftMargin + this.panel.getPaddingLeft();
        // Settle open on a rightward fling, or when released past 30% without velocity
        if ((xvel > 0.0F) || ((xvel == 0.0F) && (this.panel.slideOffset > 0.3F))) {
        	i += this.panel.slideRange;
        }
        this.panel.dragHelper.settleCapturedViewAt(i, child.getTop());
        this.panel.invalidate();
    }

    @Override
    public final boolean tryCaptureView(View child, int pointId)
    {
        // While the panel is flagged unable to drag, touches capture no child at all.
        if (this.panel.unableToDrag) {
            return false;
        }
        return ((SlidingLayout.LayoutParams) child.getLayoutParams()).slideable;
    }
}
