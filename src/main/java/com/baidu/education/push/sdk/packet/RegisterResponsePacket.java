/*
 * Holds the registration reply parsed by Packet.readFromStream. It exposes the issued token and
 * the expected message number from its JSON body.
 */
package com.baidu.education.push.sdk.packet;

import org.json.JSONException;

public class RegisterResponsePacket extends Packet
{
  public RegisterResponsePacket()
  {
    super(NSHEAD_TYPE_REGISTER);
  }

  public long getExceptMsgNo() {
    long msgNo = 0L;
    try {
      // Returns 0 if expect_msg_id is absent or not a number.
      msgNo = this.mJSON.getLong("expect_msg_id");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return msgNo;
  }

  public long getToken() {
    long token = -1L;
    try {
      // -1 marks a missing or non-numeric token, which isSuccess treats as failure.
      token = this.mJSON.getLong("token");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return token;
  }

  public boolean isSuccess()
  {
    try
    {
      return (this.mJSON.getInt("ret") == 0) && (getToken() != -1L);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return false;
  }
}
