/*
 * Gives the three voice setup step pictures and the voice button's pressed and idle icons named
 * constants, each equal to its generated drawable id.
 */
package com.baidu.commonproject;

/**
 * Ids of the account screens' drawable resources (aliases of R.drawable).
 */
public final class DrawableResources {
    public static final int voiceSetupStep1 = R.drawable.sapi_voice_setup_step_1;
    public static final int voiceSetupStep2 = R.drawable.sapi_voice_setup_step_2;
    public static final int voiceSetupStep3 = R.drawable.sapi_voice_setup_step_3;
    public static final int voiceButtonPressedIcon = R.drawable.sapi_voice_button_pressed;
    public static final int voiceButtonIdleIcon = R.drawable.sapi_voice_button_idle;

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private DrawableResources() {
    }
}
