package com.baidu.education.user.my;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        UserDetailInfoActivity detail = Robolectric.setupActivity(UserDetailInfoActivity.class);
        TextView nickname = (TextView) detail.findViewById(R.id.layout_userdetail_name)
                .findViewById(R.id.textview_userinfo_value);
        waitFor(() -> "张爸爸".equals(nickname.getText().toString()));
        assertEquals("张爸爸", nickname.getText().toString());

        detail.findViewById(R.id.layout_userdetail_name).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("张爸爸", edit.getStringExtra("username"));

        EditUserNameActivity editor = Robolectric.buildActivity(EditUserNameActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.editext_username_value)).setText("老张");
        editor.findViewById(R.id.textview_editname_more).performClick();
        waitFor(() -> editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("老张", nickname.getText().toString());
        // the server keeps it: a reload reads it back
        nickname.setText("");
        detail.loadUserInfo();
        waitFor(() -> "老张".equals(nickname.getText().toString()));
        assertEquals("老张", nickname.getText().toString());
    }
}
