/*
 * Drives the SAPI sign-in screen under Robolectric by taking the same route a user does. openLogin
 * opens it from the account manager's list footer: it captures the Intent that screen records and
 * builds LoginActivity from it. Each test then acts through the page's SapiWebView with submit or
 * link and checks three things: the latest toast, whether the screen is finishing, and the session
 * state. SessionManager and SapiAccountManager are singletons that outlive a test, so each test
 * sets up the session state it needs before opening the screen.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.baidu.commonproject.CommonXApplication;
import com.baidu.commonproject.IdResources;
import com.baidu.commonproject.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.commonproject.common.sapi.v6.activity.accountmgr.AccountMgrActivity;
import com.baidu.commonproject.common.sapi.v6.zxing.activity.CaptureActivity;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonXApplication.class)
public class LoginActivityTest {

    /** Opens the sign-in screen the way the account manager's footer does. */
    private static LoginActivity openLogin() {
        // setupActivity runs the activity through create, start and resume, so the account list is
        // filled before its count is read.
        AccountMgrActivity manager = Robolectric.setupActivity(AccountMgrActivity.class);
        ListView list = (ListView) manager.findViewById(IdResources.accountList);
        // The footer is the last position of the list. For example, with two account rows and the
        // footer, getCount is 3 and footer is 2.
        int footer = list.getCount() - 1;
        // performItemClick needs a row view; one built by the adapter with no convertView is
        // enough to reach the list's click listener.
        list.performItemClick(list.getAdapter().getView(footer, null, list), footer, 0);
        // The click only records the Intent on the shadow and starts nothing. The test builds
        // LoginActivity from that same Intent so the screen gets its extras.
        Intent intent = shadowOf(manager).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void nameSignsInEmptyNameFails() {
        // an earlier test in this JVM may leave the session singleton signed in
        SessionManager.getDefaultInstance().logout2();
        LoginActivity login = openLogin();
        SapiWebView webView = (SapiWebView) login.findViewById(R.id.bdsapi_center_webview);

        // An empty name must give the failure toast with code -1, leave the screen open and leave
        // the session signed out.
        webView.submit("");
        assertEquals("登录失败(-1)", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(SessionManager.isLoggedIn());

        // Submitting again on the same screen also shows that a failed attempt does not block a
        // retry.
        webView.submit("王五");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertTrue(SessionManager.isLoggedIn());
        // The bduss held by the SAPI manager must equal SessionManager's, which ties the two
        // session stores together.
        assertEquals(SapiAccountManager.getInstance().getSession("bduss"), SessionManager.getInstance().getBduss());
    }

    @Test
    public void qrResultReachesQrSignIn() {
        SapiAccount account = new SapiAccount();
        account.uid = "7";
        account.username = account.displayname = "赵六";
        account.bduss = "bduss7";
        // Validating the account before the screen opens makes it the SAPI session; the success
        // toast later shows this account's display name.
        SapiAccountManager.getInstance().validate(account);
        LoginActivity login = openLogin();

        ((SapiWebView) login.findViewById(R.id.bdsapi_center_webview)).link("qrlogin");
        // The link's work is posted to the main looper; idling runs it, so the scanner start is
        // recorded.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // receiveResult delivers the scan to onActivityResult as if CaptureActivity had returned
        // the text under EXTRA_RESULT.
        shadowOf(login).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(CaptureActivity.EXTRA_RESULT, "qr-code-7"));
        // Idles again so the QR sign-in reply posted after the result is handled before the toast
        // is read.
        ShadowLooper.idleMainLooper();

        assertEquals("您的帐号赵六登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }
}
