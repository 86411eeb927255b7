/*
 * Opens the city screen for the tapped province. It passes the row position as
 * "province_position", forwards the caller's "fromType" extra, and waits for a result with request
 * code 0.
 */
package com.baidu.education.user.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    ProvinceItemClickListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, SelectChildLocationActivity.class);
        intent.putExtra("province_position", position);
        // Any Throwable while copying fromType is swallowed so the city screen still opens.
        try {
            intent.putExtra("fromType", activity.getIntent().getStringExtra("fromType"));
        } catch (Throwable e) {
        }
        this.activity.startActivityForResult(intent, 0);
    }

    final SelectLocationActivity activity;
}
