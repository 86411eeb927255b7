/*
 * Lists province names for the location screen from the Data given to setData. Each row is a
 * recycled view whose holder, kept in the tag, caches the name text view. getCount and getItem
 * guard against missing data, while getView expects data for the requested position.
 */
package com.baidu.education.user.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.common.basedata.data.Data;
import com.baidu.education.common.basedata.data.Location;

final class ProvinceAdapter extends BaseAdapter {
    ProvinceAdapter(SelectLocationActivity activity) {
        this.activity = activity;
    }

    // 设置要展示的省份数据
    public final void setData(Data data) {
        this.data = data;
    }

    @Override
    public final int getCount() {
        // No data or no province list gives zero rows.
        if ((data != null) && (data.getLocation() != null)) {
            return data.getLocation().size();
        } else {
            return 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        if ((data != null) && (data.getLocation() != null)) {
            return data.getLocation().get(position);
        } else {
            // Returns null instead of throwing when no province data is set.
            return null;
        }
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ProvinceViewHolder holder = null;

        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.listitem_location_stage, null);
            holder = new ProvinceViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.textview_location_stage_text);
            view.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) view.getTag();
        }
        // No null guard here, so getView relies on data being set whenever rows exist.
        Location location = data.getLocation().get(position);
        holder.nameView.setText(location.getProvName());
        return view;
    }

    private Data data = null;

    final SelectLocationActivity activity;

}
