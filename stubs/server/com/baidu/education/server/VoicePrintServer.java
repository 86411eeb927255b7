package com.baidu.education.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * A plain stand-in for the voice-print server (POST /spkrecog on speech.example), which cannot be
 * had here; ApiServer hands it that host's requests. It recognises no speaker: it reads each
 * package as speech/speakerrecognition's SpeakerRecognitionRequest writes it (separator, gzipped
 * JSON with its first two bytes overwritten by "u{", separator, raw 16-bit little-endian PCM,
 * closing separator), puts the packages of one sentence together by glb and idx (several are in
 * flight at once, the last has a negative idx) and answers the last one once all of its audio is
 * in. The voice print (md5) follows from the user the sentence names, so an enrolment and a later
 * verification of the same user give the same md5 and another user's differs; a sentence with no
 * sample above SILENCE_LEVEL gets err_no -3009. State lives in memory until reset().
 */
final class VoicePrintServer {
    static final String HOST = "speech.example";
    static final int SILENCE_LEVEL = 256;
    static final int ERROR_PARAM_INVALID = -3001;
    static final int ERROR_SPEECH_NOT_MATCH = -3009;
    private static final byte[] SEPARATOR = "\r\n----BD**VR++LIB\r\n".getBytes(StandardCharsets.ISO_8859_1);
    private static final byte[] END = "\r\n----BD**VR++LIB--\r\n".getBytes(StandardCharsets.ISO_8859_1);
    /** how long the last package waits for the others (the SDK gives up after 30 s) */
    private static final long WAIT_MS = 20000;

    /** the packages of the sentences still coming in, by glb */
    private static final Map<String, Sentence> SENTENCES = new HashMap<>();

    private static final class Sentence {
        String user;
        int count;
        final Map<Integer, byte[]> audio = new HashMap<>();
    }

    private VoicePrintServer() {
    }

    static void reset() {
        synchronized (SENTENCES) {
            SENTENCES.clear();
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (!"POST".equals(ex.getRequestMethod()) || !"/spkrecog".equals(ex.getRequestURI().getPath())) {
            send(ex, 404, "text/html; charset=utf-8", "<p>页面不存在</p>");
            return;
        }
        JsonObject params;
        byte[] audio;
        try {
            int json = indexOf(body, SEPARATOR, 0) + SEPARATOR.length;
            int data = indexOf(body, SEPARATOR, json);
            byte[] gzip = Arrays.copyOfRange(body, json, data);
            gzip[0] = (byte) 0x1f;
            gzip[1] = (byte) 0x8b;
            params = JsonParser.parseString(new String(readAll(new GZIPInputStream(new ByteArrayInputStream(gzip))),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            audio = Arrays.copyOfRange(body, data + SEPARATOR.length, body.length - END.length);
        } catch (RuntimeException | IOException e) {
            reply(ex, result(ERROR_PARAM_INVALID, "", 0));
            return;
        }
        String glb = params.has("glb") ? params.get("glb").getAsString() : "";
        int idx = params.has("idx") ? params.get("idx").getAsInt() : 0;
        if (glb.isEmpty() || idx == 0) {
            reply(ex, result(ERROR_PARAM_INVALID, glb, idx));
            return;
        }
        Sentence sentence = add(glb, idx, params.has("user") ? params.get("user").getAsString() : null, audio);
        if (idx > 0) {
            reply(ex, result(0, glb, idx));
            return;
        }
        JsonObject result;
        if (sentence == null || sentence.user == null) {
            result = result(ERROR_PARAM_INVALID, glb, idx);
        } else if (silent(sentence)) {
            result = result(ERROR_SPEECH_NOT_MATCH, glb, idx);
            result.addProperty("error", "speech not recognised");
        } else {
            result = result(0, glb, idx);
            String md5 = voicePrint(sentence.user);
            if (params.has("ptc")) {
                JsonObject speaker = new JsonObject();
                speaker.addProperty("spk_recog", 1);
                speaker.addProperty("md5", md5);
                result.addProperty("speaker", speaker.toString());
            } else {
                result.addProperty("md5", md5);
            }
        }
        reply(ex, result);
    }

    /**
     * Keeps one package of a sentence. For the last package (negative idx) it waits until all
     * packages are in and returns the sentence, then forgotten; null if they don't all come.
     */
    private static Sentence add(String glb, int idx, String user, byte[] audio) {
        synchronized (SENTENCES) {
            Sentence sentence = SENTENCES.get(glb);
            if (sentence == null) {
                sentence = new Sentence();
                SENTENCES.put(glb, sentence);
            }
            if (Math.abs(idx) == 1) {
                sentence.user = user;
            }
            if (idx < 0) {
                sentence.count = -idx;
            }
            sentence.audio.put(Math.abs(idx), audio);
            SENTENCES.notifyAll();
            if (idx > 0) {
                return sentence;
            }
            long end = System.currentTimeMillis() + WAIT_MS;
            try {
                while (sentence.audio.size() < sentence.count && System.currentTimeMillis() < end) {
                    SENTENCES.wait(Math.max(1, end - System.currentTimeMillis()));
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            SENTENCES.remove(glb);
            return sentence.audio.size() < sentence.count ? null : sentence;
        }
    }

    /** True when no 16-bit little-endian sample of the sentence's audio is above SILENCE_LEVEL. */
    private static boolean silent(Sentence sentence) {
        for (byte[] audio : sentence.audio.values()) {
            for (int i = 0; i + 1 < audio.length; i += 2) {
                if (Math.abs((short) ((audio[i] & 0xff) | (audio[i + 1] << 8))) > SILENCE_LEVEL) {
                    return false;
                }
            }
        }
        return true;
    }

    private static String voicePrint(String user) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(("voiceprint:" + user).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject result(int errNo, String sn, int idx) {
        JsonObject result = new JsonObject();
        result.addProperty("err_no", errNo);
        result.addProperty("sn", sn);
        result.addProperty("idx", idx);
        return result;
    }

    private static void reply(HttpExchange ex, JsonObject result) throws IOException {
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        send(ex, 200, "text/json", reply.toString());
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        try (InputStream input = in) {
            for (int n; (n = input.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        return buf.toByteArray();
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        throw new IllegalArgumentException("no separator");
    }
}
