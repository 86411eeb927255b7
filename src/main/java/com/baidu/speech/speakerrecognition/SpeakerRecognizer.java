/*
 * Drives one speaker sign-up or verification attempt at a time. trySignUp or tryVerify checks
 * preconditions, restarts the audio encoder and request scheduler, then starts the SpeechRecorder.
 * InternalRecorderListener passes each recorded chunk to a handler on a dedicated encode thread.
 * That handler encodes the chunk with AudioEncoder, tags it with user, product, serial number,
 * package index and sentence or verify text, and gives it to the RequestScheduler. The scheduler
 * is built with a main-looper event handler, which stops recording on request failures and turns
 * message codes into SpeakerRecognizerListener callbacks. setUserIdentity and setProductID must be
 * called before an attempt, and for sign-up resetSignUp or getSignUpString must be called as well.
 */
package com.baidu.speech.speakerrecognition;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.baidu.speech.speakerrecognition.network.ErrorDetail;
import com.baidu.speech.speakerrecognition.network.RequestParams;
import com.baidu.speech.speakerrecognition.network.RequestScheduler;
import com.baidu.speech.speakerrecognition.network.ResponsePackage;
import com.baidu.speech.speakerrecognition.publicutility.SpeechError;
import com.baidu.speech.speakerrecognition.publicutility.SpeechLogger;
import com.baidu.speech.speakerrecognition.recorder.AudioDataChunk;
import com.baidu.speech.speakerrecognition.recorder.SpeechRecorder;
import com.baidu.speech.speakerrecognition.recorder.SpeechRecorderListener;
import com.baidu.speech.speakerrecognition.utility.AudioEncoder;
import com.baidu.speech.speakerrecognition.utility.AudioFileWriter;
import com.baidu.speech.speakerrecognition.utility.CommonUtils;
import com.baidu.speech.speakerrecognition.utility.StringGenerator;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class SpeakerRecognizer {

    /**
     * ERROR_RECORDER_UNAVAILABLE is reported through onError whenever the recorder fails or does
     * not initialise; ERROR_RECORDER_BUSY is returned by an attempt started while recording.
     */
    public static final int ERROR_RECORDER_UNAVAILABLE = 1001;
    public static final int ERROR_RECORDER_BUSY = 1002;

    public static final int ERROR_USER_IDENTITY_NOT_SET = 2001;
    public static final int ERROR_PRODUCT_ID_NOT_SET = 2002;
    public static final int ERROR_INDEX_OUT_OF_BOUNDS = 2003;
    public static final int ERROR_SIGNUP_NOT_INITED = 2004;

    /**
     * Sign-up and verify request failure codes double as Message.what values on the event handler;
     * each one stops the recorder and is reported through the matching listener callback.
     */
    public static final int ERROR_SIGN_UP_NETWORK_CONNECT_ERROR = 2101;
    public static final int ERROR_SIGN_UP_RESPONSE_PARSE_ERROR = 2102;
    public static final int ERROR_SIGN_UP_HTTP_STATUS_ERROR = 2103;

    public static final int ERROR_VERIFY_NETWORK_CONNECT_ERROR = 2201;
    public static final int ERROR_VERIFY_RESPONSE_PARSE_ERROR = 2202;
    public static final int ERROR_VERIFY_HTTP_STATUS_ERROR = 2203;

    public static final int ERROR_SERVER_PARAM_INVALID = -3001;
    public static final int ERROR_SERVER_BACKEND_ERROR = -3002;
    public static final int ERROR_SPEECH_TEXT_NOT_MATCH = -3009;

    public static final int BAIDU_SPEECH_SUCCESS = 0;

    /**
     * Message codes for the encode handler: a new chunk to encode and upload, or the end of the
     * recording, which closes the encoder.
     */
    private static final int AUDIO_ENCODER_NEW_DATA = 1;
    private static final int AUDIO_ENCODER_ALL_DATA_ENQUEUED = -1;

    /**
     * Limit in bytes of recorded PCM per attempt. 320000 bytes is 160000 16-bit samples.
     */
    private static final int AUDIO_MAX_LENGTH = 320000;

    /**
     * Single shared instance, created by getInstance and cleared by releaseInstance.
     */
    private static SpeakerRecognizer sInstance;
    private Context mContext;
    /**
     * True from the encoder set-up in checkPreconditions until stopAudioEncoder runs; it lets a
     * new attempt close an encoder that no end message closed.
     */
    private boolean mIsAudioEncoderRunning;
    private HandlerThread mAudioEncodeThread;
    String mSessionID;
    String mProductID;
    String mUserID;
    String mSerialNumber;
    /**
     * Counts the chunks of the current attempt on the encode thread, starting from 0 in
     * initRecorder so the first chunk is sent as 1.
     */
    int mPackageIndex = 0;
    private String mVerifyString;
    private ArrayList<String> mSignUpStrings;
    /**
     * Updated from each successful sign-up (2100) or verify (2200) response.
     */
    String mCachedMD5;
    AudioEncoder mAudioEncoder;
    SpeechRecorder mSpeechRecorder;
    SpeakerRecognizerListener mSRListener;
    /**
     * Bytes of PCM queued so far in the current attempt, compared against AUDIO_MAX_LENGTH.
     */
    int mRecordedAudioLength = 0;
    Handler mEventHandler;
    Handler mAudioEncodeHandler;
    RequestScheduler mRequestScheduler;

    /**
     * The encode thread is started before setupHandler because the encode handler is bound to that
     * thread's looper.
     */
    private SpeakerRecognizer(Context context, SpeakerRecognizerListener listener) {
        mContext = context;
        mSRListener = listener;
        mAudioEncodeThread = new HandlerThread("audioEncodeThread");
        mAudioEncodeThread.start();
        mAudioEncoder = new AudioEncoder();
        setupHandler();
    }

    /**
     * Returns the first failing check, in the order busy recorder, missing user, missing product.
     * Only when all checks pass does it wait for the encode thread, reopen the encoder and replace
     * the request scheduler. The calling thread is blocked until earlier queued encode messages
     * have been handled.
     */
    private int checkPreconditions() {
        int ret = BAIDU_SPEECH_SUCCESS;
        if (mSpeechRecorder != null && mSpeechRecorder.isRecording()) {
            ret = ERROR_RECORDER_BUSY;
        }
        else if (mUserID == null) {
            ret = ERROR_USER_IDENTITY_NOT_SET;
        }
        else if (mProductID == null) {
            ret = ERROR_PRODUCT_ID_NOT_SET;
        }
        else {
            // An earlier attempt's chunks and stop message may still be queued on the encode
            // thread: wait until it has handled them, so that none of them reaches the new
            // encoder, package index or scheduler.
            final CountDownLatch drained = new CountDownLatch(1);
            // post returns false once the encode looper has quit, in which case there is nothing
            // to wait for.
            if (mAudioEncodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    drained.countDown();
                }
            })) {
                try {
                    drained.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and carries on with setup rather than failing
                    // the attempt.
                    Thread.currentThread().interrupt();
                }
            }
            // An encoder still running here was not closed by an end message, so it is closed
            // before being reinitialised.
            if (mIsAudioEncoderRunning) {
                stopAudioEncoder();
            }
            mAudioEncoder.mfeSetParam(10, 0);
            mAudioEncoder.mfeInit(16000, 4);
            mAudioEncoder.mfeOpen();
            mAudioEncoder.mfeStart();
            mIsAudioEncoderRunning = true;
            // Requests of the previous attempt are cancelled, and a fresh scheduler bound to the
            // event handler serves the new one.
            if (mRequestScheduler != null) {
                mRequestScheduler.cancelAllRequests();
            }
            mRequestScheduler = new RequestScheduler(mContext, mEventHandler);
        }
        return ret;
    }

    /**
     * Context and listener are used only by the call that creates the instance; later calls return
     * it unchanged and ignore both arguments.
     */
    public static synchronized SpeakerRecognizer getInstance(Context context,
                                                             SpeakerRecognizerListener listener) {
        if (sInstance == null) {
            sInstance = new SpeakerRecognizer(context, listener);
        }
        return sInstance;
    }

    /**
     * Resets the per-attempt counters and reuses the recorder when one exists; a new listener
     * holding this instance is attached each time.
     */
    private void initRecorder() {
        mRecordedAudioLength = 0;
        mPackageIndex = 0;
        if (mSpeechRecorder == null) {
            mSpeechRecorder = new SpeechRecorder();
        }
        else {
            mSpeechRecorder.reset();
        }
        mSpeechRecorder.setSpeechRecorderListener(new InternalRecorderListener(this));
    }

    /**
     * Quits the encode thread and drops the instance, so the next getInstance builds a new one
     * with its own thread and encoder.
     */
    public static synchronized void releaseInstance() {
        if (sInstance != null) {
            sInstance.mAudioEncodeThread.quit();
            sInstance = null;
        }
    }

    private void setupHandler() {
        // Runs on the main looper, so every listener callback made from here happens on the main
        // thread. The first switch only stops recording on failure codes; the second turns each
        // code into a callback, casting the message object to the type its sender attached.
        mEventHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // any request failure aborts the ongoing recording
                switch (msg.what) {
                    case ERROR_SIGN_UP_NETWORK_CONNECT_ERROR:
                    case ERROR_SIGN_UP_RESPONSE_PARSE_ERROR:
                    case ERROR_SIGN_UP_HTTP_STATUS_ERROR:
                    case 2104:
                    case ERROR_VERIFY_NETWORK_CONNECT_ERROR:
                    case ERROR_VERIFY_RESPONSE_PARSE_ERROR:
                    case ERROR_VERIFY_HTTP_STATUS_ERROR:
                    case 2204:
                        if (mSpeechRecorder != null) {
                            mSpeechRecorder.stopRecording(true);
                        }
                        break;
                    default:
                        break;
                }
                switch (msg.what) {
                    // Sent by onRecordFinished when the recorder stops.
                    case 101:
                        if (mSRListener != null) {
                            mSRListener.onRecordFinish(SpeakerRecognizer.this);
                        }
                        break;
                    // Request start: a verify request reports onVerifyStart; otherwise the
                    // sentence index is converted back with decreaseIndex before
                    // onUploadSignUpAudioStart.
                    case 102:
                        RequestParams requestParams = (RequestParams) msg.obj;
                        if (requestParams.isVerifyRequest) {
                            if (mSRListener != null) {
                                mSRListener.onVerifyStart(SpeakerRecognizer.this);
                            }
                        }
                        else {
                            int sentenceIdx = CommonUtils.decreaseIndex(requestParams.sentenceIndex);
                            if (mSRListener != null) {
                                mSRListener.onUploadSignUpAudioStart(SpeakerRecognizer.this,
                                        sentenceIdx);
                            }
                        }
                        break;
                    // Successful sign-up response: its MD5 is cached and its error number is
                    // passed on.
                    case 2100:
                        ResponsePackage signUpResponse = (ResponsePackage) msg.obj;
                        int sentenceIndex = CommonUtils.decreaseIndex(signUpResponse.sentenceIndex);
                        mCachedMD5 = signUpResponse.cachedMD5;
                        if (mSRListener != null) {
                            mSRListener.onUploadSignUpAudioFinish(
                                    SpeakerRecognizer.this, sentenceIndex,
                                    new SpeechError(signUpResponse.errorNumber));
                        }
                        break;
                    // Server-side sign-up error, reported with the server's own error value.
                    case 2104:
                        ErrorDetail errorDetail = (ErrorDetail)msg.obj;
                        int index = CommonUtils.decreaseIndex(errorDetail.sentenceIndex);
                        if (mSRListener != null) {
                            mSRListener.onUploadSignUpAudioFinish(
                                    SpeakerRecognizer.this, index,
                                    new SpeechError(errorDetail.serverError));
                        }
                        break;
                    case ERROR_SIGN_UP_NETWORK_CONNECT_ERROR:
                    case ERROR_SIGN_UP_RESPONSE_PARSE_ERROR:
                        errorDetail = (ErrorDetail)msg.obj;
                        index = CommonUtils.decreaseIndex(errorDetail.sentenceIndex);
                        if (mSRListener != null) {
                            mSRListener.onUploadSignUpAudioFinish(
                                    SpeakerRecognizer.this, index,
                                    new SpeechError(msg.what));
                        }
                        break;
                    // An HTTP failure passes the received status together with HTTP_OK to
                    // SpeechError.
                    case ERROR_SIGN_UP_HTTP_STATUS_ERROR:
                        errorDetail = (ErrorDetail)msg.obj;
                        index = CommonUtils.decreaseIndex(errorDetail.sentenceIndex);
                        if (mSRListener != null) {
                            mSRListener.onUploadSignUpAudioFinish(
                                    SpeakerRecognizer.this, index,
                                    new SpeechError(errorDetail.httpStatusError,
                                            HttpURLConnection.HTTP_OK));
                        }
                        break;
                    // Verify result: verifyPassed and the error number come from the response, and
                    // the MD5 is cached as for sign-up.
                    case 2200:
                        ResponsePackage verifyResponse = (ResponsePackage) msg.obj;
                        mCachedMD5 = verifyResponse.cachedMD5;
                        if (mSRListener != null) {
                            mSRListener.onVerifyComplete(SpeakerRecognizer.this,
                                    verifyResponse.verifyPassed,
                                    new SpeechError(verifyResponse.errorNumber));
                        }
                        break;
                    // Verify failures always report verifyPassed as false.
                    case ERROR_VERIFY_NETWORK_CONNECT_ERROR:
                    case ERROR_VERIFY_RESPONSE_PARSE_ERROR:
                        if (mSRListener != null) {
                            mSRListener.onVerifyComplete(SpeakerRecognizer.this,
                                    false,
                                    new SpeechError(msg.what));
                        }
                        break;
                    case ERROR_VERIFY_HTTP_STATUS_ERROR:
                        errorDetail = (ErrorDetail)msg.obj;
                        if (mSRListener != null) {
                            mSRListener.onVerifyComplete(SpeakerRecognizer.this,
                                    false,
                                    new SpeechError(errorDetail.httpStatusError,
                                            HttpURLConnection.HTTP_OK));
                        }
                        break;
                    case 2204:
                        errorDetail = (ErrorDetail)msg.obj;
                        if (mSRListener != null) {
                            mSRListener.onVerifyComplete(SpeakerRecognizer.this,
                                    false,
                                    new SpeechError(errorDetail.serverError));
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        // Runs on the encode thread. Messages are handled in order, so every chunk queued before
        // the AUDIO_ENCODER_ALL_DATA_ENQUEUED message is encoded before the encoder stops.
        mAudioEncodeHandler = new Handler(mAudioEncodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // For each chunk, the PCM is fed to the encoder, its output is read back, and
                    // a RequestParams is built and queued on the current scheduler.
                    case AUDIO_ENCODER_NEW_DATA:
                        // Incremented before use, so package indexes run 1, 2, 3 and so on; with
                        // five chunks the last one is sent as -5.
                        mPackageIndex++;
                        AudioDataChunk audioDataChunk = (AudioDataChunk) msg.obj;
                        // Bytes are converted to 16-bit samples, so the sample count passed is
                        // half the byte length: a 3200-byte chunk gives 1600 samples.
                        mAudioEncoder.mfeSendData(
                                CommonUtils.byteArrayToShortArray(audioDataChunk.audioData),
                                audioDataChunk.audioData.length / 2);
                        SpeechLogger.logD("send bytes to mfe: " + audioDataChunk.audioData.length);
                        // At log level 1 or lower, the raw PCM is appended to a file named from
                        // the first six characters of the serial number and the speak index.
                        if (SpeechLogger.getLogLevel() <= 1) {
                            AudioFileWriter audioFileWriter = new AudioFileWriter(
                                    Environment.getExternalStorageDirectory() + "/speaker/"
                                            + mSerialNumber.substring(0, 6) + "_" + msg.arg2 + ".pcm");
                            audioFileWriter.appendData(audioDataChunk.audioData);
                        }
                        // The output buffer is five times the input size; only the outLen bytes
                        // the encoder reports are copied into the request.
                        byte[] outData = new byte[audioDataChunk.audioData.length * 5];
                        int outLen = mAudioEncoder.mfeGetCallbackData(outData,
                                audioDataChunk.audioData.length * 5);
                        SpeechLogger.logD("get bytes from mfe: " + outLen);
                        RequestParams requestParams = new RequestParams();
                        requestParams.userID = mUserID;
                        requestParams.productID = mProductID;
                        requestParams.serialNumber = mSerialNumber;
                        // a negative package index marks the last chunk
                        requestParams.packageIndex = audioDataChunk.isLastChunk ?
                                -mPackageIndex : mPackageIndex;
                        // arg2 carries the recorder's speakIndex. A value from 0 to 2 selects a
                        // sign-up sentence and adds the session ID, for example 2 sends
                        // increaseIndex(2) as the sentence index. FLAG_VERIFY selects the verify
                        // text, and any other value leaves these fields unset.
                        int speakIdx = msg.arg2;
                        if (speakIdx >= 0 && speakIdx < getSignUpStringCount()) {
                            requestParams.sessionID = mSessionID;
                            requestParams.sentenceIndex = CommonUtils.increaseIndex(speakIdx);
                            requestParams.text = getSignUpString(speakIdx);
                        }
                        else if(speakIdx == SpeechRecorder.FLAG_VERIFY) {
                            requestParams.text = getVerifyString();
                            requestParams.isVerifyRequest = true;
                        }
                        requestParams.data = CommonUtils.subarray(outData, 0, outLen);
                        // Under the same log-level condition, the encoded bytes are appended to a
                        // .bv file named by sentence index.
                        if (SpeechLogger.getLogLevel() <= 1) {
                            AudioFileWriter audioFileWriter = new AudioFileWriter(
                                    Environment.getExternalStorageDirectory() + "/speaker/"
                                            + mSerialNumber.substring(0, 6) + "_"
                                            + requestParams.sentenceIndex + ".bv");
                            audioFileWriter.appendData(requestParams.data);
                        }

                        // Uses the scheduler that is current when the chunk is handled;
                        // checkPreconditions replaces it only after draining this queue.
                        mRequestScheduler.newRequest(requestParams);

                        break;
                    case AUDIO_ENCODER_ALL_DATA_ENQUEUED:
                        stopAudioEncoder();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Shuts the encoder down in stop, close, exit order, the reverse of the set-up in
     * checkPreconditions, and clears the running flag.
     */
    final void stopAudioEncoder() {
        mAudioEncoder.mfeStop();
        mAudioEncoder.mfeClose();
        mAudioEncoder.mfeExit();
        mIsAudioEncoderRunning = false;
    }

    /**
     * Stops recording with the true flag and cancels the scheduler's requests. It then always
     * tells the listener through onCancel, even when nothing was in progress.
     */
    public void cancelTry() {
        if (mSpeechRecorder != null) {
            mSpeechRecorder.stopRecording(true);
        }
        if (mRequestScheduler != null) {
            mRequestScheduler.cancelAllRequests();
        }
        if (mSRListener != null) {
            mSRListener.onCancel(this);
        }
    }

    /**
     * Stops the recorder with the false flag, the same call made when AUDIO_MAX_LENGTH is
     * exceeded; unlike cancelTry, it leaves the scheduler's requests alone and makes no callback.
     */
    public void finishedTry() {
        if (mSpeechRecorder != null) {
            mSpeechRecorder.stopRecording(false);
        }
    }

    /**
     * Returns the MD5 value taken from the last server response.
     *
     * @return the cached md5 value, or null if none was received yet
     */
    public String getCachedMD5() {
        return mCachedMD5;
    }

    /**
     * Returns an empty string for any order past the last sentence, for example 3, since the count
     * is 3. Otherwise it creates the sentences on first use, which also starts a new sign-up
     * session.
     */
    public String getSignUpString(int order) {
        String ret = "";
        if (order > getSignUpStringCount() - 1) {
            ret = "";
        }
        else {
            if (mSignUpStrings == null) {
                resetSignUp();
            }
            ret = mSignUpStrings.get(order);
        }
        return ret;
    }

    /**
     * Fixed at 3, matching the three strings added by resetSignUp; it bounds both index checks and
     * the encode handler's sentence selection.
     */
    public int getSignUpStringCount() {
        return 3;
    }

    /**
     * Synchronized with resetVerify so the string is created on first read.
     */
    public synchronized String getVerifyString() {
        if (mVerifyString == null) {
            resetVerify();
        }
        return mVerifyString;
    }

    /**
     * Judge whether the user has sign up the product.
     *
     * @param productID the product id
     * @return always false
     */
    public boolean isSigned(String productID) {
        return false;
    }

    /**
     * Starts a new sign-up session: a fresh session ID shared by all three sentences, which are an
     * 8-character pseudo-random string, an 8-character random string and the string from
     * gen0To9String.
     */
    public void resetSignUp() {
        mSessionID = CommonUtils.generateSerialNumber();
        mSignUpStrings = new ArrayList<String>();
        mSignUpStrings.add(StringGenerator.genPseudoRandomString(8));
        mSignUpStrings.add(StringGenerator.genRandomString(8));
        mSignUpStrings.add(StringGenerator.gen0To9String());
    }

    public synchronized void resetVerify() {
        mVerifyString = StringGenerator.genPseudoRandomString(6);
    }

    public void setProductID(String productID) {
        mProductID = productID;
    }

    public void setUserIdentity(String userID) {
        mUserID = userID;
    }

    /**
     * Returns the precondition error if there is one; otherwise it checks that the index is 0 to 2
     * and that the sentences exist, so index 3 gives ERROR_INDEX_OUT_OF_BOUNDS. A new serial
     * number is generated once preconditions pass, before the later checks.
     */
    public int trySignUp(int index) {
        int ret = checkPreconditions();
        if (ret == BAIDU_SPEECH_SUCCESS) {
            mSerialNumber = CommonUtils.generateSerialNumber();
            if (index > getSignUpStringCount() - 1 || index < 0) {
                ret = ERROR_INDEX_OUT_OF_BOUNDS;
            }
            else if (mSignUpStrings == null || mSerialNumber == null) {
                ret = ERROR_SIGNUP_NOT_INITED;
            }
            else {
                initRecorder();
                if (mSRListener != null) {
                    mSRListener.onRecordStart(this);
                }
                // speakIndex must be set before startRecording, because each buffered chunk reads
                // it to tag its encode message.
                mSpeechRecorder.speakIndex = index;
                mSpeechRecorder.startRecording();
            }
        }
        return ret;
    }

    /**
     * Same flow as trySignUp without the index or sentence checks; chunks are tagged with
     * FLAG_VERIFY so the encode handler attaches the verify text.
     */
    public int tryVerify() {
        int ret = checkPreconditions();
        if (ret == BAIDU_SPEECH_SUCCESS) {
            mSerialNumber = CommonUtils.generateSerialNumber();
            initRecorder();
            if (mSRListener != null) {
                mSRListener.onRecordStart(this);
            }
            mSpeechRecorder.speakIndex = SpeechRecorder.FLAG_VERIFY;
            mSpeechRecorder.startRecording();
        }
        return ret;
    }

    /**
     * Bridges recorder callbacks: chunks go to the encode handler, errors go to the listener's
     * onError, and the finish goes to both handlers.
     */
    static class InternalRecorderListener implements SpeechRecorderListener {

        final SpeakerRecognizer speakerRecognizer;

        InternalRecorderListener(SpeakerRecognizer speakerRecognizer) {
            this.speakerRecognizer = speakerRecognizer;
        }

        @Override
        public void onRecordError(int errorCode) {
            // Any recorder error code is reported as ERROR_RECORDER_UNAVAILABLE.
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
            // Length is counted before the limit check. With 4000-byte chunks, the 80th chunk
            // reaches exactly 320000, which is not over the limit; the 81st makes 324000 and stops
            // recording.
            speakerRecognizer.mRecordedAudioLength += dataChunk.audioData.length;
            // arg2 carries the speak index to the encode thread; arg1 is not read there.
            speakerRecognizer.mAudioEncodeHandler.obtainMessage(SpeakerRecognizer.AUDIO_ENCODER_NEW_DATA, SpeakerRecognizer.BAIDU_SPEECH_SUCCESS, recorder.speakIndex, dataChunk).sendToTarget();
            // ignore all remain audio data, stop recording
            if (speakerRecognizer.mRecordedAudioLength > SpeakerRecognizer.AUDIO_MAX_LENGTH) {
                // The chunk that crosses the limit has already been queued.
                speakerRecognizer.mSpeechRecorder.stopRecording(false);
            }
        }

        @Override
        public void onRecordFinished(SpeechRecorder recorder) {
            // The AUDIO_ENCODER_ALL_DATA_ENQUEUED message is sent after all chunk messages, so the
            // encoder stops only once the last chunk has been processed.
            speakerRecognizer.mEventHandler.sendEmptyMessage(101);
            speakerRecognizer.mAudioEncodeHandler.obtainMessage(SpeakerRecognizer.AUDIO_ENCODER_ALL_DATA_ENQUEUED).sendToTarget();
        }
    }
}
