/*
 * Surface view that opens a camera when its surface is created and releases it when the surface is
 * destroyed, routing preview frames to the callback set with setPreviewCallback. openCamera picks
 * the camera from mFirstCameraId, chooses a preview size, rotates the on-screen preview 90 degrees
 * and starts it; any failure releases the camera again. mSurfaceReady lets changeCamera reopen a
 * camera only while a surface exists.
 */
package com.drabetec.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * 摄像头预览：界面显示时打开摄像头并把预览帧交给 PreviewCallback，界面隐藏时释放
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;
    /**
     * Index of the camera to open; openCamera uses 0 when the device has no camera at this index.
     */
    private int mFirstCameraId = 1;
    private boolean mFullScreen;
    private Camera.PreviewCallback mPreviewCallback;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    private boolean mSurfaceReady;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setFirstCameraId(int cameraId) {
        mFirstCameraId = cameraId;
    }

    public int getFirstCameraId() {
        return mFirstCameraId;
    }

    /**
     * true 取最大的预览尺寸，false 取最接近 640x480 的
     */
    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    public Camera.PreviewCallback getPreviewCallback() {
        return mPreviewCallback;
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        mPreviewCallback = callback;
        // Applied at once if a camera is open; openCamera applies it again on each later open.
        if (mCamera != null) {
            mCamera.setPreviewCallback(callback);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        releaseCamera();
    }

    private void openCamera() {
        int count = Camera.getNumberOfCameras();
        // Returns early if a camera is already open or none exist, so a repeated surfaceCreated
        // does not open a second one.
        if (mCamera != null || count == 0) {
            return;
        }
        // For example, with mFirstCameraId 1 on a device with one camera, camera 0 is opened.
        int cameraId = mFirstCameraId < count ? mFirstCameraId : 0;
        try {
            mCamera = Camera.open(cameraId);
            Camera.Parameters params = mCamera.getParameters();
            Camera.Size size = choosePreviewSize(params.getSupportedPreviewSizes());
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
                mCamera.setParameters(params);
            }
            // Rotates only the on-screen preview; by Android's rules, the frames passed to the
            // callback stay in the sensor's orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(getHolder());
            mCamera.setPreviewCallback(mPreviewCallback);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Releasing on failure leaves mCamera null, so a later open can try again.
            releaseCamera();
        }
    }

    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // Sizes are compared by pixel area. Full screen keeps the largest; otherwise the one
            // closest to 307200 wins, with ties keeping the earlier size. For example, 800x600 is
            // off by 172800 and 352x288 by 205824, so 800x600 is chosen.
            if (best == null
                    || (mFullScreen && size.width * size.height > best.width * best.height)
                    || (!mFullScreen && Math.abs(size.width * size.height - 640 * 480)
                    < Math.abs(best.width * best.height - 640 * 480))) {
                best = size;
            }
        }
        return best;
    }

    public void stopPreview() {
        if (mCamera != null) {
            // The callback is cleared first so no frame arrives while the preview is stopping.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
        }
    }

    public void releaseCamera() {
        if (mCamera != null) {
            stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 换到下一个摄像头
     */
    public void changeCamera() {
        int count = Camera.getNumberOfCameras();
        if (count < 2) {
            return;
        }
        // Wraps around; for example, with two cameras, index 1 becomes 0.
        mFirstCameraId = (mFirstCameraId + 1) % count;
        releaseCamera();
        // Without a surface the new index is only stored, and surfaceCreated opens that camera
        // later.
        if (mSurfaceReady) {
            openCamera();
        }
    }
}
