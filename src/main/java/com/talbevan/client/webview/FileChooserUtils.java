/*
 * Builds the camera and gallery intents for a web page's image input, and turns the activity
 * result back into a file path. A photo is always written to one fixed capture file under a
 * "webimage" folder of the app cache. Both intent builders delete that file first, so
 * getCapturedResult returns a path only when the camera wrote a new one. getPathFromIntent prefers
 * the URI the result data carries and falls back to the capture file when there is none.
 */
package com.talbevan.client.webview;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.file.provider.FileUriHelper;
import com.talbevan.client.JkxApp;

import java.io.File;

/**
 * 网页选图: 拍照或从相册选一张, 得到图片文件路径交给网页的 input 标签
 */
public class FileChooserUtils {

    /** 拍照图片所在目录 */
    public static String getCacheDirPath() {
        File dir = JkxApp.getInstance().getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not available, so the internal
        // cache is used instead.
        if (dir == null) {
            dir = JkxApp.getInstance().getCacheDir();
        }
        return new File(dir, "webimage").getAbsolutePath();
    }

    /** 拍照图片写到这里 */
    public static String getCaptureFilePath() {
        return new File(getCacheDirPath(), "capture.jpg").getAbsolutePath();
    }

    /** 拍照, 图片写到 getCaptureFilePath() */
    public static Intent createTakePictureIntent() {
        File file = new File(getCaptureFilePath());
        // The folder must exist before the camera app writes into it. The old photo is deleted so
        // that a cancelled shot leaves no file and getCapturedResult returns null.
        file.getParentFile().mkdirs();
        file.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(JkxApp.getInstance(), file));
        // Without the write grant, the camera app could not write the photo through the URI passed
        // as EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** 从相册选一张图 */
    public static Intent createPickImageIntent() {
        // A gallery pick that returns no data falls back to the capture file, so a photo from an
        // earlier camera run must not still be there.
        new File(getCaptureFilePath()).delete();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /** 拍照结果的路径, 没拍成时为null */
    public static String getCapturedResult() {
        File file = new File(getCaptureFilePath());
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /**
     * 选图结果的路径: data 带回的图片, 没有时是拍照的图片
     */
    public static String getPathFromIntent(Context context, Intent captureIntent, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return getCapturedResult();
        }
        // A file URI already carries the path, so no content query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Content URIs are resolved through the MediaStore DATA column. A null cursor or an empty
        // result gives null, and the finally block closes the cursor on every path.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
