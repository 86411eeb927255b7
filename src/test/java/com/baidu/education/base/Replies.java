package com.baidu.education.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.commonproject.base.Callback;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Test helper: the Callback a RequestManager reports to; call() sends one request and waits for
 * the reply that reaches onSuccess or onError on the main looper; waitFor() polls a condition.
 */
public final class Replies implements Callback {
    public volatile boolean success;
    public volatile int code;
    public volatile Object result;

    @Override
    public void onSuccess(int code, Object result) {
        this.success = true;
        this.code = code;
        this.result = result;
    }

    @Override
    public void onError(int code, Object result) {
        this.success = false;
        this.code = code;
        this.result = result;
    }

    public Object call(RequestManager manager, int type, String... keyValues) throws InterruptedException {
        HashMap<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        result = null;
        manager.request(type, params);
        long end = System.currentTimeMillis() + 10000;
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // the executor frees the manager's queue just after posting the reply
        Thread.sleep(100);
        return result;
    }

    /** Idles the main looper until done holds, for up to 10 seconds, and asserts that it does. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        boolean ok;
        while (!(ok = done.call()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ok);
    }
}
