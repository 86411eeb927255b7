/*
 * Builds the type-4 request carrying the token; a null or non-numeric cid makes the constructor
 * throw NumberFormatException.
 */
package com.baidu.education.push.sdk.packet;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenUploadRequest extends BasePacket {
    public TokenUploadRequest(String cid) {
        super((short) 4);
        body = new JSONObject();

        try {
            body.put("token", Long.parseLong(cid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
