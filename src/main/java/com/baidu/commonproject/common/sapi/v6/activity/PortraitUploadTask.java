/*
 * Prepares a picked avatar image and hands it to the account service for upload. onPreExecute
 * opens a progress dialog unless the activity is finishing. doInBackground reads the bitmap stored
 * under the intent's "data" extra, then scales and compresses it with helpers on
 * UserProfileActivity. onPostExecute dismisses the dialog, then either calls setPortrait with the
 * current session's tokens or shows a failure toast.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.commonproject.StringResources;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

final class PortraitUploadTask extends AsyncTask<Void, Void, byte[]> {
    final UserProfileActivity activity;
    final Intent intent;

    PortraitUploadTask(UserProfileActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    protected final byte[] doInBackground(Void params[]) {
        byte[] avatarBytes = null;
        Bitmap bitmap = (Bitmap) intent.getExtras().getParcelable("data");
        // A missing bitmap leaves the result null. onPostExecute reports that with
        // PORTRAIT_PROCESS_FAILED and does not upload anything.
        if (bitmap != null) {
            bitmap = UserProfileActivity.scaleAvatar(activity, bitmap);
            avatarBytes = UserProfileActivity.compressAvatar(activity, bitmap);
        }
        return avatarBytes;
    }

    @Override
    protected final void onPostExecute(byte[] result) {
        activity.dismissProgress();
        if (result != null) {
            // The upload result goes to activity.userInfoCallback. The session supplies bduss,
            // ptoken and stoken, and the compressed bytes are sent as returned by doInBackground.
            SapiAccount session = SapiAccountManager.getInstance()
                    .getSession();
            (SapiAccountManager.getInstance().getAccountService())
                    .setPortrait(activity.userInfoCallback, session.bduss,
                            session.ptoken, session.stoken, result,
                            null);
        } else {
            Toast.makeText(activity, StringResources.PORTRAIT_PROCESS_FAILED, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        if (!activity.isFinishing()) {
            activity.progressDialog = ProgressDialog.show(activity, null,
                    activity.getString(StringResources.PORTRAIT_UPLOADING), true);
        }
    }
}
