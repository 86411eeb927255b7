/*
 * Singleton that holds the shared base data entity and reports it to one listener. init sends a
 * network request with the manager as callback, then starts a background thread and binds a
 * handler to it. A network error, or a result that is not an entity or has no inner data, posts a
 * LocalDataLoader that reads the bundled copy instead. getData throws until one of these paths has
 * set data.
 */
package com.baidu.education.common.basedata;

import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.base.BaseException;
import com.baidu.education.common.basedata.data.CommonBaseDataEntity;
import com.baidu.education.common.basedata.request.CommonBaseDataFetcher;

/**
 * 通用数据
 */
public final class CommonBaseDataManager implements Callback {

    /**
     * Created lazily by getInstance and never replaced.
     */
    private static CommonBaseDataManager instance;

    /**
     * Guards the null check and creation so concurrent first calls share one instance.
     */
    private static Object lock = new Object();

    /**
     * HandlerThread.start throws if called twice, so init can run only once per process.
     */
    private HandlerThread thread = new HandlerThread("CommonBaseData");
    private Handler handler;

    /**
     * Volatile because LocalDataLoader writes it on the background thread while getData reads it
     * on other threads.
     */
    volatile CommonBaseDataEntity data;
    /**
     * Default no-op listener, so callbacks need no null check when init receives null.
     */
    Callback listener = new NoopCallback(this);

    private CommonBaseDataFetcher fetcher;

    private CommonBaseDataManager() {
    }

    public static CommonBaseDataManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new CommonBaseDataManager();
            }
        }

        return instance;
    }

    /**
     * Needs handler, which init assigns only after starting the thread.
     */
    private void loadAsync() {
        handler.post(new LocalDataLoader(this));
    }

    @Override
    public final void onSuccess(int rid, Object object) {
        if (object != null && object instanceof CommonBaseDataEntity) {
            data = (CommonBaseDataEntity) object;
            // 防止内容为空
            if (data == null || (data != null && data.getData() == null)) {
                loadAsync();
            } else {
                listener.onSuccess(0, data);
            }
            return;
        }

        // A non-entity or null result falls back to local data only when nothing is stored yet.
        if (data == null) {
            loadAsync();
        }
    }

    public final void init(Callback listener) {
        if (listener != null) {
            this.listener = listener;
        }

        // 网络请求
        fetcher = new CommonBaseDataFetcher(this);
        // Passes sign 0 and null params; CommonBaseDataFetcher.createTask ignores both and builds
        // its own parameters.
        fetcher.request(0, null);

        // 获取本地数据
        thread.start();
        // getLooper blocks until the started thread has prepared its looper.
        handler = new Handler(thread.getLooper());
    }

    public final CommonBaseDataEntity getData() {
        if (data == null) {
            throw new BaseException("通用数据尚未初始化!!");
        }

        return data;
    }

    @Override
    public final void onError(int rid, Object object) {
        // Every network error falls back to the bundled data, whatever rid or message it carries.
        loadAsync();
    }
}
