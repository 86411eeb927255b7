/*
 * Opens the discussion that a collected attachment came from when its source title or tag is
 * tapped. CollectFileAdapter tags those views with the row position, which is turned back into an
 * entry through the fragment's adapter.
 */
package com.baidu.education.user.my.collect;

import android.content.Intent;
import android.view.View;

import com.baidu.education.circle.bbs.BBSDetailActivity;
import com.baidu.education.user.my.data.collectfile.List;

/**
 * AttachmentItemClickListener：我的收藏关联的教学附件中的来源帖子点击事件监听类
 */
final class AttachmentItemClickListener implements View.OnClickListener {

    final AttachmentViewHolder holder;

    AttachmentItemClickListener(final AttachmentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        int position = Integer.parseInt(view.getTag().toString());
        Intent intent = new Intent(holder.adapter.fragment.getActivity(), BBSDetailActivity.class);
        Object obj = holder.adapter.fragment.adapter.getItem(position);
        // Only an attachment entry carries the discussion id, so any other result starts nothing.
        if (obj != null && obj instanceof List) {
            intent.putExtra("bbsid", "" + ((List) obj).getDiscussionId());
            holder.adapter.fragment.startActivity(intent);
        }
    }
}
