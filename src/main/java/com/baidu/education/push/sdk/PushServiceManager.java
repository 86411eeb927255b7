/*
 * Runs a single push connection per process and relays what it receives to the host app. start
 * records the app's settings, registers receivers and launches a MessageLooper thread, which
 * reports back through the listener callbacks. Messages and tokens are posted to a main-thread
 * Handler, which delivers them to the app's service or as a broadcast limited to the app's
 * package. A wake-up alarm is rescheduled on connect, on each heartbeat interval and after the
 * looper ends; it fires a broadcast that restarts the connection if it is down, and connectivity
 * changes do the same while the manager is running.
 */
package com.baidu.education.push.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Map;
import java.util.Random;

public class PushServiceManager implements Connection.OnRegisterSuccessListener, MessageLooper.OnMessageListener {
    /**
     * Created by the first getInstance call and kept for the life of the process; its context is
     * the one passed in that first call.
     */
    private static PushServiceManager sInstance = null;
    private final static String ACTION_KEEP_ALIVE = "com.baidu.android.push.intent.KEEP_ALIVE";
    private final static int MSG_MESSAGE_RECEIVED = 1;
    private final static int MSG_TOKEN_RECEIVED = 2;
    /**
     * Delays are in milliseconds: 60000 after connecting, and after the looper ends, a base of
     * 60000 plus a random part below 120000.
     */
    private final static int KEEP_ALIVE_INTERVAL = 1000 * 60;
    private final static int RECONNECT_DELAY_BASE = 1000 * 60;
    private final static int RECONNECT_DELAY = 1000 * 120;

    private Handler mHandler;
    private ConnectivityManager mConnMgr = null;
    private AlarmManager mAlarmManager = null;
    private MessageLooper mLooper = null;
    private int mAppId = 0;
    private Map<String, String> mTags = null;
    private Random mRandom = new Random();
    private String mUniqueId;
    private String mVersion;
    private boolean mReceiversRegistered = false;

    /**
     * True between start and either stop or the end of the loop. start does nothing while it is
     * set, and the connectivity receiver reconnects only while it is set.
     */
    boolean mRunning = false;
    Context mContext;
    // intent action for broadcasting message to 3rd party app
    String mMessageAction, mTokenAction;
    /**
     * At most one delivery mode is active, because the class-based start clears the actions and
     * the action-based start clears the classes.
     */
    Class<? extends Service> mMessageService, mTokenService;

    /**
     * The receivers are registered here, and again by start() after stop() unregisters them.
     */
    private PushServiceManager(Context context) {
        mContext = context;
        mConnMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        mAlarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        mHandler = new Handler(context.getMainLooper(), mHandlerCallback);
        context.registerReceiver(mConnectivityChangedMonitor,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        context.registerReceiver(mTimedMonitor, new IntentFilter(ACTION_KEEP_ALIVE));
        mReceiversRegistered = true;
    }

    /**
     * start uses this to register the receivers again after stop has removed them.
     */
    private void registerReceivers() {
        mContext.registerReceiver(mConnectivityChangedMonitor,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mContext.registerReceiver(mTimedMonitor, new IntentFilter(ACTION_KEEP_ALIVE));
        mReceiversRegistered = true;
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized PushServiceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushServiceManager(context);
        }
        return sInstance;
    }

    /**
     * No active network counts as unavailable.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo info = mConnMgr.getActiveNetworkInfo();
        if (info != null) {
            return info.isConnected();
        }
        return false;
    }

    /**
     * Starts a new looper only if none exists and a network is connected; startConnection then
     * applies its own checks.
     */
    final void reconnectIfNecessary() {
        if (mLooper == null && isNetworkAvailable()) {
            startConnection();
        }
    }

    /**
     * The same request code and intent, together with FLAG_CANCEL_CURRENT, replace any earlier
     * alarm, so only one alarm is pending at a time. ELAPSED_REALTIME_WAKEUP can wake the device,
     * and setPackage keeps the broadcast inside this app.
     */
    private void scheduleKeepAlive(long delay) {
        if (Constants.DEBUG) {
            String message = "scheduled to after " + delay + "ms";
        }
        Intent i = new Intent(ACTION_KEEP_ALIVE);
        i.setPackage(mContext.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
        long triggerAtTime = SystemClock.elapsedRealtime() + delay;
        mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pendingIntent);
    }

    /**
     * clearListener keeps callbacks from the dying looper away from this manager. Clearing
     * mLooper lets reconnectIfNecessary start a fresh one. The PendingIntent is rebuilt to match
     * the one in scheduleKeepAlive so cancel() finds it.
     */
    private synchronized void stopConnection() {
        if (mLooper != null) {
            mLooper.interrupt();
            mLooper.clearListener();
            mLooper = null;

            Intent i = new Intent(ACTION_KEEP_ALIVE);
            i.setPackage(mContext.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
            if (pendingIntent != null) {
                mAlarmManager.cancel(pendingIntent);
            }

        }
    }

    /**
     * Always throws, so the single instance cannot be duplicated.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    @Override
    public void onHeartbeatInterval(long interval) {
        scheduleKeepAlive(interval);
    }

    /**
     * Does not check mRunning, so the alarm set by onLooperEnd can still restart the connection.
     */
    BroadcastReceiver mTimedMonitor = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (mTimedMonitor) {
                reconnectIfNecessary();
            }
        }
    };

