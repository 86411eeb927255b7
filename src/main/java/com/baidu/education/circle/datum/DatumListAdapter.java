/*
 * Backs the document list view with an in-memory list of items that loadList either replaces or
 * extends, then notifies the view. getView reuses row views through a DatumViewHolder kept in the
 * row's tag and fills each row with defaults for missing fields. It also stores the row position
 * on the two source views so the holder's shared DetailClickListener can find the item through
 * getItem.
 */
package com.baidu.education.circle.datum;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.ImageManager;
import com.baidu.education.cache.MiscUtils;
import com.baidu.education.circle.datum.data.List;

import java.util.ArrayList;

/**
 * wenku资料列表
 */
public final class DatumListAdapter extends BaseAdapter {
    /**
     * Items are copied in by addAll, so later changes to a caller's list don't reach the adapter.
     */
    private ArrayList<List> items = new ArrayList<List>();
    Context context;

    public DatumListAdapter(final Context context) {
        this.context = context;
    }

    /**
     * 加载wenku列表
     */
    public final void loadList(final java.util.List<List> list, final int type) {
        // A null list changes nothing and sends no notification; type 0 replaces everything, 1
        // appends a page, and any other type leaves the items as they are but still notifies.
        if (list != null) {
            if (type == 0) {// 重置整个list
                this.items.clear();
                this.items.addAll(list);
            } else if (type == 1) {// 加载更多
                this.items.addAll(list);
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Positions past the end give null rather than throwing, which DetailClickListener checks
        // for.
        return position < this.items.size() ? this.items.get(position) : null;
    }

    @Override
    public final long getItemId(final int id) {
        return id;
    }

    @Override
    public final View getView(final int position, final View v, final ViewGroup parent) {
        View view = v;
        DatumViewHolder holder;

        // A new row inflates the layout once and caches its child views in a holder stored as the
        // view's tag; a recycled row reads the holder back.
        if (view == null) {
            holder = new DatumViewHolder(this);
            view = View.inflate(this.context, R.layout.listitem_mycollection_attachment, null);
            holder.iconView = (NetworkImageView) (view.findViewById(R.id.imgview_mycollection_icon));
            holder.titleView = (TextView) view.findViewById(R.id.textview_mycollection_title);
            holder.avatarView = (NetworkImageView) view.findViewById(R.id.imgview_mycollection_headphoto);
            holder.nicknameView = (TextView) view.findViewById(R.id.textview_mycollection_nickname);
            holder.timeView = (TextView) view.findViewById(R.id.textview_mycollection_time);
            holder.collectNumView = (TextView) view.findViewById(R.id.textview_mycollection_collectNum);
            holder.fromView = (TextView) view.findViewById(R.id.textview_mycollection_from);
            holder.fromTagView = (TextView) view.findViewById(R.id.textview_mycollection_fromtag);

            view.setTag(holder);
        } else {
            holder = (DatumViewHolder) view.getTag();
        }

        final List item = this.items.get(position);

        String title = "秘密资料";
        if (!TextUtils.isEmpty(item.getTitle())) {
            title = item.getTitle();
        }
        holder.titleView.setText(title);

        String nickname = "佚名";
        if (!TextUtils.isEmpty(item.getNickname())) {
            nickname = item.getNickname();
        }
        holder.nicknameView.setText(nickname);

        // isVerified is a nullable Boolean, so null counts as not verified.
        if (item.getIsVerified() != null && item.getIsVerified()) {
            holder.nicknameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    this.context.getResources().getDrawable(R.drawable.vip_small), null);
            holder.nicknameView.setCompoundDrawablePadding(12);
        } else {
            // Clearing the drawables matters because a recycled row may still show the badge of
            // the item it displayed before.
            holder.nicknameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        String collectNum = "0";
        if (item.getFavCount() != null) {
            collectNum = "" + item.getFavCount();
        }
        holder.collectNumView.setText(collectNum);

        String from = "";
        if (item.getDiscussionTitle() != null) {
            from = item.getDiscussionTitle();
        }
        holder.fromView.setText(from);
        // DetailClickListener parses this position tag to look up this row's item.
        holder.fromView.setTag(position);
        holder.fromView.setOnClickListener(holder.clickListener);

        holder.fromTagView.setOnClickListener(holder.clickListener);
        holder.fromTagView.setTag(position);

        // createTs goes through its string form into a Double and is rounded to a whole value, so
        // for example 1234.6 becomes 1235 before formatTimeAgo formats it.
        if (item.getCreateTs() != null) {
            String collectTime = "";
            if (item.getCreateTs() != null) {
                Long time =
                                Math.round(Double.valueOf(item.getCreateTs().toString()));
                collectTime = MiscUtils.formatTimeAgo(time);
            }

            holder.timeView.setText(collectTime);
        } else {
            holder.timeView.setText("");
        }

        // Null image URLs are passed on as empty strings.
        ImageManager.getInstance().displayImage(R.drawable.datum_item_ic, holder.iconView,
            (item.getImageUrl() == null ? "" : item.getImageUrl()));
        ImageManager.getInstance().displayAvatar(holder.avatarView,
            (item.getAvatarImageUrl() == null ? "" : item.getAvatarImageUrl()));

        return view;

    }

}
