package com.baidu.education.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's push server (push.server.example, TCP port 8000), which cannot be had
 * here. It speaks the protocol the client in education/push/sdk implements: 36-byte little-endian
 * headers, JSON bodies encrypted with the client's RC4 variant (key MD5("PUSH_MESSAGE_KEY"), one
 * cipher per direction, fresh on each connection). Type 0 registers a device and hands out its
 * token, type 1 binds a token and keeps the connection for pushes, type 4 is the heartbeat, type 5
 * carries a message to the client and its ack back. State lives in memory until stop().
 * push(token, data) sends a message to a bound client; a manual run (main) reads them from stdin.
 */
public final class PushServer {
    static final int PORT = 8000;
    static final int MAGIC = 0xFB709394;
    static final int TOKEN_INVALID = 1004;

    private static ServerSocket server;
    /** device id -> its token */
    private static final Map<String, Long> tokens = new HashMap<>();
    /** token -> the bound connection */
    private static final Map<Long, Client> clients = new HashMap<>();
    /** token -> last msg_num sent, per message type (0 singlecast, 1 broadcast) */
    private static final Map<Long, long[]> numbers = new HashMap<>();
    private static long nextToken;
    private static boolean verbose;

    private PushServer() {
    }

    /** Listens on 127.0.0.1:8000; does nothing if already running. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        nextToken = 100001;
        final ServerSocket s = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
        server = s;
        Thread accept = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Thread t = new Thread(new Client(s.accept()), "PushServer client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "PushServer");
        accept.setDaemon(true);
        accept.start();
    }

    /** Stops listening and drops every connection, token and message number. */
    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        try {
            server.close();
        } catch (IOException e) {
            // nothing to do
        }
        server = null;
        for (Client c : new ArrayList<>(clients.values())) {
            c.close();
        }
        clients.clear();
        tokens.clear();
        numbers.clear();
    }

    /**
     * Pushes data (the app's message JSON) to the client bound with token, or, with a null token,
     * to every bound client as a broadcast. Returns how many clients it was sent to.
     */
    public static int push(String token, String data) {
        List<Client> to = new ArrayList<>();
        int type;
        synchronized (PushServer.class) {
            if (token == null) {
                type = 1;
                to.addAll(clients.values());
            } else {
                type = 0;
                Client c = clients.get(Long.parseLong(token));
                if (c != null) {
                    to.add(c);
                }
            }
        }
        int sent = 0;
        for (Client c : to) {
            JsonObject msg = new JsonObject();
            synchronized (PushServer.class) {
                msg.addProperty("msg_num", ++numbers.get(c.token)[type]);
            }
            msg.addProperty("type", type);
            msg.addProperty("data", data);
            try {
                c.send(5, msg);
                sent++;
            } catch (IOException e) {
                c.close();
            }
        }
        return sent;
    }

    /** Manual run: serves until the process ends; stdin lines "<token> <data>" or "* <data>" push. */
    public static void main(String[] args) throws IOException {
        verbose = true;
        start();
        System.out.println("PushServer listening on 127.0.0.1:8000 (push.server.example); type <token> <data> or * <data>");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] parts = line.trim().split(" ", 2);
            if (parts.length == 2) {
                System.out.println("sent to " + push(parts[0].equals("*") ? null : parts[0], parts[1]) + " client(s)");
            }
        }
    }

    private static synchronized long tokenOf(String deviceId) {
        Long token = tokens.get(deviceId);
        if (token == null) {
            token = nextToken++;
            tokens.put(deviceId, token);
            numbers.put(token, new long[2]);
            if (verbose) {
                System.out.println("token " + token + " for " + deviceId);
            }
        }
        return token;
    }

    /** Binds the connection to token if the token was handed to deviceId; false otherwise. */
    private static synchronized boolean bind(Client c, String deviceId, long token, JsonArray status) {
        Long known = tokens.get(deviceId);
        if (known == null || known != token) {
            return false;
        }
        long[] last = numbers.get(token);
        for (JsonElement e : status != null ? status : new JsonArray()) {
            int type = e.getAsJsonObject().get("type").getAsInt();
            if (type == 0 || type == 1) {
                last[type] = Math.max(last[type], e.getAsJsonObject().get("last").getAsLong());
            }
        }
        Client old = clients.put(token, c);
        if (old != null && old != c) {
            old.close();
        }
        c.token = token;
        return true;
    }

    private static synchronized void unbind(Client c) {
        if (clients.get(c.token) == c) {
            clients.remove(c.token);
        }
    }

    /** One TCP connection: reads the client's packets and answers them. */
    static final class Client implements Runnable {
        final Socket socket;
        final Rc4 decryptor = new Rc4();
        final Rc4 encryptor = new Rc4();
        long token = -1;

        Client(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] head = new byte[36];
                while (true) {
                    in.readFully(head);
                    ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
                    int type = h.getShort(0);
                    int flags = h.getInt(28);
                    if (h.getInt(24) != MAGIC || (flags & ~0x8000) != 1) {
                        return;
                    }
                    byte[] body = new byte[h.getInt(32)];
                    in.readFully(body);
                    if ((flags & 0x8000) != 0) {
                        body = decryptor.crypt(body);
                    }
                    JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    JsonObject reply = new JsonObject();
                    if (type == 0) {
                        // register: the device's token; the client closes this connection
                        reply.addProperty("ret", 0);
                        reply.addProperty("token", tokenOf(json.get("deviceid").getAsString()));
                        reply.addProperty("expect_msg_id", 0);
                        send(0, reply);
                    } else if (type == 1) {
                        // bind: this connection becomes the token's message connection
                        boolean ok = json.has("token") && bind(this, json.get("deviceid").getAsString(),
                                json.get("token").getAsLong(), json.getAsJsonArray("status"));
                        reply.addProperty("ret", ok ? 0 : TOKEN_INVALID);
                        send(1, reply);
                    } else if (type == 4 && token >= 0) {
                        // heartbeat
                        reply.addProperty("ret", 0);
                        send(4, reply);
                    } else if (type != 5 || token < 0) {
                        // type 5 from the client is the ack of a message; anything else ends it
                        return;
                    }
                }
            } catch (IOException | RuntimeException e) {
                // the client went away or sent what this protocol doesn't know
            } finally {
                close();
            }
        }

        /** Header and body go out in one write: the client reads each with a single read(). */
        synchronized void send(int type, JsonObject body) throws IOException {
            byte[] b = encryptor.crypt(body.toString().getBytes(StandardCharsets.UTF_8));
            ByteBuffer p = ByteBuffer.allocate(36 + b.length).order(ByteOrder.LITTLE_ENDIAN);
            p.putShort((short) type).putShort((short) 1).putInt(0).put(new byte[16]);
            p.putInt(MAGIC).putInt(0x8001).putInt(b.length).put(b);
            OutputStream out = socket.getOutputStream();
            out.write(p.array());
            out.flush();
        }

        void close() {
            unbind(this);
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** The client's RC4 variant: a swap of a cell with itself sets it to 0. */
    static final class Rc4 {
        private static final byte[] KEY = md5("PUSH_MESSAGE_KEY");
        private final int[] s = new int[256];
        private int i;
        private int j;

        Rc4() {
            for (int k = 0; k < 256; k++) {
                s[k] = k;
            }
            for (int k = 0, m = 0; k < 256; k++) {
                m = (m + s[k] + (KEY[k % KEY.length] & 0xff)) & 0xff;
                swap(k, m);
            }
        }

        private void swap(int a, int b) {
            if (a == b) {
                s[a] = 0;
            } else {
                int t = s[a];
                s[a] = s[b];
                s[b] = t;
            }
        }

        byte[] crypt(byte[] data) {
            byte[] out = new byte[data.length];
            for (int n = 0; n < data.length; n++) {
                i = (i + 1) & 0xff;
                j = (j + s[i]) & 0xff;
                swap(i, j);
                out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
            }
            return out;
        }

        private static byte[] md5(String text) {
            try {
                return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
