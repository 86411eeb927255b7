/*
 * Runs a read, save, read sequence through UserInfoRequestFactory for user 1002. Request 0 returns
 * the profile, request 1 sends a nickname field, and a second read must show the new name.
 * ApiServer is started before and stopped after the test, and the session's bduss is not reset
 * here.
 */
package com.baidu.education.user.my.manager;

import static org.junit.Assert.assertEquals;

import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.Replies;
import com.baidu.education.server.ApiServer;
import com.baidu.education.user.my.data.userinfo.getinfo.MyUserInfoEntity;
import com.baidu.education.user.my.data.userinfo.updateinfo.SaveMyInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The "me" page's requests (getmyinfo, savemyinfo) against the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class UserInfoRequestFactoryTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void savedNicknameShowsInTheNextRead() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-li");
        SessionManager.getDefaultInstance().setUid("1002");
        Replies replies = new Replies();
        UserInfoRequestFactory factory = new UserInfoRequestFactory(replies);

        // replies.call runs the request at index 0 and returns its parsed reply, which is cast to
        // the expected entity type.
        MyUserInfoEntity before = (MyUserInfoEntity) replies.call(factory, 0);
        assertEquals("李妈妈", before.getData().getNickname());

        // The trailing arguments are key and value pairs, here a single nickname field.
        SaveMyInfoEntity saved = (SaveMyInfoEntity) replies.call(factory, 1, "nickname", "小李");
        // A status code of 0 is what a successful save must return.
        assertEquals(0, saved.getStatus().getCode().intValue());

        // A fresh read after the save shows the server stored the name and did not just echo it
        // back.
        MyUserInfoEntity after = (MyUserInfoEntity) replies.call(factory, 0);
        assertEquals("小李", after.getData().getNickname());
    }
}
