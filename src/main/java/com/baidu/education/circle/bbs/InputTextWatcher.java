/*
 * Watches the comment text and, after each edit, posts a LayoutAdjustRunnable onto commentInput so
 * the field is resized from its new line count.
 */
package com.baidu.education.circle.bbs;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher {

	final BbsDetailFragment bbsDetailFragment;
	
	InputTextWatcher(BbsDetailFragment bbsDetailFragment){
		this.bbsDetailFragment = bbsDetailFragment;

	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Posting defers the resize until the view has handled the edit, so getLineCount reflects
		// the new text.
		bbsDetailFragment.commentInput.post(new LayoutAdjustRunnable(this));
	}
	

}
