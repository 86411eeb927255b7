/*
 * Adapter for the send screen's picture slots. setItems copies a PicItem list into the adapter's
 * own list. getView builds a new slot each time, showing a filled slot's image with a remove
 * button or an empty slot without one. Every slot's click picks an image for that position, and
 * removal goes through the activity, which rebuilds its list and calls setItems again.
 */
package com.baidu.education.circle.bbs;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.chunmiao.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

final class PicAdapter extends BaseAdapter {
    final SendBBSActivity activity;

    PicAdapter(SendBBSActivity activity) {
        this.activity = activity;
    }

    /**
     * setItems copies into this list rather than keeping the passed one, so changes to the
     * activity's imageItems appear only after another setItems call.
     */
    private ArrayList<PicItem> items = new ArrayList<PicItem>();

    public final void setItems(ArrayList<PicItem> uris) {
        items.clear();
        items.addAll(uris);
        notifyDataSetChanged();
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        if (position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; each call inflates a new view, so tags and listeners never
        // carry over from another position.
        View view = activity.getLayoutInflater().inflate(
                R.layout.layout_selectpic, null);

        ImageView leftImageView = (ImageView) view
                .findViewById(R.id.imgview_popwindow_postmsg_first);
        Button btnNewFlag1 = (Button) view
                .findViewById(R.id.btn_popwindow_postmsg_newFlag_first);

        PicItem data = null;

        if (position < items.size()) {
            data = items.get(position);
        }

        // A missing item or empty path is the add slot: no image is loaded and the remove button
        // is hidden. A new PicItem starts with path "", so it lands here.
        if ((data == null) || (data.path == null) || (data.path.length() == 0)) {
            btnNewFlag1.setVisibility(View.GONE);
        } else {
            // A cleared weak reference yields null and falls through to the loader, just like a
            // cache miss.
            Bitmap cached = ((activity.bitmapCache != null)
                    && (activity.bitmapCache.containsKey(data.path)))
                    ? activity.bitmapCache.get(data.path).get() : null;
            if (cached != null) {
                leftImageView
                        .setImageBitmap(cached);
            } else {
                ImageLoader.getInstance().displayImage("file://" + data.path,
                        leftImageView, new BitmapCacheListener(this));
            }
            btnNewFlag1.setVisibility(View.VISIBLE);
            // The button and the slot view both carry the position as their tag, which
            // RemovePicClickListener and PicClickListener parse back to an index.
            btnNewFlag1.setTag(position);
            btnNewFlag1.setOnClickListener(new RemovePicClickListener(this));

        }

        view.setTag(position);
        view.setOnClickListener(new PicClickListener(this));
        return view;
    }
}
