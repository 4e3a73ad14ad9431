/*
 * Selfie check that passes each preview frame to the native face library until one succeeds. A
 * code of 0 keeps that frame as a bitmap, marks the check done, and posts stop-scan and then
 * success. Other codes post the prompt only when the code differs from the previous frame's. Init
 * must run before any frames are accepted.
 */
package com.drabetec.instance;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.drabetec.so.InvokeSoLib;
import com.drabetec.util.BmpUtil;

/**
 * 自拍检测：逐帧交给人脸库，检到人脸后留下该帧图片，
 * 向界面发送 115（停止预览）与 113（成功）；未检到时发送 114（提示文字）
 */
public class PictureSelfCheckInstance {

    public static final int PICTURE_AUTO_SUCCESS = 113;
    public static final int PICTURE_AUTO_FAIL = 114;
    public static final int PICTURE_STOP_SCAN = 115;

    private static PictureSelfCheckInstance instance;

    private Handler mHandler;
    private boolean mInit;
    private boolean mDone;
    private int mLastCode = -1;
    private Bitmap mBmpCache;

    private PictureSelfCheckInstance() {
    }

    /**
     * 未创建时为 null
     */
    public static PictureSelfCheckInstance getInstance() {
        return instance;
    }

    public static PictureSelfCheckInstance getInstance(Context context) {
        if (instance == null) {
            instance = new PictureSelfCheckInstance();
        }
        return instance;
    }

    public void Init() {
        // Clears the previous result so a new capture can start.
        mDone = false;
        mLastCode = -1;
        mBmpCache = null;
        mInit = true;
    }

    public boolean IsInit() {
        return mInit;
    }

    public void Release() {
        mInit = false;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public Bitmap getBmpCache() {
        return mBmpCache;
    }

    /**
     * 一帧预览（NV21）
     */
    public void onFrame(byte[] nv21, int width, int height) {
        // After a success, further frames are ignored until Init runs again.
        if (!mInit || mDone || mHandler == null) {
            return;
        }
        int code = InvokeSoLib.getInstance().checkSelfPhoto(nv21, width, height);
        if (code == 0) {
            mDone = true;
            // The bitmap is stored before the messages are sent, so the success handler can read
            // it through getBmpCache.
            mBmpCache = BmpUtil.nv21ToBitmap(nv21, width, height);
            mHandler.obtainMessage(PICTURE_STOP_SCAN, "拍照成功").sendToTarget();
            mHandler.obtainMessage(PICTURE_AUTO_SUCCESS).sendToTarget();
        } else if (code != mLastCode) {
            mHandler.obtainMessage(PICTURE_AUTO_FAIL, "未检测到人脸，请正对摄像头").sendToTarget();
        }
        // Updated on every frame, including the success frame.
        mLastCode = code;
    }
}
