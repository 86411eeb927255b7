/*
 * Names the layouts for the voice setup and voice login activities, the account manager screen
 * with its list row and footer, and the login fragment.
 */
package com.baidu.commonproject;

/**
 * Ids of the account screens' layout resources (aliases of R.layout).
 */
public final class LayoutResources {
    public static final int activityVoiceSetup = R.layout.sapi_activity_voice_setup;
    public static final int activityVoiceLogin = R.layout.sapi_activity_voice_login;
    public static final int accountMgrActivity = R.layout.sapi_account_mgr;
    public static final int accountListItem = R.layout.sapi_account_list_item;
    public static final int accountListFooter = R.layout.sapi_account_list_footer;
    public static final int fragmentLogin = R.layout.sapi_fragment_login;

    /**
     * The class is never instantiated.
     */
    private LayoutResources() {
    }
}
