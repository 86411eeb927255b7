package com.baidu.speech.speakerrecognition.publicutility;

/**
 * An error code handed to the listeners; 0 means success.
 */
public class SpeechError {
    public int errorCode;
    public int subErrorCode;

    public SpeechError(int errorCode) {
        this.errorCode = errorCode;
    }

    public SpeechError(int errorCode, int subErrorCode) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
    }
}
