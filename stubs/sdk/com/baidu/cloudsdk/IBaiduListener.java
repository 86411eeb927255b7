// Stand-in for the social share SDK (com.baidu.cloudsdk): the outcome of a share.
package com.baidu.cloudsdk;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IBaiduListener {
    void onComplete();

    void onComplete(JSONObject result);

    void onComplete(JSONArray result);

    void onCancel();

    void onError(BaiduException e);
}
