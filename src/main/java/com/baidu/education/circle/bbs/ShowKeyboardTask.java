/*
 * Timer task that toggles the soft keyboard through InputMethodManager, doing nothing once the
 * fragment no longer has an activity.
 */
package com.baidu.education.circle.bbs;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {

	final BbsDetailFragment bbsDetailFragment;
	
	ShowKeyboardTask(BbsDetailFragment bbsDetailFragment){
		this.bbsDetailFragment = bbsDetailFragment;

	}
	
	@Override
	public void run() {
		if (bbsDetailFragment.getActivity() != null) {
			InputMethodManager m = (InputMethodManager) bbsDetailFragment.getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// toggleSoftInput flips the current state, so this opens the keyboard only if it is
			// hidden when the task runs.
			m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
