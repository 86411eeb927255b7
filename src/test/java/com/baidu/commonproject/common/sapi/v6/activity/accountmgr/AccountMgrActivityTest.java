/*
 * Checks switching and unbinding accounts in AccountMgrActivity. Two accounts are validated on
 * SapiAccountManager, and the list is laid out by hand so that getChildAt returns rows. Clicking a
 * row switches the session. After the title's right button, the second row's avatar and unbind
 * buttons remove that account, while the session stays on the first.
 */
package com.baidu.commonproject.common.sapi.v6.activity.accountmgr;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.baidu.commonproject.CommonXApplication;
import com.baidu.commonproject.IdResources;
import com.baidu.commonproject.R;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonXApplication.class)
public class AccountMgrActivityTest {

    /**
     * Builds an account whose bduss comes from its uid; for example, uid "1" gives "bduss1".
     */
    static SapiAccount account(String uid, String name) {
        SapiAccount account = new SapiAccount();
        account.uid = uid;
        account.username = account.displayname = name;
        account.bduss = "bduss" + uid;
        return account;
    }

    /**
     * getChildAt returns rows only after the list has been measured and laid out. This gives it an
     * exact size of 480 by 800.
     */
    static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void switchesAndUnbindsAccounts() {
        SapiAccountManager manager = SapiAccountManager.getInstance();
        manager.validate(account("1", "张三"));
        manager.validate(account("2", "李四"));
        AccountMgrActivity activity = Robolectric.setupActivity(AccountMgrActivity.class);
        ListView list = (ListView) activity.findViewById(IdResources.accountList);
        layout(list);
        // The adapter holds just the two validated accounts.
        assertEquals(2, activity.adapter.getCount());

        // Clicking row 0 makes the first account, uid "1", the session.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("1", manager.getSession().uid);

        // The right title button changes the rows, so the list is laid out again before child 1 is
        // read.
        activity.findViewById(R.id.sapi_title_right).performClick();
        layout(list);
        View row = list.getChildAt(1);
        row.findViewById(IdResources.avatar).performClick();
        row.findViewById(IdResources.unbindButton).performClick();
        // Only uid "1" is left, and the session still points to it, because the unbound account
        // was not the current one.
        assertEquals(1, manager.getLoginAccounts().size());
        assertEquals("1", manager.getLoginAccounts().get(0).uid);
        assertEquals("1", manager.getSession().uid);
    }
}
