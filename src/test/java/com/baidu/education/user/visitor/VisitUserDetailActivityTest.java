/*
 * Opens another user's page, VisitUserDetailActivity, for user 1001 from the local ApiServer. The
 * first test checks the header fields, the message button and the post list. The second lets the
 * normal load finish, then calls the activity's onSuccess directly with a post-page reply that has
 * only a status. That reaches the error view the server never produces.
 */
package com.baidu.education.user.visitor;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.server.ApiServer;
import com.baidu.education.user.visitor.data.sendbbs.VisitorSendBBSEntity;
import com.baidu.education.widget.PullRefreshListView;
import com.google.gson.Gson;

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
public class VisitUserDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void visitorPageShowsTheUserAndTheirPosts() throws Exception {
        Intent intent = new Intent().putExtra("user_id", "1001");
        VisitUserDetailActivity page = Robolectric.buildActivity(VisitUserDetailActivity.class, intent)
                .setup().get();
        TextView nickname = (TextView) page.findViewById(R.id.textview_otherUserInfo_nickname);
        // A non-empty nickname is the sign that the profile reply arrived. The post count and list
        // are read right after, so they must be filled by then too.
        waitFor(() -> nickname.getText().length() > 0);
        assertEquals("王老师", nickname.getText().toString());
        assertEquals("7", ((TextView) page.findViewById(R.id.textview_otherUserInfo_bbsNum)).getText().toString());
        // a teacher: the message button shows
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_otherUserInfo_sendMsg).getVisibility());
        PullRefreshListView posts = (PullRefreshListView) page.findViewById(R.id.listview_otherUserInfo);
        // The count comes from the inner ListView's adapter, and its 7 matches the post count in
        // the header.
        assertEquals(7, posts.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void aPageReplyWithoutDataShowsTheErrorView() throws Exception {
        Intent intent = new Intent().putExtra("user_id", "1001");
        VisitUserDetailActivity page = Robolectric.buildActivity(VisitUserDetailActivity.class, intent)
                .setup().get();
        TextView nickname = (TextView) page.findViewById(R.id.textview_otherUserInfo_nickname);
        // Waiting for the real load first means the injected reply below is handled after it
        // rather than racing with it.
        waitFor(() -> nickname.getText().length() > 0);
        // ApiServer never answers a page without data: the reply is handed over as the page request parses it
        page.onSuccess(1, new Gson().fromJson("{\"status\":{\"code\":0}}", VisitorSendBBSEntity.class));
        // A missing data field makes the activity show its error layout.
        assertEquals(View.VISIBLE, page.findViewById(R.id.relativelayout_otherUserInfo_error).getVisibility());
    }
}
