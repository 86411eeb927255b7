/*
 * Builds the login request body for Packet.write from the device id, app id, version, numeric
 * token, stored status value and a tags object.
 */
package com.baidu.education.push.sdk.packet;

import com.baidu.education.push.sdk.DataStore;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequestPacket extends Packet
{
  public LoginRequestPacket(String deviceid, int appid, String version,
                            Map<String, String> tags, String token)
  {
    super(NSHEAD_TYPE_LOGIN);
    this.mJSON = new JSONObject();
    try {
      this.mJSON.put("deviceid", deviceid);
      this.mJSON.put("appid", appid);
      this.mJSON.put("version", version);
      // Long.parseLong throws NumberFormatException on a non-numeric token. The catch below
      // handles only JSONException, so that error leaves the constructor.
      this.mJSON.put("token", Long.parseLong(token));
      this.mJSON.put("status", DataStore.get("status"));
      JSONObject tagsJson = new JSONObject();
      // A null map still yields an empty tags object, so the key is always present.
      if (tags != null) {
        for (String key : tags.keySet()) {
          tagsJson.put(key, tags.get(key));
        }
      }
      this.mJSON.put("tags", tagsJson);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
