/*
 * Walks the two-level location picker against the local ApiServer. The test fetches the base data
 * itself and waits for it, then picks a province and follows the started
 * SelectChildLocationActivity. It picks a city there and hands that result back to the province
 * screen by hand. Finally it reads the profile through UserInfoRequestFactory to check that the
 * server stored the combined label.
 */
package com.baidu.education.user.my;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.BaseException;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.base.Replies;
import com.baidu.education.common.basedata.CommonBaseDataManager;
import com.baidu.education.common.basedata.request.CommonBaseDataFetcher;
import com.baidu.education.server.ApiServer;
import com.baidu.education.user.my.data.userinfo.getinfo.MyUserInfoEntity;
import com.baidu.education.user.my.manager.UserInfoRequestFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The manifest's EducationApplication starts CommonBaseDataManager's thread, which a second
// onCreate in the same test JVM can't start again.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class SelectLocationActivityTest {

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
    public void pickedCityIsSavedAndReturned() throws Exception {
        // the base data the application fetches at start
        new CommonBaseDataFetcher(CommonBaseDataManager.getInstance()).request(0, null);
        // request returns before the data is stored, so getData is polled until it stops throwing
        // and gives a non-null value.
        waitFor(() -> hasBaseData());
        SessionManager.getDefaultInstance().setBduss("bduss-liu");
        SessionManager.getDefaultInstance().setUid("1004");

        // The list click below uses position 1 and id 1, which is the second entry in the province
        // adapter.
        SelectLocationActivity provinces = Robolectric.setupActivity(SelectLocationActivity.class);
        ((ListView) provinces.findViewById(R.id.listview_selectlocation)).performItemClick(null, 1, 1);
        // Robolectric records startActivityForResult instead of launching anything. The recorded
        // intent both builds the city screen and matches the result when it is handed back.
        Intent pick = shadowOf(provinces).getNextStartedActivityForResult().intent;
        SelectChildLocationActivity cities = Robolectric.buildActivity(SelectChildLocationActivity.class, pick)
                .setup().get();
        ((ListView) cities.findViewById(R.id.listview_selectlocation)).performItemClick(null, 0, 0);
        // Picking a city saves through the server and finishes asynchronously, so the result code
        // and intent are read only once isFinishing is true.
        waitFor(() -> cities.isFinishing());
        // Robolectric does not route results between activities, so receiveResult gives the
        // province screen the city screen's result for the intent that started it.
        shadowOf(provinces).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        // The province screen passes the pick on by setting its own RESULT_OK and the chosen name.
        assertEquals(Activity.RESULT_OK, shadowOf(provinces).getResultCode());
        assertEquals("浦东新区", shadowOf(provinces).getResultIntent().getStringExtra("location_name"));
        Replies replies = new Replies();
        // Request index 2 answers a MyUserInfoEntity straight from the server, so this shows what
        // was stored rather than what the screens display.
        MyUserInfoEntity saved = (MyUserInfoEntity) replies.call(new UserInfoRequestFactory(replies), 2);
        // The stored label is the province and the city joined by a single space.
        assertEquals("上海 浦东新区", saved.getData().getLocationLabel());
    }

    /**
     * getData throws BaseException while the base data is missing. That counts as not ready, so
     * waitFor keeps polling.
     */
    private static boolean hasBaseData() {
        try {
            return CommonBaseDataManager.getInstance().getData() != null;
        } catch (BaseException e) {
            return false;
        }
    }
}
