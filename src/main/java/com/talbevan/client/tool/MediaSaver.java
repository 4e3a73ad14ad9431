/*
 * Inserts a bitmap into the system image gallery under a title built from the current time.
 * insertImage returns null on failure, which becomes false.
 */
package com.talbevan.client.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * 把图片存进系统相册
 */
public class MediaSaver {

    /** 存成功返回true */
    public static boolean saveToGallery(Context context, Bitmap bitmap) {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "qrcode_" + System.currentTimeMillis(), null);
        return uri != null;
    }
}
