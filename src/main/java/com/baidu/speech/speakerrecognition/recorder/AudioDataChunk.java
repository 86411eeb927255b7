package com.baidu.speech.speakerrecognition.recorder;

/**
 * One buffer of recorded PCM; the last one of a recording is flagged.
 */
public class AudioDataChunk {
    public byte[] audioData;
    public boolean isLastChunk;

    public AudioDataChunk(byte[] audioData, boolean isLastChunk) {
        this.audioData = audioData;
        this.isLastChunk = isLastChunk;
    }
}
