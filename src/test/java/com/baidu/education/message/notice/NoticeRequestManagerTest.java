/*
 * Calls NoticeRequestManager through a Replies listener. It reads category 2's notices, deletes
 * the first one by its id, then reads again to check that the list shrank by one and no longer
 * holds that id. ApiServer runs around the test, and a bduss is set so the requests carry a
 * signed-in session.
 */
package com.baidu.education.message.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.Replies;
import com.baidu.education.message.data.deletenotice.DeleteNoticeEntity;
import com.baidu.education.message.data.getnotice.GetNoticeEntity;
import com.baidu.education.message.data.getnotice.List;
import com.baidu.education.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The message centre's requests (getnoticelist, deletenotices) against the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class NoticeRequestManagerTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void deletedNoticeIsGoneFromTheNextRead() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-wang");
        Replies replies = new Replies();
        NoticeRequestManager manager = new NoticeRequestManager(replies);

        GetNoticeEntity before = (GetNoticeEntity) replies.call(manager, 0, "id", "", "cat_id", "2");
        int count = before.getData().getList().size();
        assertTrue(count > 0);
        // Concatenation turns the id into a string, the form used both by the delete parameter and
        // by the comparison below.
        String id = before.getData().getList().get(0).getId() + "";

        // The notice_list[0] key sends the id as the first element of a list parameter.
        DeleteNoticeEntity deleted = (DeleteNoticeEntity) replies.call(manager, 1, "notice_list[0]", id);
        assertEquals("删除成功", deleted.getStatus().getMsg());

        GetNoticeEntity after = (GetNoticeEntity) replies.call(manager, 0, "id", "", "cat_id", "2");
        assertEquals(count - 1, after.getData().getList().size());
        // List here is the notice entity type imported from getnotice, not java.util.List.
        for (List notice : after.getData().getList()) {
            assertTrue(!id.equals(notice.getId() + ""));
        }
    }
}
