/*
 * Retry handler for the fragment's empty view: it resets the view's text to MiscUtils' reason,
 * shows the loading state and asks the fragment to load the discussion detail again.
 */
package com.baidu.education.circle.bbs;

import android.view.View;
import android.widget.TextView;

import com.baidu.education.cache.MiscUtils;

final class SetTextClickListener implements View.OnClickListener {

	final TextView emptyView;
	final BbsDetailFragment bbsDetailFragment;
	
	SetTextClickListener(BbsDetailFragment bbsDetailFragment,TextView emptyView){
		this.bbsDetailFragment = bbsDetailFragment;
		this.emptyView = emptyView;
	}
	
	@Override
	public void onClick(View v) {
		emptyView.setText(MiscUtils.getEmptyViewReason());
		// Loading is shown before reloadDetail, so the indicator is up while the request runs.
		bbsDetailFragment.showLoading();
		bbsDetailFragment.reloadDetail();
	}

}
