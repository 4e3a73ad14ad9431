/*
 * Moves upload images between Bitmaps, byte arrays and files under one shared directory. Bitmaps
 * are encoded to PNG or JPEG bytes, written to disk or re-compressed in place through
 * compressToFile, and read back whole as bytes. IO failures are printed or turned into a null
 * result rather than thrown, except from compressToFile. close is the shared helper that ends
 * every stream here.
 */
package com.talbevan.client.tool;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传用图片文件的保存、读取和编码
 */
public class ImageUtil {

    /** 待上传图片的目录, 以"/"结尾 */
    public static String imageDir = Environment.getExternalStorageDirectory() + "/jkximage/";

    /** 图片转PNG字节 */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the output is full fidelity whatever
        // number is passed.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** 图片转JPEG字节 */
    public static byte[] encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** 存为 imageDir + name + ".png" */
    public static void saveImage(byte[] data, String name) {
        if (data == null) {
            return;
        }
        File dir = new File(imageDir);
        // The mkdirs result is not checked; a missing directory shows up as the IOException below.
        dir.mkdirs();
        FileOutputStream out = null;
        try {
            // An existing file with the same name is overwritten.
            out = new FileOutputStream(new File(dir, name + ".png"));
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /** 读出文件的全部字节, 读不了返回null */
    public static byte[] readBytes(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // The buffer is sized from the file length up front. A missing file has length 0, and the
        // stream open below then fails and null is returned.
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int off = 0;
            // read may return fewer bytes than asked for, so the loop keeps reading until the
            // buffer is full or the stream ends.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /** 把拍下的图片缩到最长边1280像素以内, 覆盖原文件(JPEG) */
    public static void processImageFile(String path) {
        // If decoding fails, the file is left as it was.
        Bitmap bitmap = BitmapUtil.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        try {
            // Writes back to the same path, replacing the original with a JPEG at quality 90.
            compressToFile(bitmap, Bitmap.CompressFormat.JPEG, 90, new File(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 图片按格式压缩写入文件 */
    static void compressToFile(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) throws IOException {
        // Creating the stream can throw before the try is entered; once the stream is open it is
        // always closed, even if compress throws.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(format, quality, out);
        } finally {
            close(out);
        }
    }

    /** 关闭流, 关不了只打印 */
    static void close(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
