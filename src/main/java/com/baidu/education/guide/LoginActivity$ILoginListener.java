package com.baidu.education.guide;

/**
 * Implementers are told when the login flow has finished.
 */
public interface LoginActivity$ILoginListener {
    void onLoginFinished();
}
