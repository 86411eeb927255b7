/*
 * Handles a tap on a row of the document list: when the activity holds a loaded list, it reads the
 * tapped item's document id, opens BBSPreviewActivity with it under "doc_id", and records a click
 * event.
 */
package com.baidu.education.circle.datum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.education.cache.StatHelper;
import com.baidu.education.circle.bbs.BBSPreviewActivity;
import com.baidu.education.circle.datum.data.List;

final class DatumItemClickListener implements AdapterView.OnItemClickListener {
    final DatumListActivity activity;

    DatumItemClickListener(final DatumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view,
                                  final int position, final long id) {
        // A null at any level of listEntity means nothing has loaded yet, so the tap is ignored
        // and no event is sent.
        if (activity.listEntity == null || activity.listEntity.getData() == null
                            || activity.listEntity.getData().getList() == null) {
            return;
        }

        // The list's own item at the position: list headers and every loaded page counted.
        String docId = ((List) adapterView.getItemAtPosition(position)).getWenkuDocId();

        Intent intent = new Intent(this.activity, BBSPreviewActivity.class);
        intent.putExtra("doc_id", docId);
        this.activity.startActivity(intent);

        StatHelper.sendEvent("doc_list_click_v1");
    }
}
