/*
 * Holds the login reply parsed by Packet.readFromStream, which callers query through its ret
 * field.
 */
package com.baidu.education.push.sdk.packet;

import org.json.JSONException;

public class LoginResponsePacket extends Packet
{
  public LoginResponsePacket()
  {
    super(NSHEAD_TYPE_LOGIN);
  }

  public boolean isSuccess()
  {
    try
    {
      // If ret is absent, this method and needRegister both log the exception and return false.
      return this.mJSON.getInt("ret") == 0;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return false;
  }

  public boolean needRegister()
  {
    try
    {
      // True only for ret 2002 or 1004, so ret 0 gives false here.
      return (this.mJSON.getInt("ret") == 2002) ||
              (this.mJSON.getInt("ret") == 1004);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return false;
  }
}
