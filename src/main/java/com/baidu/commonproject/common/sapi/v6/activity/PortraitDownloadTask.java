/*
 * Downloads an avatar image on a background thread and shows it in the avatarView of
 * UserProfileActivity. onPreExecute checks the network and opens a progress dialog, which it
 * stores in activity.progressDialog. doInBackground fetches and decodes the first URL passed to
 * execute. onPostExecute then either displays the bitmap or shows PORTRAIT_LOAD_FAILED, and in
 * both cases calls the activity's dismissProgress.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.commonproject.StringResources;
import com.baidu.sapi2.utils.SapiUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class PortraitDownloadTask extends AsyncTask {
    final UserProfileActivity activity;

    private PortraitDownloadTask(UserProfileActivity activity) {
        this.activity = activity;
    }

    // the byte argument is unused
    PortraitDownloadTask(UserProfileActivity activity, byte marker) {
        this(activity);
    }

    /**
     * Returns the decoded bitmap for urls[0]. It returns null when the array is empty, when
     * opening or reading the connection throws IOException, or when BitmapFactory cannot decode
     * the stream. Any URLs after the first are ignored.
     */
    private static Bitmap downloadBitmap(String urls[]) {
        Bitmap bitmap = null;
        if (urls.length != 0) {
            String url = urls[0];
            HttpURLConnection connection = null;
            InputStream input = null;
            try {
                connection = (HttpURLConnection) (new URL(url)).openConnection();
                connection.setDoInput(true);
                connection.connect();
                input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
            } finally {
                // The stream is closed before the connection is disconnected. Both steps sit in
                // finally, so they run whether the decode succeeded or threw.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return bitmap;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        // The cast holds because callers pass a String[] to execute. Varargs hands that same array
        // through as params, so its runtime type stays String[].
        String urls[] = (String[]) params;
        return downloadBitmap(urls);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap != null) {
            activity.avatarView.setImageBitmap(null);
            activity.avatarView.setImageBitmap(bitmap);
            activity.avatarView.invalidate();
        } else {
            Toast.makeText(activity, StringResources.PORTRAIT_LOAD_FAILED, Toast.LENGTH_SHORT).show();
        }
        activity.dismissProgress();
    }

    @Override
    protected final void onPreExecute() {
        if (!SapiUtils.hasActiveNetwork(activity)) {
            Toast.makeText(activity, StringResources.NETWORK_UNAVAILABLE, Toast.LENGTH_SHORT).show();
            // A task cancelled here never reaches onPostExecute. No progress dialog is opened, and
            // dismissProgress is not called from this task.
            cancel(true);
        } else if (!activity.isFinishing()) {
            activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(StringResources.PORTRAIT_LOADING), true);
        }
    }
}
