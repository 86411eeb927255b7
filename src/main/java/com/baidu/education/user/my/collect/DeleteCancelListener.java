/*
 * Closes the delete prompt without removing anything when the user cancels it. The dialog is read
 * from CollectBBSFragment.dialog, which confirmDelete sets.
 */
package com.baidu.education.user.my.collect;

import com.baidu.education.widget.dialog.DialogCancelListener;

/**
 * DeleteCancelListener：我的收藏删除对话框取消事件监听类
 */
final class DeleteCancelListener implements DialogCancelListener {

    final CollectBBSFragment fragment;

    DeleteCancelListener(final CollectBBSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        fragment.dialog.dismiss();
    }
}
