/*
 * Removes user li's only favourite discussion in MyCollectionActivity and checks both the screen
 * and the local ApiServer. The test locates CollectBBSFragment and reads titles off the list's
 * laid-out rows. It long-presses the first row and confirms the dialog, then waits for the list to
 * empty and for the server's confirmation toast. A direct BbsGroupRequestFactory request for page
 * 1 finally shows that the server's favourites list is empty.
 */
package com.baidu.education.user.my.collect;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.Replies;
import com.baidu.education.server.ApiServer;
import com.baidu.education.user.my.data.collectbbs.CollectBBSEntity;
import com.baidu.education.user.my.manager.BbsGroupRequestFactory;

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
import java.util.List;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class MyCollectionActivityTest {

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
    public void deletingAFavouriteDiscussionDropsItHereAndOnTheServer() throws Exception {
        // Only the bduss is set, and no uid is needed for this screen's requests in this test.
        SessionManager.getDefaultInstance().setBduss("bduss-li");
        MyCollectionActivity activity = Robolectric.setupActivity(MyCollectionActivity.class);
        CollectBBSFragment posts = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CollectBBSFragment) {
                posts = (CollectBBSFragment) fragment;
            }
        }
        // The pull-to-refresh wrapper holds an inner ListView, and the rows live in that inner
        // list.
        ListView list = posts.listView.getRefreshableView();
        waitFor(() -> titles(list).size() == 1);
        assertEquals("[一元一次方程的三个易错点]", titles(list).toString());

        // The long press goes through the row's own view, so the list's real item long-click path
        // runs.
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.messagedialog_btn_confirm).performClick();
        // The row disappears before the server answers, and the toast that follows shows the
        // removal was accepted.
        waitFor(() -> titles(list).isEmpty());
        // the server's answer
        waitFor(() -> ShadowToast.showedCustomToast("已取消收藏", R.id.layout_toast_content));

        Replies replies = new Replies();
        // Request 0 with page 1 returns a CollectBBSEntity. Asking the server again, not the
        // screen, shows the removal was stored.
        CollectBBSEntity favourites = (CollectBBSEntity) replies.call(new BbsGroupRequestFactory(replies), 0,
                "page", "1");
        assertEquals(0, favourites.getData().getList().size());
    }

    /**
     * Only children currently laid out are read, so this sees the visible rows and not the whole
     * adapter.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.textview_listitem_bbs_send_title);
            // Rows without the title view are skipped, so they add nothing to the list.
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }
}
