package com.baidu.commonproject.common.sapi.v6.activity.accountmgr;

/**
 * Receives the adapter position of the row whose unbind button was tapped.
 */
public interface AccountListAdapter$UnbindBtnClickListener {
    void unbindAccount(int i);
}
