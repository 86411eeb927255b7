/*
 * Callback interface for a SpeechRecorder; every method except onRecordError receives the
 * recorder, and buffered audio arrives as AudioDataChunk objects.
 */
package com.baidu.speech.speakerrecognition.recorder;

/**
 * Receives the recorder's events.
 */
public interface SpeechRecorderListener {

    void onRecordError(int errorCode);

    void onRecorderInited(SpeechRecorder recorder, boolean status);

    void onVolumeComputed(SpeechRecorder recorder, long volume);

    void onAudioDataBuffered(SpeechRecorder recorder, AudioDataChunk dataChunk);

    void onRecordFinished(SpeechRecorder recorder);
}
