/*
 * Byte-order helpers, plus the app's data directory under external storage.
 */
package com.daltalix.util;

import android.os.Environment;

import java.io.File;

public class FileUtils {
	public static int swapIntBytes(int v) {
		// Reverses the four bytes, so 0x11223344 becomes 0x44332211.
		return  ((v >>  0) & 0xff) << 24 |
				((v >>  8) & 0xff) << 16 |
        		((v >> 16) & 0xff) << 8  |
        		((v >> 24) & 0xff) << 0;
	}
	
	
	public static short swapShortBytes(short v) {
		return (short) ( ((v >> 0) & 0xff) << 8 | 
                        ((v >> 8) & 0xff) << 0 );
	}

    public static File getDataDir() {
        File dataDir = new File(Environment.getExternalStorageDirectory() + "/jumper/data");
        // Created on first use; the directory object is returned either way.
        if(!dataDir.exists()) {
            dataDir.mkdirs();
        }
        return dataDir;
    }
}
