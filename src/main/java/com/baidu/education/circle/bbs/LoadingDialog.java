/*
 * Loading dialog in the Dialog_loading style, whose body is the loading_dialog layout with one
 * message TextView.
 */
package com.baidu.education.circle.bbs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

public final class LoadingDialog extends Dialog {
    private TextView loadingText;
    private Context context;

    public LoadingDialog(Context context) {
        super(context, com.baidu.chunmiao.R.style.Dialog_loading);
        this.context = context;
    }

    /**
     * loadingText is bound only in onCreate, which Dialog runs on first show() or create(), so
     * setMessage must come after that.
     */
    public final void setMessage(String msg) {
        loadingText.setText(msg);
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.baidu.chunmiao.R.layout.loading_dialog);
        loadingText = (TextView) findViewById(com.baidu.chunmiao.R.id.loading_dialog_text);
    }

}
