/*
 * Callback contract with a single method, run when a dialog's cancel action fires.
 */
package com.baidu.education.widget.dialog;

public interface DialogCancelListener {
    void onCancel();
}
