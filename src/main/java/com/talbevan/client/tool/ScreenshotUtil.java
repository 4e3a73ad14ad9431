/*
 * Renders a view, or the whole window when none is given, into a bitmap and writes it as a PNG
 * through ImageUtil.compressToFile.
 */
package com.talbevan.client.tool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * 把界面画成图片存成PNG文件
 */
public class ScreenshotUtil {

    /** view 为空时截整个界面; 存失败返回false */
    public static boolean saveScreenshot(Activity activity, View view, File file) {
        View target = view != null ? view : activity.getWindow().getDecorView();
        // A view that has not been laid out has zero size and cannot back a bitmap, so the method
        // fails early.
        if (target.getWidth() <= 0 || target.getHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
        target.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try {
            // PNG ignores the quality value, so the file is lossless.
            ImageUtil.compressToFile(bitmap, Bitmap.CompressFormat.PNG, 100, file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
