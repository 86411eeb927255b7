/*
 * Helpers that check whether external storage can be written and measure its free space.
 * isStorageWritable accepts a mounted state and otherwise probes by creating and deleting a
 * timestamp-named file in the storage root; the other methods depend on it and report 0 or false
 * when it fails.
 */
package com.baidu.education.cache;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Date;

public class StorageUtils {

    @SuppressWarnings("unused")
    private static final String tag = StorageUtils.class.getSimpleName();

    public static long getAvailableStorage() {
        long availableBlocks = 0;
        long blockSize = 0;
        if (!isStorageWritable()) {
            return 0;
        } 

        try {
            String rootPath = Environment.getExternalStorageDirectory().toString();
            StatFs sf = new StatFs(rootPath);
            availableBlocks = sf.getAvailableBlocks();
            blockSize = sf.getBlockSize();
            // Free bytes are available blocks times block size, computed in long; e.g. 1000 blocks
            // of 4096 bytes gives 4096000.
            return (availableBlocks * blockSize);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static boolean createDir(String path) {
        if (!isStorageWritable()) {
            return false;
        } 
        File dirs = new File(path);
        // Returns true for an existing path, even when it is a file rather than a directory.
        if (!dirs.exists()) {
            if (dirs.mkdirs()) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        } 
    }

    public static boolean isStorageWritable() {
        boolean mExternalStorageAvailable = false;

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mExternalStorageAvailable = true;
        } else {
            // Not reported as mounted: probe by creating a temporary file
            try {
                long t = new Date().getTime();
	            String outDir = Environment.getExternalStorageDirectory().getPath();
	            String outFile = "" + t + ".test";
                File file = new File(outDir, outFile);
                mExternalStorageAvailable = file.createNewFile();
                file.delete();
            } catch (Exception e) {
            }
        }

        return mExternalStorageAvailable;
    }

    /**
     * Read-only media fail here even if the write probe passes.
     */
    public static boolean isStorageUsable() {
        return !Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState())
                && isStorageWritable();
    }
}
