/*
 * Callback contract with a single method, run when a dialog's confirm action fires.
 */
package com.baidu.education.widget.dialog;

public interface DialogConfirmListener {
    void onConfirm();
}
