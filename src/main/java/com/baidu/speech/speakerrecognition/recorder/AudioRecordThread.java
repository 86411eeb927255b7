/*
 * A background thread that reads PCM from a SpeechRecorder's AudioRecord in chunks of up to 8000
 * bytes and hands each chunk to the listener it was created with. Each pass asks dataToReadInBytes
 * how much is left. A timed stop therefore drains audio up to the stop time, while a manual stop
 * ends the loop. Reads and releases hold RECORD_THREAD_LOCK, the lock stopAndReleaseRecorder also
 * takes, so the AudioRecord is not released partway through a read. Callbacks fire only while this
 * listener is still the recorder's current one, so after reset() or a listener swap the thread
 * stops delivering.
 */
package com.baidu.speech.speakerrecognition.recorder;

import android.media.AudioRecord;

import com.baidu.speech.speakerrecognition.publicutility.SpeechLogger;
import com.baidu.speech.speakerrecognition.utility.CommonUtils;

class AudioRecordThread extends Thread {
	
	final SpeechRecorder speechRecorder;
	/**
	 * Captured when the thread is created and compared against speechRecorder.mListener before
	 * every callback.
	 */
	private SpeechRecorderListener mInternalListener;

	public AudioRecordThread(SpeechRecorder speechRecorder, SpeechRecorderListener listener) {
		this.speechRecorder = speechRecorder;
		this.setName("AudioRecordThread");
		mInternalListener = listener;
	}

	@Override
	public void run() {

		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		
		// The AudioRecord was not built or failed to initialise; it is released, the recording
		// flag is cleared and init failure is reported.
		if (speechRecorder.mRecorder == null
				|| speechRecorder.mRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
			SpeechLogger.logE("AudioRecord init failed!");
			synchronized (SpeechRecorder.RECORD_THREAD_LOCK) {
				if (speechRecorder.mRecorder != null) {
					speechRecorder.mRecorder.release();
					speechRecorder.mRecorder = null;
				}
			}
			speechRecorder.setRecording(false);
			if(mInternalListener != null && mInternalListener == speechRecorder.mListener){
				mInternalListener.onRecorderInited(speechRecorder, false);
			}
			
			return;
		}
		
		// The start time is the baseline dataToReadInBytes uses to turn a timed stop into a byte
		// count.
		speechRecorder.mRecordStartTime = System.currentTimeMillis();
		speechRecorder.mRecorder.startRecording();

		// audio is read in chunks of 8000 bytes
		final byte[] buffer = new byte[8000];
		
		boolean lastChunk = false;
		while(true){
			int dataToReadInBytes = speechRecorder.dataToReadInBytes(8000);
			if(dataToReadInBytes <= 0){
				break;
			}
			
			synchronized (SpeechRecorder.RECORD_THREAD_LOCK) {
				// After stopAndReleaseRecorder or reset() interrupts this thread, the check runs
				// inside the lock, so the thread returns before touching a recorder that was just
				// released.
				if(isInterrupted()){
					return;
				}
				
				// During a timed drain the remaining byte count can exceed the 8000-byte buffer,
				// so it is clamped.
				dataToReadInBytes = Math.min(dataToReadInBytes, 8000);
				int size = speechRecorder.mRecorder.read(buffer, 0, dataToReadInBytes);
				
				// A failed read reports 1001, releases the recorder and marks it stopped, and
				// returns without calling onRecordFinished.
				if (size <= 0) {
					SpeechLogger.logE("read AudioRecord error: " + size);
					if(mInternalListener != null && mInternalListener == speechRecorder.mListener){
						mInternalListener.onRecordError(1001);
					}			
					
					try {
						speechRecorder.mRecorder.stop();
					} catch (IllegalStateException e) {
						SpeechLogger.logV(e.toString());
					}
					speechRecorder.mRecorder.release();
					speechRecorder.mRecorder = null;
					speechRecorder.mIsRecordStopped = true;
					
					return;
				}
				
				SpeechLogger.logV("read size: " + size);
				
				speechRecorder.mTotalBytesHasRead += size;
				// A short read means the drain reached its end, so that chunk is flagged last.
				if(size < 8000){
					lastChunk = true;
				}else{
					lastChunk = false;
				}
				
				// Copies only the bytes read, because the buffer is reused on the next pass.
				final AudioDataChunk chunk = new AudioDataChunk(CommonUtils.subarray(buffer, 0, size), lastChunk);
				
				if(lastChunk){
					speechRecorder.isLastChunkSent = true;
				}
				
				if(mInternalListener != null && mInternalListener == speechRecorder.mListener){
					mInternalListener.onAudioDataBuffered(speechRecorder, chunk);	
				}			
			}
		}				
		
		// Makes sure the consumer always sees a chunk flagged last. For example, a timed stop 1250
		// ms after start expects 40000 bytes, which is five full 8000-byte reads, so no short
		// chunk occurs and this empty one ends the stream.
		if(!speechRecorder.isLastChunkSent){
			final AudioDataChunk chunk = new AudioDataChunk(new byte[0],
					true);
			if(mInternalListener != null && mInternalListener == speechRecorder.mListener){
				mInternalListener.onAudioDataBuffered(speechRecorder, chunk);
			}
		}	
		
		// Uses the same monitor as stopRecording, so a manual stop and this natural end cannot
		// both release the recorder. onRecordFinished fires only when the thread itself ended the
		// recording.
		synchronized (speechRecorder) {
			if (!speechRecorder.mIsRecordStopped) {
				if (speechRecorder.mRecorder != null) {
					speechRecorder.stopAndReleaseRecorder();
				}
				
				if(mInternalListener != null && mInternalListener == speechRecorder.mListener){
					mInternalListener.onRecordFinished(speechRecorder);
				}
			}
		}
	}
}
