/*
 * Limits the nickname field to 12 characters. After each edit, longer text is cut to its first 12
 * characters, the cursor is moved to the end and an error toast is shown. It writes straight into
 * the activity's nameInput, so it must be attached to that same field.
 */
package com.baidu.education.user.my;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.chunmiao.R;
import com.baidu.education.widget.dialog.ToastManager;

/**
 * 昵称输入控制
 */
final class NicknameLengthWatcher implements TextWatcher {
    final EditUserNameActivity activity;

    NicknameLengthWatcher(EditUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(
            CharSequence s, int start, int count, int after) {
        // ignore
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // ignore
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String input = s.toString();
        if (input != null && input.length() > 12) {
            ToastManager t = ToastManager.getInstance(activity);
            t.setIconAndText(activity.getLayoutInflater(),
                    R.drawable.prompt_error,
                    "长度最大为12哦");
            t.show();
            // setText calls afterTextChanged again, but the text is now exactly 12 characters, so
            // the nested call does nothing. For example, pasting 15 characters keeps the first 12,
            // and the selection at 12 puts the cursor after the last one.
            activity.nameInput.setText(input.substring(0, 12));
            activity.nameInput.setSelection(12);
        }
    }
}
