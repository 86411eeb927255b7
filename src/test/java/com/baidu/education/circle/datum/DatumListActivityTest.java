package com.baidu.education.circle.datum;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.lib.pulltorefresh.PullToRefreshListView;
import com.baidu.education.base.Replies;
import com.baidu.education.circle.datum.data.List;
import com.baidu.education.common.basedata.CommonBaseDataManager;
import com.baidu.education.common.basedata.request.CommonBaseDataFetcher;
import com.baidu.education.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class DatumListActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void filterPicksTheStagesDocuments() throws Exception {
        // the base data (stages, grades, courses) the filter offers, as the app start loads it
        Replies replies = new Replies();
        CommonBaseDataManager.getInstance().onSuccess(0, replies.call(new CommonBaseDataFetcher(replies), 0));
        DatumListActivity activity = Robolectric.buildActivity(DatumListActivity.class,
                new Intent().putExtra("stage_id", "2").putExtra("grade_id", "21")).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview_mygroup)).getRefreshableView();
        waitFor(() -> titles(list).size() == 1);
        assertEquals(Arrays.asList("一元一次方程专项练习"), titles(list));

        // title → filter popup; stage 小学, all grades and courses; submit
        activity.findViewById(R.id.textview_titlebar_title).performClick();
        DatumFilter filter = (DatumFilter) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        GridView stages = (GridView) filter.findViewById(R.id.gv_stage);
        stages.performItemClick(stages.getAdapter().getView(0, null, stages), 0, 0);
        filter.findViewById(R.id.btn_submit).performClick();

        waitFor(() -> titles(list).size() == 2);
        assertEquals(Arrays.asList("三年级乘法口诀练习", "一年级拼音表"), titles(list));
    }

    private static java.util.List<String> titles(ListView list) {
        java.util.List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof List) {
                titles.add(((List) list.getItemAtPosition(i)).getTitle());
            }
        }
        return titles;
    }
}
