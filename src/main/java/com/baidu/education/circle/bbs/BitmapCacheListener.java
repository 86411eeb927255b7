/*
 * Records each image the image loader finishes into the send screen's bitmap cache, keyed by the
 * URI the loader reports; cancellation, failure and start callbacks do nothing.
 */
package com.baidu.education.circle.bbs;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.lang.ref.WeakReference;

final class BitmapCacheListener implements ImageLoadingListener {
    final PicAdapter adapter;

    BitmapCacheListener(PicAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onLoadingCancelled(final String uri, final View view) {
        // no-op
    }

    public final void onLoadingComplete(final String uri, final View view,
            final Bitmap loadedImage) {
        // The WeakReference keeps the cache from holding the bitmap reachable; once it is
        // collected, get() returns null, and PicAdapter's null check then falls back to the
        // loader.
        WeakReference<Bitmap> cache = new WeakReference(loadedImage);
        adapter.activity.bitmapCache.put(uri, cache);
    }

    public final void onLoadingFailed(final String uri, final View view,
            final FailReason failReason) {
        // no-op
    }

    public final void onLoadingStarted(final String uri, final View view) {
        // no-op
    }
}
