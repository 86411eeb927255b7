/*
 * Opens the detail of one circle. A tap builds a type 2 Bundle with the group id as the string
 * circle_id, sends it through the pager adapter's navigator, then logs a stat event.
 */
package com.baidu.education.circle.homepage;

import android.os.Bundle;
import android.view.View;

import com.baidu.education.cache.StatHelper;
import com.baidu.education.circle.data.homepage.MyGroupList;

final class CircleClickListener implements View.OnClickListener {
	final CircleGridItemAdapter adapter;
	final MyGroupList group;

	CircleClickListener(CircleGridItemAdapter adapter, MyGroupList group) {
		this.adapter = adapter;
		this.group = group;
	}

	@Override
	public final void onClick(View view) {
		Bundle intent = new Bundle();
		intent.putInt("type", 2);
		intent.putString("circle_id", group.getGroupId() + "");
		adapter.owner.navigator.navigate(intent);// 跳转到圈子详情
		// 圈子
		StatHelper.sendEvent("home_group_v1");
	}
}
