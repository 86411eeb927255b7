package com.baidu.speech.speakerrecognition.utility;

import java.io.ByteArrayOutputStream;

/**
 * Java replacement of the native speech encoder, with the same calls. It passes the samples on as
 * raw 16-bit little-endian PCM.
 */
public class AudioEncoder {

    private final ByteArrayOutputStream mOutput = new ByteArrayOutputStream();
    private boolean mStarted;

    public int mfeSetParam(int param, int value) {
        return 0;
    }

    public int mfeInit(int sampleRate, int mode) {
        mOutput.reset();
        return 0;
    }

    public int mfeOpen() {
        return 0;
    }

    public int mfeStart() {
        mStarted = true;
        return 0;
    }

    public int mfeSendData(short[] data, int sampleCount) {
        if (!mStarted) {
            return -1;
        }
        for (int i = 0; i < sampleCount; i++) {
            mOutput.write(data[i] & 0xff);
            mOutput.write((data[i] >> 8) & 0xff);
        }
        return 0;
    }

    /**
     * Moves up to {@code capacity} encoded bytes into {@code out} and returns how many.
     */
    public int mfeGetCallbackData(byte[] out, int capacity) {
        byte[] encoded = mOutput.toByteArray();
        int length = Math.min(encoded.length, Math.min(capacity, out.length));
        System.arraycopy(encoded, 0, out, 0, length);
        mOutput.reset();
        if (length < encoded.length) {
            mOutput.write(encoded, length, encoded.length - length);
        }
        return length;
    }

    public int mfeStop() {
        mStarted = false;
        return 0;
    }

    public int mfeClose() {
        mOutput.reset();
        return 0;
    }

    public int mfeExit() {
        return 0;
    }
}
