/*
 * Checks the about screen's agreement link end to end under Robolectric. A click goes through the
 * URI dispatcher, which starts CommonWebViewActivity with url and title extras. That web screen's
 * WebViewClient lets ordinary http links load in the WebView and claims app links itself. Both
 * tests poll the application's started-activity queue with peek until an intent appears, then
 * consume it.
 */
package com.baidu.education.settings;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.chunmiao.R;
import com.baidu.education.common.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class AboutUsActivityTest {

    @Test
    public void agreementLinkOpensTheWebPageThroughTheUriDispatcher() throws Exception {
        // setupActivity runs the activity through create, start and resume, so the link view is
        // laid out and clickable.
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);

        about.findViewById(R.id.textview_aboutus_link).performClick();

        // the dispatcher parses on its task thread and starts the screen on the main looper
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // peekNextStartedActivity only looks at the queued intent, while getNextStartedActivity
        // removes it, so the intent is checked once and not left behind.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.portal.example/topic/page/agreement", next.getStringExtra("url"));
        assertEquals("用户协议", next.getStringExtra("title"));
    }

    @Test
    public void anOrdinaryLinkInTheAgreementLoadsInTheWebViewAndAnAppLinkIsHandled() throws Exception {
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        about.findViewById(R.id.textview_aboutus_link).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The web screen is built from the very intent the dispatcher produced, so its url and
        // title extras decide what it loads.
        CommonWebViewActivity agreement = Robolectric.buildActivity(CommonWebViewActivity.class, next).setup().get();

        WebView page = (WebView) agreement.findViewById(R.id.webview_pushmsg);
        // The client is read back from the view's shadow, which holds the one the activity set
        // during setup.
        WebViewClient client = shadowOf(page).getWebViewClient();
        // false means the WebView loads the page itself, and true means the client took the link
        // so the WebView does not navigate.
        assertFalse(client.shouldOverrideUrlLoading(page, "http://m.app.example/detail/102"));
        assertTrue(client.shouldOverrideUrlLoading(page, "http://chunmiao/#/detail?%7B%22id%22%3A102%7D"));
    }
}
