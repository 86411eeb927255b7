/*
 * Callback contract for SpeakerRecognizer events; every method receives the recognizer that raised
 * it, so one listener can serve several recognizers. Outcome callbacks pair their result with a
 * SpeechError, whose code 0 means success.
 */
package com.baidu.speech.speakerrecognition;

import com.baidu.speech.speakerrecognition.publicutility.SpeechError;

/**
 * Receives the recognizer's events: recording, verify and sign-up uploads, errors and cancel.
 */
public interface SpeakerRecognizerListener {

    void onRecordStart(SpeakerRecognizer speakerRecognizer);

    void onRecordFinish(SpeakerRecognizer speakerRecognizer);

    void onVerifyStart(SpeakerRecognizer speakerRecognizer);

    void onVerifyComplete(SpeakerRecognizer speakerRecognizer, boolean isVerified, SpeechError speechError);

    void onUploadSignUpAudioStart(SpeakerRecognizer speakerRecognizer, int index);

    void onUploadSignUpAudioFinish(SpeakerRecognizer speakerRecognizer, int index, SpeechError speechError);

    void onError(SpeakerRecognizer speakerRecognizer, SpeechError speechError);

    void onCancel(SpeakerRecognizer speakerRecognizer);
}
