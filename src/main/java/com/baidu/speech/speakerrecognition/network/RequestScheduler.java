/*
 * Schedules upload requests on a dedicated handler thread and allows at most
 * MAX_CONCURRENT_REQUEST_COUNT of them to post at once. Callers hand RequestParams to newRequest,
 * which wraps them in a SpeakerRecognitionRequest and queues an enqueue message. The handler
 * either posts the request or parks it in mCachedRequestList. Each request thread reports back to
 * the same handler: a per-package finish frees a slot for the next cached request. A final result
 * or error is forwarded to mEventHandler and then cancels every request and stops the thread.
 */
package com.baidu.speech.speakerrecognition.network;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.LinkedList;

/**
 * This class schedules upload requests
 * It limits how many requests are being posted at the same time
 */
public class RequestScheduler {

    /**
     * Public because SpeakerRecognitionRequest's worker threads send it to the schedule handler;
     * it must not clash with the 21xx/22xx result codes handled in the same switch.
     */
    public static final int ONE_PACKAGE_REQUEST_FINISH = 1;
    private static final int NEW_REQUEST_ENQUEUED = 0;
    private static final int MAX_CONCURRENT_REQUEST_COUNT = 3;
    private Context mContext;
    private HandlerThread mRequestScheduleThread;
    Handler mRequestScheduleHandler;
    Handler mEventHandler;
    /**
     * Read and written only inside handleMessage on the schedule thread; it counts requests posted
     * but not yet reported back.
     */
    int mWorkingRequestCount = 0;
    /**
     * Volatile so newRequest, called on the caller's thread, sees a cancellation made on the
     * schedule thread without taking cancelLock.
     */
    volatile boolean mIsCanceled = false;
    /**
     * Guards mIsCanceled and both lists between handleMessage and cancelAllRequests, which may run
     * on different threads.
     */
    final byte[] cancelLock = new byte[0];
    /**
     * Holds requests waiting for a free slot, in FIFO order; remove() takes the oldest.
     */
    LinkedList<SpeakerRecognitionRequest> mCachedRequestList;
    /**
     * Nothing is ever removed from this list, so cancelAllRequests reaches every request that was
     * posted, finished or not.
     */
    LinkedList<SpeakerRecognitionRequest> mPostedRequestList;

    public RequestScheduler(Context context, Handler eventHandler) {
        mContext = context;
        mEventHandler = eventHandler;
        mCachedRequestList = new LinkedList<SpeakerRecognitionRequest>();
        mPostedRequestList = new LinkedList<SpeakerRecognitionRequest>();
        mRequestScheduleThread = new HandlerThread("requestScheduleThread");
        // the scheduling runs on its own thread
        mRequestScheduleThread.start();
        //绑定了handler和新的线程
        setupHandler();
    }

    private void setupHandler() {
        // The handler is bound to the schedule thread's looper, so handleMessage and the counters
        // it touches all run on that one thread.
        mRequestScheduleHandler = new Handler(mRequestScheduleThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The lock is held for the whole dispatch, and once cancelled every later message
                // is ignored.
                synchronized (cancelLock) {
                    if (!mIsCanceled) {
                        switch (msg.what) {
                            // sent by newRequest
                            case NEW_REQUEST_ENQUEUED: {
                                //从msg获得obj数据, 这是一个speakerRecognitionRequest对象
                                SpeakerRecognitionRequest nextRequest = (SpeakerRecognitionRequest) msg.obj;
                                // With three requests already working, a fourth enqueue goes to
                                // the cache instead, e.g. count 3 stays 3 and the cache grows by
                                // one.
                                if (mWorkingRequestCount < MAX_CONCURRENT_REQUEST_COUNT) {
                                    mWorkingRequestCount++;
                                    nextRequest.post();
                                    mPostedRequestList.add(nextRequest);
                                    // notify the event handler when the first package has been posted
                                    if (nextRequest.getRequestParams().packageIndex == 1) {
                                        // Event 102 carries the RequestParams of the first
                                        // package; requests later posted from the cache do not go
                                        // through this branch.
                                        mEventHandler.obtainMessage(102, nextRequest.getRequestParams()).sendToTarget();
                                    }
                                } else {
                                    // too many working requests, cache it at the end of the list
                                    mCachedRequestList.add(nextRequest);
                                }
                            }
                            break;

                            // sent by each request thread when finished
                            case ONE_PACKAGE_REQUEST_FINISH: {
                                // Frees one slot and refills it from the cache. For example, with
                                // 3 working and 2 cached, the count drops to 2, then goes back to
                                // 3 as the oldest cached request is posted.
                                mWorkingRequestCount--;
                                if (mWorkingRequestCount < MAX_CONCURRENT_REQUEST_COUNT && !mCachedRequestList.isEmpty()) {
                                    SpeakerRecognitionRequest nextRequest = mCachedRequestList.remove();
                                    mWorkingRequestCount++;
                                    mPostedRequestList.add(nextRequest);
                                    nextRequest.post();
                                }
                            }
                            break;

                            // assignment finished
                            case 2100: {
                                // pass the finished message on to the event handler
                                mEventHandler.sendMessage(Message.obtain(msg));
                                // and cancel all the other requests
                                cancelAllRequests();
                            }
                            break;

                            // assignment and verification errors
                            case 2101:
                            // 21xx codes come from sign-up requests and 22xx from verify requests,
                            // which the request task offsets by 100.
                            case 2102:
                            case 2103:
                            case 2104:
                            case 2201:
                            case 2202:
                            case 2203:
                            case 2204: {
                                // Drops messages still queued on this thread before the error is
                                // passed on. Each forward sends a copy made with
                                // Message.obtain(msg), because the looper still owns msg while it
                                // is being dispatched.
                                mRequestScheduleHandler.removeCallbacksAndMessages(null);
                                // re-throw the error message
                                mEventHandler.sendMessage(Message.obtain(msg));
                                cancelAllRequests();
                            }
                            break;

                            // verification finished
                            case 2200: {
                                // pass the finished message on to the event handler
                                mEventHandler.sendMessage(Message.obtain(msg));
                                // and cancel all the other requests
                                cancelAllRequests();
                            }
                            break;

                            // Unknown codes are ignored and leave the counters unchanged.
                            default:
                                break;
                        }
                    }
                }
            }
        };
    }

    /**
     * Sets the flag, aborts every posted request and empties the cache. It then quits the schedule
     * thread, so messages still pending are dropped. It is called from inside handleMessage while
     * cancelLock is already held, which works because Java monitors are reentrant.
     */
    public void cancelAllRequests() {
        synchronized (cancelLock) {
            mIsCanceled = true;
            for(SpeakerRecognitionRequest request : mPostedRequestList) {
                request.cancel();
            }
            mCachedRequestList.clear();
            mRequestScheduleThread.quit();
        }
    }

    /**
     * Returns without doing anything once cancelled. Otherwise scheduling is deferred to the
     * schedule thread through a NEW_REQUEST_ENQUEUED message.
     */
    public void newRequest(RequestParams params) {
        if (!mIsCanceled) {
            SpeakerRecognitionRequest request = new SpeakerRecognitionRequest(mContext, params, mRequestScheduleHandler);
            // send new request message to the schedule handler
            mRequestScheduleHandler.obtainMessage(NEW_REQUEST_ENQUEUED, request).sendToTarget();
        }
    }
}
