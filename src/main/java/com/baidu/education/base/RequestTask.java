/*
 * Base description of one request whose defaults return null, empty or false, so a subclass
 * supplies the URL, HTTP method, ApiRequest, parsing, cache tag and status. RequestExecutor and
 * ResponseHandler call these hooks in turn, and RequestManager compares tasks by mode and params
 * to drop duplicates.
 */
package com.baidu.education.base;

import java.util.HashMap;

import com.baidu.commonproject.base.net.ApiRequest;

import org.json.JSONObject;

public class RequestTask
{
  public int mode = 0;
 
  protected HashMap<String, String> params = new HashMap<String, String>();

  protected synchronized Object parse(JSONObject json) {
    return null;
  }

  protected String getUrl() {
    return "";
  }

  protected void onDataLoaded(Object data) {
  }

  /**
   * Replaces the params in place rather than swapping the map; a null argument just empties it.
   */
  public void setParams(HashMap<String, String> newParams) {
    if (this.params == null) {
      this.params = new HashMap<String, String>();
    }
    else {
      this.params.clear();
    }
    if (newParams != null)
      this.params.putAll(newParams);
  }

  /**
   * HashMap equality compares entries, so two separately built tasks with mode 1 and {id=5} match.
   */
  public final boolean isSameTask(RequestTask other) {
    return (other != null) && (this.mode == other.mode) && (this.params.equals(other.params));
  }

  protected int getMethod()
  {
    return 0;
  }

  protected ApiRequest createRequest() {
    return null;
  }

  protected Object getCachedData() {
    return null;
  }

  protected synchronized boolean isCacheValid() {
    return false;
  }

  protected String getCacheTag() {
    return "";
  }

  protected int getStatusCode() {
    return 0;
  }

  protected String getErrorMessage() {
    return "";
  }

  public final HashMap<String, String> getParams() {
    return this.params;
  }
}
