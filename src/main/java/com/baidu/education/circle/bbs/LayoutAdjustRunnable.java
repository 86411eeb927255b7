/*
 * Resizes commentInput by its line count: at six or more lines it pins the field at its current
 * pixel height, and below six it lets the field wrap its content again.
 */
package com.baidu.education.circle.bbs;

import android.widget.LinearLayout;

final class LayoutAdjustRunnable implements Runnable {


	final InputTextWatcher inputTextWatcher;
	
	LayoutAdjustRunnable(InputTextWatcher inputTextWatcher){
		this.inputTextWatcher = inputTextWatcher;

	}
	
	@Override
	public void run() {
		// Example: at 7 lines and 300 px tall, the height stays 300 px instead of growing; at 5
		// lines new params with WRAP_CONTENT let it fit its text.
		if (inputTextWatcher.bbsDetailFragment.commentInput.getLineCount() >= 6) {

			int height = inputTextWatcher.bbsDetailFragment.commentInput.getHeight();

			// The cast assumes commentInput sits in a LinearLayout; other parent params would
			// throw ClassCastException.
			LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) inputTextWatcher.bbsDetailFragment.commentInput
					.getLayoutParams();
			para.height = height;
			para.weight = 1.0f;

			inputTextWatcher.bbsDetailFragment.commentInput.setLayoutParams(para);

		} else if (inputTextWatcher.bbsDetailFragment.commentInput.getLineCount() < 6) {

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);

			inputTextWatcher.bbsDetailFragment.commentInput.setLayoutParams(params);
		}
	
	}
	

}
