/*
 * Frames JSON packets for the push connection as a 36-byte little-endian header followed by a JSON
 * body that may be RC4-encrypted. readFromStream reads the header, picks the response subclass
 * from the type field, fills its header fields, then reads, decrypts and parses the body. write
 * does the reverse, using the mJSON that request subclasses fill in their constructors. Response
 * subclasses read their values from the mJSON that readFromStream sets.
 */
package com.baidu.education.push.sdk.packet;

import com.baidu.education.push.sdk.Constants;
import com.baidu.education.push.sdk.crypto.Rc4Cipher;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class Packet
{
  /**
   * Bit 15 of the body type, set when the body is encrypted.
   */
  private static final int NSHEAD_BODY_ENCRYPED_MASK = 32768;

  private static final short NSHEAD_BODY_JSON = 1;

  /**
   * write puts this into every header; validate compares the received value against it.
   */
  private static final int NSHEAD_MAGICNUM = -76508268;

  public static final short NSHEAD_TYPE_CHB = 4;

  public static final short NSHEAD_TYPE_LOGIN = 1;

  public static final short NSHEAD_TYPE_REGISTER = 0;

  public static final short NSHEAD_TYPE_MESSAGE = 5;

  /**
   * Header size: type 2 + version 2 + reserved 4 + provider 16 + magic 4 + body type 4 + length 4
   * = 36 bytes.
   */
  private static final int NSHEAD_T_SIZE = 36;

  public static final String PREF_MSG_NO = "message_no";
  protected int mBodyType = -1;
  protected JSONObject mJSON;
  /**
   * Holds the body byte count from a received header. write ignores it and computes its own.
   */
  protected int mJSONLength;
  protected String mProvider;
  protected short mVersion = 1;

  /**
   * Stays 0 until setMagic is called, so locally built packets fail validate.
   */
  protected int mMagic = 0;

  protected short mType;

  public Packet(short type)
  {
    this.mType = type;
  }

  /**
   * Returns null on end of stream before a full header or body, an unrecognized type, a negative
   * length, or a body that is not valid JSON. IOException from the stream propagates.
   */
  public static Packet readFromStream(DataInputStream input, Rc4Cipher rc4)
          throws IOException
  {
    byte[] bytes = readBody(input, 36);
    Packet packet;
    if (bytes == null) {
      return null;
    }
    ByteBuffer buffer = ByteBuffer.wrap(bytes);
    buffer.order(ByteOrder.LITTLE_ENDIAN);

    // Fields are read in the exact order write puts them; reordering them breaks the 36-byte
    // layout.
    short type = buffer.getShort();
    switch (type) {
      case NSHEAD_TYPE_REGISTER:
        packet = new RegisterResponsePacket();
        break;
      case NSHEAD_TYPE_LOGIN:
        packet = new LoginResponsePacket();
        break;
      case NSHEAD_TYPE_MESSAGE:
        packet = new MessagePacket();
        break;
      case NSHEAD_TYPE_CHB:
        packet = new HeartBeatResponsePacket();
        break;
      default:
        String warning = "unrecognized id: " + type;
        return null;
    }

    packet.setVersion(buffer.getShort());

    // Skips the 4 reserved bytes that write fills with 0.
    buffer.getInt();

    byte[] provider = new byte[16];
    buffer.get(provider);
    // Provider bytes are decoded with the platform default charset, trailing zero bytes included.
    packet.setProvider(new String(provider));

    packet.setMagic(buffer.getInt());

    packet.setBodyType(buffer.getInt());

    packet.setJSONLength(buffer.getInt());

    // Rejected before readBody, where a negative size would make the ByteArrayOutputStream
    // constructor throw.
    if (packet.getJSONLength() < 0) {
      return null;
    }
    byte[] json = readBody(input, packet.getJSONLength());
    if (json == null) {
      return null;
    }

    // Decrypts only when the encrypted bit is set and a cipher was given; otherwise the bytes are
    // parsed as they are.
    if (((packet.getBodyType() & NSHEAD_BODY_ENCRYPED_MASK) != 0) &&
            (rc4 != null)) {
      json = rc4.decrypt(json);
    }

    try
    {
      // ISO-8859-1 maps each byte to one char, which keeps the raw bytes recoverable for
      // MessagePacket's UTF-8 re-decoding.
      packet.setJSON(new String(json, "ISO-8859-1"));
    } catch (JSONException e) {
      String warning = "received invalid json(" + json.length + "): " +
              new String(json, "UTF-8");
      return null;
    }

    packet.dump();

    return packet;
  }

  /**
   * Reads exactly length bytes in reads of at most 8192, since read may return fewer than asked.
   * It returns null if the stream ends first. For example, length 20000 takes at least three reads
   * (8192, 8192, 3616), and length 0 returns an empty array.
   */
  private static byte[] readBody(DataInputStream input, int length)
          throws IOException
  {
    byte[] chunk = new byte[8192];
    ByteArrayOutputStream body = new ByteArrayOutputStream(Math.min(length, chunk.length));
    int remaining = length;
    while (remaining > 0) {
      int n = input.read(chunk, 0, Math.min(remaining, chunk.length));
      if (n < 0) {
        return null;
      }
      body.write(chunk, 0, n);
      remaining -= n;
    }
    return body.toByteArray();
  }

  public void dump()
  {
    if (Constants.DEBUG) {
      StringBuilder builder = null;
      try {
        builder = new StringBuilder("thread: ").append(Thread.currentThread().getName()).append(", id: ").
                append(this.mType).append(", version: ").append(this.mVersion).
                append(", length: ").append(this.mJSON.toString().length()).
                append(", json: ").append(this.mJSON.toString(2));
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
      builder.toString();
    }
  }

  public int getBodyType()
  {
    return this.mBodyType;
  }

  public JSONObject getJSON()
  {
    return this.mJSON;
  }

  public int getJSONLength()
  {
    return this.mJSONLength;
  }

  public String getProvider()
  {
    return this.mProvider;
  }

  public short getType()
  {
    return this.mType;
  }

  public short getVersion() {
    return this.mVersion;
  }
  public void setBodyType(int bodyType) {
    this.mBodyType = bodyType;
  }

  public void setJSON(String json)
          throws JSONException
  {
    this.mJSON = new JSONObject(json);
  }

  public void setJSONLength(int jsonLength) {
    this.mJSONLength = jsonLength;
  }

  public void setMagic(int magic) {
    this.mMagic = magic;
  }

  public void setProvider(String provider) {
    this.mProvider = provider;
  }

  public void setType(short type) {
    this.mType = type;
  }

  public void setVersion(short version) {
    this.mVersion = version;
  }

  /**
   * Example: body type 32769 (encrypted JSON) & 0xFFFF7FFF = 1, so it passes. The mask clears only
   * the encryption bit.
   */
  public boolean validate() {
    return (this.mMagic == NSHEAD_MAGICNUM) &&
            ((this.mBodyType & 0xFFFF7FFF) == 1);
  }

  /**
   * Writes the 36-byte header and then the body. mJSON must be non-null, which holds for request
   * packets built with a JSON body.
   */
  public void write(DataOutputStream output, Rc4Cipher rc4)
          throws IOException
  {
    dump();

    ByteBuffer buffer = ByteBuffer.allocate(36);
    buffer.order(ByteOrder.LITTLE_ENDIAN);

    buffer.putShort(this.mType);
    buffer.putShort(this.mVersion);
    buffer.putInt(0);

    byte[] unused = new byte[16];
    buffer.put(unused);
    buffer.putInt(NSHEAD_MAGICNUM);
    // Body type is 1 for plain JSON, or 32769 when a cipher is given, matching the bit test in
    // readFromStream.
    if (rc4 == null)
      buffer.putInt(1);
    else {
      buffer.putInt(NSHEAD_BODY_ENCRYPED_MASK | 0x1);
    }
    String text = this.mJSON.toString();
    // The length field counts the plaintext bytes in the platform default charset, the same bytes
    // written or encrypted below.
    buffer.putInt(text.getBytes().length);

    output.write(buffer.array());

    if (rc4 == null) {
      output.write(text.getBytes());
    } else {
      byte[] encrpyted = rc4.encrypt(text.getBytes());
      output.write(encrpyted);
    }
  }
}
