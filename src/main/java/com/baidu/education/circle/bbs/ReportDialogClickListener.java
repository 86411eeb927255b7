/*
 * Handles the report item of the fragment's more popup: it closes the popup, then either opens
 * ReportActivity for the current discussion and sends a stat event, or sends a signed-out user to
 * LoginActivity.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;
import android.view.View;

import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.guide.LoginActivity;

final class ReportDialogClickListener implements View.OnClickListener {

	final BbsDetailFragment bbsDetailFragment;
	
	ReportDialogClickListener(BbsDetailFragment bbsDetailFragment){
		this.bbsDetailFragment = bbsDetailFragment;
	}
	
	@Override
	public void onClick(View v) {
		bbsDetailFragment.morePopup.dismiss();

		// The default instance is fetched before the static isLoggedIn check, and its return value
		// is not kept.
		SessionManager.getDefaultInstance();
		if (SessionManager.isLoggedIn()) {
			Intent intent = new Intent(bbsDetailFragment.getActivity(),
					ReportActivity.class);
			intent.putExtra("bbsid", bbsDetailFragment.discussionId);
			bbsDetailFragment.startActivity(intent);
			// The stat event is only sent on the signed-in path, after ReportActivity has been
			// started.
			StatHelper.sendEvent("discussin_report_v1");
		} else {
			Intent intent = new Intent(bbsDetailFragment.getActivity(),
					LoginActivity.class);
			bbsDetailFragment.startActivity(intent);
		}
	}
}
