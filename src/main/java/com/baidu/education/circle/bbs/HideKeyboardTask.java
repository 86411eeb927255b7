/*
 * Timer task that hides the soft keyboard for the fragment's commentInput, using that field's
 * window token to tell InputMethodManager which window to close it for.
 */
package com.baidu.education.circle.bbs;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class HideKeyboardTask extends TimerTask {

	final BbsDetailFragment bbsDetailFragment;
	
	HideKeyboardTask(BbsDetailFragment bbsDetailFragment){
		this.bbsDetailFragment = bbsDetailFragment;

	}
	
	@Override
	public void run() {
		// A detached fragment returns null from getActivity, so the task does nothing once the
		// fragment has left its activity.
		if (bbsDetailFragment.getActivity() != null) {
			InputMethodManager manager = (InputMethodManager) bbsDetailFragment.getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(
					bbsDetailFragment.commentInput.getWindowToken(), 0);
		}
	}
}
