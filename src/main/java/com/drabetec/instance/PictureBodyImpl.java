/*
 * Camera preview callback that forwards each frame, with the camera's current preview size, to the
 * liveness flow. Frames are dropped while no flow instance exists.
 */
package com.drabetec.instance;

import android.app.Activity;
import android.hardware.Camera;

import com.drabetec.view.CameraView;

/**
 * 活体检测界面的预览帧交给 BodyCheckFlowInstance
 */
public class PictureBodyImpl implements Camera.PreviewCallback {

    public PictureBodyImpl(Activity activity, CameraView cameraView) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        BodyCheckFlowInstance flow = BodyCheckFlowInstance.getInstance();
        if (flow != null) {
            // The size is read from the camera on every frame, so it matches the buffer it
            // describes.
            Camera.Size size = camera.getParameters().getPreviewSize();
            flow.onFrame(data, size.width, size.height);
        }
    }
}
