/*
 * Dialog fragment that shows a MessageDialog with a warning icon and a title, and wires up the
 * confirm and cancel listeners passed to newInstance. The title travels in the fragment's
 * arguments bundle. The icon and listeners are kept in static fields instead, so every instance
 * shares them and each newInstance call overwrites what earlier calls set.
 */
package com.baidu.education.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.baidu.chunmiao.R;
import com.baidu.education.widget.dialog.DialogCancelListener;
import com.baidu.education.widget.dialog.DialogConfirmListener;
import com.baidu.education.widget.dialog.MessageDialog;

public final class PromptDialogFragment extends DialogFragment {

    private static int iconResId;
    private static DialogCancelListener cancelListener;
    private static DialogConfirmListener confirmListener;

    /**
     * 创建带警告图标的提示框
     *
     * @param title
     *            提示
     * @param cancelListener
     *            取消事件监听器
     * @param confirmListener
     *            确定事件监听器
     */
    public static PromptDialogFragment newInstance(String title,
                                                   DialogCancelListener cancelListener,// 取消
                                                   DialogConfirmListener confirmListener// 确定
    ) {
        PromptDialogFragment fragment = new PromptDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        PromptDialogFragment.cancelListener = cancelListener;
        PromptDialogFragment.confirmListener = confirmListener;
        PromptDialogFragment.iconResId = R.drawable.prompt_warn;
        return fragment;
    }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads the title that newInstance stored under the same key.
        String title = getArguments().getString("title");
        MessageDialog dialog = new MessageDialog(getActivity(), confirmListener, cancelListener);
        dialog.setIconAndContent(iconResId, title);
        return dialog;
    }

}
