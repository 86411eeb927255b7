/*
 * Builds a heartbeat request whose JSON body holds only the token as a number. A token that is not
 * numeric throws NumberFormatException out of the constructor.
 */
package com.baidu.education.push.sdk.packet;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartBeatRequestPacket extends Packet
{
  public HeartBeatRequestPacket(String token)
  {
    super(NSHEAD_TYPE_CHB);
    this.mJSON = new JSONObject();
    try {
      this.mJSON.put("token", Long.parseLong(token));
    } catch (JSONException e) {
        e.printStackTrace();
    }
  }
}
