package com.baidu.speech.speakerrecognition.utility;

public final class SpeechConstants {

    /**
     * The voice-print server; a placeholder host (stubs/hosts maps it to this machine).
     */
    public static final String SERVER_URL = "http://speech.example/spkrecog";

    private SpeechConstants() {
    }
}
