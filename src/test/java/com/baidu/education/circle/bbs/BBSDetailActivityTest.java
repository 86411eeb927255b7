/*
 * Checks the discussion detail screen against ApiServer, which is started before each test and
 * stopped after it. The first test reads the favourite count, taps the favourite button, and then
 * asks the server again through a Replies callback whether the favourite was kept. The second test
 * calls the page's WebViewClient directly with a bridge URL and checks that CircleDetailActivity
 * is started. After each test the bduss is cleared, so a signed-in session does not carry into
 * other tests.
 */
package com.baidu.education.circle.bbs;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.Replies;
import com.baidu.education.circle.bbs.data.bbsdetail.BBSDetailEntity;
import com.baidu.education.circle.bbs.request.BBSRequestFactory;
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
public class BBSDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
        // Clears the bduss that the favourite test set.
        SessionManager.getDefaultInstance().setBduss(null);
    }

    @Test
    public void favouritingTheDiscussionCountsAndKeepsIt() throws Exception {
        // The favourite action needs a signed-in session, which this bduss provides.
        SessionManager.getDefaultInstance().setBduss("bduss-wang");
        // The "bbsid" extra picks discussion 102 for the screen to load.
        BBSDetailActivity activity = Robolectric.buildActivity(BBSDetailActivity.class,
                new Intent().putExtra("bbsid", "102")).setup().get();
        TextView favCount = (TextView) activity.findViewById(R.id.linearlayout_postdetail_collect)
                .findViewById(R.id.tv_item_name);
        // Waits until the detail reply has set the count to 1.
        waitFor(() -> "1".equals(favCount.getText().toString()));
        assertEquals("1", favCount.getText().toString());

        // Tapping the favourite button raises the count from 1 to 2 once the server answers.
        activity.findViewById(R.id.linearlayout_postdetail_collect).performClick();
        waitFor(() -> "2".equals(favCount.getText().toString()));
        assertEquals("2", favCount.getText().toString());

        // Replies is both the factory's callback and the waiter. Request type 0 with discussion_id
        // 102 reads the detail again, and hasFav true shows the server kept the favourite.
        Replies replies = new Replies();
        BBSDetailEntity detail = (BBSDetailEntity) replies.call(new BBSRequestFactory(replies), 0,
                "discussion_id", "102");
        assertTrue(detail.getData().getHasFav());
    }

    @Test
    public void bridgeUrlFromThePageOpensTheCircle() {
        BBSDetailActivity activity = Robolectric.buildActivity(BBSDetailActivity.class,
                new Intent().putExtra("bbsid", "102")).setup().get();
        WebView page = (WebView) activity.findViewById(R.id.webview_bbsdetail);

        // The WebViewClient must claim the bridge URL by returning true, rather than letting the
        // page load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "http://app.example/#/show_group?%7B%22group_id%22%3A%223%22%7D"));

        // The group id carried in the URL's encoded payload arrives as the "circle_id" extra, "3".
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("circle_id"));
    }
}
