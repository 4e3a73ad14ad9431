/*
 * Represents one picture for the photo picker, either a gallery file or a camera shot held only as
 * a bitmap. The thumbnail is decoded from the file once and cached, while getBitmap decodes afresh
 * on every call.
 */
package com.talbevan.client.tool;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 一张图片: 相册里的(有 path 和媒体库编号 mediaId), 或拍照得到的(只有缩略图)
 */
public class PhotoItem {

    /** 媒体库里的图片编号, 用来取缩略图 */
    public String mediaId;

    /** 图片文件路径 */
    public String path;

    private Bitmap thumbnail;

    public String getPath() {
        return path;
    }

    /** 文件大小, 单位M */
    public float getSize() {
        if (path == null) {
            return 0f;
        }
        // Example: a 2,097,152-byte file gives 2.0. A missing file has length 0.
        return new File(path).length() / (1024f * 1024f);
    }

    /** 没有缩略图时从文件解码一张 */
    public Bitmap getThumbnail() {
        if (thumbnail == null && path != null) {
            thumbnail = BitmapUtil.decodeFile(path);
        }
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    /** 要上传的图片: 有文件时解码文件, 否则用缩略图 */
    public Bitmap getBitmap() {
        if (path != null) {
            Bitmap bitmap = BitmapUtil.decodeFile(path);
            if (bitmap != null) {
                return bitmap;
            }
        }
        // Falls back to the thumbnail when there is no path or the file would not decode; the
        // result may be null.
        return thumbnail;
    }
}
