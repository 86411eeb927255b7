/*
 * Builds the type-1 bind request from the device, app and version details, the numeric token, the
 * stored status array and the caller's tags.
 */
package com.baidu.education.push.sdk.packet;

import com.baidu.education.push.sdk.PushStorage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceBindRequest extends BasePacket {
    public DeviceBindRequest(String guid, int appid, String version, Map<String, String> tags, String cid) {
        super((short) 1);
        body = new JSONObject();

        try {
            body.put("deviceid", guid);
            body.put("appid", appid);
            body.put("version", version);
            // Long.parseLong throws NumberFormatException for a null or non-numeric cid, and the
            // JSONException handler does not catch it.
            body.put("token", Long.parseLong(cid));
            body.put("status", PushStorage.getArray("status"));

            JSONObject jsonTag = new JSONObject();

            // A null map still yields an empty tags object in the body.
            if (null != tags) {
                for (String key : tags.keySet())
                    jsonTag.put(key, tags.get(key));
            }

            body.put("tags", jsonTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
