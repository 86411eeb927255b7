/*
 * Checks the document preview screen against ApiServer, which each test starts before it runs and
 * stops after. One test signs in, opens document 3001, waits for its favourite count to load, taps
 * favourite, then reads the document back through BBSRequestFactory to see that the server kept
 * the favourite. The other test runs signed out, double-taps the loaded page and expects the
 * bottom bar to be hidden.
 */
package com.baidu.education.circle.bbs;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.Replies;
import com.baidu.education.circle.bbs.data.attachment.AttachmentEntity;
import com.baidu.education.circle.bbs.request.BBSRequestFactory;
import com.baidu.education.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class BBSPreviewActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
        // Clears the token the favouriting test sets on SessionManager's default instance, so a
        // later test does not start with it.
        SessionManager.getDefaultInstance().setBduss(null);
    }

    @Test
    public void favouritingTheDocumentCountsAndKeepsIt() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-wang");
        BBSPreviewActivity activity = Robolectric.buildActivity(BBSPreviewActivity.class,
                new Intent().putExtra("doc_id", "3001")).setup().get();
        TextView favCount = (TextView) activity.findViewById(R.id.linearlayout_bbspreview_collect)
                .findViewById(R.id.tv_item_name);
        // The count reaching "1" marks the document's data as loaded, so the tap below comes after
        // the load. The assertion repeats the condition so that a wait ending without it fails
        // here with both texts.
        waitFor(() -> "1".equals(favCount.getText().toString()));
        assertEquals("1", favCount.getText().toString());

        activity.findViewById(R.id.linearlayout_bbspreview_collect).performClick();
        waitFor(() -> "2".equals(favCount.getText().toString()));
        assertEquals("2", favCount.getText().toString());

        // A fresh Replies and factory read the document from the server again, apart from the
        // activity's views, so the check is on what the server stored. Request 4 of
        // BBSRequestFactory answers with an AttachmentEntity.
        Replies replies = new Replies();
        AttachmentEntity doc = (AttachmentEntity) replies.call(new BBSRequestFactory(replies), 4, "doc_id", "3001");
        assertTrue(doc.getData().getHasFav());
    }

    @Test
    public void doubleTapOnTheLoadedDocumentHidesTheBottomBar() throws Exception {
        BBSPreviewActivity activity = Robolectric.buildActivity(BBSPreviewActivity.class,
                new Intent().putExtra("doc_id", "3001")).setup().get();
        TextView favCount = (TextView) activity.findViewById(R.id.linearlayout_bbspreview_collect)
                .findViewById(R.id.tv_item_name);
        waitFor(() -> "1".equals(favCount.getText().toString()));

        View page = activity.findViewById(R.id.webview_bbspreview);
        long t = SystemClock.uptimeMillis();
        // Sends two taps at the same point (50, 50), the second starting 100 ms after the first,
        // each lifting 10 ms after it goes down. For t = 1000 the events fall at 1000, 1010, 1100
        // and 1110.
        for (long down : new long[] {t, t + 100}) {
            page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 50, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        // Advancing the main looper by one second runs any callbacks the taps posted with a delay
        // before the bar's visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.linearlayout_bbspreview_operate).getVisibility());
    }
}
