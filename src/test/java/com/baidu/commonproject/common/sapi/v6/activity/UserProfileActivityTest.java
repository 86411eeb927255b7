/*
 * Checks the portrait upload of UserProfileActivity against ApiServer, which is started before
 * each test and stopped after it. A validated SAPI account opens the profile page, and the
 * bdsapi_profile_exit button starts ImagePickerActivity for a result. A 300×200 bitmap comes back
 * as the "data" extra, and the test then polls first for the upload-success toast and then for the
 * reloaded avatar. The polling loops both sleep and idle the main looper, because neither reply is
 * ready on the first idle.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.baidu.commonproject.CommonXApplication;
import com.baidu.commonproject.R;
import com.baidu.commonproject.StringResources;
import com.baidu.education.server.ApiServer;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonXApplication.class)
public class UserProfileActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void uploadsPickedPortrait() throws Exception {
        SapiAccount account = new SapiAccount();
        account.uid = "1001";
        account.username = account.displayname = "张三";
        account.bduss = "bduss1001";
        // The validated account is the session the profile page uploads for.
        SapiAccountManager.getInstance().validate(account);
        UserProfileActivity activity = Robolectric.setupActivity(UserProfileActivity.class);

        activity.findViewById(R.id.bdsapi_profile_exit).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        Intent picked = new Intent().putExtra("data", Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        // receiveResult hands the picked bitmap to the activity's onActivityResult with RESULT_OK,
        // which starts the upload.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);

        String success = activity.getString(StringResources.PORTRAIT_UPLOAD_SUCCESS);
        // Polls at most 200 rounds of 10 ms, about 2 seconds. If the toast never comes, the
        // assertion below reports the last one shown.
        for (int i = 0; i < 200 && !success.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(success, ShadowToast.getTextOfLatestToast());
        // a second later the page loads the portrait back from the portrait host
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Polls until the avatar holds a bitmap drawable, which is when the reloaded portrait has
        // been set.
        for (int i = 0; i < 200 && !(activity.avatarView.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // A width of 160 rather than the picked 300 shows that the avatar holds the bitmap loaded
        // back, not the one picked.
        assertEquals(160, ((BitmapDrawable) activity.avatarView.getDrawable()).getBitmap().getWidth());
    }
}
