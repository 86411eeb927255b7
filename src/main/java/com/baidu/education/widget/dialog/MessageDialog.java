/*
 * Shows a modal message without a title bar, with an optional icon, a text body and confirm and
 * cancel buttons. The caller builds it with the two listeners, may store an icon and text through
 * setIconAndContent, and then shows it. onCreate reads the stored fields once, when the dialog
 * first builds its views, and fills the widgets from them. Both buttons lead to onClick, which
 * runs the matching listener and then dismisses the dialog.
 */
package com.baidu.education.widget.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.chunmiao.R;

public final class MessageDialog
        extends ThemedDialog
        implements View.OnClickListener {
    //------------------------------------------------------------------------------------
    // Fields
    //------------------------------------------------------------------------------------
    private DialogConfirmListener confirmListener;
    private DialogCancelListener cancelListener;
    /**
     * Resource ids use -1 to mean not set, and onCreate skips any id still at -1 so the layout or
     * default label stays.
     */
    private int iconResId = -1;
    private int contentResId = -1;
    private int confirmResId = -1;
    private int cancelResId = -1;
    private ImageView iconView;
    private TextView messageView;
    private Button confirmButton;
    private Button cancelButton;
    private BitmapDrawable iconDrawable = null;
    private String contentText = null;
    private String confirmText = null;
    private String cancelText = null;
    private SpannableStringBuilder spannableContent;

    //------------------------------------------------------------------------------------
    // Constructors & Setters
    //------------------------------------------------------------------------------------

    /**
     * 创建弹框
     *
     * @param context  上下文
     * @param confirm  确定事件
     * @param cancle   取消事件
     */
    public MessageDialog(final Context context,
                         final DialogConfirmListener confirm,
                         final DialogCancelListener cancle) {
        // The style passed here does not decide the theme, because ThemedDialog's constructor
        // always applies R.style.mydialog and does not read its int argument.
        super(context, R.style.mydialog);
        confirmListener = confirm;
        cancelListener = cancle;
    }

    /**
     * 设置对话框图标和文字
     *
     * @param iconResId     图标资源
     * @param contentText   文字
     */
    public final void setIconAndContent(final int iconResId, final String contentText) {
        // The icon id is always replaced, so passing -1 clears an earlier icon, while a null text
        // keeps the text stored before. Call this before the dialog is first shown, because
        // onCreate reads these fields only once.
        this.iconResId = iconResId;
        if (contentText != null) {
            this.contentText = contentText;
        }
    }

    //------------------------------------------------------------------------------------
    // Callback
    // Interface
    //------------------------------------------------------------------------------------
    @Override
    public final void onClick(final View v) {
        // Both buttons share this handler and are told apart by view id; a missing listener only
        // skips the callback.
        switch (v.getId()) {
            case R.id.messagedialog_btn_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
            case R.id.messagedialog_btn_confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                break;
            default:
                break;
        }
        // Every click routed here dismisses the dialog, and this happens after the listener has
        // run.
        dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because ThemedDialog requests FEATURE_NO_TITLE there, and
        // window features must be requested before setContentView or the framework throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_messagedialog);

        iconView = (ImageView) findViewById(R.id.messagedialog_imgicon);
        messageView = (TextView) findViewById(R.id.messagedialog_content);
        confirmButton = (Button) findViewById(R.id.messagedialog_btn_confirm);
        cancelButton = (Button) findViewById(R.id.messagedialog_btn_cancel);

        /**按钮绑定点击监听器*/
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // These are the default labels; the blocks below overwrite them only when a custom string
        // or resource id was stored.
        confirmButton.setText(R.string.confirm);
        cancelButton.setText(R.string.cancel);

        /**设置图片*/
        if (iconDrawable != null) {
            // A drawable wins over a resource id, and with neither set the layout's own image
            // stays.
            iconView.setImageDrawable(iconDrawable);
        } else {
            if (iconResId != -1) {
                iconView.setImageResource(iconResId);
            }
        }

        /**设置文字*/
        if (contentText != null) {
            // Text is chosen in this order: plain string, then string resource, then spannable.
            // Only the first one present is applied.
            messageView.setText(contentText);
        } else {
            if (contentResId != -1) {
                messageView.setText(contentResId);
            } else {
                if (spannableContent != null) {
                    messageView.setText(spannableContent);
                }
            }
        }

        /**设置按钮文字*/
        if (confirmText != null) {
            // Button labels follow the same order, string first and then resource id, otherwise
            // keeping the default set above.
            confirmButton.setText(confirmText);
        } else {
            if (confirmResId != -1) {
                confirmButton.setText(confirmResId);
            }
        }
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        } else {
            if (cancelResId != -1) {
                cancelButton.setText(cancelResId);
            }
        }
    }
}
