package com.baidu.commonproject.common.sapi.v6.activity;

import android.os.Message;

import com.baidu.speech.speakerrecognition.publicutility.NoiseDetector;

/**
 * Listener that handles the result from noise detection.
 */
final class NoiseDetectorResultListener implements NoiseDetector.NoiseDetectorListener
{
    /**
     * Reference to the {@link VoiceGuideActivity} instance.
     */
    private final VoiceGuideActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *            reference to the {@link VoiceGuideActivity} instance.
     */
    NoiseDetectorResultListener(VoiceGuideActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * The volume is posted to the activity's handler, so it is handled on that handler's thread
     * and not on the thread the detector calls back on.
     */
    @Override
    public final void onComplete(final int volume)
    {
        // notify the registered handler of the volume level upon detection
        // complete (message code 1001)
        final Message msg = Message.obtain(this.activity.handler, 1001, volume);
        // The volume is sent boxed as msg.obj, not in arg1, so the handler must read obj for code
        // 1001.
        msg.sendToTarget();
    }
}
