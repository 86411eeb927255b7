/*
 * Walks a share from a discussion through to the finished editor. Signed in, the test opens
 * discussion 102 and taps share once the data has loaded. It builds each next screen,
 * ShareActivity and then ActivityShare through the sina_back entry, from the intent the previous
 * tap started. In the editor it checks the prefilled text, that 141 characters are refused with a
 * toast while the screen stays open, and that a short text is shared with a success toast and
 * closes the screen.
 */
package com.baidu.education.circle.bbs.share;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.circle.bbs.BBSDetailActivity;
import com.baidu.education.server.ApiServer;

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
public class ShareActivityTest {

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
    public void weiboShareOfADiscussionRefusesTooLongTextAndEndsInSuccess() throws Exception {
        SessionManager.getDefaultInstance().setBduss("bduss-wang");
        BBSDetailActivity detail = Robolectric.buildActivity(BBSDetailActivity.class,
                new Intent().putExtra("bbsid", "102")).setup().get();
        TextView favCount = (TextView) detail.findViewById(R.id.linearlayout_postdetail_collect)
                .findViewById(R.id.tv_item_name);
        // share is offered once the discussion's data has come (its counts show)
        waitFor(() -> "1".equals(favCount.getText().toString()));
        detail.findViewById(R.id.linearlayout_postdetail_share).performClick();

        ShareActivity menu = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.sina_back).performClick();
        ActivityShare editor = Robolectric.buildActivity(ActivityShare.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        EditText text = (EditText) editor.findViewById(R.id.content);
        assertTrue(text.getText().toString().startsWith("移项要变号"));

        // new char[141] holds 141 '\0' characters, so the replace yields 141 copies of 字. The
        // counter then reads -1, which is 140 minus 141.
        text.setText(new String(new char[141]).replace('\0', '字'));
        assertEquals("-1", ((TextView) editor.findViewById(R.id.num)).getText().toString());
        editor.findViewById(R.id.share).performClick();
        // Idling the main looper runs what the tap posted, so the toast has been shown before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // showedCustomToast matches a custom toast by its text shown in the view with the given
        // id.
        assertTrue(ShadowToast.showedCustomToast("分享失败，请检查字数，不能超过140字", R.id.layout_toast_content));
        // A text that is too long keeps the editor open so the text can be shortened.
        assertFalse(editor.isFinishing());

        text.setText("一元一次方程的三个易错点");
        editor.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedCustomToast("分享成功", R.id.layout_toast_content));
        assertTrue(editor.isFinishing());
    }
}
