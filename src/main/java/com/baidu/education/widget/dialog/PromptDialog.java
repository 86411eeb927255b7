package com.baidu.education.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * 提示框: the older name and calls of ToastManager, kept for its callers (a Service among them,
 * which can show a toast but no dialog).
 */
public final class PromptDialog {

    private final ToastManager toastManager;

    private PromptDialog(ToastManager toastManager) {
        this.toastManager = toastManager;
    }

    public static PromptDialog getInstance(Context context) {
        return new PromptDialog(ToastManager.getInstance(context));
    }

    public final void setText(String text) {
        toastManager.setMessage(text);
    }

    public final void setContent(LayoutInflater inflater, int iconId, String text) {
        toastManager.setIconAndText(inflater, iconId, text);
    }

    public final void show() {
        toastManager.show();
    }
}
