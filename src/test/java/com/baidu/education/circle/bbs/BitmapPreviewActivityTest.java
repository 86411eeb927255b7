/*
 * Opens the picture preview screen with an image URL that ApiServer serves and waits until the
 * ImageView holds a BitmapDrawable. It then checks the colour at the picture's centre and that the
 * loading view is gone.
 */
package com.baidu.education.circle.bbs;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.baidu.chunmiao.R;
import com.baidu.education.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again. Native graphics decode the picture's pixels.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapPreviewActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void showsThePictureTheServerServes() throws Exception {
        BitmapPreviewActivity activity = Robolectric.buildActivity(BitmapPreviewActivity.class,
                new Intent().putExtra("url", "http://api.example/img/d0021b.png")).setup().get();
        ImageView picture = (ImageView) activity.findViewById(R.id.imgview_picpreview);
        // The cast two lines down needs a BitmapDrawable, so the wait is on that type rather than
        // on any drawable being set.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);

        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // getPixel returns an ARGB int, so 0xFF in the top byte means fully opaque. For a 20×10
        // bitmap the sample point is (10, 5).
        assertEquals(0xFFD0021B, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(View.GONE, activity.findViewById(R.id.loadingview_picpreview).getVisibility());
    }
}
