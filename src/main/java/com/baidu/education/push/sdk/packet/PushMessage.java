/*
 * Reads fields from an incoming type-5 push message; each getter falls back to a default (-1, 1 or
 * null) when its field is missing. readPacket turns text fields into ISO-8859-1 strings. getData
 * and getFilter therefore turn them back into bytes and decode those as UTF-8.
 */
package com.baidu.education.push.sdk.packet;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushMessage extends BasePacket {
    public PushMessage() {
        super((short) 5);
    }

    /**
     * Builds a per-message key, e.g. 7 gives "message_no_7".
     */
    public static String buildMessageKey(int messageno) {
        return "message_no_" + messageno;
    }

    public final long getMessageNumber() {
        long result = -1;

        try {
            result = body.getLong("msg_num");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public final int getMessageType() {
        int type = 1;

        try {
            type = body.getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return type;
    }

    public final String getData() {
        String data = null;

        try {
            String encoding = "ISO-8859-1";
            String charset = "UTF-8";
            // Undoes the byte-per-char decoding: UTF-8 bytes C3 A9 arrive as two chars, which
            // re-encode to those two bytes and decode as "é".
            data = new String(body.getString("data").getBytes(encoding), charset);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * The filter is a JSON object serialized inside a string field, not a nested object. Returns
     * null when the field is absent, holds no keys, or fails to decode or parse.
     */
    public final Map<String, String> getFilter() {
        Map<String, String> filter = null;

        if (body.has("filter")) {
            try {
                String encoding = "ISO-8859-1";
                String charset = "UTF-8";
                JSONObject jsonObject = new JSONObject(new String(body.getString("filter").getBytes(encoding), charset));

                if (0 != jsonObject.length()) {
                    filter = new HashMap<String, String>();

                    Iterator<String> iterator = jsonObject.keys();

                    while (iterator.hasNext()) {
                        String key = iterator.next();

                        if (null != jsonObject.getString(key))
                            filter.put(key, jsonObject.getString(key));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                filter = null;
            } catch (JSONException e) {
                e.printStackTrace();
                filter = null;
            }
        }

        return filter;
    }
}
