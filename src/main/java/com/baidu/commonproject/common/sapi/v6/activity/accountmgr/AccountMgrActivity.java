/*
 * Screen that lists the accounts logged in through the account SDK and lets the user switch
 * between them or unbind them. initViews builds the list with a footer, wires the adapter and
 * listeners, and fills it. onResume fills it again, so accounts added on the login screen reached
 * from the footer show up on return. The right title button toggles edit mode, which switches the
 * adapter between mode 0 and mode 1.
 */
package com.baidu.commonproject.common.sapi.v6.activity.accountmgr;

import android.os.Bundle;
import android.widget.ListView;

import com.baidu.commonproject.IdResources;
import com.baidu.commonproject.LayoutResources;
import com.baidu.commonproject.StringResources;
import com.baidu.commonproject.common.sapi.v6.TitleActivity;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

public class AccountMgrActivity extends TitleActivity {
    AccountListAdapter adapter;
    /**
     * Item most recently chosen for unbinding; set by AccountUnbindListener.
     */
    AccountItem selectedItem;
    private boolean editMode = false;

    private void loadAccounts() {
        // Clearing first means that the back-to-back loads from initViews and onResume do not
        // stack duplicate rows.
        this.adapter.clear();
        for (SapiAccount sapiAccount : SapiAccountManager.getInstance().getLoginAccounts()) {
            // An account is marked current when its uid equals the session's uid; when there is no
            // session, no account is marked.
            boolean isCurrent = SapiAccountManager.getInstance().getSession() != null && sapiAccount.uid.equals(SapiAccountManager.getInstance().getSession().uid);
            this.adapter.addItem(new AccountItem(sapiAccount, isCurrent));
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        setRightButtonVisibility(0);
        setTitleResId(StringResources.accountMgrTitle);
        this.rightButton.setText(StringResources.enterEditMode);
        ListView listView = (ListView) findViewById(IdResources.accountList);
        // The footer becomes the list position just past the adapter's last item, which
        // AccountItemClickListener treats as the add-account row.
        listView.addFooterView(getLayoutInflater().inflate(LayoutResources.accountListFooter, null));
        this.adapter = new AccountListAdapter(this, LayoutResources.accountListItem);
        listView.setAdapter(this.adapter);
        this.adapter.setUnbindListener(new AccountUnbindListener(this));
        listView.setOnItemClickListener(new AccountItemClickListener(this));
        loadAccounts();
    }

    @Override
    protected final void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected final void onRightClick() {
        super.onRightClick();
        // editMode and the adapter mode are changed together, so the button text always matches
        // the list state.
        this.editMode = !this.editMode;
        if (this.editMode) {
            this.rightButton.setText(StringResources.exitEditMode);
            this.adapter.setMode(1);
            return;
        }
        this.rightButton.setText(StringResources.enterEditMode);
        this.adapter.setMode(0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.accountMgrActivity);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAccounts();
    }
}
