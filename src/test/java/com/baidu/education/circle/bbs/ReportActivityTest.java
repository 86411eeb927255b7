/*
 * Follows the report path from a discussion to the server. Signed in, the test opens discussion
 * 102, taps the title bar's more icon, picks the report entry in the popup and builds
 * ReportActivity from the intent that tap started. Choosing a reason and submitting is expected to
 * finish the screen and leave exactly one report on ApiServer, carrying the discussion id and the
 * reason number.
 */
package com.baidu.education.circle.bbs;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.server.ApiServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
public class ReportActivityTest {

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
    public void pickedReasonIsWhatTheServerRecords() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-li");
        // the discussion's more menu → 举报
        BBSDetailActivity detail = Robolectric.buildActivity(BBSDetailActivity.class,
                new Intent().putExtra("bbsid", "102")).setup().get();
        detail.findViewById(R.id.layout_postdetail_titlebar).findViewById(R.id.imgview_titlebar_more).performClick();
        // The menu shows as a popup window, so its content is reached through the application's
        // latest popup rather than the activity's views.
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.textview_popwindow_report).performClick();
        // Robolectric records the started intent without launching it. The test builds
        // ReportActivity from that same intent so the screen gets the extras the menu put in.
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the menu opened no screen", opened);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, opened).setup().get();

        report.findViewById(R.id.zhapian_report).performClick();
        report.findViewById(R.id.btn_report_submit).performClick();
        // Finishing is taken as the sign that the submit's reply came back, and ApiServer is read
        // only after it.
        waitFor(() -> report.isFinishing());

        JsonArray reports = ApiServer.reports();
        assertEquals(1, reports.size());
        JsonObject recorded = reports.get(0).getAsJsonObject();
        assertEquals("102", recorded.get("entity_id").getAsString());
        // 欺诈骗钱 is reason 4
        assertEquals(4, recorded.get("reason").getAsInt());
    }
}
