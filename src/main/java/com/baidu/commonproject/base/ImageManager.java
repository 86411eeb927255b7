/*
 * Displays network images in Volley NetworkImageViews through one lazily built ImageLoader. Its
 * first-level cache is an in-memory LRU, backed by the request queue's disk cache. displayImage
 * sets the placeholder and error images before binding the url. removeCache drops a url from both
 * caches so that the next display fetches it again.
 */
package com.baidu.commonproject.base;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.baidu.commonproject.CommonXApplication;
import com.baidu.commonproject.R;

/**
 * 网络图片的加载（volley ImageLoader + 内存缓存）
 */
public final class ImageManager {
    private static ImageManager instance;
    private final RequestQueue queue;
    private final LruCache<String, Bitmap> memoryCache;
    private final ImageLoader imageLoader;

    private ImageManager() {
        queue = Volley.newRequestQueue(CommonXApplication.getInstance());
        // The cache budget is one eighth of the heap limit, in bytes; for example, a 64 MB
        // maxMemory gives 8 MB.
        memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Each entry counts row bytes times height, so a 100x100 ARGB_8888 bitmap counts
                // 400 × 100 = 40000 bytes.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
        imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return memoryCache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                memoryCache.put(url, bitmap);
            }
        });
    }

    /**
     * 单例模式
     * @return
     */
    public static synchronized ImageManager getInstance() {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    /**
     * 显示头像，url为空时显示默认头像
     * @param view
     * @param url
     */
    public void displayAvatar(NetworkImageView view, String url) {
        displayImage(R.drawable.default_avatar, view, url);
    }

    /**
     * 显示图片，加载中和失败时显示defaultResId
     * @param defaultResId
     * @param view
     * @param url
     */
    public void displayImage(int defaultResId, NetworkImageView view, String url) {
        view.setDefaultImageResId(defaultResId);
        view.setErrorImageResId(defaultResId);
        //先清空，同一url在removeCache之后也能重新加载
        view.setImageUrl(null, imageLoader);
        // Rebinding with null first keeps the view from skipping the load when the url equals the
        // one already bound.
        view.setImageUrl(url, imageLoader);
    }

    /**
     * 删除url的缓存（内存和磁盘）
     * @param url
     */
    public void removeCache(String url) {
        if (url == null) {
            return;
        }
        // Volley's image loader keys bitmaps with size information placed before the url, so
        // matching by suffix removes every sized copy. Iterating a snapshot avoids changing the
        // map while it is being walked.
        for (String key : memoryCache.snapshot().keySet()) {
            if (key.endsWith(url)) {
                memoryCache.remove(key);
            }
        }
        queue.getCache().remove(url);
    }
}
