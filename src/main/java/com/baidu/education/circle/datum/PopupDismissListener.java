/*
 * When the popup closes, puts the down-arrow drawable back at the end of the activity's title text
 * and sets its padding to 3 dp, converted to pixels for the device.
 */
package com.baidu.education.circle.datum;

import android.widget.PopupWindow;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.DeviceInfo;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DatumListActivity activity;

    PopupDismissListener(final DatumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                this.activity.getResources().getDrawable(R.drawable.pop_down), null);
        this.activity.titleText
                                .setCompoundDrawablePadding(
                                        DeviceInfo.dipToPx(this.activity.getApplicationContext(), 3.0f));
    }
}
