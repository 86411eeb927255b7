/*
 * Caches the row views of one post item, so getView can rebind a recycled row without repeating
 * the findViewById lookups; the adapter fills every field when it inflates a row.
 */
package com.baidu.education.user.my.bbs;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class BbsViewHolder {

    BbsViewHolder(BbsListAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
    final BbsListAdapter adapter;
    ImageView bestIcon;
    TextView cmtNum;
    TextView content;
    TextView flag;
    NetworkImageView headPhoto;
    ImageView hasAttachmentIcon;
    ImageView hasImgIcon;
    TextView nickname;
    TextView time;
    TextView title;
}
