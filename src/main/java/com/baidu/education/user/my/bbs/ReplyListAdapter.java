/*
 * Holds the reply rows shown by ReplyBBsFragment and one selected position used by the delete
 * flow. updateData replaces or appends rows from each server page. setSelectedPosition,
 * getSelectedItem and removeSelected share selectedPosition, so the row chosen by a long press is
 * the one whose id is sent and the one removed. Rows are drawn through ReplyViewHolder with the
 * fragment's inflater.
 */
package com.baidu.education.user.my.bbs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.HtmlUtil;
import com.baidu.education.user.my.data.getreplybbs.List;

import java.util.ArrayList;

final class ReplyListAdapter extends BaseAdapter {

    final ReplyBBsFragment fragment;

    ArrayList<List> replies = new ArrayList<List>();

    /**
     * -1 means nothing is selected; it goes back to -1 only after a row is actually removed.
     */
    private int selectedPosition = -1;

    ReplyListAdapter(ReplyBBsFragment fragment) {

        this.fragment = fragment;
    }

    public final void removeSelected() {

        // Out-of-range selections, including -1, are ignored; e.g. with 3 rows a selection of 3
        // removes nothing.
        if ( this.selectedPosition < this.replies.size() && this.selectedPosition >= 0 ) {
            this.replies.remove(selectedPosition);
            this.notifyDataSetChanged();
            this.selectedPosition = -1;
        }
    }

    public final void setSelectedPosition(int position) {

        this.selectedPosition = position;
    }

    /**
     * A null list changes nothing and sends no change notice. E.g. with 10 rows, mode 1 plus 10
     * new rows gives 20, and mode 0 with 10 new rows gives 10.
     */
    public final void updateData(java.util.List<List> dataList, int loadMode) {

        if ( dataList != null ) {

            if ( loadMode == 0 ) {
                this.replies.clear();
                this.replies.addAll(dataList);

            } else if ( loadMode == 1 ) {
                this.replies.addAll(dataList);
            }

            this.notifyDataSetChanged();
        }
    }

    public final List getSelectedItem() {

        // Uses the same bounds as removeSelected and returns null when no valid row is selected.
        return this.selectedPosition < this.replies.size() && this.selectedPosition >= 0 ? this.replies
                .get(this.selectedPosition) : null;
    }

    @Override
    public final int getCount() {

        return this.replies.size();

    }

    @Override
    public final Object getItem(int position) {

        // Positions at or past the end return null instead of throwing.
        return position < this.replies.size() ? this.replies.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {

        // Ids are positions, so they shift when a row above is removed.
        return position;
    }

    @Override
    public final View getView( int position, View convertView, ViewGroup parent ) {

        ReplyViewHolder holder = null;
        View view = convertView;
        // A recycled convertView already carries its holder in its tag; only new rows inflate the
        // layout and look up the three text views.
        if ( view == null ) {
            holder = new ReplyViewHolder(this);
            view = this.fragment.layoutInflater.inflate(R.layout.listitem_bbs_reply, null);
            holder.contentView = (TextView) view.findViewById(R.id.textview_listitem_bbs_reply_bbsContent);
            holder.timeView = (TextView) view.findViewById(R.id.textview_listitem_bbs_reply_time);
            holder.fromView = (TextView) view.findViewById(R.id.textview_listitem_bbs_reply_from);

            view.setTag(holder);

        } else {
            holder = (ReplyViewHolder) view.getTag();
        }

        List reply = this.replies.get(position);

        // HTML is stripped from the content, and null fields show as empty text so a recycled row
        // never keeps an older row's text.
        holder.contentView.setText(reply.getContent() != null ? HtmlUtil.stripHtml(reply.getContent()) : "");
        holder.fromView.setText(reply.getDiscussionTitle() != null ? reply.getDiscussionTitle() : "");
        holder.timeView.setText(reply.getCreateTsShow() != null ? reply.getCreateTsShow() : "");

        return view;
    }
}
