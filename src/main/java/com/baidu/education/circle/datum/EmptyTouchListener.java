/*
 * This touch listener returns false, so it never consumes the event and the view's normal touch
 * handling still runs.
 */
package com.baidu.education.circle.datum;

import android.view.MotionEvent;
import android.view.View;

final class EmptyTouchListener implements View.OnTouchListener {
    final DatumListActivity activity;

    EmptyTouchListener(final DatumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        return false;
    }
}
