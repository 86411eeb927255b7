package com.baidu.speech.speakerrecognition;

import com.baidu.speech.speakerrecognition.publicutility.SpeechError;
import com.baidu.speech.speakerrecognition.publicutility.SpeechLogger;
import com.baidu.speech.speakerrecognition.recorder.AudioDataChunk;
import com.baidu.speech.speakerrecognition.recorder.SpeechRecorder;
import com.baidu.speech.speakerrecognition.recorder.SpeechRecorderListener;

/**
 * Bridges recorder callbacks to the recognizer: it counts bytes, queues chunks for encoding and
 * signals the end of recording.
 */
class SpeakerRecognizer$InternalRecorderListener implements SpeechRecorderListener {

    final com.baidu.speech.speakerrecognition.SpeakerRecognizer speakerRecognizer;

    SpeakerRecognizer$InternalRecorderListener(SpeakerRecognizer speakerRecognizer) {
        this.speakerRecognizer = speakerRecognizer;
    }

    @Override
    public void onRecordError(int errorCode) {
        // The recorder's errorCode is dropped, and ERROR_RECORDER_UNAVAILABLE is always reported.
        speakerRecognizer.mSRListener.onError(speakerRecognizer,
                new SpeechError(SpeakerRecognizer.ERROR_RECORDER_UNAVAILABLE));
    }

    @Override
    public void onRecorderInited(SpeechRecorder recorder, boolean status) {
        if (!status) {
            speakerRecognizer.mSRListener.onError(speakerRecognizer,
                    new SpeechError(SpeakerRecognizer.ERROR_RECORDER_UNAVAILABLE));
        }
    }

    @Override
    public void onVolumeComputed(SpeechRecorder recorder, long volume) {

    }

    @Override
    public void onAudioDataBuffered(SpeechRecorder recorder, AudioDataChunk dataChunk) {
        SpeechLogger.logV("call back size: " + dataChunk.audioData.length);
        speakerRecognizer.mRecordedAudioLength += dataChunk.audioData.length;
        // arg2 records the speak index at buffering time. arg1 is not read.
        speakerRecognizer.mAudioEncodeHandler.obtainMessage(1, SpeakerRecognizer.BAIDU_SPEECH_SUCCESS, recorder.speakIndex, dataChunk).sendToTarget();
        // ignore all remain audio data, stop recording
        if (speakerRecognizer.mRecordedAudioLength > 320000) {
            // The limit equals AUDIO_MAX_LENGTH. The chunk that crosses it has already been
            // queued.
            speakerRecognizer.mSpeechRecorder.stopRecording(false);
        }
    }

    @Override
    public void onRecordFinished(SpeechRecorder recorder) {
        // The -1 message is sent after all chunk messages, so the encoder stops only once the last
        // chunk has been processed.
        speakerRecognizer.mEventHandler.sendEmptyMessage(101);
        speakerRecognizer.mAudioEncodeHandler.obtainMessage(-1).sendToTarget();
    }
}
