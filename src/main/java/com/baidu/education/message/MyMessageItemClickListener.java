/*
 * Handles avatar taps: parses the row position from the view's tag, marks that notice read, and
 * dispatches the uuri of the notice at the same position in the host fragment's adapter.
 */
package com.baidu.education.message;

import android.view.View;

import com.baidu.education.common.uricenter.UriDispatcher;
import com.baidu.education.message.data.getnotice.List;

final class MyMessageItemClickListener implements View.OnClickListener {
    final MyMessageAdapter adapter;

    MyMessageItemClickListener(MyMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        // Positions beyond the loaded rows are ignored.
        if (position < adapter.items
                .size()) {
            adapter.items.get(position)
                    .setIsRead(true);
            List entity = (List) adapter.host.adapter.getItem(position);
            if (entity != null) {
                UriDispatcher.getInstance().parseUri(
                        entity.getUuri());
            }
        }
    }

}
