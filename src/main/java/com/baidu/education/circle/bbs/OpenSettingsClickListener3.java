/*
 * On click, opens the system Settings screen through the standard Settings.ACTION_SETTINGS intent,
 * launched with the host fragment's startActivity.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class OpenSettingsClickListener3 implements View.OnClickListener {

	final BbsDetailFragment bbsDetailFragment;
	
	OpenSettingsClickListener3(BbsDetailFragment bbsDetailFragment){
		this.bbsDetailFragment = bbsDetailFragment;

	}
	
	@Override
	public void onClick(View v) {
		Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
		bbsDetailFragment.startActivity(settingsIntent);
	}
}
