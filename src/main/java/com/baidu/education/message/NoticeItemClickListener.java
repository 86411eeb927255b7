/*
 * On a notice tap, marks the item read in the adapter, redraws the list so the read state shows,
 * and hands the item's URI string to UriDispatcher to parse.
 */
package com.baidu.education.message;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.education.common.uricenter.UriDispatcher;
import com.baidu.education.message.data.getnotice.List;

final class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeListFragment fragment;

    NoticeItemClickListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List temp = (List) fragment.adapter.getItem(position);
        temp.setIsRead(true);
        fragment.adapter.notifyDataSetChanged();
        UriDispatcher.getInstance().parseUri(temp.getCuri());
    }
}
