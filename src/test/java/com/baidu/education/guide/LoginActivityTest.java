package com.baidu.education.guide;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.commonproject.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.server.ApiServer;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class LoginActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void nameSignsInTellsListenersAndClosesAfterUserInfo() throws Exception {
        final StringBuilder heard = new StringBuilder();
        LoginActivity.addLoginListener(new LoginActivity.ILoginListener() {
            @Override
            public void onLoginFinished() {
                heard.append(SessionManager.getDefaultInstance().getBduss());
            }
        });
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

        ((SapiWebView) login.findViewById(R.id.bdsapi_center_webview)).submit("张三");

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SapiAccountManager.getInstance().getSession("bduss"), heard.toString());
        assertTrue(SessionManager.isLoggedIn());
        // the user info answer closes the screen
        waitFor(() -> login.isFinishing());
    }
}
