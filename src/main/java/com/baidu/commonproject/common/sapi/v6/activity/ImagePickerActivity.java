/*
 * Lets the user pick a portrait from a gallery app or take one with the camera, then returns a
 * centred square. Each button starts an external activity with its own request code.
 * onActivityResult turns the reply into a Bitmap, either by decoding the content URI (gallery) or
 * by reading the camera's "data" extra. It then crops the bitmap and finishes with RESULT_OK. A
 * cancelled or empty reply is ignored; a reply that yields no bitmap shows a toast and the page
 * stays open.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.baidu.commonproject.R;
import com.baidu.commonproject.StringResources;
import com.baidu.commonproject.common.sapi.v6.TitleActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * 选择头像：从相册选图或拍照，裁成正方形后以 RESULT_OK 返回，extra "data" 为 Bitmap
 */
public class ImagePickerActivity extends TitleActivity {

	private static final int REQUEST_GALLERY = 1;

	private static final int REQUEST_CAMERA = 2;

	/** 返回图片的最大边长 */
	private static final int MAX_SIDE = 480;

	@Override
	protected final void initViews() {
		super.initViews();
		setRightButtonVisibility(View.INVISIBLE);
		setTitleResId(R.string.sapi_image_picker_title);
		findViewById(R.id.sapi_picker_gallery).setOnClickListener(this);
		findViewById(R.id.sapi_picker_camera).setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sapi_activity_image_picker);
		initViews();
	}

	@Override
	protected final void onLeftClick() {
		super.onLeftClick();
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.sapi_picker_gallery) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_GALLERY);
		} else if (v.getId() == R.id.sapi_picker_camera) {
			// No output URI is supplied, so the camera app returns its small bitmap in the "data"
			// extra read below, not a file.
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		Bitmap bitmap = null;
		// A gallery reply without a URI, or a camera reply without extras, leaves bitmap null and
		// reaches the toast.
		if (requestCode == REQUEST_GALLERY && data.getData() != null) {
			bitmap = decode(data.getData());
		} else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
			bitmap = (Bitmap) data.getExtras().getParcelable("data");
		}
		if (bitmap == null) {
			Toast.makeText(this, StringResources.PORTRAIT_PROCESS_FAILED, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent result = new Intent();
		result.putExtra("data", cropSquare(bitmap));
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	/**
	 * 读入图片，按 2 的幂缩小到边长不超过 MAX_SIDE 的两倍
	 */
	private Bitmap decode(Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the image dimensions, so no pixel memory is allocated.
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inSampleSize = 1;
			// Example: for a 4000x3000 image, 4000, 2000 and 1000 all exceed 960, so inSampleSize
			// stops at 8 (500 <= 960) and the decode is about 500x375.
			while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE * 2) {
				options.inSampleSize *= 2;
			}
			// The stream is opened again because the bounds pass already consumed the first one.
			options.inJustDecodeBounds = false;
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (IOException e) {
			// A URI that cannot be opened yields null, which onActivityResult reports with a
			// toast.
			return null;
		}
	}

	/**
	 * 取中间的正方形，边长不超过 MAX_SIDE
	 */
	private static Bitmap cropSquare(Bitmap bitmap) {
		// Example: a 500x375 bitmap gives side 375 and offsets (62, 0), cutting a centred 375x375
		// square. Only sides above 480 are then scaled down to 480x480.
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
				(bitmap.getHeight() - side) / 2, side, side);
		if (side > MAX_SIDE) {
			square = Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true);
		}
		return square;
	}
}
