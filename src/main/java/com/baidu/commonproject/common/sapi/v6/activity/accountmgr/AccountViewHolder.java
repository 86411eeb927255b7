/*
 * Caches the four widgets of one account row and stores itself as the row view's tag, so
 * AccountListAdapter.getView can reuse it for a recycled row without repeating the view lookups.
 */
package com.baidu.commonproject.common.sapi.v6.activity.accountmgr;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.commonproject.IdResources;

final class AccountViewHolder {
    ImageView avatar;
    TextView nameText;
    Button unbindButton;
    View checkMark;
    final AccountListAdapter adapter;

    public AccountViewHolder(AccountListAdapter accountListAdapter, View view) {
        // The adapter reference is kept so that the row's helpers can reach its context.
        this.adapter = accountListAdapter;
        this.avatar = (ImageView) view.findViewById(IdResources.avatar);
        this.nameText = (TextView) view.findViewById(IdResources.nameText);
        this.unbindButton = (Button) view.findViewById(IdResources.unbindButton);
        this.checkMark = view.findViewById(IdResources.checkMark);
        view.setTag(this);
    }
}
