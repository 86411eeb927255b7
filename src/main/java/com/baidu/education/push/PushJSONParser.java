/*
 * Converts between PushModel and a JSON object whose short keys are rt, i, t, u and sid. The
 * string form of parse builds a JSONObject and hands it to the object form. toJSSONObject produces
 * the inverse mapping from a model's fields.
 */
package com.baidu.education.push;

import org.json.JSONException;
import org.json.JSONObject;

public class PushJSONParser {

    // #################### JSON 相关 #####################
    private static final String RECEIVE_TIME = "rt";
    private static final String MSG_ID = "i";
    private static final String TITLE = "t";
    private static final String URI = "u";
    private static final String SID = "sid";

    /**
     * 解析JSON STRING 生成 PushModel
     * 
     * @param jsonStr JSON格式字符串
     * @return PushModel
     */
    public static PushModel parse(String jsonStr) {
        // Stays null when the string is not valid JSON, so callers must check the result for null.
        PushModel pushModel = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            pushModel = parse(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pushModel;
    }

    /**
     * 解析JSON OBJECT 生成 PushModel
     * 
     * @param jsonObject JSON对象
     * @return PushModel
     */
    public static PushModel parse(JSONObject jsonObject) {
        // Any field absent from the JSON keeps PushModel's default: the current time, id -1, or an
        // empty string.
        PushModel pushModel = new PushModel();
        try {
            // A key holding the wrong type throws and skips the remaining keys. For example, a
            // non-numeric rt leaves id, title, uri and sid at their defaults, yet the partly
            // filled model is still returned.
            if (jsonObject.has(RECEIVE_TIME)) {
                pushModel.receive_time = jsonObject.getLong(RECEIVE_TIME);
            }
            if (jsonObject.has(MSG_ID)) {
                pushModel.id = jsonObject.getInt(MSG_ID);
            }
            if (jsonObject.has(TITLE)) {
                pushModel.title = jsonObject.getString(TITLE);
            }
            if (jsonObject.has(URI)) {
                pushModel.uri = jsonObject.getString(URI);
            }
            if (jsonObject.has(SID)) {
                pushModel.sid = jsonObject.getString(SID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pushModel;
    }

    /**
     * 把PushModel 封装成 JSON OBJECT
     * 
     * @param pushModel
     * @return JSONObject
     */
    public static JSONObject toJSSONObject(PushModel pushModel) {
        // rt, i, t, u and sid are written under the same keys that parse reads.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(RECEIVE_TIME, pushModel.receive_time);
            jsonObject.put(MSG_ID, pushModel.id);
            jsonObject.put(TITLE, pushModel.title);
            jsonObject.put(URI, pushModel.uri);
            jsonObject.put(SID, pushModel.sid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
