/*
 * Closes the host fragment's dialogFragment when the shared dialog widget reports a cancel; the
 * fragment is held only to reach that field.
 */
package com.baidu.education.circle.bbs;

import com.baidu.education.widget.dialog.DialogCancelListener;

final class DismissDialogCancelListener implements DialogCancelListener {

	final BbsDetailFragment bbsDetailFragment;
	
	DismissDialogCancelListener(BbsDetailFragment bbsDetailFragment){
		this.bbsDetailFragment = bbsDetailFragment;

	}

	@Override
	public void onCancel() {
		bbsDetailFragment.dialogFragment.dismiss();
	}
}
