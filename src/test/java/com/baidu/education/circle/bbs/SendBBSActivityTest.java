/*
 * Drives the new-post screen for circle 8 with a signed-in session and external storage reported
 * as mounted. Both tests attach a temporary file: they tap the picture button, then the first slot
 * of the popup grid, and answer the gallery intent that this starts with RESULT_OK and the file's
 * URI. The first test then fills in title and text, sends the post, and reads circle 8's list back
 * through CircleListRequestFactory to find the post first, with 2 among its flags. The second test
 * only checks that a file ending in upper-case .JPG is taken.
 */
package com.baidu.education.circle.bbs;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.Replies;
import com.baidu.education.circle.bbs.data.circledetail.CircleDetailEntity;
import com.baidu.education.circle.bbs.data.circledetail.List;
import com.baidu.education.circle.bbs.request.CircleListRequestFactory;
import com.baidu.education.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class SendBBSActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
        SessionManager.getDefaultInstance().setBduss(null);
    }

    @Test
    public void postWithPictureShowsInTheCircle() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-liu");
        // Set before the activity is built, so any check of the storage state made while the
        // screen starts already sees it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = File.createTempFile("picture", ".jpg");
        FileOutputStream out = new FileOutputStream(picture);
        // The file gets four bytes of content, while the second test's file is left empty.
        out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        out.close();
        SendBBSActivity activity = Robolectric.buildActivity(SendBBSActivity.class,
                new Intent().putExtra("circle_id", "8")).setup().get();

        // picture button, first slot of the popup grid, the gallery answers with the file
        activity.findViewById(R.id.imgview_postmsg_headphoto).performClick();
        // getView(0, null, null) builds the first slot afresh with no parent and clicks it. The
        // click reaches the activity only through a listener the adapter attaches while building
        // the view.
        activity.imageAdapter.getView(0, null, null).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // receiveResult hands the result to the activity's onActivityResult under the request code
        // of the intent it started, in place of the gallery's answer.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        ((EditText) activity.findViewById(R.id.editext_postmsg_title)).setText("周末亲子读书会");
        ((EditText) activity.findViewById(R.id.editext_postmsg_msg)).setText("带孩子一起读绘本，欢迎报名。");
        activity.findViewById(R.id.textview_titlebar_more).performClick();
        waitFor(() -> activity.isFinishing());

        Replies replies = new Replies();
        // Request 0 is read with type "all" and an empty ts, and the test takes get(0) of that
        // list as the newest discussion.
        CircleDetailEntity circle = (CircleDetailEntity) replies.call(new CircleListRequestFactory(replies), 0,
                "group_id", "8", "type", "all", "ts", "");
        List newest = circle.getData().getDiscussionList().getList().get(0);
        assertEquals("周末亲子读书会", newest.getTitle());
        assertTrue(newest.getFlag().contains(2));
    }

    @Test
    public void anUpperCaseJpgFromTheGalleryIsTaken() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-liu");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = File.createTempFile("picture", ".JPG");
        SendBBSActivity activity = Robolectric.buildActivity(SendBBSActivity.class,
                new Intent().putExtra("circle_id", "8")).setup().get();

        activity.findViewById(R.id.imgview_postmsg_headphoto).performClick();
        activity.imageAdapter.getView(0, null, null).performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // After one picked file, the button is expected to read "1".
        assertEquals("1", ((Button) activity.findViewById(R.id.btn_postmsg_newFlag)).getText().toString());
    }
}
