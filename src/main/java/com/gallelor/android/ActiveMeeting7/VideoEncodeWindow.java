package com.gallelor.android.ActiveMeeting7;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.gallelor.android.update.ConfigEntity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The local camera window: it previews the camera on its SurfaceView, encodes each preview frame
 * with AvcEncoder and sends the result into the meeting. codecName names the codec in use for the
 * window's label.
 */
public class VideoEncodeWindow implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private static final String TAG = "VideoEncodeWindow";
	/** Header room the encoder leaves in front of each frame; its first int carries the frame's width to the library. */
	private static final int HEADER_BYTES = 26;

	/** Parameters of the open camera, for the settings dialogs; null while no camera is open. */
	public static Camera.Parameters cameraParameters;

	public String codecName = "H.264 ";
	public final SurfaceView surfaceView;
	private final ActiveMeeting7Activity activity;
	private Camera camera;
	private AvcEncoder encoder;
	private byte[] output;
	private int width = 640;
	private int height = 480;

	public VideoEncodeWindow(ActiveMeeting7Activity activity, SurfaceView surfaceView) {
		this.activity = activity;
		this.surfaceView = surfaceView;
		surfaceView.getHolder().addCallback(this);
	}

	/** Opens the camera and starts encoding with the resolution, frame rate and bitrate of config. */
	public void start(ConfigEntity config) {
		stop();
		try {
			String[] size = config.resolution.split("\\*");
			width = Integer.parseInt(size[0]);
			height = Integer.parseInt(size[1]);
		} catch (Exception e) {
			width = 640;
			height = 480;
		}
		try {
			camera = Camera.open(Camera.getNumberOfCameras() > 1 ? 1 : 0);
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewSize(width, height);
			camera.setParameters(parameters);
			cameraParameters = camera.getParameters();
			camera.setPreviewDisplay(surfaceView.getHolder());
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			Log.e(TAG, "camera: " + e);
			stop();
			return;
		}
		encoder = new AvcEncoder(activity, width, height, config.frameRate, config.bitrate);
		output = new byte[HEADER_BYTES + width * height * 3 / 2 + 1024];
	}

	public void stop() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
			cameraParameters = null;
		}
		if (encoder != null) {
			encoder.release();
			encoder = null;
		}
	}

	public boolean isRunning() {
		return encoder != null;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		if (encoder == null || data == null) {
			return;
		}
		int length = encoder.encodeFrame(data, output);
		if (length > 0) {
			ByteBuffer.wrap(output).order(ByteOrder.LITTLE_ENDIAN).putInt(0, width);
			ActiveMeeting7Activity.nativeSendVideoData(output, HEADER_BYTES + length);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
			} catch (Exception e) {
				Log.e(TAG, "preview: " + e);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stop();
	}
}
