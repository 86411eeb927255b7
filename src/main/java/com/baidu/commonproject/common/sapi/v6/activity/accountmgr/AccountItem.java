/*
 * Row model for the account list: it wraps one SapiAccount with the expanded and selected flags
 * that the adapter and click listeners read and toggle.
 */
package com.baidu.commonproject.common.sapi.v6.activity.accountmgr;

import com.baidu.sapi2.SapiAccount;

final class AccountItem {
    private SapiAccount account;
    private boolean expanded;
    private boolean selected;

    public AccountItem(SapiAccount sapiAccount, boolean selected) {
        this.account = sapiAccount;
        // New items start expanded, and in edit mode getView shows that state as a hidden unbind
        // button.
        this.expanded = true;
        this.selected = selected;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final SapiAccount getAccount() {
        return this.account;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity equality is kept, so contains and remove in the adapter match only the same
        // instance, never another item for the same account.
        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
