/*
 * Hosts a SapiWebView in a support fragment and opens the login page as soon as the view is
 * created. The host activity lives in a static field shared by every instance, not in the
 * fragment, and onDetach clears it only when it still holds this fragment's own activity.
 * onCreateView sets up error views, a finish callback and an authorization listener before
 * loadLogin, so they are in place when the page starts.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.commonproject.IdResources;
import com.baidu.commonproject.LayoutResources;
import com.baidu.commonproject.common.sapi.v6.errorview.ErrorViewHelper;
import com.baidu.sapi2.SapiWebView;

public final class LoginFragment extends Fragment {
    /**
     * This is set by newInstance and whenever the fragment attaches to an activity, and the
     * callbacks read it to finish the host.
     */
    static Activity hostActivity;
    private SapiWebView webView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onDetach() {
        // If another fragment has since attached to a different activity, that newer reference is
        // kept.
        if (hostActivity == getActivity()) {
            hostActivity = null;
        }
        super.onDetach();
    }

    public static LoginFragment newInstance(Activity activity) {
        hostActivity = activity;
        return new LoginFragment();
    }

    public final SapiWebView getWebView() {
        return webView;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // With no container there is nothing to inflate into, so no web view is created and
        // getWebView returns null.
        if (container == null) {
            return null;
        }

        View mainView = inflater.inflate(LayoutResources.fragmentLogin,
                container, false);

        webView = (SapiWebView) mainView.findViewById(IdResources.sapiWebView);

        ErrorViewHelper.initErrorViews(hostActivity, webView);
        webView.setOnFinishCallback(new LoginFragmentFinishCallback(this));
        webView.setAuthorizationListener(new LoginFragmentAuthorizationListener(this));
        webView.loadLogin();

        return mainView;
    }
}
