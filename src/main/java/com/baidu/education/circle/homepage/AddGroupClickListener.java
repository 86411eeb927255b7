/*
 * Handles a tap on the circle grid's add cell: sends a type 0 Bundle through the pager adapter's
 * navigator, which opens login or the circle list, then logs a stat event.
 */
package com.baidu.education.circle.homepage;

import android.os.Bundle;
import android.view.View;

import com.baidu.education.cache.StatHelper;

final class AddGroupClickListener implements View.OnClickListener {
	final CircleGridItemAdapter adapter;

	AddGroupClickListener(CircleGridItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Bundle intent = new Bundle();
		intent.putInt("type", 0);
		adapter.owner.navigator.navigate(intent);// 最后一个加入添加按钮，根据账号跳转或者登陆
		StatHelper.sendEvent("home_add_group_v1"); // stat
	}
}
