/*
 * Lists user 1001's sent posts in MyBBsActivity against the local ApiServer and deletes one
 * through the long-press prompt. The test finds the SentBBsFragment among the support fragments
 * and waits for seven rows. It confirms the delete dialog and expects the adapter to drop to six
 * at once. It then runs onResume to reload and see six from the server too.
 */
package com.baidu.education.user.my.bbs;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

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
import org.robolectric.shadows.ShadowDialog;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class MyBBsActivityTest {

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
    public void myPostsListAndALongPressDeletesOne() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-wang");
        SessionManager.getDefaultInstance().setUid("1001");
        MyBBsActivity activity = Robolectric.setupActivity(MyBBsActivity.class);
        SentBBsFragment sent = null;
        // The last SentBBsFragment in the list wins. If there is none, sent stays null and the
        // wait below throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SentBBsFragment) {
                sent = (SentBBsFragment) fragment;
            }
        }
        waitForRows(sent, 7);

        // The listener is called directly with null parent and view, position 0 and id 0. This
        // works only while it reads the position and not the view.
        sent.listView.getRefreshableView().getOnItemLongClickListener().onItemLongClick(null, null, 0, 0);
        // Idling the main looper lets the confirm dialog show so that getLatestDialog finds it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.messagedialog_btn_confirm).performClick();
        // The count drops right after the confirm click, before any server reply comes back.
        assertEquals(6, sent.adapter.getCount());

        // the server's list has one post less too
        Thread.sleep(500);
        // After the fixed 500 ms wait, idling the looper runs any reply the delete request posted
        // before the reload starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Calling onResume directly reloads the list without cycling the activity.
        sent.onResume();
        waitForRows(sent, 6);
    }

    /**
     * Polls the adapter count until it equals rows, then asserts it so that a failure states the
     * expected count.
     */
    private static void waitForRows(SentBBsFragment sent, int rows) throws Exception {
        waitFor(() -> sent.adapter.getCount() == rows);
        assertEquals(rows, sent.adapter.getCount());
    }
}
