/*
 * Converts push messages between JSON and PushMessage objects with short keys: rt for time, i for
 * id, t for title and u for url.
 */
package com.baidu.education.push;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json与对象的转换器
 * 
 * 
 */
public final class PushJson {
    /**
     * Returns null when the text is not valid JSON, a case receiveMessage checks for; otherwise it
     * hands the object to fromJson.
     */
    public static PushMessage fromString(String str) {
        PushMessage pushMessage = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            pushMessage = PushJson.fromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pushMessage;
    }

    /**
     * An absent key leaves the PushMessage constructor default in place. A key whose value has the
     * wrong type stops parsing there, so fields read earlier stay set and later ones keep their
     * defaults.
     */
    public static PushMessage fromJson(JSONObject jobj) {
        PushMessage pushObj = new PushMessage();
        try {
            // 发送时间
            if (jobj.has("rt")) {
                pushObj.time = jobj.getLong("rt");
            }
            // 消息id
            if (jobj.has("i")) {
                pushObj.id = jobj.getInt("i");
            }
            // 消息的标题
            if (jobj.has("t")) {
                pushObj.title = jobj.getString("t");
            }
            // 消息的跳转连接
            if (jobj.has("u")) {
                pushObj.url = jobj.getString("u");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pushObj;
    }

    public static JSONObject toJson(PushMessage messageObj) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rt", messageObj.time);
            jsonObject.put("i", messageObj.id);
            jsonObject.put("t", messageObj.title);
            jsonObject.put("u", messageObj.url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
