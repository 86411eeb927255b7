/*
 * Static helpers for byte arrays, 16-bit sample conversion, device and network info, ID strings
 * and GZIP compression.
 */
package com.baidu.speech.speakerrecognition.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.speech.speakerrecognition.publicutility.SpeechLogger;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

public class CommonUtils {
	public static byte[] clone(byte[] array) {
		if (array == null) {
			return null;
		}
		return array.clone();
	}
	
	/**
	 * If either array is null, a copy of the other comes back; null is returned only when both are
	 * null.
	 */
	public static byte[] addAll(byte[] array1, byte... array2) {
		byte[] joinedArray = null;
		if (array1 == null) {
			joinedArray = clone(array2);
		} else if (array2 == null) {
			joinedArray = clone(array1);
		} else {
			joinedArray = new byte[array1.length + array2.length];
			System.arraycopy(array1, 0, joinedArray, 0, array1.length);
			System.arraycopy(array2, 0, joinedArray, array1.length,
					array2.length);
		}
		return joinedArray;
	}

	public static short[] byteArrayToShortArray(byte[] data) {
		ByteBuffer byteBuffer = ByteBuffer.allocate(data.length);
		// Byte pairs are read in the device's native byte order, and an odd trailing byte is
		// dropped: 5 bytes give 2 shorts.
		byteBuffer.order(ByteOrder.nativeOrder());
		byteBuffer.put(data);
		// After put the position sits at the end, so it is reset to 0 for the short view to start
		// at the first byte.
		byteBuffer.clear();
		short[] shortBuffer = new short[data.length / 2];
		byteBuffer.asShortBuffer().get(shortBuffer);
		return shortBuffer;
	}
	
	public static byte[] subarray(byte[] array, int startIndexInclusive,
			int endIndexExclusive) {
		if (array == null) {
			return null;
		}
		// Out-of-range bounds are clamped: for a 4-byte array, start -2 and end 10 become 0 and 4,
		// copying all 4 bytes.
		if (startIndexInclusive < 0) {
			startIndexInclusive = 0;
		}
		if (endIndexExclusive > array.length) {
			endIndexExclusive = array.length;
		}
		int newSize = endIndexExclusive - startIndexInclusive;
		// A start at or past the end yields an empty array rather than an exception.
		if (newSize <= 0) {
			return new byte[0];
		}

		byte[] subarray = new byte[newSize];
		System.arraycopy(array, startIndexInclusive, subarray, 0, newSize);
		return subarray;
	}
	
	public static String generateSerialNumber() {
		return UUID.randomUUID().toString();
	}
	
	public static boolean isUsingWifi(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
		String typeName;
		// With no active network this returns false.
		if (activeNetInfo != null) {
			typeName = activeNetInfo.getTypeName().toLowerCase(Locale.US);
			SpeechLogger.logD("network type: " + typeName);
			if ("wifi".equals(typeName)) {
				return true;
			}
		}
		return false;
	}
	
	public static int increaseIndex (int index) {
		return ++index;
	}
	
	public static int decreaseIndex (int index) {
		return --index;
	}

	/**
	 * Builds "Android&model&release&sdkInt", with model and release URL-encoded; if encoding fails
	 * that field is left empty but the ampersand is still added.
	 */
	public static String generatePlatformString() {
		StringBuilder buffer = new StringBuilder("Android");
		buffer.append("&");
		try {
			buffer.append(URLEncoder.encode(android.os.Build.MODEL, "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		buffer.append("&");
		try {
			buffer.append(URLEncoder.encode(android.os.Build.VERSION.RELEASE, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		buffer.append("&");
		buffer.append(android.os.Build.VERSION.SDK_INT);

		return buffer.toString();
	}
	
	public static byte[] gZip(byte[] data) {
		byte[] b = null;
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(bos);
			gzip.write(data);
			// finish writes the GZIP trailer before the buffer is read, so the output is complete.
			gzip.finish();
			gzip.close();
			b = bos.toByteArray();
			bos.close();
		} catch (Exception ex) {
			// On any failure the method returns null.
			ex.printStackTrace();
		}
		return b;
	}

}
