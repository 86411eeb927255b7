/*
 * Base dialog with a fixed theme and no title bar that consumes call, star, search and camera key
 * presses.
 */
package com.baidu.education.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.baidu.chunmiao.R;

public class ThemedDialog extends Dialog {
    /**
     * 创建ThemedDialog
     */
    public ThemedDialog(Context context, int dialog) {
        // Always uses R.style.mydialog; the int argument is not read.
        super(context, R.style.mydialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            // Returning true marks these four keys as handled, so they never reach Dialog's
            // default handling; all other keys go to super.
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_STAR:
            case KeyEvent.KEYCODE_SEARCH:
            case KeyEvent.KEYCODE_CAMERA:
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }
}
