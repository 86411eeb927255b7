package com.baidu.education.base;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments. dialog is the prompt that DismissCancelListener and
 * LoginRedirectListener close.
 */
public class BaseFragment extends Fragment {

    DialogFragment dialog;
}
