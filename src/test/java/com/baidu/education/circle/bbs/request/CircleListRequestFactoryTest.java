/*
 * Calls the circle's requests directly, without a screen. Replies runs a CircleListRequestFactory
 * request, hands back its result, and keeps the latest success flag, code and result text. One
 * test reads circle 1, joins it and reads it again to see the joined state and a member count one
 * higher. The other test joins with no session and checks the error that comes back.
 */
package com.baidu.education.circle.bbs.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.Replies;
import com.baidu.education.circle.bbs.data.circledetail.CircleDetailEntity;
import com.baidu.education.circle.circlelist.data.removeadd.Result_Entity;
import com.baidu.education.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The circle detail's requests (getgroupdata, joingroup) against the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class CircleListRequestFactoryTest {
    private final Replies replies = new Replies();
    /**
     * The factory reports to this same Replies, so the fields read after a call belong to that
     * call. JUnit makes a new test instance for each method, so neither field is shared between
     * tests.
     */
    private final CircleListRequestFactory factory = new CircleListRequestFactory(replies);

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void joinedCircleShowsInTheNextRead() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-wang");
        CircleDetailEntity before = (CircleDetailEntity) replies.call(factory, 0, "group_id", "1", "type", "all", "ts", "");
        assertFalse(before.getData().getHasJoined());
        assertFalse(before.getData().getDiscussionList().getList().isEmpty());

        Result_Entity joined = (Result_Entity) replies.call(factory, 2, "group_id_list[]", "1");
        assertEquals("关注成功", joined.getStatus().getMsg());

        CircleDetailEntity after = (CircleDetailEntity) replies.call(factory, 0, "group_id", "1", "type", "all", "ts", "");
        assertTrue(after.getData().getHasJoined());
        // The count must rise by exactly one: 12 before means 13 after. getMemberCount gives an
        // Integer, and intValue unboxes it so both sides compare as ints.
        assertEquals(before.getData().getMemberCount() + 1, after.getData().getMemberCount().intValue());
    }

    @Test
    public void errorStatusReachesOnErrorWithItsMessage() throws Exception {
        SessionManager.getDefaultInstance().setBduss(null);
        // With no session the server answers with an error status, whose code and message land in
        // replies.code and replies.result.
        replies.call(factory, 2, "group_id_list[]", "1");
        assertFalse(replies.success);
        assertEquals(2, replies.code);
        assertEquals("您尚未登录或者登录状态已经失效", replies.result);
    }
}
