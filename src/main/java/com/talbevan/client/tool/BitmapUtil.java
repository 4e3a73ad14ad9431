/*
 * Keeps static photo-selection state that any screen in the process can read or change, and
 * decodes image files with power-of-two downsampling.
 */
package com.talbevan.client.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图流程共用的数据(已选的图片、相册文件夹)和图片解码
 */
public class BitmapUtil {

    /** 解码后图片的最长边不超过这个像素数 */
    private static final int MAX_SIDE = 1280;

    /** 已选的图片 */
    public static ArrayList<PhotoItem> selectedPhotos = new ArrayList<PhotoItem>();

    /** 已选并画到列表上的张数: 列表刷新时数到已选的张数, 取消一张时减一, 清空已选时归零 */
    public static int selectedCount = 0;

    /** 相册里的图片文件夹 */
    public static List<ItemGroup> photoFolders = new ArrayList<ItemGroup>();

    /** 按文件解码, 大图按比例缩小; 解码不了返回null */
    public static Bitmap decodeFile(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit within MAX_SIDE: for 4000x3000, 2 gives 2000 and
        // 4 gives 1000, so the image decodes at about 1000x750. If the bounds could not be read,
        // sample stays 1.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Second pass returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }
}
