/*
 * Lists the city names of one province for the city selection screen. setLocation picks the
 * province, getCount and getView read that province's city list, and each row reuses a recycled
 * view through the holder kept in its tag. The adapter holds only the province reference and the
 * owning activity.
 */
package com.baidu.education.user.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.common.basedata.data.CityList;
import com.baidu.education.common.basedata.data.Location;

final class ChildLocationAdapter extends BaseAdapter {
    ChildLocationAdapter(SelectChildLocationActivity activity) {
        this.activity = activity;
    }

    // 设置当前省份对象
    public final void setLocation(Location location) {
        // The list is not redrawn here, so callers must ask it to refresh after changing the
        // province.
        this.location = location;
    }

    @Override
    public final int getCount() {
        // A missing province or city list gives an empty list instead of an exception.
        if ((location != null) && (location.getCityList() != null)) {
            return location.getCityList().size();
        } else {
            return 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        // Unlike getCount, there is no null check, so a province with a city list must already be
        // set.
        return location.getCityList().get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertview, ViewGroup viewGroup) {
        ChildLocationViewHolder childholder = null;
        // A row is inflated only when no recycled view is offered; the holder keeps the text view
        // so findViewById runs once per row view.
        if (convertview == null) {
            convertview = this.activity.getLayoutInflater().inflate(R.layout.listitem_location_stage, null);
            childholder = new ChildLocationViewHolder(this);
            childholder.nameView = (TextView) convertview.findViewById(R.id.textview_location_stage_text);
            convertview.setTag(childholder);
        } else {
            childholder = (ChildLocationViewHolder) convertview.getTag();
        }
        CityList cityList = this.location.getCityList().get(position);
        // A missing city name shows as blank text.
        childholder.nameView.setText((cityList.getCityName() == null ? "" : cityList.getCityName()));
        return convertview;
    }

    private Location location = null;

    final SelectChildLocationActivity activity;

}
