/*
 * Reads the type-4 reply; isSuccess is true only when ret is 0, and false when ret is missing.
 */
package com.baidu.education.push.sdk.packet;

import org.json.JSONException;

public final class TokenUploadResponse extends BasePacket {
    public TokenUploadResponse() {
        super((short) 4);
    }

    public final boolean isSuccess() {
        boolean result = false;

        try {
            if (0 == body.getInt("ret"))
                result = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
