/*
 * Builds a message-type packet that acknowledges a received message. Its JSON body holds ret 0,
 * the message number and the message type, and Packet.write sends it.
 */
package com.baidu.education.push.sdk.packet;

import org.json.JSONException;
import org.json.JSONObject;

public class AckPacket extends Packet
{
  public AckPacket(long msgNum, int type)
  {
    super(NSHEAD_TYPE_MESSAGE);
    this.mJSON = new JSONObject();
    try {
      this.mJSON.put("ret", 0);
      this.mJSON.put("msg_num", msgNum);
      this.mJSON.put("type", type);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
