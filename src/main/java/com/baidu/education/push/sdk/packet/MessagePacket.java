/*
 * Holds an incoming push message parsed by Packet.readFromStream, with accessors for the payload
 * text, an optional filter map, the message number and the single/broadcast type. readFromStream
 * decodes body bytes as ISO-8859-1, so each string value holds one char per original byte. getData
 * and getFilter re-encode to ISO-8859-1 and decode as UTF-8 to recover the real text.
 */
package com.baidu.education.push.sdk.packet;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePacket extends Packet
{
  public static final int TYPE_SINGLECAST = 0;
  public static final int TYPE_BROADCAST = 1;

  public MessagePacket()
  {
    super(NSHEAD_TYPE_MESSAGE);
  }

  public static String typeName(int type)
  {
    // For example, typeName(1) gives "message_no_1".
    return PREF_MSG_NO + "_" + type;
  }

  public String getData() {
    String data = null;
    try {
      // Returns null if data is missing.
      data = new String(this.mJSON.getString("data").getBytes("ISO-8859-1"), "UTF-8");
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (UnsupportedEncodingException uee) {
      uee.printStackTrace();
    }
    return data;
  }

  public Map<String,String> getFilter() {
    Map filter;
    // Returns null when the key is absent, its text parses to an empty object, or decoding or
    // parsing fails. Otherwise it returns a map of each key's string value.
    if (!this.mJSON.has("filter"))
      filter = null;
    else
      try {
        JSONObject filterJson = new JSONObject(
                new String(this.mJSON.getString("filter").
                        getBytes("ISO-8859-1"), "UTF-8"));
        if (filterJson.length() == 0) {
          return null;
        }
        filter = new HashMap();
        for (Iterator it = filterJson.keys(); it.hasNext(); ) {
          String key = (String)it.next();
          if (filterJson.getString(key) != null)
            filter.put(key, filterJson.getString(key));
        }
      }
      catch (UnsupportedEncodingException uee) {
        uee.printStackTrace();
        return null;
      } catch (JSONException e) {
        e.printStackTrace();
        return null;
      }
    return filter;
  }

  public long getMsgNo() {
    // Returns -1 when msg_num is missing or not a number.
    long msgNo = -1L;
    try {
      msgNo = this.mJSON.getLong("msg_num");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return msgNo;
  }

  public int getMsgType() {
    // A missing type falls back to 1, the TYPE_BROADCAST value.
    int type = 1;
    try {
      type = this.mJSON.getInt("type");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return type;
  }
}
