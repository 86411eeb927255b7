/*
 * Opens a tapped message: marks it read, redraws the list so its new-flag hides, then hands its
 * curi to the shared UriDispatcher.
 */
package com.baidu.education.message;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.education.common.uricenter.UriDispatcher;
import com.baidu.education.message.data.getnotice.List;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final MessageFragment2 fragment;

    ItemClickListener(MessageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads fragment.adapter at tap time, so it follows an adapter that refreshData has
        // replaced.
        List notice = (List) fragment.adapter
                .getItem(position);
        notice.setIsRead(true);
        fragment.adapter.notifyDataSetChanged();
        UriDispatcher.getInstance().parseUri(notice.getCuri());
    }

}
