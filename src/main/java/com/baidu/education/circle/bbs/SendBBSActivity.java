/*
 * Composes and sends a new circle post with a title, body and optional images. initViews requires
 * a circle id and wires the title bar. Tapping the photo or count button opens a popup grid backed
 * by imageItems through PicAdapter. onActivityResult uses the request code to choose which slot a
 * gallery pick fills, then refreshImages or ensureEmptySlot add an empty trailing slot and
 * updateCount shows how many slots hold a path. Sending checks both fields, shows loadingView and
 * uploads text and image files through SendBBSRequestFactory. While the loading view is visible, a
 * second send and the back key are blocked until onSuccess or onError hides it.
 */
package com.baidu.education.circle.bbs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.HtmlUtil;
import com.baidu.commonproject.base.Callback;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.circle.bbs.request.SendBBSRequestFactory;
import com.baidu.education.circle.bbs.data.sendbbs.SENDBBSEntity;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.dialog.ToastManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class SendBBSActivity extends SlidingBackAcitivity implements View.OnClickListener, Callback {

    EditText titleEdit;
    private EditText contentEdit;
    private ImageView headPhotoView;

    PicAdapter imageAdapter = new PicAdapter(this);
    /**
     * Slots of the popup grid; an item with an empty or null path is a placeholder, and
     * onActivityResult treats the request code as an index into this list.
     */
    ArrayList<PicItem> imageItems = new ArrayList<PicItem>();
    /**
     * Weak references let the garbage collector reclaim bitmaps while the map still holds their
     * keys; the map is emptied after a successful post.
     */
    HashMap<String, WeakReference<Bitmap>> bitmapCache = new HashMap<String, WeakReference<Bitmap>>();

    private Button countButton;
    PopupWindow imagePopup;
    private GridView imageGrid;

    private SendBBSRequestFactory postRequester;
    private LoadingView loadingView = null;

    private String circleId = "";

    /**
     * Opens the gallery to pick an image, or shows an error when external storage is not available.
     */
    static void pickImage(SendBBSActivity activity, int requestCode) {
        // The external storage state must equal "mounted" before the gallery is opened; the same
        // error toast covers an unmounted card and a failure to launch the picker, such as no app
        // handling ACTION_PICK.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            ToastManager toastMgr = ToastManager.getInstance(activity);
            toastMgr.setIconAndText(activity.getLayoutInflater(), R.drawable.prompt_error, "没有找到SD卡或者正在使用请关闭usb连接模式");
            toastMgr.show();
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                ToastManager toastMgr = ToastManager.getInstance(activity);
                toastMgr.setIconAndText(activity.getLayoutInflater(), R.drawable.prompt_error, "没有找到SD卡或者正在使用请关闭usb连接模式");
                toastMgr.show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Both calls matter: the send guard checks isShown and the back-key handler checks visibility,
     * so the view must become GONE to re-enable either.
     */
    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    /**
     * Grows the list by one placeholder only while it holds one or two items, so it reaches at
     * most three slots this way. Example: filling the single slot of [""] gives [img], which
     * becomes [img, ""]. It then pushes the list to the adapter and refreshes the counter, and it
     * does nothing until the popup has been created.
     */
    private void refreshImages() {
        if (imagePopup != null) {
            if (imageItems.size() == 1) {
                PicItem item = new PicItem(this);
                item.path = "";
                imageItems.add(item);
            } else if (imageItems.size() == 2) {
                PicItem item = new PicItem(this);
                item.path = "";
                imageItems.add(item);
            } else if (imageItems.size() == 3) {
            }
            imageAdapter.setItems(imageItems);
            updateCount();
        }
    }

    /**
     * Counts only items with a non-empty path, so placeholders are ignored: [a.jpg, b.png, ""]
     * shows "2".
     */
    private void updateCount() {
        int c = 0;
        for (int i = 0; i < imageItems.size(); i++) {
            if (imageItems.get(i).path != null && imageItems.get(i).path.length() > 0) {
                c++;
            }
        }

        if (countButton != null) {
            countButton.setText(c + "");
        }
    }

    /**
     * Adds a placeholder when the list is empty, or when it holds two items and the last already
     * has a path, e.g. [a.jpg, b.jpg] becomes [a.jpg, b.jpg, ""]. One item, or three or more,
     * leave the list unchanged. Like refreshImages, it does nothing before the popup exists.
     */
    final void ensureEmptySlot() {
        if (imagePopup != null) {
            if (imageItems.size() == 1) {
            } else if (imageItems.size() == 2) {
                if (imageItems.get(imageItems.size() - 1).path != null && imageItems.get(imageItems.size() - 1).path.length() != 0) {
                    PicItem item = new PicItem(this);
                    item.path = "";
                    imageItems.add(item);
                }
            } else if (imageItems.size() == 0) {
                PicItem item = new PicItem(this);
                item.path = "";
                imageItems.add(item);
            }
            imageAdapter.setItems(imageItems);
            updateCount();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected final void initViews() {

        postRequester = new SendBBSRequestFactory(this);

        try {
            circleId = getIntent().getStringExtra("circle_id");
        } catch (Throwable e) {
        }
        // finish() does not end this method, so the remaining views are still wired even when the
        // circle id is missing.
        if (circleId == null || circleId.length() == 0) {
            finish();
        }

        loadingView = (LoadingView) findViewById(R.id.loadingview_postmsg);
        findViewById(R.id.layout_postmsg_titlebar).findViewById(R.id.imgview_titlebar_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.layout_postmsg_titlebar).findViewById(R.id.textview_titlebar_title)).setText("发帖");

        // The title bar's "more" view becomes the send action, with its background removed.
        TextView sendView = ((TextView) findViewById(R.id.layout_postmsg_titlebar).findViewById(R.id.textview_titlebar_more));
        sendView.setOnClickListener(this);
        sendView.setText("发送");
        sendView.setBackgroundDrawable(null);

        titleEdit = (EditText) findViewById(R.id.editext_postmsg_title);
        titleEdit.addTextChangedListener(new MaxLengthTextWatcher(this));
        contentEdit = (EditText) findViewById(R.id.editext_postmsg_msg);
        headPhotoView = (ImageView) findViewById(R.id.imgview_postmsg_headphoto);
        countButton = (Button) findViewById(R.id.btn_postmsg_newFlag);
        headPhotoView.setOnClickListener(this);
        countButton.setOnClickListener(this);
    }

    @Override
    public final void onSuccess(int status, Object data) {
        // Only a SENDBBSEntity with a status counts as a finished post: its message is toasted,
        // both fields and the bitmap cache are cleared and the screen closes.
        if (data != null) {
            if (data instanceof SENDBBSEntity) {
                SENDBBSEntity entity = (SENDBBSEntity) data;
                if (entity.getStatus() != null) {
                    hideLoading();
                    ToastManager toastMgr = ToastManager.getInstance(this);
                    toastMgr.setIconAndText(getLayoutInflater(), R.drawable.prompt_correct, entity.getStatus().getMsg());
                    toastMgr.show();
                    contentEdit.setText("");
                    titleEdit.setText("");
                    bitmapCache.clear();
                    finish();
                }
            }
        }
        // These two lines run on every call, whatever data held.
        hideLoading();
        StatHelper.sendEvent("group_add_success_v1");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_postmsg;
    }

    @Override
    public final void onError(int status, Object data) {
        if (data != null) {
            ToastManager toastMgr = ToastManager.getInstance(this);
            toastMgr.setIconAndText(getLayoutInflater(), R.drawable.prompt_error, data.toString());
            toastMgr.show();
        }
        // Hiding the loading view reopens the send action and the back key so the user can try
        // again.
        hideLoading();
    }

    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent, as from a cancelled pick, leaves the slots unchanged; resultCode is
        // not consulted.
        if (data != null) {
            Uri mImageCaptureUri = data.getData();
            String imgPath;
            Cursor c;
            try {
                // The media store is queried for the DATA column to turn the content URI into a
                // file path, and the first row is read.
                c = managedQuery(mImageCaptureUri, new String[] {MediaStore.MediaColumns.DATA }, null, null, null);
                if (c != null) {
                    this.getContentResolver();
                    int index = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    c.moveToFirst();
                    imgPath = c.getString(index);
                    // Only paths ending in "jpg", "jpeg" or "png" are accepted, in any case,
                    // and any exception in this block is silently dropped.
                    if (imgPath.toLowerCase().endsWith("jpg") || imgPath.toLowerCase().endsWith("jpeg") || imgPath.toLowerCase().endsWith("png")) {
                        // The request code doubles as the slot index: an existing slot is
                        // overwritten, e.g. code 1 with three slots replaces the second, and any
                        // other code appends a new item.
                        if (requestCode < imageItems.size() && imageItems.get(requestCode) != null) {
                            imageItems.get(requestCode).path = imgPath;
                        } else {
                            PicItem ipp = new PicItem(this);
                            ipp.path = imgPath;
                            imageItems.add(ipp);
                        }
                        refreshImages();
                    }
                } else {
                    // With no cursor, the URI's own path is taken as the file path and checked the
                    // same way.
                    this.getContentResolver();
                    imgPath = mImageCaptureUri.getPath();
                    if (imgPath.toLowerCase().endsWith("jpg") || imgPath.toLowerCase().endsWith("jpeg") || imgPath.toLowerCase().endsWith("png")) {
                        if (requestCode < imageItems.size() && imageItems.get(requestCode) != null) {
                            imageItems.get(requestCode).path = imgPath;
                        } else {
                            PicItem ipp = new PicItem(this);
                            ipp.path = imgPath;
                            imageItems.add(ipp);
                        }
                        refreshImages();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_popwindow_postmsg_newFlag_first:
            view.getId();
            // Makes sure an empty slot exists, then hides the tapped button.
            ensureEmptySlot();
            view.setVisibility(View.GONE);
            break;
        case R.id.imgview_postmsg_headphoto:
        case R.id.btn_postmsg_newFlag:
            // A new popup and grid are built on each open while none is showing. The existing
            // imageItems list is reused, so earlier picks survive closing and reopening, and an
            // empty list gets one item so the grid has a slot to tap.
            if (imagePopup == null || !imagePopup.isShowing()) {
                View popwindow = getLayoutInflater().inflate(R.layout.popwindow_postmsg_imgselect, null);
                imagePopup = new PopupWindow(popwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                imagePopup.setFocusable(true);
                imagePopup.setTouchable(true);
                imagePopup.setOutsideTouchable(true);
                imagePopup.setAnimationStyle(R.style.AnimBottom);
                // A background drawable is set so that outside touches and the back key can
                // dismiss the popup.
                imagePopup.setBackgroundDrawable(new BitmapDrawable());
                imageGrid = (GridView) popwindow.findViewById(R.id.gridView_popwindow_postmsg);
                if (imageItems.size() == 0) {
                    PicItem item = new PicItem(this);
                    imageItems.add(item);
                }
                imageAdapter.setItems(imageItems);
                imageGrid.setAdapter(imageAdapter);

                popwindow.findViewById(R.id.imgview_popwindow_postmsg_icon).setOnClickListener(new DismissClickListener(this));
                imagePopup.showAtLocation((View) findViewById(R.id.relativelayout_postmsg_bottombar), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            break;
        case R.id.imgview_titlebar_back: {
            finish();
        }
            break;
        case R.id.textview_titlebar_more:
            // A visible loading view means a send is in progress, so repeated taps are ignored.
            if (!loadingView.isShown()) {
                // The sanitized strings serve only the emptiness checks; the request below carries
                // the raw text of both fields.
                String title = HtmlUtil.sanitize(titleEdit.getText().toString());
                String content = HtmlUtil.sanitize(contentEdit.getText().toString());

                if (title == null || title.length() == 0) {
                    ToastManager toastMgr = ToastManager.getInstance(this);
                    toastMgr.setIconAndText(getLayoutInflater(), R.drawable.prompt_warn, "请输入帖子标题");
                    toastMgr.show();
                } else if (content == null || content.length() == 0) {
                    ToastManager toastMgr = ToastManager.getInstance(this);
                    toastMgr.setIconAndText(getLayoutInflater(), R.drawable.prompt_warn, "请输入帖子内容");
                    toastMgr.show();
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.show();
                    HashMap<String, String> stringParams = new HashMap<String, String>();
                    stringParams.put("group_id", circleId);
                    stringParams.put("title", titleEdit.getText().toString());
                    stringParams.put("content", contentEdit.getText().toString());

                    // Each image is keyed by its slot index, so placeholders leave gaps: ["",
                    // a.jpg, b.jpg] sends pic_list[1] and pic_list[2] only.
                    HashMap<String, File> filesParams = new HashMap<String, File>();
                    if (imageItems != null) {
                        for (int i = 0; i < imageItems.size(); i++) {
                            if (!TextUtils.isEmpty(imageItems.get(i).path)) {
                                filesParams.put("pic_list[" + i + "]", new File(imageItems.get(i).path));
                            }
                        }
                    }
                    postRequester.startRequest(stringParams, filesParams);
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Swallow the back key while a post is being sent
            return loadingView == null || loadingView.getVisibility() != View.VISIBLE ? super.onKeyDown(keyCode, event) : true;
        }
        // Other keys, and back when no send is running, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
