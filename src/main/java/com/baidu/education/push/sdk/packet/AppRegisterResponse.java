/*
 * Reads the type-0 registration reply; each getter returns a default (-1 or 0) when its field is
 * missing or not numeric.
 */
package com.baidu.education.push.sdk.packet;

import org.json.JSONException;

public final class AppRegisterResponse extends BasePacket {
    public AppRegisterResponse() {
        super((short) 0);
    }

    public final boolean isSuccess() {
        boolean result = false;

        try {
            // Success needs ret equal to 0 and a token present, since getToken reports a missing
            // token as -1.
            if ((0 == body.getInt("ret")) && (-1 != getToken()))
                result = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public final long getToken() {
        long token = -1;

        try {
            token = body.getLong("token");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return token;
    }

    public final long getExpectMsgId() {
        long nextId = 0;

        try {
            nextId = body.getLong("expect_msg_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return nextId;
    }
}
