/*
 * Opens the discussion a row came from: the clicked view's position tag selects the adapter item,
 * whose discussion id starts BBSDetailActivity under "bbsid".
 */
package com.baidu.education.circle.datum;

import android.content.Intent;
import android.view.View;

import com.baidu.education.circle.bbs.BBSDetailActivity;
import com.baidu.education.circle.datum.data.List;

final class DetailClickListener implements View.OnClickListener {
    final DatumViewHolder holder;

    DetailClickListener(final DatumViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        int tag = Integer.parseInt(v.getTag().toString());
        Intent intent = new Intent(this.holder.adapter.context, BBSDetailActivity.class);

        Object item = this.holder.adapter.getItem(tag);

        // getItem returns null for out-of-range positions, so nothing opens then; NEW_TASK lets
        // startActivity work when the adapter's context is not an Activity.
        if (item != null && item instanceof List) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("bbsid", "" + ((List) item).getDiscussionId());
            this.holder.adapter.context.startActivity(intent);
        }
    }
}
