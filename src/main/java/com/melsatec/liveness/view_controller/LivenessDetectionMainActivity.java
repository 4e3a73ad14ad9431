package com.melsatec.liveness.view_controller;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabetec.view.CameraView;
import com.oliveapp.face.livenessdetectorsdk.LivenessDetector;
import com.oliveapp.face.livenessdetectorsdk.a.c.e;
import com.oliveapp.face.livenessdetectorsdk.a.c.h;

/**
 * 活体检测界面基类：摄像头预览，startVerification 后逐帧交给检测器，
 * 通过时回调 onLivenessSuccess(h)，超时（VERIFY_TIMEOUT_MS）回调 onLivenessFail(4, …)
 */
public class LivenessDetectionMainActivity extends Activity {

    public static final long VERIFY_TIMEOUT_MS = 10000;
    /** 超时 */
    public static final int RET_TIMEOUT = 4;

    private final Handler mHandler = new Handler();
    private CameraView mCameraView;
    private TextView mHint;
    private LivenessDetector mDetector;
    private h mLivenessResult;

    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            onLivenessFail(RET_TIMEOUT, new e());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mCameraView = new CameraView(this);
        mCameraView.setFirstCameraId(1);
        root.addView(mCameraView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHint = new TextView(this);
        mHint.setGravity(Gravity.CENTER_HORIZONTAL);
        mHint.setTextSize(18);
        root.addView(mHint, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (Camera.getNumberOfCameras() == 0) {
            onInitializeFail(new IllegalStateException("no camera"));
        } else {
            onInitializeSucc();
        }
    }

    /**
     * 检测器已就绪
     */
    public void onInitializeSucc() {
        mDetector = new LivenessDetector();
        mHint.setText("请正对摄像头");
    }

    /**
     * 检测器无法就绪
     */
    public void onInitializeFail(Throwable e) {
    }

    /**
     * 开始检测
     */
    public void startVerification() {
        mHint.setText("请正对摄像头，保持不动");
        mCameraView.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                h result = mDetector.detect(data, size.width, size.height);
                if (result != null) {
                    onLivenessSuccess(result);
                }
            }
        });
        mHandler.postDelayed(mTimeout, VERIFY_TIMEOUT_MS);
    }

    private void stopVerification() {
        mHandler.removeCallbacks(mTimeout);
        mCameraView.setPreviewCallback(null);
    }

    /**
     * 检测通过
     */
    public void onLivenessSuccess(h livenessResult) {
        onLivenessSuccess(null, livenessResult);
    }

    /**
     * 检测通过：停止检测，留下结果
     */
    public void onLivenessSuccess(e detectionResult, h livenessResult) {
        stopVerification();
        mLivenessResult = livenessResult;
    }

    /**
     * 检测未通过：停止检测
     */
    public void onLivenessFail(int retCode, e detectionResult) {
        stopVerification();
    }

    public h getLivenessResult() {
        return mLivenessResult;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mTimeout);
    }
}
