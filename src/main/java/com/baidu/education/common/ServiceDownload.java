/*
 * Runs as an unbound service that takes download tasks from the intents passed to onStartCommand.
 * A "multiDown" intent carries a JSON array of tasks in "datas" plus a shared "folder", and only
 * the entry at index 0 is read. Any other intent carries one task, whose URL is recorded in
 * taskSigns so that a repeat of the same URL is refused with a dialog. Each accepted task passes
 * its folder and file name to downloadFile.
 */
package com.baidu.education.common;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.education.widget.dialog.PromptDialog;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDownload extends Service {

    private String folder;
    private boolean noInstall;
    private Context serviceContext;
    private HashMap<String, Notification> notifications = new HashMap<String, Notification>();
    private boolean hideNotification;
    /**
     * Index into downloadArray of the entry being handled; it stays -1 until a multi-task intent
     * is parsed.
     */
    private int currentIndex = -1;
    private JSONArray downloadArray;
    private boolean multiDown = false;
    /**
     * URLs already accepted in single-task mode; nothing in this class removes entries, so a URL
     * stays refused for the life of this service instance.
     */
    private HashSet<String> taskSigns = new HashSet<String>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static void downloadFile(String path, String filename) {
        String message = "downloadFile filename: " + filename;
        // Appends a separator only when it is missing, e.g. "/sdcard/dl" becomes "/sdcard/dl/";
        // path must not be null here.
        path = path.endsWith(File.separator) ? path : path + File.separator;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceContext = this;
        hideNotification = false;
        noInstall = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The flags are read again on every start, so each new intent replaces the previous
            // values.
            hideNotification = intent.getBooleanExtra("hideNotification", false);
            noInstall = intent.getBooleanExtra("noInstall", false);
            if (intent.getBooleanExtra("multiDown", false)) {
                String dataString = intent.getStringExtra("datas");
                folder = intent.getStringExtra("folder");
                try {
                    // Any JSON error, such as a malformed array or an entry missing "filename",
                    // "url" or "title", jumps to the catch and that task is skipped.
                    downloadArray = new JSONArray(dataString);
                    currentIndex = 0;
                    multiDown = true;
                    JSONObject json = downloadArray.getJSONObject(currentIndex);
                    String filename = json.getString("filename");
                    String url = json.getString("url");
                    String title = json.getString("title");
                    downloadFile(folder, filename);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (intent != null) {
                multiDown = false;
                String downloadURL = intent.getStringExtra("url");
                String path = intent.getStringExtra("folder");
                String filename = intent.getStringExtra("filename");
                String title = intent.getStringExtra("title");
                // Tasks without a URL or a folder are ignored silently and are not recorded.
                if (!TextUtils.isEmpty(downloadURL)
                        && !TextUtils.isEmpty(path)) {
                    // The URL alone is the duplicate key, so the same URL sent with a different
                    // folder or file name is still refused.
                    if (taskSigns.contains(downloadURL)) {
                        PromptDialog dialog = PromptDialog.getInstance(this);
                        dialog.setText("已在下载队列");
                        dialog.show();
                        return super.onStartCommand(intent, flags, startId);
                    } else {
                        downloadFile(path, filename);
                        taskSigns.add(downloadURL);
                    }
                }
            }
        }
        // Both paths end with the base Service return value, so restart behaviour is the platform
        // default.
        return super.onStartCommand(intent, flags, startId);
    }
}
