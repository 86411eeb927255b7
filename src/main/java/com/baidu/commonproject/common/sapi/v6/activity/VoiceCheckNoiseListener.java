/*
 * Forwards the noise detector's completion value to the handler of VoiceCheckActivity. It is sent
 * as a message with what 1001 and the value boxed in obj, so it is processed on the handler's
 * looper thread.
 */
package com.baidu.commonproject.common.sapi.v6.activity;

import android.os.Message;

import com.baidu.speech.speakerrecognition.publicutility.NoiseDetector;

final class VoiceCheckNoiseListener implements NoiseDetector.NoiseDetectorListener {
    final VoiceCheckActivity activity;

    VoiceCheckNoiseListener(VoiceCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(int i) {
        Message.obtain(activity.handler, 1001, Integer.valueOf(i)).sendToTarget();
    }
}
