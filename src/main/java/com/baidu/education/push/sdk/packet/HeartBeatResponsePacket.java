/*
 * Holds the heartbeat reply that Packet.readFromStream creates for heartbeat-type headers.
 */
package com.baidu.education.push.sdk.packet;

import org.json.JSONException;

public class HeartBeatResponsePacket extends Packet
{
  public HeartBeatResponsePacket()
  {
    super(NSHEAD_TYPE_CHB);
  }

  public boolean isSuccess()
  {
    try
    {
      // A missing or non-integer ret is logged and counts as failure.
      return this.mJSON.getInt("ret") == 0;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return false;
  }
}
