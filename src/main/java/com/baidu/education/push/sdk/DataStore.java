/*
 * Persists a small set of SDK values as one JSON object that is kept in memory and mirrored to a
 * private app file, encrypted through Rc4Cipher when an instance is available. init must run
 * first: it binds the context, loads the file and migrates older per-type message counters into a
 * status array. Every mutating method changes the in-memory object and then rewrites the whole
 * file through save. The status array holds objects of the form {type, last}, which lastMessageNo
 * reads and updateMessageNo writes.
 */
package com.baidu.education.push.sdk;

import android.content.Context;

import com.baidu.education.push.sdk.crypto.Rc4Cipher;
import com.baidu.education.push.sdk.packet.MessagePacket;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataStore {
    /**
     * load and save use openFileInput and openFileOutput, so this file lives in the app's private
     * files directory.
     */
    private static final String FILENAME = ".vspush";
    private static Context sContext = null;
    /**
     * The object starts empty, so getters return their defaults if init was never called or if the
     * file is missing or cannot be parsed.
     */
    private static JSONObject sJSON = new JSONObject();

    /**
     * Replacing the array with an empty one makes lastMessageNo return 0 for every type until
     * updateMessageNo adds entries again.
     */
    public static void clearMessageNo() {
        JSONArray arr = new JSONArray();
        try {
            sJSON.put(Constants.PREF_STATUS, arr);
            save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean contains(String key) {
        boolean result = false;
        try {
            result = sJSON.has(key);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * If Rc4Cipher.getInstance() returns null, the bytes are used as they are. Reading and writing must
     * take the same path, or load() cannot parse the file.
     */
    private static byte[] decrypt(byte[] data) {
        Rc4Cipher rc4 = Rc4Cipher.getInstance();
        if (rc4 != null) return rc4.decrypt(data);
        return data;
    }

    private static byte[] encrypt(byte[] data) {
        Rc4Cipher rc4 = Rc4Cipher.getInstance();
        if (rc4 != null) return rc4.encrypt(data);
        return data;
    }

    /**
     * A missing key makes getString throw, and the exception is swallowed so that the default is
     * returned.
     */
    public static String get(String key, String defaultValue) {
        String result = null;
        try {
            result = sJSON.getString(key);
        } catch (Exception e) {
        }
        if (result == null) result = defaultValue;
        return result;
    }

    /**
     * Returns null when the key is absent or when its value is not an array.
     */
    public static JSONArray get(String key) {
        JSONArray arr = null;
        try {
            arr = sJSON.getJSONArray(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arr;
    }

    /**
     * Only the first call does any work; later calls, even with another context, keep the stored
     * context and data. migrate runs after load so that it sees the file's contents.
     */
    public static synchronized void init(Context context) {
        if (sContext == null) {
            sContext = context;
            load();
            migrate();
        }
    }

    /**
     * Example: with status [{type:1,last:42}], type 1 gives 42 and type 0 gives 0. A missing
     * status array is caught and also gives 0.
     */
    public static long lastMessageNo(long type) {
        try {
            JSONArray arr = sJSON.getJSONArray(Constants.PREF_STATUS);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject v = arr.getJSONObject(i);
                if (v.optLong("type", -1) == type) {
                    return v.optLong("last");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static void load() {
        FileInputStream fis = null;
        try {
            fis = sContext.openFileInput(FILENAME);
            byte[] encrypted = new byte[fis.available()];
            fis.read(encrypted);
            byte[] data = decrypt(encrypted);
            // sJSON is replaced only after a successful parse, so a corrupt file leaves the empty
            // object in place.
            sJSON = new JSONObject(new String(data, "UTF-8"));
        } catch (FileNotFoundException ex) {
            // no configuration file, that's OK
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fis != null) try {
                fis.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Runs only when no status array exists, so it happens once. With no old keys it still stores
     * an empty array and saves. If parsing an old value fails, the exception skips the remaining
     * steps and nothing is written.
     */
    private static void migrate() {
        if (!sJSON.has(Constants.PREF_STATUS)) {
            try {
                JSONArray statuses = new JSONArray();
                JSONObject status;
                if (sJSON.has(MessagePacket.typeName(1))) {
                    status = new JSONObject();
                    status.put("type", 1);
                    status.put("last", Long.parseLong(get(MessagePacket.typeName(1), "0")));
                    statuses.put(status);
                }
                if (sJSON.has(MessagePacket.typeName(0))) {
                    status = new JSONObject();
                    status.put("type", 0);
                    status.put("last", Long.parseLong(get(MessagePacket.typeName(0), "0")));
                    statuses.put(status);
                }
                sJSON.put(Constants.PREF_STATUS, statuses);
                sJSON.remove(MessagePacket.typeName(1));
                sJSON.remove(MessagePacket.typeName(0));
                save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void put(String key, String value) {
        try {
            sJSON.put(key, value);
            save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void remove(String key) {
        try {
            sJSON.remove(key);
            save();
        } catch (Exception e) {

        }
    }

    /**
     * MODE_PRIVATE replaces the file's contents, so after each save the file holds the full
     * current object.
     */
    private static synchronized void save() {
        FileOutputStream fos = null;
        try {
            fos = sContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            fos.write(encrypt(sJSON.toString().getBytes("UTF-8")));
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (fos != null) try {
                fos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * The ID is generated and persisted once as the prefix, an underscore and a random UUID; for
     * example, prefix "abc" gives "abc_" followed by a UUID. Later calls return the stored value
     * and ignore their prefix. On failure the bare prefix is returned.
     */
    public static String uniqueId(String prefix) {
        String id = prefix;
        try {
            if (!sJSON.has(Constants.PREF_UNIQUEID)) {
                String generated = (prefix + "_" + UUID.randomUUID().toString());
                sJSON.put(Constants.PREF_UNIQUEID, generated);
                save();
            }
            id = sJSON.getString(Constants.PREF_UNIQUEID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Updates the matching entry's last value or appends a new {type, last} entry, and saves only
     * when one of these succeeded. Without a status array the lookup throws and nothing is stored.
     */
    public static void updateMessageNo(long type, long msgno) {
        boolean saved = false;
        try {
            JSONArray arr = sJSON.getJSONArray(Constants.PREF_STATUS);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject v = arr.getJSONObject(i);
                if (v.optLong("type", -1) == type) {
                    v.put("last", msgno);
                    saved = true;
                    break;
                }
            }
            if (!saved) {
                JSONObject status = new JSONObject();
                status.put("type", type);
                status.put("last", msgno);
                arr.put(status);
                saved = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (saved) save();
        }
    }

}
