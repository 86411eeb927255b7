/*
 * Handles a tap on a city row. It takes the province chosen earlier through the activity's
 * provincePosition and the tapped city, then stores both ids in preferences and on the activity.
 * Signed-out users, and callers whose fromType is "CompleteInfoActivity", only get the result
 * back; other signed-in users go through saveLocation.
 */
package com.baidu.education.user.my;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.common.basedata.data.CityList;
import com.baidu.education.common.basedata.data.Location;

final class ChildLocationItemClickListener implements AdapterView.OnItemClickListener {
    ChildLocationItemClickListener(SelectChildLocationActivity activity) {
        this.activity = activity;
    }

    /**
     * 记录选中的城市，未登录或来自完善信息页时直接返回结果，否则保存地区
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int index, long long1) {
        // 获取到当前列表选择地点
        Location location = activity.baseData.getData().getLocation()
                .get(activity.provincePosition);
        // index is the tapped row, which matches the city list index because the adapter shows
        // cities in list order.
        CityList cityList = location.getCityList().get(index);

        PreferenceStore store = PreferenceStore.getInstance(activity.getApplicationContext());
        // Ids are saved as strings by concatenation, so an id of 12 is stored as "12".
        store.putString("USER_PROVINCE", location.getLocationId() + "");
        store.putString("USER_CITY", cityList.getLocationId() + "");
        activity.locationName = cityList.getCityName();
        activity.locationId = cityList.getLocationId();
        activity.provinceId = location.getLocationId();
        if (!SessionManager.getDefaultInstance().isLoggedIn()) {
            activity.returnResult();
        } else {
            // fromType must equal exactly "CompleteInfoActivity"; the null check only keeps equals
            // from being called on null.
            if ((activity.fromType != null) && (activity.fromType.length() > 0) && (activity.fromType.equals("CompleteInfoActivity"))) {
                activity.returnResult();
            } else {
                activity.saveLocation(location.getLocationId() + "", cityList.getLocationId() + "");
            }
        }
    }

    final SelectChildLocationActivity activity;
}
