/*
 * Lets the user edit and send share text for Sina Weibo, Qzone or QQ Weibo before it goes to the
 * cloud share SDK. initViews reads a ShareContent and a share-type string from the intent extras
 * "CONTENT" and "SHARETYPE". It then fills the editor, title and thumbnail, and binds
 * ActivityShareTextWatcher, which keeps the character counter and the overLimit flag current.
 * Tapping share copies the edited text into the content, calls SocialShare.share with
 * DefaultListener and shows a loading dialog. The listener shows a toast and posts to
 * ActivityShareHandler: message 0 after success closes the dialog and the screen, message 1 after
 * cancel or error closes only the dialog.
 */
package com.baidu.education.circle.bbs.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.education.base.BaseFragmentActivity;
import com.baidu.education.circle.bbs.LoadingDialog;
import com.baidu.education.widget.dialog.ToastManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

/**
 * 自定义分享界面
 */
@SuppressLint("NewApi")
public class ActivityShare extends BaseFragmentActivity implements
		View.OnClickListener {

	/**
	 * 标题
	 */
	private TextView titleView = null;

	/**
	 * 还可以输入的字符数量
	 */
	TextView numView = null;

	/**
	 * 用户可编辑的微博内容
	 */
	private EditText contentEdit = null;

	/**
	 * 左侧分享到详情
	 */
	private TextView shareDetailView = null;

	/**
	 * 关闭按钮
	 */
	private Button closeButton = null;

	/**
	 * 分享按钮
	 */
	private Button shareButton = null;

	/**
	 * 分享内容图标
	 */
	private ImageView iconView = null;

	/**
	 * 分享内容徽标
	 */
	private ImageView badgeView = null;

	private RelativeLayout topBar = null;

	private LinearLayout mainLayout = null;
	
	private RelativeLayout shareContentTitle = null;
	
	private ImageView splitImage = null;
	
	private View divider = null;

	/**
	 * Created anew each time a share is sent from onClick; ActivityShareHandler dismisses it when
	 * any message arrives.
	 */
	LoadingDialog progressDialog;
	
	/**
	 * 分享结果监听器
	 */
	private DefaultListener listener;

	/**
	 * 分享类型
	 */
	String shareType = "";

	/**
	 * 分享内容
	 */
	ShareContent shareContent = null;

	/**
	 * 输入监听器
	 */
	private TextWatcher textWatcher = null;

	/**
	 * Set only by loadBitmap when the image URI is a plain path; after a successful share the
	 * listener deletes that file and sets this to null.
	 */
	String imagePath = "";

	/**
	 * Recomputed on every getRemainingCount call; onClick refuses to send while it is true and
	 * shows the check-your-text toast instead.
	 */
	private boolean overLimit = false;
	
	private SocialShare socialShare = null;

	/**
	 * Handles messages 0 and 1 posted from onResume and DefaultListener.
	 */
	Handler handler = new ActivityShareHandler(this);

	/**
	 * 得到剩余可输入字符数
	 * 
	 * @param shareType
	 *            分享类型
	 * @return
	 */
	int getRemainingCount(final String shareType) {
		// 字符限制
		int maxWords = 140;
		// Every branch sets 140, so the limit is 140 whatever the type; a new platform needs its
		// own branch here to get a different limit.
		if (shareType.equals(MediaType.SINAWEIBO.toString())) {
			maxWords = 140;
		} else if (shareType.equals(MediaType.QZONE.toString())) {
			maxWords = 140;
		} else if (shareType.equals(MediaType.QQWEIBO.toString())) {
			maxWords = 140;
		}
		// 可输入的字符
		int rc = maxWords - contentEdit.getText().toString().length();
		if (rc >= 0) {
			overLimit = false;
		} else {
			overLimit = true;
		}
		return rc;
	}

	/**
	 * Returns null on any failure, so callers must cope with a missing bitmap.
	 */
	private Bitmap loadBitmap(Uri path) {
		Bitmap bitmap = null;
		try {
			if (path.toString().contains("file://")) {
				bitmap = MediaStore.Images.Media.getBitmap(
						ActivityShare.this.getContentResolver(), path);
			} else {
				imagePath = path.toString();
				bitmap = MediaStore.Images.Media.getBitmap(
						ActivityShare.this.getContentResolver(), Uri.parse("file://" + imagePath));
			}
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * 读取传入的分享内容并初始化界面
	 */
	@Override
	protected final void initViews() {

		// 获取传入的配置
		Intent intent = getIntent();

		if (intent == null) {
			finish();
		}

		Bundle bundle = intent.getExtras();

		if (bundle == null) {
			finish();
		}
		shareContent = bundle.getParcelable("CONTENT");
		shareType = bundle.getString("SHARETYPE");
		if (shareContent == null || shareType == null) {
			finish();
		}

		titleView = (TextView) findViewById(R.id.title);
		numView = (TextView) findViewById(R.id.num);
		shareDetailView = (TextView) findViewById(R.id.share_detail);
		contentEdit = (EditText) findViewById(R.id.content);
		closeButton = (Button) findViewById(R.id.close);
		shareButton = (Button) findViewById(R.id.share);
		iconView = (ImageView) findViewById(R.id.icon);
		badgeView = (ImageView) findViewById(R.id.badge);
		topBar = (RelativeLayout) findViewById(R.id.top_bar);
		shareContentTitle = (RelativeLayout) findViewById(R.id.share_content_title);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		splitImage = (ImageView) findViewById(R.id.imgSplit);
		divider = findViewById(R.id.divider);
		
		// One listener instance serves every share sent from this screen.
		listener = new DefaultListener(this);

		// Tapping the icon toggles the badge; a hidden badge later means the image is left out of
		// the share.
		iconView.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		iconView.setOnClickListener(this);

		// Registered before the text is set below, so each setText also refreshes the counter and
		// overLimit.
		textWatcher = new ActivityShareTextWatcher(this);

		contentEdit.addTextChangedListener(textWatcher);

		// 设置标题
		String title = getString(R.string.share);
		// Builds the platform name plus the share label; an unknown type keeps the bare share
		// label.
		if (shareType.equals(MediaType.SINAWEIBO.toString())) {
            title = getString(R.string.sina_weibo_setting_title_label);
            title = title + getString(R.string.share);
        }else if(shareType.equals(MediaType.QZONE.toString())){
            title = getString(R.string.qzone);
            title = title + getString(R.string.share);
        }
		else if(shareType.equals(MediaType.QQWEIBO.toString())){
			title = getString(R.string.tencent_weibo_setting_title_label);
			title = title + getString(R.string.share);
		}
		titleView.setText(title);

		// 设置分享详情描述
		String shareTo = getString(R.string.share_to);
		// Builds the share-to label plus the platform name; an unknown type keeps the bare
		// share-to label.
		if (shareType.equals(MediaType.SINAWEIBO.toString())) {
            shareTo = getString(R.string.share_to);
            shareTo = shareTo+ getString(R.string.sina_weibo_setting_title_label);
        }else if(shareType.equals(MediaType.QZONE.toString())){
            shareTo = getString(R.string.share_to);
            shareTo = shareTo + getString(R.string.qzone);
        }
		else if(shareType.equals(MediaType.QQWEIBO.toString())){
			shareTo = getString(R.string.share_to);
			shareTo = shareTo + getString(R.string.tencent_weibo_setting_title_label);
		}
		shareDetailView.setText(shareTo);

		// 设置分享自带文本以及当前输入字符数量
		contentEdit.setText(shareContent.getContent());
		// The editor now holds the full content, so this is 140 minus its length.
		int avaliableNum = getRemainingCount(shareType);
		String content = shareContent.getContent();
		// Trims only when the text exceeds the limit by more than the link length. Example:
		// content 200 and link 20 give -60 + 20 = -40 < 0, so the first 159 characters plus an
		// ellipsis (160 in all) are kept. That still leaves -20 remaining and overLimit set until
		// the user edits.
		if (avaliableNum + shareContent.getLinkUrl().length() < 0) {
			String newStr = content.substring(
					0,
					avaliableNum + shareContent.getLinkUrl().length()
							+ content.length() - 1);
			contentEdit.setText(newStr + "\u2026");
		}else{
			contentEdit.setText(content);
		}
		// Recomputed after the possible trim so the counter and overLimit match the final text.
		numView.setText(getRemainingCount(shareType) + "");

		// 如果分享类型是图片 (非空) 或者是本地路径
		if (shareContent.getImageData() != null) {
			iconView.setImageBitmap(shareContent.getImageData());
			String infos = "bitmap = " + shareContent.getImageData().getHeight();
		} else if (shareContent.getImageUri() != null) {
			// Shows the image at the URI as a 100 by 100 thumbnail.
			Bitmap bitmap = ThumbnailUtils.extractThumbnail(
					loadBitmap(shareContent.getImageUri()), 100, 100);
			iconView.setImageBitmap(bitmap);
		} else {
			// With no image, the badge is hidden too, so onClick clears both image fields before
			// sending.
			iconView.setVisibility(View.INVISIBLE);
			badgeView.setVisibility(View.INVISIBLE);
		}

		socialShare = SocialShare.getInstance(getApplicationContext());

		} // end initViews()

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_share;
	}

	/**
	 * 处理关闭、分享及图标点击
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			finish();
			break;
		case R.id.share:
			try {

				if (shareContent == null) {
					finish();
				}

				// A hidden badge means the user deselected the image, so only text and link are
				// sent.
				if (badgeView != null
						&& View.INVISIBLE == badgeView.getVisibility()) {
					shareContent.setImageData(null);
					shareContent.setImageUri(null);
				}

				if (socialShare == null) {
					socialShare = SocialShare.getInstance(this);
				}

				// Sends only when every piece is present and the text fits the limit; otherwise
				// one of the two error toasts below is shown.
				if (shareContent != null && shareType != null && listener != null
						&& !overLimit && socialShare != null && contentEdit !=null) {
					// 设置最终文本
					final String sendText = contentEdit.getText().toString();
					shareContent.setContent(sendText);

					// The dialog is shown after the share call starts; any handler message
					// dismisses it.
					socialShare.share(shareContent, shareType, listener, true);
					
					progressDialog = new LoadingDialog(this);
		            progressDialog.show();
		            progressDialog.setMessage(
		                    getString(R.string.wait));
				} else {
					// 超过字符限制
					if (overLimit) {
						ToastManager taoastManager = ToastManager
								.getInstance(this);
						taoastManager.setIconAndResText(getLayoutInflater(),
								R.drawable.prompt_error,
								R.string.share_fail_check);
						taoastManager.show();
					} else {
						ToastManager taoastManager = ToastManager
								.getInstance(this);
						taoastManager.setIconAndResText(getLayoutInflater(),
								R.drawable.prompt_error, R.string.share_failed);
						taoastManager.show();
					}
				}
			} catch (NullPointerException e){
				e.printStackTrace();
				ToastManager taoastManager = ToastManager.getInstance(this);
				taoastManager.setIconAndResText(getLayoutInflater(),
						R.drawable.prompt_error,
						R.string.share_failed);
				taoastManager.show();
			}
			break;
		case R.id.icon:
				// The badge serves as the on/off indicator for including the image.
				if (View.INVISIBLE == badgeView.getVisibility()) {
					
					badgeView.setVisibility(View.VISIBLE);
				} else {
					
					badgeView.setVisibility(View.INVISIBLE);
				}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Message 1 dismisses any loading dialog still showing when the screen returns to the
		// foreground, without finishing it.
		handler.sendEmptyMessage(1);
	}

	/**
	 * 分享结果的监听器
	 */
	static class DefaultListener implements IBaiduListener {

		/**
		 * Holds the owning activity so callbacks can show toasts, clear its content and post to
		 * its handler.
		 */
		final ActivityShare activity;

		DefaultListener(final ActivityShare activity) {
			this.activity = activity;
		}

		/**
		 * On success, this clears the content, deletes the image file recorded by loadBitmap if it
		 * exists, then posts 0 to close the dialog and the screen.
		 */
		@Override
		public void onComplete(JSONObject arg0) {
			String info = "onComplete" + arg0.toString();

			// 成功取消加载框
			ToastManager taoastManager = ToastManager
					.getInstance(activity);
			taoastManager.setIconAndResText(
					activity.getLayoutInflater(),
					R.drawable.prompt_correct,
					R.string.share_complete);
			taoastManager.show();

			activity.shareContent = null;
			if (activity.imagePath != null && !activity.imagePath.isEmpty()) {
				File file = new File(activity.imagePath);
				if (file.exists()) {
					file.delete();
					activity.imagePath = null;
				}
			}
			activity.handler.sendEmptyMessage(0);

		}

		/**
		 * Same success handling as the JSONObject variant.
		 */
		@Override
		public void onComplete(JSONArray arg0) {
			String info = "onComplete" + arg0.toString();
			// 成功取消加载框
			ToastManager taoastManager = ToastManager
					.getInstance(activity);
			taoastManager.setIconAndResText(
					activity.getLayoutInflater(),
					R.drawable.prompt_correct,
					R.string.share_complete);
			taoastManager.show();

			activity.shareContent = null;
			if (activity.imagePath != null && !activity.imagePath.isEmpty()) {
				File file = new File(activity.imagePath);
				if (file.exists()) {
					file.delete();
					activity.imagePath = null;
				}
			}
			activity.handler.sendEmptyMessage(0);
		}

		/**
		 * Posts 1, so the dialog closes but the editor stays open for another try.
		 */
		@Override
		public void onCancel() {
			activity.handler.sendEmptyMessage(1);
			// 取消加载框
			ToastManager taoastManager = ToastManager
					.getInstance(activity);
			taoastManager.setIconAndResText(
					activity.getLayoutInflater(),
					R.drawable.prompt_warn,
					R.string.share_cancel);
			taoastManager.show();
		}

		/**
		 * Shows the authorisation-failed toast and posts 1, keeping the editor open.
		 */
		@Override
		public void onError(BaiduException arg0) {
			String info = "onError" + arg0.toString();
			activity.handler.sendEmptyMessage(1);
			// 取消加载框
			ToastManager taoastManager = ToastManager
					.getInstance(activity);
			taoastManager.setIconAndResText(
					activity.getLayoutInflater(),
					R.drawable.prompt_error,
					R.string.auth_failed);
			taoastManager.show();
		}

		@Override
		public void onComplete() {
			// Like the other variants, this one sends message 0 to dismiss the dialog and finish the
			// editor.
			ToastManager taoastManager = ToastManager
					.getInstance(activity);
			taoastManager.setIconAndResText(
					activity.getLayoutInflater(),
					R.drawable.prompt_correct,
					R.string.share_complete);
			taoastManager.show();
			activity.shareContent = null;
			if (activity.imagePath != null && !activity.imagePath.isEmpty()) {
				File file = new File(activity.imagePath);
				if (file.exists()) {
					file.delete();
					activity.imagePath = null;
				}
			}
			activity.handler.sendEmptyMessage(0);

		}

	}
}
