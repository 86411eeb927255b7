/*
 * Reacts to the custom layout's soft keyboard callbacks; only the hidden event acts, asking the
 * fragment to hide its comment input, while the shown event is ignored.
 */
package com.baidu.education.circle.bbs;

import com.baidu.education.widget.SoftKeyboardRelativeLayout;

final class KeyboardVisibilityListener implements
		SoftKeyboardRelativeLayout.OnSoftKeyboardListener {

	final BbsDetailFragment bbsDetailFragment;
	
	KeyboardVisibilityListener(BbsDetailFragment bbsDetailFragment){
		this.bbsDetailFragment = bbsDetailFragment;

	}

	@Override
	public void onKeyboardShown() {

	}

	@Override
	public void onKeyboardHidden() {
		bbsDetailFragment.hideCommentInput();
	}
}
