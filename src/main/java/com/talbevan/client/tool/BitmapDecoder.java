package com.talbevan.client.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;

/**
 * Decodes bitmaps from file descriptors; a request whose options were cancelled is not decoded.
 */
public class BitmapDecoder {

    private static final BitmapDecoder instance = new BitmapDecoder();

    public static BitmapDecoder getInstance() {
        return instance;
    }

    public Bitmap decodeFileDescriptor(FileDescriptor fd, BitmapFactory.Options options) {
        if (options != null && options.mCancel) {
            return null;
        }
        return BitmapFactory.decodeFileDescriptor(fd, null, options);
    }
}
