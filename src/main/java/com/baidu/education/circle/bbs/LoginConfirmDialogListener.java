/*
 * On confirm, closes the fragment's dialog and then opens LoginActivity, built from the fragment's
 * activity and started through the fragment.
 */
package com.baidu.education.circle.bbs;

import android.content.Intent;

import com.baidu.education.guide.LoginActivity;
import com.baidu.education.widget.dialog.DialogConfirmListener;

final class LoginConfirmDialogListener implements DialogConfirmListener {

	final BbsDetailFragment bbsDetailFragment;
	
	LoginConfirmDialogListener(BbsDetailFragment bbsDetailFragment){
		this.bbsDetailFragment = bbsDetailFragment;

	}

	@Override
	public void onConfirm() {
		// Dismissal runs first, so the dialog is already closed when the login screen is launched.
		bbsDetailFragment.dialogFragment.dismiss();
		Intent intent = new Intent(bbsDetailFragment.getActivity(),
				LoginActivity.class);
		bbsDetailFragment.startActivity(intent);
		
	}

}
