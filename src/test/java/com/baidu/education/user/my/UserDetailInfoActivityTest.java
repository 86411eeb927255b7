/*
 * Checks the profile detail screen against the local ApiServer, with user 1003 signed in before
 * each test and bduss cleared after. The nickname test follows the edit round trip. The detail
 * screen starts the name editor for a result, the editor saves and finishes, its result is fed
 * back by hand, and a reload shows the server kept the change. The portrait test runs with native
 * graphics so a real bitmap can be picked, uploaded and read back, and it polls the avatar's
 * centre pixel until it turns red.
 */
package com.baidu.education.user.my;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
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
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class UserDetailInfoActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        SessionManager.getDefaultInstance().setBduss("bduss-zhang");
        SessionManager.getDefaultInstance().setUid("1003");
    }

    @After
    public void stopServer() {
        ApiServer.stop();
        SessionManager.getDefaultInstance().setBduss(null);
    }

    @Test
    public void editedNicknameShowsAndIsSaved() throws Exception {
        // The name row and the other rows share the value child id, so the nickname is found
        // inside the name row.
        UserDetailInfoActivity detail = Robolectric.setupActivity(UserDetailInfoActivity.class);
        TextView nickname = (TextView) detail.findViewById(R.id.layout_userdetail_name)
                .findViewById(R.id.textview_userinfo_value);
        waitFor(() -> "张爸爸".equals(nickname.getText().toString()));
        assertEquals("张爸爸", nickname.getText().toString());

        detail.findViewById(R.id.layout_userdetail_name).performClick();
        // The click starts the editor for a result and passes the current name in the username
        // extra.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("张爸爸", edit.getStringExtra("username"));

        EditUserNameActivity editor = Robolectric.buildActivity(EditUserNameActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.editext_username_value)).setText("老张");
        // This click is the editor's save action, so the test waits for the editor to finish
        // before checking RESULT_OK.
        editor.findViewById(R.id.textview_editname_more).performClick();
        waitFor(() -> editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The result is delivered by hand, so the detail screen updates the row from the result
        // intent without any reload.
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("老张", nickname.getText().toString());
        // the server keeps it: a reload reads it back
        nickname.setText("");
        // The text is blanked first, so the next wait can pass only once loadUserInfo's reply has
        // set the name again from the server.
        detail.loadUserInfo();
        waitFor(() -> "老张".equals(nickname.getText().toString()));
        assertEquals("老张", nickname.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadedPortraitIsWhatTheProfileLoads() throws Exception {
        SapiAccount account = new SapiAccount();
        account.uid = "1003";
        account.bduss = "bduss-zhang";
        // The account manager is given user 1003 with the same bduss that startServer put in the
        // session.
        SapiAccountManager.getInstance().validate(account);
        UserDetailInfoActivity detail = Robolectric.setupActivity(UserDetailInfoActivity.class);

        // 头像 → the picker answers with a red picture; after the upload the profile reloads its portrait
        detail.findViewById(R.id.layout_userdetail_headphoto).performClick();
        // This test runs in NATIVE graphics mode, so the bitmap holds real pixels through the
        // upload and reload.
        Bitmap picked = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        // The result intent carries the picked bitmap under the data extra and is matched to the
        // intent that the headphoto click started.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("data", picked));
        waitFor(() -> {
            // Each poll first advances the main looper by 100 ms so that work posted by the upload
            // and the reload can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Drawable shown = detail.avatarView.getDrawable();
            Bitmap portrait = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
            // The centre of a 300 by 200 image is 150,100. When no bitmap is shown the pixel stays
            // 0, and red 0 fails the check below.
            int pixel = portrait == null ? 0 : portrait.getPixel(portrait.getWidth() / 2, portrait.getHeight() / 2);
            // red, give or take the JPEG
            return Color.red(pixel) > 220 && Color.green(pixel) < 40 && Color.blue(pixel) < 40;
        });
    }
}
