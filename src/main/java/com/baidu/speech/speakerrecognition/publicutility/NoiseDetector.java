/*
 * Measures ambient noise by recording about one second of 16 kHz mono 16-bit microphone audio and
 * comparing its level in decibels against a threshold. The no-argument performNoiseDetection
 * starts a fresh SpeechRecorder wired to an InternalRecorderListener. That listener fills
 * mBufferedAudioData and calls the short[] overload on a worker thread, and the outcome goes to
 * the NoiseDetectorListener. Set the listener before starting, because errors call it without a
 * null check. Both cancel() and a finished run set mIsCanceledOrFinished, and the flag is never
 * cleared, so an instance measures at most once.
 */
package com.baidu.speech.speakerrecognition.publicutility;

import com.baidu.speech.speakerrecognition.recorder.SpeechRecorder;

public class NoiseDetector {
	byte[] mBufferedAudioData;
	NoiseDetectorListener mNoiseDetectorListener;
	SpeechRecorder mSpeechRecorder;
	int mRecordedAudioLength = 0;
	/**
	 * Volatile because it is written and read by the caller's thread, the record thread and the
	 * worker thread.
	 */
	volatile boolean mIsCanceledOrFinished = false;
	
	public static final int ERROR_RECORDER_INIT_FAILED = -100;
	public static final int ERROR_DETECTOR_OUT_OF_DATE = -101;
	private static final int NOISE_DETECTION_MIN_LENGTH = 16000 * 2;
	/**
	 * default value 65 dB
	 */
	private int mNoiseThresholdInDB = 65;
	
	public interface NoiseDetectorListener {

		/**
		 * @param noiseDetected  0 for no noise, 1 for noise, other values are error codes
		 */
		public void onComplete(int noiseDetected);
		
	}
	
	private void initRecorder(){
		mSpeechRecorder = new SpeechRecorder();
		mSpeechRecorder.setSpeechRecorderListener(new InternalRecorderListener(this));
		mRecordedAudioLength = 0;
		mBufferedAudioData = null;
	}
	
	final int performNoiseDetection(short[] buffer){
		
		// Returns -1 when fewer than 16000 samples (one second) are present.
		if(buffer == null || buffer.length < 16000){
			return -1;
		}
		
		final int startIndex = 8000;
		final int endIndex = 16000 ;
		float rms = 0;
		/**
		 * Noise is measured over samples 8000 to 16000 only
		 */
		for(int i = startIndex; i < endIndex; ++i){
			final short value = buffer[i];
			rms += (value*value);
		}
		
		// This is the mean square, not its root, so 10*log10 of it equals 20*log10 of the RMS
		// amplitude. For example, every sample at 1000 gives 1e6 and 60 dB, which returns 0 at the
		// default threshold of 65. All-zero samples give log10(0), which is negative infinity, so
		// the result is also 0.
		rms/= (endIndex - startIndex);
		final float db_rms = (float) (10 * Math.log10(rms));
		
		if(db_rms < mNoiseThresholdInDB){
			return 0;
		}else{
			return 1;
		}
		
	}
	
	public void cancel(){
		// The flag is set before stopping, so any chunk still in flight is ignored.
		mIsCanceledOrFinished = true;
		if(mSpeechRecorder != null){
			mSpeechRecorder.stopRecording(true);
		}
	}
	
	public void performNoiseDetection(){
		// A cancelled or already finished detector reports ERROR_DETECTOR_OUT_OF_DATE instead of
		// recording again.
		if(mIsCanceledOrFinished){
			mNoiseDetectorListener.onComplete(ERROR_DETECTOR_OUT_OF_DATE);
		}else{
			initRecorder();
			mSpeechRecorder.startRecording();
		}
	}
	
	public void setNoiseDetectorListener(NoiseDetectorListener listener){
		mNoiseDetectorListener = listener;
	}

	public void setNoiseThreshold(int noiseThresholdInDB){
		mNoiseThresholdInDB = noiseThresholdInDB;
	}
	
}
