/*
 * Unfollows a circle from user 1003's joined list in UserGroupActivity through the confirmation
 * prompt, against the local ApiServer. The activity is built with the user_id extra taken from the
 * session, and the three circle titles are read from the visible rows. The third row's has_join
 * button opens the dialog, and confirming it drops the row locally before the server's toast
 * arrives. SettingsRequestFactory's request 0 for the same user and page then shows that the
 * server's list lost the circle too.
 */
package com.baidu.education.user.my.group;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.Replies;
import com.baidu.education.server.ApiServer;
import com.baidu.education.user.my.data.mygroup.List;
import com.baidu.education.user.my.data.mygroup.MYGROUPEntity;
import com.baidu.education.user.my.manager.SettingsRequestFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class UserGroupActivityTest {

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
    public void unfollowingThroughThePromptDropsTheCircle() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-zhang");
        SessionManager.getDefaultInstance().setUid("1003");
        // The user_id extra comes from the session, so it is the 1003 set just above.
        UserGroupActivity activity = Robolectric.buildActivity(UserGroupActivity.class,
                new Intent().putExtra("user_id", SessionManager.getDefaultInstance().getUid())).setup().get();
        ListView list = activity.listView.getRefreshableView();
        // The titles are polled because the joined list loads asynchronously after setup.
        waitFor(() -> titles(list).size() == 3);
        assertEquals("[高中学习方法, 高考志愿, 初中数学]", titles(list).toString());

        // Index 2 is the third visible row, which shows the last of the three titles.
        list.getChildAt(2).findViewById(R.id.has_join).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.messagedialog_btn_confirm).performClick();
        // Two rows remain in their original order, with the third one gone.
        waitFor(() -> titles(list).size() == 2);
        assertEquals("[高中学习方法, 高考志愿]", titles(list).toString());
        // the server's answer
        waitFor(() -> ShadowToast.showedCustomToast("已取消关注", R.id.layout_toast_content));

        Replies replies = new Replies();
        // Request 0 with user_id and page asks the server for the joined circles directly,
        // bypassing the screen.
        MYGROUPEntity joined = (MYGROUPEntity) replies.call(new SettingsRequestFactory(replies), 0,
                "user_id", "1003", "page", "1");
        // The data class List is imported, so java.util.List must be written out in full here and
        // in titles.
        java.util.List<String> names = new ArrayList<String>();
        for (List group : joined.getData().getList()) {
            names.add(group.getGroupName());
        }
        assertEquals("[高中学习方法, 高考志愿]", names.toString());
    }

    /**
     * Reads title_tv from each laid-out row and skips rows that lack it, so only visible circle
     * rows count.
     */
    private static java.util.List<String> titles(ListView list) {
        java.util.List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.title_tv);
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }
}
