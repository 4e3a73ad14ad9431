/*
 * Process-wide holder for one capture session's results: the selfie buffer, the liveness photos
 * and pass flag, and the screen height. getInstance(Context) creates the single instance; the
 * no-argument getInstance returns null until then. Init must run at the start of each capture to
 * clear the previous results.
 */
package com.drabetec.bean;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/**
 * 采集结果：自拍人脸照片、活体检测是否通过及其最优照片，以及采集界面的屏幕高度
 */
public class CollectInfoInstance {

    private static CollectInfoInstance instance;

    private final Context context;
    private byte[] selBuffer;
    private List<Bitmap> bmpBodys;
    private boolean bodySuccess;
    private int screenHeight;

    private CollectInfoInstance(Context context) {
        // Keeps the application context so the long-lived instance does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 未创建时为 null
     */
    public static CollectInfoInstance getInstance() {
        return instance;
    }

    public static CollectInfoInstance getInstance(Context context) {
        if (instance == null) {
            instance = new CollectInfoInstance(context);
        }
        return instance;
    }

    /**
     * 开始新的采集：清除上次的结果，记下屏幕高度
     */
    public void Init() {
        selBuffer = null;
        bmpBodys = null;
        bodySuccess = false;
        // Screen height is read when Init runs, so it reflects the display orientation at that
        // moment.
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public byte[] getSelBuffer() {
        return selBuffer;
    }

    public void setSelBuffer(byte[] selBuffer) {
        this.selBuffer = selBuffer;
    }

    public List<Bitmap> getBmpBodys() {
        return bmpBodys;
    }

    public void setBmpBodys(List<Bitmap> bmpBodys) {
        this.bmpBodys = bmpBodys;
    }

    public void setBodySuccess(boolean bodySuccess) {
        this.bodySuccess = bodySuccess;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
