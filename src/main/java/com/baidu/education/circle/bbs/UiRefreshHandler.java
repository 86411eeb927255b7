/*
 * Switches the fragment into comment mode on any message, whatever its what or data: comment bar
 * and dark background shown, operate bar hidden, hint cleared, focus on the input.
 */
package com.baidu.education.circle.bbs;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class UiRefreshHandler extends Handler {

	final BbsDetailFragment bbsDetailFragment;
	
	UiRefreshHandler(BbsDetailFragment bbsDetailFragment){
		this.bbsDetailFragment = bbsDetailFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		bbsDetailFragment.commentBar.setVisibility(View.VISIBLE);

		bbsDetailFragment.operateBar.setVisibility(View.GONE);

		bbsDetailFragment.darkBackground.setVisibility(View.VISIBLE);

		bbsDetailFragment.commentInput.setHint("");

		// Focus is requested last, after the bar holding the input has been made visible.
		bbsDetailFragment.commentInput.requestFocus();		
	}
}
