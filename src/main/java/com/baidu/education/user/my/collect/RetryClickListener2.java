/*
 * Handles the error view's retry button: it puts the empty-view reason text from MiscUtils into
 * the message view, shows the loading view, and reloads page 1 through the fragment.
 */
package com.baidu.education.user.my.collect;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

/**
 * RetryClickListener2：空列表错误界面重试点击事件监听类
 */
final class RetryClickListener2 implements View.OnClickListener {
    final CollectBBSFragment fragment;
    final TextView messageView;

    RetryClickListener2(final CollectBBSFragment fragment, final TextView messageView) {
        this.fragment = fragment;
        this.messageView = messageView;
    }

    @Override
    public final void onClick(final View view) {
        messageView.setText(MiscUtils.getEmptyViewReason());
        fragment.showLoading();
        fragment.refresh();
    }
}
