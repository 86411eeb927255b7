/*
 * Runnable posted to the main thread that hands a stored error code and payload to the request
 * manager's listener onError.
 */
package com.baidu.education.base;

final class FailureNotifier
  implements Runnable
{
  final RequestManager manager;
  final int code;
  final Object data;

  FailureNotifier(RequestManager manager, int code, Object obj)
  {
    this.manager = manager;
    this.code = code;
    this.data = obj;
  }

  @Override
  public final void run() {
    this.manager.listener.onError(this.code, this.data);
  }
}
