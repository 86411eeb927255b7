/*
 * Shows a bottom-anchored menu of share targets and sends the intent's text, title, link and image
 * to the chosen one. Each tap goes through loadImageAndShare: with no usable image URL the bundled
 * logo is used at once, otherwise ImageLoader fetches the image and ShareImageLoadingListener
 * calls back into shareContent. shareContent builds the ShareContent, trimming text and title to
 * 40 characters. Sina Weibo, Qzone and QQ Weibo open ActivityShare for editing; other targets are
 * sent straight through SocialShare, whose DefaultListener shows a toast and cleans up the SDK.
 */
package com.baidu.education.circle.bbs.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.chunmiao.R;
import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.commonproject.util.ToastUtil;
import com.baidu.education.base.BaseFragmentActivity;
import com.baidu.education.cache.StatHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareActivity extends BaseFragmentActivity implements
		android.view.View.OnClickListener {

	private final String TAG = ShareActivity.class.getName();

	/**
	 * 图片链接
	 */
	private String imageUrl;

	/**
	 * 跳转链接
	 */
	private String linkUrl;

	/**
	 * 分享内容
	 */
	private String content;

	private String title;

	private ViewGroup sinaLayout;

	private ViewGroup pengyouquanLayout;

	private ViewGroup weixinLayout;

	private ViewGroup qqFriendLayout;

	private ViewGroup qzoneLayout;

	private ViewGroup qqWeiboLayout;

	private ViewGroup smsLayout;

	private ViewGroup emailLayout;

	private DefaultListener listener;

	private ShareContent shareContent;

	private String from;

	/* 分享至第三方 */
	private void loadImageAndShare(String shareType) {
		String tag = TAG;
		String fromInfo = "mFrom:" + from;

		// An empty, null or literal "null" URL falls back to the bundled logo and shares
		// synchronously.
		if ("".equals(imageUrl) || imageUrl == null
				|| "null".equals(imageUrl)) {
			shareContent(
					shareType,
					BitmapFactory.decodeResource(getResources(),
							R.drawable.share_logo));
			return;
		}
		// Asynchronous: the share happens later in ShareImageLoadingListener, or not at all if
		// loading fails.
		ImageLoader.getInstance().loadImage(imageUrl, new ShareImageLoadingListener(this, shareType));
	}

	// 如果加载图片成功则分享，如果失败则通知用户
	final void shareContent(String shareType, Bitmap bitmap) {
		String info = "linkUrl:" + linkUrl + " \t content:" + content
				+ " \t title:" + title;
		shareContent = new ShareContent();
		// For QQ friends with a usable URL, the network URL is sent and the loaded bitmap goes
		// unused.
		if ((shareType.equals(MediaType.QQFRIEND.toString())
				&& !"".equals(imageUrl) && imageUrl != null
				&& !"null".equals(imageUrl))) {
			// QQ好友分享图片统一使用网络URL
			shareContent.setImageUri(Uri.parse(imageUrl));
		} else {
			shareContent.setImageData(bitmap);
		}
		shareContent.setLinkUrl(linkUrl);
		// Keeps at most 40 characters. For example, 55 characters become the first 40, and exactly
		// 40 stay unchanged.
		if (content.length() >= 40) {
			// 大于40字符直接截取,40个字。
			content = content.substring(0, 40);
		}
		shareContent.setContent(content);
		if (title.length() >= 40) {
			// 大于40字符直接截取。
			title = title.substring(0, 40);
		}

		shareContent.setTitle(title);

		// These three platforms go to the editing screen, which sends the share itself, so this
		// activity's listener is not used for them.
		if (shareType.equals(MediaType.SINAWEIBO.toString())
				|| shareType.equals(MediaType.QZONE.toString())
				|| shareType.equals(MediaType.QQWEIBO.toString())) {
			Intent intent = new Intent(this, ActivityShare.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("CONTENT", shareContent);
			bundle.putString("SHARETYPE", shareType);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			if (shareType.equals(MediaType.SMS.toString())) {
			} else if (shareType.equals(MediaType.EMAIL.toString())) {
			} else if (shareType.equals(MediaType.WEIXIN_FRIEND.toString())) {
				// 微信配置
				shareContent.setWXMediaObjectType(5);
			}
			SocialShare.getInstance(this).share(shareContent,
							shareType, listener, true);
		}

	}

	@Override
	public final void initViews() {
		// Sets the window to full width, content height and bottom gravity.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		

		final Intent intent = getIntent();
		// Absent extras come back as null; any throwable here is swallowed.
		try {
			imageUrl = intent.getStringExtra("imageUrl");
			linkUrl = intent.getStringExtra("linkUrl");
			content = intent.getStringExtra("content");
			title = intent.getStringExtra("title");
			from = intent.getStringExtra("from");
		} catch (Throwable e) {
		}

		sinaLayout = (RelativeLayout) findViewById(R.id.sina_back);
		pengyouquanLayout = (RelativeLayout) findViewById(R.id.pengyouquan_back);
		weixinLayout = (RelativeLayout) findViewById(R.id.weixin_back);
		qqFriendLayout = (RelativeLayout) findViewById(R.id.qqfriend_back);
		qzoneLayout = (RelativeLayout) findViewById(R.id.qzone_back);
		qqWeiboLayout = (RelativeLayout) findViewById(R.id.qqweibo_back);
		smsLayout = (RelativeLayout) findViewById(R.id.sms_back);
		emailLayout = (RelativeLayout) findViewById(R.id.email_back);

		sinaLayout.setOnClickListener(this);
		pengyouquanLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		qqFriendLayout.setOnClickListener(this);
		qzoneLayout.setOnClickListener(this);
		qqWeiboLayout.setOnClickListener(this);
		smsLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		listener = new DefaultListener(this);

		findViewById(R.id.share_menu_hide).setOnClickListener(this);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.share_menu;
	}

	/**
	 * 匹配对应的分享至哪个平台
	 * 
	 * @param view点击id
	 */
	@Override
	public void onClick(View view) {
		// Each target, other than QQ Weibo, SMS and email, logs a statistics event before sharing.
		switch (view.getId()) {
		case R.id.sina_back:
			StatHelper.sendEvent("discussin_share_weibo_v1");
			String sinaShareType = MediaType.SINAWEIBO.toString();
			loadImageAndShare(sinaShareType);
			break;
		case R.id.pengyouquan_back:
			StatHelper.sendEvent("discussin_share_moments_v1");
			String wxEmomentsShareType = MediaType.WEIXIN_TIMELINE.toString();
			loadImageAndShare(wxEmomentsShareType);
			break;
		case R.id.weixin_back:
			StatHelper.sendEvent("discussin_share_wechat_v1");
			String wxShareType = MediaType.WEIXIN_FRIEND.toString();
			loadImageAndShare(wxShareType);
			break;
		case R.id.qqfriend_back:
			StatHelper.sendEvent("discussin_share_qq_v1");
			String qqFriendShareType = MediaType.QQFRIEND.toString();
			loadImageAndShare(qqFriendShareType);
			break;
		case R.id.qzone_back:
			StatHelper.sendEvent("discussin_share_qzone_v1");
			String qqZoneShareType = MediaType.QZONE.toString();
			loadImageAndShare(qqZoneShareType);
			break;
		case R.id.qqweibo_back:
			String qqWeiboShareType = MediaType.QQWEIBO.toString();
			loadImageAndShare(qqWeiboShareType);
			break;
		case R.id.sms_back:
			String smsShareType = MediaType.SMS.toString();
			loadImageAndShare(smsShareType);
			break;
		case R.id.email_back:
			String emailShareType = MediaType.EMAIL.toString();
			loadImageAndShare(emailShareType);
			break;
		case R.id.share_menu_hide:
			// The hide control just closes the menu.
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Reports direct shares by toast and calls SocialShare.clean after each outcome; cancel shows
	 * no toast.
	 */
	static class DefaultListener implements IBaiduListener {

		final ShareActivity activity;

		DefaultListener(final ShareActivity shareActivity) {
			activity = shareActivity;
		}

		@Override
		public void onComplete() {
			ToastUtil.showToast(activity.getApplicationContext(), R.string.share_complete);
			SocialShare.clean();

		}

		@Override
		public void onComplete(JSONObject arg0) {
			ToastUtil.showToast(activity.getApplicationContext(), R.string.share_complete);
			SocialShare.clean();

		}

		@Override
		public void onComplete(JSONArray arg0) {
			ToastUtil.showToast(activity.getApplicationContext(), R.string.share_complete);
			SocialShare.clean();
		}

		@Override
		public void onCancel() {
			SocialShare.clean();
		}

		@Override
		public void onError(BaiduException arg0) {
			ToastUtil.showToast(activity.getApplicationContext(), R.string.auth_failed);
			SocialShare.clean();
		}

	}
}
