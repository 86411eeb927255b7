/*
 * A long press on a reply row opens the delete prompt for that row; returning true consumes the
 * event.
 */
package com.baidu.education.user.my.bbs;

import android.view.View;
import android.widget.AdapterView;

final class ReplyItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ReplyBBsFragment fragment;

    ReplyItemLongClickListener(ReplyBBsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick( AdapterView<?> parent, View view, int position, long id ) {

        fragment.confirmDelete(position);
        return true;
    }

}
