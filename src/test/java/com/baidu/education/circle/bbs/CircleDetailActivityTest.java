/*
 * Signs in, opens the circle detail screen for circle 3 and works on its first fragment. It waits
 * for that fragment's list to fill, finds discussion 102's title through titleOf, then taps the
 * follow button and waits for its label to change. The last check reads the fragment's
 * circleDetail field, so the joined state must reach the fragment's own data as well as the
 * button.
 */
package com.baidu.education.circle.bbs;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.circle.bbs.data.circledetail.List;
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
public class CircleDetailActivityTest {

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
    public void listsTheCircleDiscussionsAndJoiningShows() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-li");
        CircleDetailActivity activity = Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent().putExtra("circle_id", "3")).setup().get();
        CircleBbsFragment all = (CircleBbsFragment) activity.fragments.get(0);
        // adapter stays null until the fragment has built it, so the wait needs both the null
        // check and a non-empty count.
        waitFor(() -> all.adapter != null && all.adapter.getCount() > 0);
        assertEquals("一元一次方程的三个易错点", titleOf(all, "102"));

        Button follow = (Button) all.getView().findViewById(R.id.btn_bbslist_attention);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("已关注", follow.getText().toString());
        assertTrue(all.circleDetail.getData().getHasJoined());
    }

    /**
     * Scans the adapter's rows in order and returns the title of the first row whose discussion
     * id, turned into a string, equals discussionId; for example, a row with id 102 matches "102".
     * With no match it returns null, which makes the caller's assertEquals fail showing null.
     */
    private static String titleOf(CircleBbsFragment fragment, String discussionId) {
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            List row = (List) fragment.adapter.getItem(i);
            if (discussionId.equals(String.valueOf(row.getDiscussionId()))) {
                return row.getTitle();
            }
        }
        return null;
    }
}
