/*
 * WenkuDocRequest reports through a RequestCallback, so the test class is that callback: it
 * forwards onSuccess to replies.onSuccess and onFail to replies.onError. One test asks for
 * document 3001, which must succeed with a mapping id and a URL ending in its preview path. It
 * then asks for 9999, which must fail with the server's message.
 */
package com.baidu.education.circle.bbs.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.commonproject.base.RequestCallback;
import com.baidu.education.base.Replies;
import com.baidu.education.circle.bbs.data.wenkudoc.WenkuDocEntity;
import com.baidu.education.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The print code of a document (getwenkudocdata) against the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class WenkuDocRequestTest implements RequestCallback {
    private final Replies replies = new Replies();

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Override
    public void onSuccess(int action, Object result) {
        replies.onSuccess(action, result);
    }

    @Override
    public void onFail(int action, Object result) {
        replies.onError(action, result);
    }

    @Test
    public void knownDocumentReachesOnSuccessUnknownOneOnFail() throws Exception {
        WenkuDocEntity doc = (WenkuDocEntity) replies.call(new WenkuDocRequest(this), 0, "wenkudoc_id", "3001");
        assertTrue(replies.success);
        assertFalse(doc.getData().getMappingId().isEmpty());
        assertTrue(doc.getData().getUrl().endsWith("/docpreview/view/3001"));

        // Both calls use the same Replies, so the success flag and result read below are those of
        // this second call.
        replies.call(new WenkuDocRequest(this), 0, "wenkudoc_id", "9999");
        assertFalse(replies.success);
        assertEquals("资料不存在", replies.result);
    }
}
