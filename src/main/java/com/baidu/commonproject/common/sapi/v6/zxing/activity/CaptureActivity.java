/*
 * Scans a QR code from the camera preview and returns its text. Each resume starts a decode thread
 * and opens the camera once the preview surface exists. Frames are requested one at a time and
 * decoded on that thread. Each outcome is posted back to the main thread, which either finishes
 * with the text or requests the next frame. Pause stops the preview, closes the camera and quits
 * the thread; the next resume recreates them.
 */
package com.baidu.commonproject.common.sapi.v6.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.baidu.commonproject.R;
import com.baidu.commonproject.common.sapi.v6.zxing.camera.CameraManager;
import com.baidu.commonproject.common.sapi.v6.zxing.view.PossibleResultPointCallback;
import com.baidu.commonproject.common.sapi.v6.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描二维码：摄像头预览，逐帧解码，解出后以 RESULT_OK 返回，extra {@link #EXTRA_RESULT} 为二维码文本
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	public static final String EXTRA_RESULT = "result";

	private ViewfinderView viewfinderView;

	/**
	 * Given hints once in onCreate that restrict it to QR codes; decode runs it on the decode
	 * thread.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();

	private HandlerThread decodeThread;

	private Handler decodeHandler;

	private final Handler mainHandler = new Handler();

	/**
	 * Records whether the preview surface exists, so a resume after a pause opens the camera at
	 * once instead of waiting for surfaceCreated.
	 */
	private boolean hasSurface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sapi_activity_capture);
		// The camera manager is a shared singleton and is given the application context, not the
		// activity.
		CameraManager.getInstance().init(getApplicationContext());
		viewfinderView = (ViewfinderView) findViewById(R.id.sapi_capture_viewfinder);
		findViewById(R.id.sapi_capture_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
		// Lets the reader report candidate points to the viewfinder while it searches a frame.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new PossibleResultPointCallback(viewfinderView));
		reader.setHints(hints);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new thread is created on each resume because onPause quits the previous one, and a
		// quit HandlerThread cannot be started again.
		decodeThread = new HandlerThread("qr-decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.sapi_capture_preview)).getHolder();
		if (hasSurface) {
			startCamera(holder);
		} else {
			// Until the surface exists, the camera is opened later in surfaceCreated.
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		CameraManager.getInstance().stopPreview();
		CameraManager.getInstance().closeDriver();
		// Quitting drops any decode tasks still queued on the thread.
		decodeThread.quit();
		super.onPause();
	}

	private void startCamera(SurfaceHolder holder) {
		try {
			CameraManager.getInstance().openDriver(holder);
			CameraManager.getInstance().startPreview();
			// Requests a single frame. The next request is made only after a frame fails to decode
			// or arrives without data, so frames are processed one by one.
			CameraManager.getInstance().requestPreviewFrame(this);
		} catch (IOException e) {
			Toast.makeText(this, R.string.sapi_capture_no_camera, Toast.LENGTH_SHORT).show();
			finish();
		} catch (RuntimeException e) {
			Toast.makeText(this, R.string.sapi_capture_no_camera, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Prevents a second open if this callback fires again while the flag is still set.
		if (!hasSurface) {
			hasSurface = true;
			startCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next resume waits for a new surface instead of using a destroyed one.
		hasSurface = false;
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		final Camera.Size size = CameraManager.getInstance().getPreviewSize();
		// A frame with no data or size is skipped by requesting another at once, which keeps the
		// one-frame loop going.
		if (data == null || size == null) {
			CameraManager.getInstance().requestPreviewFrame(this);
			return;
		}
		// The frame bytes are handed to the decode thread, keeping the decoding off the main
		// thread.
		decodeHandler.post(new Runnable() {
			@Override
			public void run() {
				final String text = decode(data, size.width, size.height);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (text != null) {
							handleDecode(text);
						} else if (!isFinishing()) {
							CameraManager.getInstance().requestPreviewFrame(CaptureActivity.this);
						}
					}
				});
			}
		});
	}

	/**
	 * 在取景框范围内解码一帧 YUV 预览数据，解不出返回 null
	 */
	String decode(byte[] data, int width, int height) {
		// Maps the on-screen framing rectangle into preview coordinates; if none is given, the
		// whole frame is used.
		Rect rect = CameraManager.getInstance().getFramingRectInPreview(width, height);
		if (rect == null) {
			rect = new Rect(0, 0, width, height);
		}
		// Clips the rectangle to the frame. For example, 0..700 across a 640-wide frame becomes
		// 0..640, so the crop below stays inside the data.
		rect.intersect(0, 0, width, height);
		// Reads only the luminance inside the rectangle; the final false means the image is not
		// mirrored horizontally.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
				rect.left, rect.top, rect.width(), rect.height(), false);
		try {
			// decodeWithState keeps the hints from setHints instead of resetting them on each
			// call.
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (ReaderException e) {
			// A ReaderException means no code was found in this frame, and the caller then asks
			// for another frame.
			return null;
		} finally {
			// Clears the reader's state after every attempt, whether it succeeded or failed,
			// before the next frame.
			reader.reset();
		}
	}

	/**
	 * 解出二维码：返回给调用方
	 */
	void handleDecode(String text) {
		viewfinderView.clearResultBitmap();
		Intent intent = new Intent();
		intent.putExtra(EXTRA_RESULT, text);
		// The scanned text is returned under EXTRA_RESULT, the key that LoginActivity reads for
		// request 1002.
		setResult(RESULT_OK, intent);
		finish();
	}
}