    private BroadcastReceiver mConnectivityChangedMonitor = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mRunning) {
                reconnectIfNecessary();
            }
        }
    };

    /**
     * The handler is built on the main looper, so delivery runs on the main thread no matter which
     * thread calls this.
     */
    @Override
    public void onMessage(String content) {
        mHandler.obtainMessage(MSG_MESSAGE_RECEIVED, content).sendToTarget();
    }

    @Override
    public void onConnected() {
        scheduleKeepAlive(KEEP_ALIVE_INTERVAL);
    }

    /**
     * Tears down the looper and schedules a retry 60000 to 179999 ms later; for example, a random
     * value of 30000 gives an alarm in 90000 ms. Clearing mRunning lets a later start reconfigure
     * the manager.
     */
    @Override
    public void onLooperEnd() {
        stopConnection();
        mRunning = false;
        int period = mRandom.nextInt(RECONNECT_DELAY);
        scheduleKeepAlive(RECONNECT_DELAY_BASE + period);
    }

    @Override
    public void onTokenReceived(String token) {
        mHandler.obtainMessage(MSG_TOKEN_RECEIVED, token).sendToTarget();
    }

    /**
     * A service class takes precedence over an action, and the extra is named message or token.
     * Unknown message codes return false.
     */
    private Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean handled = false;
            Intent i = new Intent();
            switch (msg.what) {
                case MSG_MESSAGE_RECEIVED:
                    i.putExtra("message", (String) msg.obj);
                    i.setPackage(mContext.getPackageName());
                    if (mMessageService != null) {
                        i.setClass(mContext, mMessageService);
                        mContext.startService(i);
                    } else {
                        i.setAction(mMessageAction);
                        mContext.sendBroadcast(i);
                    }
                    handled = true;
                    break;
                case MSG_TOKEN_RECEIVED:
                    i.putExtra("token", (String) msg.obj);
                    i.setPackage(mContext.getPackageName());
                    if (mTokenService != null) {
                        i.setClass(mContext, mTokenService);
                        mContext.startService(i);
                    } else {
                        i.setAction(mTokenAction);
                        mContext.sendBroadcast(i);
                    }
                    handled = true;
                    break;
            }
            return handled;
        }
    };

    /**
     * Always returns 3, and the call is ignored while the manager is running. DataStore.init runs
     * before uniqueId because the ID is read from the loaded store.
     */
    public synchronized int start(int appId,String uniqueIdPrefix, Class<? extends Service> messageService, Class<? extends Service> tokenService, String version, Map<String, String> tags) {
        if (!mRunning) {
            DataStore.init(mContext);

            mAppId = appId;
            mUniqueId = DataStore.uniqueId(uniqueIdPrefix);
            mMessageAction = null;
            mTokenAction = null;
            mMessageService = messageService;
            mTokenService = tokenService;
            mVersion = version;
            mTags = tags;

            if (!mReceiversRegistered) {
                registerReceivers();
            }
            startConnection();
            mRunning = true;
        }
        return 3;
    }

    /**
     * Follows the same flow as the class-based start, but deliveries go out as broadcasts with the
     * given actions.
     */
    public synchronized int start(int appId,String uniqueIdPrefix, String messageAction, String tokenAction, String version, Map<String, String> tags) {
        if (!mRunning) {
            DataStore.init(mContext);

            mAppId = appId;
            mUniqueId = DataStore.uniqueId(uniqueIdPrefix);
            mMessageAction = messageAction;
            mTokenAction = tokenAction;
            mMessageService = null;
            mTokenService = null;
            mVersion = version;
            mTags = tags;

            if (!mReceiversRegistered) {
                registerReceivers();
            }
            startConnection();
            mRunning = true;
        }
        return 3;
    }

    /**
     * A new looper starts only if the previous one is absent or finished and both the unique ID
     * and the version are non-empty, so calls made before start do nothing.
     */
    public synchronized void startConnection() {
        if ((mLooper == null || !mLooper.isAlive())
                && !TextUtils.isEmpty(mUniqueId)
                && !TextUtils.isEmpty(mVersion)) {
            mLooper = new MessageLooper(mUniqueId, mAppId, mVersion, mTags, this,
                    this);
            mLooper.start();
        }
    }

    /**
     * Each unregister call tolerates a receiver that is not registered, so stop can be called
     * twice. Clearing mReceiversRegistered makes the next start register the receivers again.
     */
    public synchronized void stop() {
        try {
            mContext.unregisterReceiver(mTimedMonitor);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
        try {
            mContext.unregisterReceiver(mConnectivityChangedMonitor);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
        mReceiversRegistered = false;
        stopConnection();
        mRunning = false;
    }
}
