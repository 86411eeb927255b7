/*
 * Confirm handler for the fragment's dialog: it dismisses the dialog first, then starts
 * LoginActivity from the fragment's activity.
 */
package com.baidu.education.base;

import android.content.Intent;

import com.baidu.education.guide.LoginActivity;
import com.baidu.education.widget.dialog.DialogConfirmListener;

final class LoginRedirectListener implements DialogConfirmListener {
	final BaseFragment fragment;

	LoginRedirectListener(BaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onConfirm()
	{
		this.fragment.dialog.dismiss();
		// getActivity() serves as the Intent's context, so the fragment has to be attached when
		// confirm fires.
		Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
		this.fragment.startActivity(intent);
	}
}
