/*
 * Caps the send screen's title field at 30 characters: any edit that leaves more shows an error
 * toast, truncates the text and puts the cursor at the end.
 */
package com.baidu.education.circle.bbs;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.chunmiao.R;
import com.baidu.education.widget.dialog.ToastManager;

final class MaxLengthTextWatcher implements TextWatcher {
    final SendBBSActivity activity;

    MaxLengthTextWatcher(SendBBSActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s) {
        String tempStr = s.toString();
        if (tempStr != null && tempStr.length() > 30) {
            ToastManager manager = ToastManager.getInstance(activity);
            manager.setIconAndText(activity.getLayoutInflater(),
                    R.drawable.prompt_error, "长度最大为30哦");
            manager.show();
            // Writes to titleEdit rather than s, so the watcher must be attached to that field.
            // setText re-enters afterTextChanged, but 30 characters fail the length test, so it
            // stops after one pass; pasting 35 characters keeps the first 30 with the cursor at
            // 30.
            activity.titleEdit.setText(tempStr.substring(0, 30));
            activity.titleEdit.setSelection(30);
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {

    }
}
