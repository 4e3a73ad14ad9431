/*
 * Writes a byte array to a named file in a fixed subdirectory of external storage, creating the
 * directory if needed.
 */
package com.drabetec.instance;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 测试用：把人脸数据另存到外部存储的 drabetec 目录
 */
public class SaveTestPhotoInstance {

    private static final SaveTestPhotoInstance instance = new SaveTestPhotoInstance();

    public static SaveTestPhotoInstance getInstance() {
        return instance;
    }

    public void saveTestData(byte[] data, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "drabetec");
        try {
            // The result of mkdirs is not checked; if the directory is missing, opening the stream
            // throws and the exception is printed.
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                out.write(data);
            } finally {
                // finally closes the file even when the write throws.
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
