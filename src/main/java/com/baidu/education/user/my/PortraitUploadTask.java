/*
 * Prepares and uploads a new avatar. onPreExecute shows a progress dialog, and doInBackground
 * scales and compresses the bitmap from the intent's "data" extra off the UI thread. onPostExecute
 * closes the dialog and sends the bytes with the current session tokens, reporting through the
 * activity's sapiCallback. A missing bitmap yields null and shows a pick-failure toast instead.
 */
package com.baidu.education.user.my;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.baidu.chunmiao.R;
import com.baidu.education.widget.dialog.ToastManager;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

final class PortraitUploadTask extends AsyncTask<Void, Void, byte[]> {
    PortraitUploadTask(UserDetailInfoActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    protected final byte[] doInBackground(Void... params) {
        // getExtras returns null when the intent carries no extras, so this line expects the
        // intent to have some.
        Bitmap bitmap = (Bitmap) this.intent.getExtras().getParcelable("data");
        byte[] result = null;
        if (bitmap != null) {
            bitmap = UserDetailInfoActivity.scaleAvatar(this.activity, bitmap);
            result = UserDetailInfoActivity.compressBitmap(this.activity, bitmap);
        }
        return result;
    }

    @Override
    protected final void onPostExecute(byte[] data) {
        UserDetailInfoActivity.dismissProgressDialog(this.activity);
        if (data != null) {
            // The upload takes the tokens of the current session; its outcome arrives through the
            // activity's sapiCallback.
            SapiAccount session = SapiAccountManager.getInstance().getSession();
            SapiAccountManager.getInstance().getAccountService()
                    .setPortrait(this.activity.sapiCallback, session.bduss,
                            session.ptoken, session.stoken, data, null);
        } else {
            ToastManager toastManager = ToastManager.getInstance(this.activity);
            toastManager.setIconAndResText(this.activity.getLayoutInflater(),
                    R.drawable.prompt_error, R.string.sapi_user_profile_failed_pick_portrait);
            toastManager.show();
        }
    }

    @Override
    protected final void onPreExecute() {
        // The dialog is skipped once the activity is finishing, because showing a dialog on a
        // finishing activity can fail.
        if (!this.activity.isFinishing()) {
            this.activity.progressDialog = ProgressDialog
                    .show(this.activity, null, this.activity
                            .getString(R.string.sapi_user_profile_uploading), true);
        }
    }

    final UserDetailInfoActivity activity;

    final Intent intent;

}
