/*
 * Dialog cancel callback that closes the dialog held in the given fragment's dialog field; it
 * keeps no other state.
 */
package com.baidu.education.base;

import com.baidu.education.widget.dialog.DialogCancelListener;

final class DismissCancelListener implements DialogCancelListener {
    final BaseFragment fragment;

    DismissCancelListener(BaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel()
    {
        this.fragment.dialog.dismiss();
    }
}
