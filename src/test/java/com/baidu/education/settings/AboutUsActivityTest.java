package com.baidu.education.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);

        about.findViewById(R.id.textview_aboutus_link).performClick();

        // the dispatcher parses on its task thread and starts the screen on the main looper
        Intent next = null;
        long end = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.portal.example/topic/page/agreement", next.getStringExtra("url"));
        assertEquals("用户协议", next.getStringExtra("title"));
    }
}
