package com.baidu.education.circle.bbs;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
        SessionManager.getDefaultInstance().setBduss(null);
    }

    @Test
    public void favouritingTheDocumentCountsAndKeepsIt() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-wang");
        BBSPreviewActivity activity = Robolectric.buildActivity(BBSPreviewActivity.class,
                new Intent().putExtra("doc_id", "3001")).setup().get();
        TextView favCount = (TextView) activity.findViewById(R.id.linearlayout_bbspreview_collect)
                .findViewById(R.id.tv_item_name);
        waitFor(() -> "1".equals(favCount.getText().toString()));
        assertEquals("1", favCount.getText().toString());

        activity.findViewById(R.id.linearlayout_bbspreview_collect).performClick();
        waitFor(() -> "2".equals(favCount.getText().toString()));
        assertEquals("2", favCount.getText().toString());

        Replies replies = new Replies();
        AttachmentEntity doc = (AttachmentEntity) replies.call(new BBSRequestFactory(replies), 4, "doc_id", "3001");
        assertTrue(doc.getData().getHasFav());
    }
}
