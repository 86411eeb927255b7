/*
 * Unbinds the account at a list position. It removes the row, then removes the account from the
 * account manager's login accounts. If that account was the selected one and others remain, it
 * selects, redraws and validates the first remaining one.
 */
package com.baidu.commonproject.common.sapi.v6.activity.accountmgr;

import com.baidu.sapi2.SapiAccountManager;

final class AccountUnbindListener implements AccountListAdapter.UnbindBtnClickListener {
    final AccountMgrActivity activity;

    AccountUnbindListener(AccountMgrActivity accountMgrActivity) {
        this.activity = accountMgrActivity;
    }

    @Override
    public final void unbindAccount(int position) {
        // The item is read before removal, since the position no longer points to it afterwards;
        // its selected flag is still read after the row is gone.
        this.activity.selectedItem = (AccountItem) this.activity.adapter.getItem(position);
        this.activity.adapter.removeItem(this.activity.selectedItem);
        SapiAccountManager.getInstance().removeLoginAccount(this.activity.selectedItem.getAccount());
        // the removed account was the active one: switch to the first remaining account
        if (this.activity.selectedItem.isSelected() && this.activity.adapter.getCount() > 0) {
            AccountItem accountItem = (AccountItem) this.activity.adapter.getItem(0);
            this.activity.adapter.setSelectedAccount(accountItem);
            this.activity.adapter.notifyDataSetChanged();
            SapiAccountManager.getInstance().validate(accountItem.getAccount());
        }
    }
}
