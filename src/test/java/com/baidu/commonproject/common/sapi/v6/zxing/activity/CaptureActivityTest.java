/*
 * Checks that CaptureActivity decodes a QR code placed inside CameraManager's framing rectangle. A
 * white 640×480 preview frame is built with the code drawn into its luminance bytes. decode and
 * handleDecode are then called directly, without a camera. The activity must set RESULT_OK, with
 * the encoded text under EXTRA_RESULT.
 */
package com.baidu.commonproject.common.sapi.v6.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;

import com.baidu.commonproject.CommonXApplication;
import com.baidu.commonproject.common.sapi.v6.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonXApplication.class)
public class CaptureActivityTest {

    @Test
    public void decodesQrInTheFrameAndReturnsItsText() throws Exception {
        CaptureActivity activity = Robolectric.setupActivity(CaptureActivity.class);
        int width = 640;
        int height = 480;
        // Takes the framing rectangle for a 640×480 preview; the code is drawn inside it.
        Rect frame = CameraManager.getInstance().getFramingRectInPreview(width, height);
        // Encoding at the rectangle's size makes the code fill it exactly.
        BitMatrix qr = new QRCodeWriter().encode("qr-code-7", BarcodeFormat.QR_CODE, frame.width(), frame.height());
        // the luminance plane of a preview frame: white, with the code inside the framing rect
        byte[] frameData = new byte[width * height * 3 / 2];
        // 640 × 480 × 3 / 2 is 460800 bytes, and the first 307200 are the luminance rows. Filling
        // them all with 255 makes a white frame.
        Arrays.fill(frameData, (byte) 255);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // The luminance index is row times width plus column, offset by the
                    // rectangle's top-left corner; dark modules are set to 0.
                    frameData[(frame.top + y) * width + frame.left + x] = 0;
                }
            }
        }

        // Feeds decode's result straight to handleDecode, which sets the activity's result.
        activity.handleDecode(activity.decode(frameData, width, height));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("qr-code-7", shadowOf(activity).getResultIntent().getStringExtra(CaptureActivity.EXTRA_RESULT));
    }
}
