/*
 * Forwards an unbind-button click to the adapter's UnbindBtnClickListener, passing the row
 * position captured when the row was bound. Nothing happens if no listener is registered.
 */
package com.baidu.commonproject.common.sapi.v6.activity.accountmgr;

import android.view.View;

final class UnbindClickListener implements View.OnClickListener {
    final AccountListAdapter adapter;
    final int position;

    UnbindClickListener(AccountListAdapter accountListAdapter, int i) {
        this.adapter = accountListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.unbindListener != null) {
            this.adapter.unbindListener.unbindAccount(this.position);
        }
    }
}
