/*
 * Extends ViewFlipper so that a listener hears the index of the child shown after each step
 * forward or back. The listener is optional; with none set, the steps work as in ViewFlipper.
 */
package com.baidu.education.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class GuideViewFlipper extends ViewFlipper {

    public GuideViewFlipper(Context context) {
        super(context);
    }

    public GuideViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnViewChangeListener{
        public void onViewChanged(int viewNumber);
    }

    private OnViewChangeListener listener;

    public final void setOnViewChangeListener(OnViewChangeListener listener){
        this.listener = listener;
    }

    @Override
    public void showNext() {
        // The base class wraps around, so with three children at index 2 the listener receives 0.
        int tempDisplayChild = getDisplayedChild();
        super.showNext();
        int currentDisplayChild = getDisplayedChild();
        if (null != listener){
            listener.onViewChanged(currentDisplayChild);
        }
    }

    @Override
    public void showPrevious() {
        int tempDisplayChild = getDisplayedChild();
        // Stepping back from index 0 wraps to the last child, and that index is reported.
        super.showPrevious();
        int currentDisplayChild = getDisplayedChild();
        if (null != listener){
            listener.onViewChanged(currentDisplayChild);
        }
    }
}
