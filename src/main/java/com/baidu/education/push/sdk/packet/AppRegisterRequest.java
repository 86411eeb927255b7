/*
 * Builds the type-0 registration request, whose JSON body carries the device id, the app id and a
 * protocol version fixed at 1.
 */
package com.baidu.education.push.sdk.packet;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppRegisterRequest extends BasePacket {
    public AppRegisterRequest(String guid, int appid) {
        super((short) 0);
        body = new JSONObject();

        try {
            body.put("deviceid", guid);
            body.put("appid", appid);
            body.put("version", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
