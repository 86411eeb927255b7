/*
 * Builds an acknowledgment sent under packet type 5, the same id as a push message, echoing the
 * message number and type with ret 0.
 */
package com.baidu.education.push.sdk.packet;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageAckRequest extends BasePacket {
    public MessageAckRequest(long msgid, int type) {
        super((short) 5);
        body = new JSONObject();

        try {
            body.put("ret", 0);
            body.put("msg_num", msgid);
            body.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
