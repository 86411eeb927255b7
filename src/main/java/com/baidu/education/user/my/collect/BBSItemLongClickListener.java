/*
 * Long-pressing a row in the collected-posts list opens the delete confirmation for that row
 * through CollectBBSFragment.confirmDelete.
 */
package com.baidu.education.user.my.collect;

import android.view.View;
import android.widget.AdapterView;

/**
 * BBSItemLongClickListener：我的收藏长按事件监听类
 */
final class BBSItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectBBSFragment fragment;

    BBSItemLongClickListener(final CollectBBSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> parent, final View view,
                                         final int position, final long id) {
        fragment.confirmDelete(position);
        // Returning true consumes the long press, so the list does not also fire the ordinary
        // click that would open the post.
        return true;
    }
}
