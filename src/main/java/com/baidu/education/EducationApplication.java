/*
 * Application entry point that tags statistics with the install channel when created, then
 * registers itself as the callback for push login and base-data loading, and starts the push
 * service. Both callback results send the same sticky "init_data" broadcast.
 */
package com.baidu.education;

import android.content.Intent;

import com.baidu.commonproject.CommonXApplication;
import com.baidu.commonproject.util.ChannelReader;
import com.baidu.commonproject.base.Callback;
import com.baidu.education.common.basedata.CommonBaseDataManager;
import com.baidu.education.push.PushManager;
import com.baidu.education.push.PushService;
import com.baidu.mobstat.StatService;

public class EducationApplication extends CommonXApplication implements Callback{


    /**
     * Success and error both send the broadcast sticky, so a receiver registered after loading has
     * finished still gets the last intent and can continue either way. The position and result
     * object are ignored.
     */
    @Override
    public void onSuccess(int pos, Object error) {
        Intent intent = new Intent();
        intent.setAction("init_data");
        sendStickyBroadcast(intent);
    }

    @Override
    public void onError(int pos, Object error) {
        Intent intent = new Intent();
        intent.setAction("init_data");
        sendStickyBroadcast(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StatService.setAppChannel(ChannelReader.getInstance(this).getChannel());

        PushManager.getInstance().registerLoginListener(this);
        CommonBaseDataManager.getInstance().init(this);
        startService(new Intent(this, PushService.class));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
