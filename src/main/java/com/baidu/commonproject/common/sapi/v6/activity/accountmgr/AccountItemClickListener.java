/*
 * Handles taps in the account list. The footer opens LoginActivity to add an account. In normal
 * mode, a tap on an unselected account makes it the selected one, redraws the list and asks the
 * account manager to validate that account.
 */
package com.baidu.commonproject.common.sapi.v6.activity.accountmgr;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.commonproject.common.sapi.v6.activity.LoginActivity;
import com.baidu.sapi2.SapiAccountManager;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AccountMgrActivity activity;

    AccountItemClickListener(AccountMgrActivity accountMgrActivity) {
        this.activity = accountMgrActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // the footer view sits right after the last account
        if (position == this.activity.adapter.getCount()) {
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
            return;
        }
        AccountItem accountItem = (AccountItem) this.activity.adapter.getItem(position);
        // Mode 0 is the normal list. Taps in edit mode (1), or on the row that is already
        // selected, do nothing.
        if (!accountItem.isSelected() && this.activity.adapter.getMode() == 0) {
            this.activity.adapter.setSelectedAccount(accountItem);
            // setSelectedAccount only changes flags, so the redraw has to be requested here.
            this.activity.adapter.notifyDataSetChanged();
            SapiAccountManager.getInstance().validate(accountItem.getAccount());
        }
    }
}
