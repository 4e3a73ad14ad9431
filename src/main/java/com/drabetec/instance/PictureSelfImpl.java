/*
 * Preview callback that hands each frame and the camera's preview size to the selfie check,
 * skipping frames until that check exists.
 */
package com.drabetec.instance;

import android.app.Activity;
import android.hardware.Camera;

import com.drabetec.view.CameraView;

/**
 * 自拍界面的预览帧交给 PictureSelfCheckInstance
 */
public class PictureSelfImpl implements Camera.PreviewCallback {

    public PictureSelfImpl(Activity activity, CameraView cameraView) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        PictureSelfCheckInstance check = PictureSelfCheckInstance.getInstance();
        if (check != null) {
            // The size is taken from the camera's current parameters on every frame.
            Camera.Size size = camera.getParameters().getPreviewSize();
            check.onFrame(data, size.width, size.height);
        }
    }
}
