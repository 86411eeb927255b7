/*
 * Owns an AudioRecord capturing 16 kHz mono 16-bit microphone audio and a single AudioRecordThread
 * that reads from it. startRecording creates both. stopRecording(false) stamps an end time so the
 * thread keeps reading until the bytes matching the elapsed time are delivered;
 * stopRecording(true) releases the recorder at once. The package fields are shared with the thread
 * and read directly from there. reset() detaches the listener and clears the counters so the
 * instance can record again.
 */
package com.baidu.speech.speakerrecognition.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;

import com.baidu.speech.speakerrecognition.publicutility.SpeechLogger;

public class SpeechRecorder {
	public static int FLAG_VERIFY = Integer.MAX_VALUE;
	/**
	 * Static, so one lock is shared by every recorder instance and its thread.
	 */
	static byte[] RECORD_THREAD_LOCK = new byte[0];
	private static final int AUDIO_READ_CHUNK_SIZE_IN_BYTES = 8000;
	private static final int AUDIO_RECORD_BUFFER_SIZE_IN_SECOND = 10;

	private static final int SAMPLE_RATE = 16000;
	private static final int BYTES_PER_SAMPLE = 2;
	private int mBufferSizeInBytes = 0;

	AudioRecord mRecorder = null;
	public int speakIndex = Integer.MIN_VALUE;
	private volatile boolean mIsRecording = false;
	long mRecordStartTime = 0;
	private long mRecordEndTime = 0;
	int mTotalBytesHasRead = 0;
	boolean isLastChunkSent = false;
	volatile boolean mIsRecordStopped = false;
	SpeechRecorderListener mListener;
	private AudioRecordThread mRecordThread;

	public SpeechRecorder() {
		// Ten seconds of audio, 16000 * 2 * 10 = 320000 bytes, unless the device's minimum buffer
		// is larger.
		mBufferSizeInBytes = Math.max(
				BYTES_PER_SAMPLE * SAMPLE_RATE
						* AUDIO_RECORD_BUFFER_SIZE_IN_SECOND,
				AudioRecord.getMinBufferSize(SAMPLE_RATE,
						AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
	}
	
	/**
	 * Returns the default size while recording and -1 after a manual stop. After a timed stop it
	 * returns the bytes still owed for the elapsed time. For example, an end 2100 ms after start
	 * is owed 2100*2*16000/1000 = 67200 bytes; with 64000 already read, 3200 remain. A result of
	 * zero or less ends the read loop.
	 */
	final int dataToReadInBytes(int defaultReadBytes){
		int dataToRead = defaultReadBytes;
		if(mIsRecording){
			// ignore
		}else if(mIsRecordStopped){
			dataToRead = -1;
		}else if(mRecordEndTime > mRecordStartTime){
			final int timeToRecord = (int) (mRecordEndTime - mRecordStartTime);
			// The long cast keeps long recordings from overflowing: 70000 ms * 32000 already
			// exceeds the int range.
			dataToRead = (int) ((long) timeToRecord*BYTES_PER_SAMPLE*SAMPLE_RATE/1000 - mTotalBytesHasRead);
			SpeechLogger.logV("recorded time:" + timeToRecord + ", bytes to read: " + dataToRead);
		}else{
			dataToRead = -1;
		}	
		
		return dataToRead;
	}

	private void init() {
		mRecorder = new AudioRecord(AudioSource.MIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
				mBufferSizeInBytes);
	}

	final synchronized void setRecording(boolean _isRecording) {
		this.mIsRecording = _isRecording;
	}

	final void stopAndReleaseRecorder() {
		synchronized (RECORD_THREAD_LOCK) {
			try {
				mRecorder.stop();
			} catch (IllegalStateException e) {
				SpeechLogger.logV(e.toString());
			}
			mRecorder.release();
			mRecorder = null;
			this.mIsRecordStopped = true;
			// Interrupts the thread so that, once it gets the lock, it returns instead of reading
			// the recorder that was just released.
			mRecordThread.interrupt();
		}
	}

	public synchronized boolean isRecording() {
		return mIsRecording;
	}

	public synchronized void reset() {
		// The listener is cleared first, so the running thread's identity check fails and it makes
		// no further callbacks.
		mListener = null;
		if (mRecordThread != null) {
			mRecordThread.interrupt();
		}
		if (mRecorder != null) {
			stopRecording(true);
		}
		setRecording(false);
		mRecordStartTime = 0;
		mRecordEndTime = 0;
		mTotalBytesHasRead = 0;
		isLastChunkSent = false;
		mIsRecordStopped = false;
	}

	public void setSpeechRecorderListener(SpeechRecorderListener listener) {
		mListener = listener;
	}

	public void startRecording() {
		// A second start while recording is ignored.
		if (isRecording())
			return;

		init();
		setRecording(true);
		// The thread captures the listener set at this moment, so it must be set before this call.
		mRecordThread = new AudioRecordThread(this, mListener);
		mRecordThread.start();
		

	}

	public synchronized void stopRecording(boolean manualStop) {
		// Stopping when not recording does nothing, so repeated stops are harmless.
		if (!mIsRecording)
			return;

		if (!manualStop) {
			// A timed stop only records the end time; the thread drains to it and then releases
			// the recorder itself.
			mRecordEndTime = System.currentTimeMillis();
		}
		mIsRecording = false;
		if (manualStop) {
			if (!mIsRecordStopped && mRecorder != null) {
				stopAndReleaseRecorder();
			}
		}
	}
}
