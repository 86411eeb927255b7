package com.baidu.commonproject.common.sapi.v6.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.commonproject.CommonXApplication;
import com.baidu.commonproject.R;
import com.baidu.commonproject.StringResources;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonXApplication.class)
public class UserProfileActivityTest {

    @Test
    public void uploadsPickedPortrait() throws Exception {
        SapiAccount account = new SapiAccount();
        account.uid = "1001";
        account.username = account.displayname = "张三";
        account.bduss = "bduss1001";
        SapiAccountManager.getInstance().validate(account);
        UserProfileActivity activity = Robolectric.setupActivity(UserProfileActivity.class);

        activity.findViewById(R.id.bdsapi_profile_exit).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        Intent picked = new Intent().putExtra("data", Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);

        String success = activity.getString(StringResources.PORTRAIT_UPLOAD_SUCCESS);
        for (int i = 0; i < 200 && !success.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(success, ShadowToast.getTextOfLatestToast());
        Bitmap saved = BitmapFactory.decodeFile(new File(activity.getFilesDir(), "sapi_portrait_1001.jpg").getPath());
        assertEquals(160, saved.getWidth());
    }
}
