/*
 * Opens the preview screen for a tapped collected file, passing the document ID from getWenkuDocId
 * under "doc_id".
 */
package com.baidu.education.user.my.collect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.education.circle.bbs.BBSPreviewActivity;
import com.baidu.education.user.my.data.collectfile.List;

final class CollectItemClickListener implements AdapterView.OnItemClickListener {

    final CollectListFragment fragment;
    CollectItemClickListener(CollectListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(fragment.getActivity(), BBSPreviewActivity.class);
        Object item = fragment.adapter.getItem(position);
        // Rows whose item is not a collection List start nothing, although the intent has already
        // been built.
        if(item != null && (item instanceof List))
        {
            intent.putExtra("doc_id", ((List)item).getWenkuDocId());
            fragment.startActivity(intent);
        }
    }
}
