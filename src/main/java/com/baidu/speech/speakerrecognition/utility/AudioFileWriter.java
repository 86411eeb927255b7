/*
 * Appends raw byte chunks to a single audio file at a fixed path, creating its parent folders on
 * demand, and deletes that file on clear.
 */
package com.baidu.speech.speakerrecognition.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioFileWriter {
	
	private String audioFilePath = null;
	private FileOutputStream fos = null;
	public AudioFileWriter (String audioFilePath) {
		this.audioFilePath = audioFilePath;
	}
	
	public void appendData (byte[] data) {
		try {
			if (!new File(audioFilePath).getParentFile().exists()) {
				new File(audioFilePath).getParentFile().mkdirs();
			}
			// The stream is reopened in append mode on every call, so successive chunks pile up in
			// the file until clear deletes it.
			fos = new FileOutputStream(audioFilePath, true);
			fos.write(data);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void clear () {
		if(new File(audioFilePath).exists()){
			new File(audioFilePath).delete();			
		}
	}

}
