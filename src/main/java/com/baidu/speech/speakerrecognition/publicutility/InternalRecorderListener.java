/*
 * Routes recorder callbacks into a NoiseDetector by writing straight into its package fields. Each
 * chunk is appended to the detector's byte buffer. Once one second of audio (32000 bytes) has
 * built up, it stops the recorder and runs the measurement on a new thread, then reports the
 * result through the detector's listener. Recorder init failures and read errors go to that
 * listener as result codes.
 */
package com.baidu.speech.speakerrecognition.publicutility;

import com.baidu.speech.speakerrecognition.recorder.AudioDataChunk;
import com.baidu.speech.speakerrecognition.recorder.SpeechRecorder;
import com.baidu.speech.speakerrecognition.recorder.SpeechRecorderListener;
import com.baidu.speech.speakerrecognition.utility.CommonUtils;

class InternalRecorderListener implements SpeechRecorderListener {

	final NoiseDetector noiseDetector;

	InternalRecorderListener(NoiseDetector noiseDetector) {
		this.noiseDetector = noiseDetector;
	}

	@Override
	public void onAudioDataBuffered(SpeechRecorder recorder, AudioDataChunk chunk) {
		// Chunks that arrive after cancel() or after a result has been reported are dropped, so
		// the buffer stops growing.
		if(!noiseDetector.mIsCanceledOrFinished){
			
			SpeechLogger.logV("call back size: " + chunk.audioData.length);
			
			noiseDetector.mRecordedAudioLength += chunk.audioData.length;
			noiseDetector.mBufferedAudioData = CommonUtils.addAll(
					noiseDetector.mBufferedAudioData, chunk.audioData);
			
			// one second of 16 kHz 16-bit audio
			if(noiseDetector.mRecordedAudioLength >= 32000){
				// A manual stop releases the AudioRecord right away instead of draining to an end
				// time, so no more full chunks are read.
				noiseDetector.mSpeechRecorder.stopRecording(true);
				
				// The measurement runs off the recording thread, because this callback is still
				// executing inside the record thread's lock.
				new Thread(){
					public void run() {
						final int state 
						= noiseDetector.performNoiseDetection(CommonUtils.byteArrayToShortArray(noiseDetector.mBufferedAudioData));
						// If cancel() ran while the measurement was computing, the result is
						// thrown away; otherwise the flag is set first, so later calls know the
						// detector is done.
						if(!noiseDetector.mIsCanceledOrFinished && noiseDetector.mNoiseDetectorListener != null){
							noiseDetector.mIsCanceledOrFinished = true;
							noiseDetector.mNoiseDetectorListener.onComplete(state);
						}
					};
				}.start();
			}
		}
	}

	@Override
	public void onRecordError(int errorId) {
		// The recorder's error id goes to the listener unchanged, for example 1001 for a failed
		// read, without checking the cancel flag.
		noiseDetector.mNoiseDetectorListener.onComplete(errorId);	
	}

	@Override
	public void onRecordFinished(SpeechRecorder recorder) {
		
	}

	@Override
	public void onRecorderInited(SpeechRecorder recorder, boolean succeeded) {
		if(!succeeded){
			// Only failure is reported here; success shows up later as buffered audio.
			noiseDetector.mNoiseDetectorListener.onComplete(NoiseDetector.ERROR_RECORDER_INIT_FAILED);	
		}
	}

	@Override
	public void onVolumeComputed(SpeechRecorder recorder, long volume) {

	}

}
