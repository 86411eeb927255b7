/*
 * Closes the delete prompt on cancel through the fragment's shared dialog field, leaving the row
 * selection and list untouched.
 */
package com.baidu.education.message;

import com.baidu.education.widget.dialog.DialogCancelListener;

final class DeleteCancelListener2 implements DialogCancelListener {
    final MessageFragment2 fragment;

    DeleteCancelListener2(MessageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.dialog.dismiss();
    }

}
