/*
 * Wraps android.util.Log as static helpers. Each message is tagged "SpeakerRecognizer|" plus the
 * caller's file name and line number. Each level method logs when the shared static level is at or
 * below that method's level, or when the system allows the tag at DEBUG. setLogLevel changes the
 * level for every caller in the process.
 */
package com.baidu.speech.speakerrecognition.publicutility;

import android.util.Log;

public class SpeechLogger {
	
	public static final String LOG_TAG = "SpeakerRecognizer";
	public static final int SPEECH_LOG_LEVEL_VERBOSE = 0;
	public static final int SPEECH_LOG_LEVEL_DEBUG = 1;
	public static final int SPEECH_LOG_LEVEL_INFO = 2;
	public static final int SPEECH_LOG_LEVEL_WARN = 3;
	public static final int SPEECH_LOG_LEVEL_ERROR = 4;
	/**
	 * With OFF set, nothing is logged unless the tag has been enabled through Log.isLoggable.
	 */
	public static final int SPEECH_LOG_LEVEL_OFF = 5;
	/**
	 * DEBUG by default, so verbose messages are suppressed unless the tag is enabled.
	 */
	private static int logLevel = SPEECH_LOG_LEVEL_DEBUG;
	
    private static String getLineInfo() 
    { 
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int caller = -1;
        
        // the logging method's caller sits two frames above this one
        for(int i = 0; i < stackTrace.length; ++i){
        	if(stackTrace[i].getMethodName().compareTo("getLineInfo") == 0){
        		// The stack is getLineInfo, then the logD/logE/etc. method, then the code that
        		// called it, so the caller is two frames further on.
        		caller = i + 2;
        		break;
        	}
        }
        
        StackTraceElement ste = stackTrace[caller];
        
        return ste.getFileName() + ":" + ste.getLineNumber(); 
    }
	
	public static int getLogLevel() {
		return logLevel;
	}
	
	public static void logD(String msg) {
		// Every level method checks isLoggable at DEBUG, so enabling DEBUG for the tag turns on
		// all levels, including verbose.
		if(logLevel <= SPEECH_LOG_LEVEL_DEBUG || Log.isLoggable(LOG_TAG , Log.DEBUG)){
			Log.d(LOG_TAG +"|" + getLineInfo(),msg);
		}
	}
	
	public static void logE(String msg) {
		if(logLevel <= SPEECH_LOG_LEVEL_ERROR || Log.isLoggable(LOG_TAG , Log.DEBUG)){
			Log.e(LOG_TAG +"|" + getLineInfo(),msg);
		}
	}
	
	public static void logI(String msg) {
		if(logLevel <= SPEECH_LOG_LEVEL_INFO || Log.isLoggable(LOG_TAG , Log.DEBUG)){
			Log.i(LOG_TAG +"|" + getLineInfo(),msg);
		}
	}
	public static void logV(String msg) {
		if(logLevel <= SPEECH_LOG_LEVEL_VERBOSE || Log.isLoggable(LOG_TAG , Log.DEBUG)){
			Log.v(LOG_TAG +"|" + getLineInfo(),msg);
		}
	}
	
	public static void logW(String msg) {
		if(logLevel <= SPEECH_LOG_LEVEL_WARN || Log.isLoggable(LOG_TAG , Log.DEBUG)){
			Log.w(LOG_TAG +"|" + getLineInfo(),msg);
		}
	}
	
	public static void setLogLevel(int logLevel) {
		SpeechLogger.logLevel = logLevel;
	}
}
