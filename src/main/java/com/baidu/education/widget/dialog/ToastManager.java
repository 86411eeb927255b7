/*
 * Keeps one shared Toast for the process and lets callers restyle it before showing it.
 * getInstance builds the singleton lazily around a short Toast made from the first context given.
 * Callers then either inflate the icon-and-text layout with one of the setIcon methods or set
 * plain text with setMessage, and finally call show. Once a custom view is installed, setMessage
 * writes into that view's text field instead of the toast's own text.
 */
package com.baidu.education.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.chunmiao.R;

/**
 * 自定义的Toast
 */
public class ToastManager {

    /**
     * Built from the first context passed; contexts passed to later getInstance calls are ignored.
     */
    private static ToastManager instance;
    private View toastView;
    private Toast toast;

    private ToastManager(Context context) {
        instance = this;
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public static ToastManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager(context);
                }
            }
        }

        return instance;
    }


    /**
     * 显示toast
     */
    public final void show() {
        // A toast that is still visible is cancelled first, so the new show starts with the
        // current content and duration.
        if (toast.getView().isShown()) {
            toast.cancel();
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * 初始化一个view，一个带图片，文本描述的
     */
    public final void setIconAndResText(final LayoutInflater inflater, final int iconId, final int textId) {
        if (toast != null) {
            // Each call inflates a fresh view and replaces the toast's view, so the earlier icon
            // and text are dropped.
            toastView = inflater.inflate(R.layout.layout_toast, null);
            ((ImageView) toastView.findViewById(R.id.layout_toast_icon)).setImageResource(iconId);
            ((TextView) toastView.findViewById(R.id.layout_toast_content)).setText(textId);
            toast.setView(toastView);
        }
    }

    /**
     * 初始化一个view，一个带图片，文本描述的
     */
    public final void setIconAndText(final LayoutInflater inflater, final int iconId, final String text) {
        if (toast != null) {

            toastView = inflater.inflate(R.layout.layout_toast, null);
            ((ImageView) toastView.findViewById(R.id.layout_toast_icon)).setImageResource(iconId);
            ((TextView) toastView.findViewById(R.id.layout_toast_content)).setText(text);
            toast.setView(toastView);
        }
    }


    /**
     * 只有文本描述的toast
     */
    public final void setMessage(final String s) {
        if (toastView != null) {
            ((TextView) toastView.findViewById(R.id.layout_toast_content)).setText(s);
        } else {
            toast.setText(s);
        }
    }
}
