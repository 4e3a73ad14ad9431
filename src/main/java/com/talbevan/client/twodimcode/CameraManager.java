/*
 * Singleton around the old android.hardware.Camera API for scanning: init() creates it,
 * openDriver() opens the camera and records its preview size, and start/stopPreview toggle the
 * preview. requestPreviewFrame and requestAutoFocus each hand one result to a caller's Handler as
 * a message, and only while previewing. getFramingRect computes a square scan box once and caches
 * it; getFramingRectInPreview maps it onto the landscape frame.
 */
package com.talbevan.client.twodimcode;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的摄像头: 打开、预览、取一帧和自动对焦, 以及屏幕中间的扫描框
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

	/**
	 * Null until init() runs; get() returns it as is.
	 */
	private static CameraManager cameraManager;

	private final Context context;
	private final AutoFocusHandler autoFocusHandler = new AutoFocusHandler();
	private Camera camera;
	private Point previewSize;
	private Rect framingRect;
	private boolean previewing;
	private Handler previewHandler;
	private int previewMessage;

	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			// One frame per request; the receiver asks again when it wants the next one.
			if (previewHandler != null) {
				// arg1 and arg2 carry the preview width and height, obj the raw frame bytes.
				previewHandler.obtainMessage(previewMessage, previewSize.x, previewSize.y, data).sendToTarget();
				previewHandler = null;
			}
		}
	};

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context.getApplicationContext());
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** 打开摄像头并把预览画到 holder 上 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			Camera.Parameters parameters = camera.getParameters();
			Camera.Size size = parameters.getPreviewSize();
			previewSize = new Point(size.width, size.height);
			// Only the on-screen preview is rotated for portrait; the frame data stays landscape.
			camera.setDisplayOrientation(90);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Callbacks are cleared before stopping so no frame or focus result reaches a handler
			// after the preview ends.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			previewHandler = null;
			autoFocusHandler.setHandler(null, 0);
			previewing = false;
		}
	}

	/** 下一帧预览数据以 message(what, 宽, 高, 数据) 发给 handler */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewHandler = handler;
			previewMessage = message;
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	/** 对焦完成后(延时)以 message 通知 handler */
	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			autoFocusHandler.setHandler(handler, message);
			try {
				camera.autoFocus(autoFocusHandler);
			} catch (RuntimeException e) {
				// If autoFocus throws, the handler is cleared so no focus notice is sent for this
				// request.
				autoFocusHandler.setHandler(null, 0);
			}
		}
	}

	/** 屏幕上的扫描框: 居中, 边长为屏幕宽度的 5/8 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			// With a 1080x1920 screen: side 675, left 202, top (1920-675)/3 = 415, so the box sits
			// a third of the free height down.
			int side = metrics.widthPixels * 5 / 8;
			int left = (metrics.widthPixels - side) / 2;
			int top = (metrics.heightPixels - side) / 3;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/** 扫描框换算到预览图像上的位置(预览图像是横向的) */
	Rect getFramingRectInPreview() {
		Rect frame = getFramingRect();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The preview is landscape while the screen is portrait, so x and y swap.
		int left = frame.top * previewSize.x / metrics.heightPixels;
		int right = frame.bottom * previewSize.x / metrics.heightPixels;
		int top = frame.left * previewSize.y / metrics.widthPixels;
		int bottom = frame.right * previewSize.y / metrics.widthPixels;
		return new Rect(left, top, Math.min(right, previewSize.x), Math.min(bottom, previewSize.y));
	}
}
