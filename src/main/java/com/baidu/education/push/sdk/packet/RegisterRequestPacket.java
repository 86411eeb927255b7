/*
 * Builds the registration request body with the device id, app id and a version field fixed at 1,
 * for sending with Packet.write.
 */
package com.baidu.education.push.sdk.packet;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequestPacket extends Packet
{
  public RegisterRequestPacket(String device_id, int appid, String version)
  {
    super(NSHEAD_TYPE_REGISTER);
    this.mJSON = new JSONObject();
    try {
      this.mJSON.put("deviceid", device_id);
      this.mJSON.put("appid", appid);
      this.mJSON.put("version", 1);
    } catch (JSONException e) {
        e.printStackTrace();
    }
  }
}
