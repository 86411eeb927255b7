/*
 * Keeps the SDK's persistent settings in one static JSONObject. init loads it once from a private
 * app file, and save writes it back whole, encrypted, after each change. Besides plain string keys
 * it holds a status array of type and last objects, the last message id seen for each type. init
 * must run before any save, because save uses the stored context.
 */
package com.baidu.education.push.sdk;

import android.content.Context;

import com.baidu.education.push.sdk.crypto.Rc4Cipher;
import com.baidu.education.push.sdk.packet.PushMessage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PushStorage {
	private static JSONObject prefs = new JSONObject();
	private static Context appContext = null;
	
	/**
	 * Returns 0 when status is missing or has no entry for type, so any positive id counts as new.
	 */
	public static long getLast(long type){
		try {
			JSONArray arr = prefs.getJSONArray("status");
			for(int i=0;i<arr.length();i++){
				JSONObject obj = arr.getJSONObject(i);
				if(obj.optLong("type", -1)==type){
					return obj.optLong("last");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	public static JSONArray getArray(String name){
		try {
			return prefs.getJSONArray(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public static void resetStatus(){
		JSONArray arr = new JSONArray();
		try {
			prefs.put("status", arr);
			save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Updates the matching entry or appends a new one. The early return still saves through
	 * finally. A missing status array is logged and nothing is saved.
	 */
	public static void setLast(long type, long msg){
		boolean failed = false;
		try {
			JSONArray arr = prefs.getJSONArray("status");
			
			for(int i=0;i<arr.length();i++){
				JSONObject obj = arr.getJSONObject(i);
				long curType = obj.optLong("type", -1);
				if(curType==type){
					obj.put("last", msg);
					return;
				}
			}
			
			JSONObject obj = new JSONObject();
			obj.put("type", type);
			obj.put("last", msg);
			arr.put(obj);
		} catch (Exception e) {
			failed = true;
			e.printStackTrace();
		} finally {
			if(!failed){
				save();
			}
		}
	}
	
	public static synchronized void init(Context ctx){
		// Later calls keep the first context and the data already loaded.
		if(appContext!=null) return;
		
		appContext = ctx;
		
		FileInputStream fis = null;
		try {
			fis = appContext.openFileInput(".vspush");
			// Reads the whole file into one buffer sized by available(). A missing file or a
			// failed parse leaves prefs empty.
			byte[] b = new byte[fis.available()];
			fis.read(b);
			
			Rc4Cipher dec = Rc4Cipher.getInstance();
			if (dec != null)
				b = dec.decrypt(b);
			
			String content= new String(b,"UTF-8");
			prefs = new JSONObject(content);
		} catch (FileNotFoundException e1) {
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(fis!=null){
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		
		// Builds status from the per-type keys for types 1 and 0, where present, then removes
		// those keys and saves.
		if (!prefs.has("status")) {
			try {
				JSONArray arr = new JSONArray();
				if(prefs.has(PushMessage.buildMessageKey(1))){
					JSONObject obj = new JSONObject();
					obj.put("type", 1);
					obj.put("last", Long.parseLong(getString(PushMessage.buildMessageKey(1), "0")));
					arr.put(obj);
				}
				if(prefs.has(PushMessage.buildMessageKey(0))){
					JSONObject obj = new JSONObject();
					obj.put("type", 0);
					obj.put("last", Long.parseLong(getString(PushMessage.buildMessageKey(0), "0")));
					arr.put(obj);
				}
				prefs.put("status", arr);
				
				prefs.remove(PushMessage.buildMessageKey(1));
				prefs.remove(PushMessage.buildMessageKey(0));
				
				save();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static String getString(String key, String defValue) {
		String value = null;
		try {
			value = prefs.getString(key);
		} catch (Exception e) {
		}

		// A missing key or a failed lookup yields defValue.
		return value != null ? value : defValue;
	}

	public static void put(String key, String value) {
		try {
			prefs.put(key, value);
			save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void remove(String key) {
		try {
			prefs.remove(key);
			save();
		} catch (Exception e) {
		}
	}

	public static boolean has(String key) {
		boolean value = false;
		
		try {
			value = prefs.has(key);
		} catch (Exception e) {
		}
		
		return value;
	}

	private static synchronized void save() {
		FileOutputStream fos = null;
		try {
			fos= appContext.openFileOutput(".vspush", Context.MODE_PRIVATE);
			
			byte[] b = prefs.toString().getBytes("UTF-8");
			Rc4Cipher dec = Rc4Cipher.getInstance();
			if (dec != null)
				b = dec.encrypt(b);
			
			fos.write(b);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(fos!=null){
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * Creates prefix, an underscore and a random UUID once and stores it. Later calls return the
	 * stored id whatever prefix they pass. prefix itself is returned only if the lookup fails.
	 */
	public static String getUniqueId(String prefix){
		String uniqueId = prefix;
		
		try{
			if (!prefs.has("unique_id")) {
				String generated = prefix+"_"+UUID.randomUUID().toString();
				prefs.put("unique_id", generated);
				save();
			}
			uniqueId = prefs.getString("unique_id");
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return uniqueId;
	}
}
