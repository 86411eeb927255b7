/*
 * Signs in user 1001 through the SessionManager singleton and opens MainActivity's message tab
 * with ApiServer running. It finds the MessageFragment among the support fragment manager's
 * fragments to reach its notice and system notice lists. One test deletes a notice after
 * confirming in a dialog, then reloads the list from the server. The other taps an unread system
 * notice and checks that its new flag is hidden.
 */
package com.baidu.education.message;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.lib.pulltorefresh.PullToRefreshListView;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.main.MainActivity;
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
public class NoticeListFragmentTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
        // Clearing bduss keeps this signed-in user from reaching later tests in the same JVM,
        // where the singleton lives on.
        SessionManager.getDefaultInstance().setBduss(null);
    }

    @Test
    public void messageTabListsMyNoticesAndDeletesOne() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-wang");
        SessionManager.getDefaultInstance().setUid("1001");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.linearlayout_tab_message).performClick();
        NoticeListFragment notices = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MessageFragment) {
                notices = ((MessageFragment) tab).noticeFragment;
            }
        }
        // The list fills from the server's reply, so its rows are awaited; this test expects the
        // server to list two notices for this user.
        waitForRows(notices, 2);

        // confirmDelete only shows the dialog. The row goes when its confirm button is clicked,
        // after which the adapter holds one row before any reload.
        notices.confirmDelete(0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.messagedialog_btn_confirm).performClick();
        assertEquals(1, notices.adapter.getCount());

        // the server's list has one notice less too
        Thread.sleep(500);
        // The pause gives the delete time to reach the server; idling then runs whatever reply
        // handling was posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // reset reloads from the server, so the single remaining row shows the server's list and
        // not just the local removal.
        notices.reset();
        waitForRows(notices, 1);
    }

    @Test
    public void tappingAnUnreadSystemNoticeClearsItsNewFlag() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-wang");
        SessionManager.getDefaultInstance().setUid("1001");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.linearlayout_tab_message).performClick();
        MessageFragment messages = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MessageFragment) {
                messages = (MessageFragment) tab;
            }
        }
        ListView list = ((PullToRefreshListView) messages.sysFragment.getView().findViewById(R.id.listview_message)).getRefreshableView();
        // The second child is the unread notice this test expects, shown with its new flag.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.imgview_message_center_newFlag).getVisibility());

        // Idling after the click lets the click's handling hide the flag before it is checked.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.imgview_message_center_newFlag).getVisibility());
    }

    /**
     * The assert after the wait reports the expected and actual counts if the wait ends without
     * them matching.
     */
    private static void waitForRows(NoticeListFragment notices, int rows) throws Exception {
        waitFor(() -> notices.adapter.getCount() == rows);
        assertEquals(rows, notices.adapter.getCount());
    }
}
