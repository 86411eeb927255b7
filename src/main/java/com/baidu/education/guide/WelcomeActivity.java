/*
 * Splash screen that decides where a launch goes. onCreate marks first boot done, creates a
 * launcher shortcut once, registers a receiver for the init_data broadcast and builds the
 * user-info loader. The receiver then posts a delayed runnable that either requests user info when
 * a session is logged in or calls navigateNext. User-info results arrive in onSuccess and onError:
 * a complete profile leads to the main screen, a missing location or grade to the complete-info
 * screen, and any failure to navigateNext, which routes by stored preferences. Every route ends
 * with a fade-out and finish.
 */
package com.baidu.education.guide;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.education.main.MainActivity;
import com.baidu.education.user.my.data.userinfo.getinfo.MyUserInfoEntity;
import com.baidu.education.user.my.manager.UserInfoRequestFactory;
import com.baidu.mobstat.StatService;

public class WelcomeActivity extends FragmentActivity implements Callback {

    /**
     * Handler on which the receiver posts the delayed post-init step; it uses the looper of the
     * thread that constructs the activity.
     */
    Handler delayHandler = new Handler();

    /**
     * Set by the receiver on the first init_data broadcast so later broadcasts are ignored; it
     * starts false for each activity instance.
     */
    boolean dataReceived = false;

    /**
     * Built in onCreate with this activity, which implements Callback, so results of its requests
     * are handled by onSuccess and onError below; null before onCreate.
     */
    UserInfoRequestFactory userInfoLoader;

    private InitDataReceiver initReceiver;

    /**
     * Gives the next screen no enter animation while this one fades out, then finishes the
     * activity.
     */
    private void exitWithFade() {
        overridePendingTransition(R.anim.none,
                R.anim.welcome_fade_out);

        WelcomeActivity.this.finish();
    }

    /**
     * Routes without server data: logs the session out via logout2, then opens the guide if any
     * stored city, stage or USER_GRADE preference is missing or empty (default ""), else the main
     * screen. For example, with city and stage set but USER_GRADE absent, the guide opens.
     */
    public final void navigateNext() {
        SessionManager.getDefaultInstance().logout2();
        String city = PreferenceStore.getInstance(this).getString("USER_CITY", "");
        String stage = PreferenceStore.getInstance(this).getString("USER_STAGE", "");
        String subject = PreferenceStore.getInstance(this).getString("USER_GRADE", "");
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(stage) || TextUtils.isEmpty(subject)) {
            startActivity(new Intent(this,
                    GuideActivity.class));
        } else {
            startActivity(new Intent(this,
                    MainActivity.class));
        }

        exitWithFade();
    }

    @Override
    public final void onSuccess(int type, Object entity) {
        // A null entity, a wrong type or missing data falls back to the preference-based routing.
        if (null == entity || !(entity instanceof MyUserInfoEntity)
                || null == ((MyUserInfoEntity) entity).getData()) {
            navigateNext();
            return;
        }
        MyUserInfoEntity infoEntity = (MyUserInfoEntity) entity;

        // Only the location and grade labels are checked. If either is empty, the complete-info
        // screen opens; otherwise the main screen opens, without the logout that navigateNext
        // performs.
        String city = infoEntity.getData().getLocationLabel();
        String subject = infoEntity.getData().getGradeLabel();
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(subject)) {
            startActivity(new Intent(this,
                    CompleteInfoActivity.class));
        } else {
            startActivity(new Intent(this,
                    MainActivity.class));
        }

        exitWithFade();
    }

    @Override
    public final void onError(int type, Object entity) {
        // A failed user-info request takes the same preference-based route, including its logout.
        navigateNext();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Written false on every create, not only the first.
        PreferenceStore.getInstance(getApplicationContext()).putBoolean("first_boot_", false);

        // create_shortcut defaults to true, so the shortcut broadcast is sent on the first launch
        // and the flag is then cleared, making it one-time.
        if (PreferenceStore.getInstance(this).getBoolean("create_shortcut", true)) {
            // The shortcut relaunches this activity as a launcher entry in a new task, or resets
            // the existing one if needed.
            Intent shortcut = new Intent("android.intent.action.MAIN");
            shortcut.addCategory("android.intent.category.LAUNCHER");
            ComponentName ShortcutReceiver = getComponentName();
            shortcut.setComponent(ShortcutReceiver);
            shortcut.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            Intent addShortcutIntent = new
                    Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            Parcelable iconResource =
                    Intent.ShortcutIconResource.
                            fromContext(this, R.drawable.ic_launcher);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
            // Asks the launcher not to add a second icon for the same shortcut.
            addShortcutIntent.putExtra("duplicate", false);

            sendBroadcast(addShortcutIntent);
            PreferenceStore.getInstance(this).putBoolean("create_shortcut", false);
        }


        IntentFilter filter = new IntentFilter();
        filter.addAction("init_data");

        // The receiver's onReceive runs on the main thread after onCreate returns, so
        // userInfoLoader is assigned on the next line before the runnable can use it.
        initReceiver = new InitDataReceiver(this);
        registerReceiver(initReceiver, filter);
        userInfoLoader = new UserInfoRequestFactory(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate's registration; the null check covers a destroy before the receiver was
        // created.
        if (initReceiver != null) {
            unregisterReceiver(initReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs the statistics SDK's pause and resume calls with the activity lifecycle.
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
