/*
 * Frames JSON messages as a 36-byte little-endian header followed by a JSON body that may be
 * RC4-encrypted. readPacket reads the header, picks the response subclass from the type id, then
 * reads and parses the body. writePacket emits the same layout for request subclasses, which fill
 * body in their constructors. Each body passed through a cipher advances its keystream, so one
 * cipher instance must see the bodies in the order they were produced.
 */
package com.baidu.education.push.sdk.packet;

import com.baidu.education.push.sdk.ServerPort;
import com.baidu.education.push.sdk.crypto.Rc4Cipher;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class BasePacket {
    protected short packetType;
    protected short version = 1;
    protected String headerTag;
    protected int magic = 0;
    protected int flags = -1;
    protected int bodyLength;
    protected JSONObject body;

    public BasePacket(short type) {
        packetType = type;
    }

    /**
     * Returns null when the stream ends inside the header or body, the type id is unknown, or the
     * body is not valid JSON; the magic value is not checked here, see isValid.
     */
    public static BasePacket readPacket(DataInputStream stream, Rc4Cipher cipher) throws IOException {
        BasePacket packet = null;
        // Fixed 36-byte little-endian header
        byte[] headerData = new byte[36];
        int size = readAll(stream, headerData);

        if (size != headerData.length) {
            return packet;
        }

        ByteBuffer header = ByteBuffer.wrap(headerData);
        header.order(ByteOrder.LITTLE_ENDIAN);

        short id = header.getShort();

        switch (id) {
            case 0:
                packet = new AppRegisterResponse();
                break;
            case 1:
                packet = new DeviceBindResponse();
                break;
            case 4:
                packet = new TokenUploadResponse();
                break;
            case 5:
                packet = new PushMessage();
                break;
            default:
                String logStr = "unrecognized id: " + id;
                return packet;
        }

        packet.version = header.getShort();
        // Reserved field
        header.getInt();
        byte[] tag = new byte[16];
        header.get(tag);
        packet.headerTag = new String(tag);
        packet.magic = header.getInt();
        packet.flags = header.getInt();
        packet.bodyLength = header.getInt();
        // The declared length comes straight from the header, and readAll reports fewer bytes if
        // the stream ends first.
        byte[] bodyData = new byte[packet.bodyLength];
        size = readAll(stream, bodyData);

        if (size != packet.bodyLength) {
            return null;
        } else {
            // Bit 0x8000 of the flags marks an RC4-encrypted body
            if (0 != (packet.flags & 0x8000) && null != cipher)
                bodyData = cipher.encrypt(bodyData);

            String jsonStr;

            try {
                // ISO-8859-1 maps each byte to one char, so UTF-8 text keeps its raw bytes;
                // PushMessage re-encodes them to recover the text.
                jsonStr = new String(bodyData, "ISO-8859-1");
                packet.body = new JSONObject(jsonStr);
            } catch (JSONException e) {
                String logStr = ("received invalid json(" + bodyData.length + "): " + new String(bodyData, "UTF-8"));
                return null;
            }

            packet.logPacket();

            return packet;
        }
    }

    public final void writePacket(DataOutputStream stream, Rc4Cipher cipher) throws IOException {
        logPacket();

        // Type 2 + version 2 + reserved 4 + tag 16 + magic 4 + flags 4 + length 4 = 36 bytes, the
        // layout readPacket expects.
        ByteBuffer buffer = ByteBuffer.allocate(36);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(packetType);
        buffer.putShort(version);
        buffer.putInt(0);
        buffer.put(new byte[16]);
        buffer.putInt(-76508268);

        // Flags are 1 for a plain body and 0x8001 for an encrypted one; isValid accepts both by
        // clearing bit 0x8000.
        if (null == cipher)
            buffer.putInt(1);
        else
            buffer.putInt(0x8001);

        String jsonStr = body.toString();
        byte[] jsonBytes = jsonStr.getBytes("UTF-8");
        // This is the UTF-8 byte count, not jsonStr.length(): a body holding one two-byte
        // character is one byte longer than its string.
        buffer.putInt(jsonBytes.length);
        stream.write(buffer.array());

        if (null == cipher) {
            stream.write(jsonBytes);
        } else {
            stream.write(cipher.crypt(jsonBytes));
        }
    }

    /**
     * A packet passes only with the expected magic and with flags equal to 1 once the encryption
     * bit is cleared. A freshly constructed packet fails, because magic starts at 0 and flags at
     * -1.
     */
    public final boolean isValid() {
        if ((this.magic == -76508268)
                && ((this.flags & ~0x8000) == 1)) {
            return true;
        }

        return false;
    }

    private void logPacket() {
        if (ServerPort.debug) {
            StringBuilder stringBuilder = null;

            try {
                stringBuilder = new StringBuilder().append("thread: ")
                        .append(Thread.currentThread().getName())
                        .append(", id: ").append(packetType)
                        .append(", version: ").append(version)
                        .append(", length: ").append(body.toString().length())
                        .append(", json: ").append(body.toString(2));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String logStr = stringBuilder.toString();
        }
    }

    /**
     * Loops because read may return fewer bytes than asked. It stops early at end of stream, so a
     * result below buffer.length means the peer closed mid-packet.
     */
    private static int readAll(DataInputStream stream, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = stream.read(buffer, total, buffer.length - total);
            if (n < 0)
                break;
            total += n;
        }
        return total;
    }

    public final short getPacketType() {
        return packetType;
    }

    public final JSONObject getBody() {
        return body;
    }
}
