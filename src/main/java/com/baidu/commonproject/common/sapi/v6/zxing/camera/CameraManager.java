/*
 * Holds one shared android.hardware.Camera for a scanning screen and the square on screen where
 * codes are read. Callers go getInstance, init with a context, openDriver with the preview
 * surface, startPreview, then requestPreviewFrame once for each frame they want; stopPreview and
 * closeDriver undo these steps. The previewing flag is shared by the start, stop, request and
 * close methods, so a repeated start or stop does nothing. getFramingRect caches the square until
 * the next init, and getFramingRectInPreview scales it into preview-frame pixels.
 */
package com.baidu.commonproject.common.sapi.v6.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 摄像头单例：打开、预览、取帧，并给出取景框位置
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private Camera camera;

	private Rect framingRect;

	private Point screenSize;

	private boolean previewing;

	private CameraManager() {
	}

	public static synchronized CameraManager getInstance() {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
		return cameraManager;
	}

	public void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenSize = new Point(metrics.widthPixels, metrics.heightPixels);
		// Drops the cached square so the next getFramingRect recomputes it for the new screen
		// size.
		framingRect = null;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// Camera.open() returns null when the device has no back-facing camera, hence the
			// check below.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
		}
		// Runs on every call, so a new surface is attached to a camera that is already held.
		camera.setPreviewDisplay(holder);
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			// Reset here so startPreview works again after a later openDriver.
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Removes any pending one-shot callback so no frame arrives after stopping.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * 请求一帧预览数据，交给 callback
	 */
	public void requestPreviewFrame(Camera.PreviewCallback callback) {
		if (camera != null && previewing) {
			// The callback fires for a single frame only, so each further frame needs another
			// call; the request is ignored when not previewing.
			camera.setOneShotPreviewCallback(callback);
		}
	}

	public Camera.Size getPreviewSize() {
		return camera == null ? null : camera.getParameters().getPreviewSize();
	}

	/**
	 * 屏幕中央的正方形取景框，边长为屏幕短边的 5/8；未 init 时返回 null
	 */
	public Rect getFramingRect() {
		if (framingRect == null && screenSize != null) {
			// On a 1080x1920 screen: side = 1080*5/8 = 675, left = 405/2 = 202, top = 1245/2 =
			// 622, giving (202,622)-(877,1297).
			int side = Math.min(screenSize.x, screenSize.y) * 5 / 8;
			int left = (screenSize.x - side) / 2;
			int top = (screenSize.y - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/**
	 * 取景框在预览帧中的位置（预览帧与屏幕按比例换算）
	 */
	public Rect getFramingRectInPreview(int previewWidth, int previewHeight) {
		Rect frame = getFramingRect();
		if (frame == null) {
			return null;
		}
		Rect rect = new Rect(frame);
		// Multiplies before dividing to keep precision; the square above in a 1920x1080 preview
		// becomes left 359, right 1559, top 349, bottom 729. screenSize is set whenever frame is
		// non-null.
		rect.left = rect.left * previewWidth / screenSize.x;
		rect.right = rect.right * previewWidth / screenSize.x;
		rect.top = rect.top * previewHeight / screenSize.y;
		rect.bottom = rect.bottom * previewHeight / screenSize.y;
		return rect;
	}
}
