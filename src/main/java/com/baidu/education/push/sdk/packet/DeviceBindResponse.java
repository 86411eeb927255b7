/*
 * Interprets the type-1 bind reply by its ret code; both checks return false when ret is missing.
 */
package com.baidu.education.push.sdk.packet;

import org.json.JSONException;

public final class DeviceBindResponse extends BasePacket {
    public DeviceBindResponse() {
        super((short) 1);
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

    /**
     * True when ret is 2002 or 1004, codes distinct from the success value 0 that isSuccess tests.
     */
    public final boolean isAlreadyBound() {
        boolean result = false;

        try {
            if ((2002 == body.getInt("ret"))
                    || (1004 == body.getInt("ret"))) {
                result = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
