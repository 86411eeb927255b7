package com.baidu.education.circle.circlelist;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.Replies;
import com.baidu.education.server.ApiServer;
import com.baidu.education.user.my.data.mygroup.MYGROUPEntity;
import com.baidu.education.user.my.manager.SettingsRequestFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class CircleListActivityTest {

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
    public void followingFromARowAndQuittingThroughThePromptReachTheServer() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-wang");
        // as the home tab's add cell starts it
        CircleListActivity activity = Robolectric.buildActivity(CircleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleListActivity.class)).setup().get();
        // the first tab (小学) lists 一年级家长圈 (group 1), which 王老师 does not follow yet
        waitFor(() -> rowOf(activity, "一年级家长圈") != null);
        TextView follow = (TextView) rowOf(activity, "一年级家长圈").findViewById(R.id.has_join);
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        assertEquals("已关注", follow.getText().toString());
        waitFor(() -> joinedGroups().equals(Arrays.asList(3, 4, 7, 1)));
        // scrolled away and back before any reload: the row still shows the circle followed
        follow = reboundFollowButton(activity, "一年级家长圈");
        assertEquals("已关注", follow.getText().toString());

        follow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("unfollowing asked nothing", ShadowDialog.getLatestDialog());
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确实要取消关注?",
                ((TextView) prompt.findViewById(R.id.messagedialog_content)).getText().toString());
        prompt.findViewById(R.id.messagedialog_btn_confirm).performClick();
        assertEquals("关注", follow.getText().toString());
        waitFor(() -> joinedGroups().equals(Arrays.asList(3, 4, 7)));
        assertEquals("关注", reboundFollowButton(activity, "一年级家长圈").getText().toString());
    }

    /** The follow button of the named row as bound again, as when the row is scrolled away and back. */
    private static TextView reboundFollowButton(CircleListActivity activity, String name) {
        View row = rowOf(activity, name);
        ListView rows = (ListView) row.getParent();
        return (TextView) rows.getAdapter().getView(rows.getPositionForView(row), null, rows).findViewById(R.id.has_join);
    }

    /** The row on screen that shows the circle's name, in the first tab's list. */
    private static View rowOf(CircleListActivity activity, String name) {
        // no fragment list until the tabs are added
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments == null ? new ArrayList<Fragment>() : fragments) {
            if (fragment instanceof CircleListFragment && ((CircleListFragment) fragment).tab == 1
                    && ((CircleListFragment) fragment).listView != null) {
                ListView rows = ((CircleListFragment) fragment).listView.getRefreshableView();
                for (int i = 0; i < rows.getChildCount(); i++) {
                    TextView title = (TextView) rows.getChildAt(i).findViewById(R.id.title_tv);
                    if (title != null && name.equals(title.getText().toString())) {
                        return rows.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    /** The signed-in user's circles as the server lists them (the my-circles screen's request). */
    private static List<Integer> joinedGroups() throws InterruptedException {
        Replies replies = new Replies();
        MYGROUPEntity mine = (MYGROUPEntity) replies.call(new SettingsRequestFactory(replies), 0);
        List<Integer> ids = new ArrayList<Integer>();
        for (com.baidu.education.user.my.data.mygroup.List group : mine.getData().getList()) {
            ids.add(group.getGroupId());
        }
        return ids;
    }
}
