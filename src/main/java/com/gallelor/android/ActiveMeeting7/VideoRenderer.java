/*
 * Paints a channel's current bitmap onto a SurfaceView and tells native code, through
 * ActiveMeeting7Activity.nativeSetVideoSurface, when that view's surface changes or goes away. The
 * renderer registers itself as the holder's callback. surfaceChanged reports the surface with
 * true, and surfaceDestroyed recycles the frame and reports the surface with false. Callers store
 * a frame with setBitmap and then call drawFrame, which is synchronized and scales the frame to
 * fill the canvas.
 */
package com.gallelor.android.ActiveMeeting7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class VideoRenderer implements SurfaceHolder.Callback
{
	private int videoWidth, videoHeight;
	private String logTag = "VideoRender";
	ActiveMeeting7Activity activity;
	private SurfaceView surfaceView;
	private SurfaceHolder holder;
	private int channel = -1;
	private Bitmap frame;
	/**
	 * Must be non-null by the time drawFrame runs, since drawFrame unboxes it.
	 */
	private Boolean drawEnabled;

	public VideoRenderer(Context context, int channel, SurfaceView surfaceView, Boolean drawEnabled)
	{
		activity = (ActiveMeeting7Activity) context;
		this.channel = channel;
		this.drawEnabled = drawEnabled;
		this.surfaceView = surfaceView;
		this.surfaceView.setBackgroundDrawable(activity.getResources().getDrawable(AppResources.DrawableRes.videoBackground));
		holder = surfaceView.getHolder();
		holder.addCallback(this);
	}

	public Boolean getDrawEnabled()
	{
		return drawEnabled;
	}

	public void setDrawEnabled(Boolean drawEnabled)
	{
		this.drawEnabled = drawEnabled;
	}

	public SurfaceView getSurfaceView()
	{
		return surfaceView;
	}

	public void setSurfaceView(SurfaceView surfaceView)
	{
		// Detaching from the old holder first keeps the old view's surface events from reaching
		// this renderer.
		holder.removeCallback(this);
		this.surfaceView = surfaceView;
		holder = this.surfaceView.getHolder();
		holder.addCallback(this);
	}

	public int getChannel()
	{
		return channel;
	}

	public void setChannel(int channel)
	{
		this.channel = channel;
	}

	public Bitmap getBitmap()
	{
		return frame;
	}

	public void setBitmap(Bitmap frame)
	{
		this.frame = frame;
	}

	public int getVideoWidth()
	{
		return videoWidth;
	}

	public int getVideoHeight()
	{
		return videoHeight;
	}

	/**
	 * The size is only stored; drawFrame scales to the canvas regardless.
	 */
	public void setVideoSize(int w, int h)
	{
		Log.i(logTag, "SetVideoSize width=" + w + ", height=" + h);
		videoWidth = w;
		videoHeight = h;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		Log.i(logTag, "surfaceChanged");
		ActiveMeeting7Activity.nativeSetVideoSurface(this.holder.getSurface(), true, channel);
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder)
	{
		Log.i(logTag, "surfaceCreated");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder)
	{
		Log.i(logTag, "surfaceDestroyed");
		try
		{
			if (frame != null && !frame.isRecycled())
			{
				frame.recycle();
			}
		}
		catch (Exception e)
		{
		}

		ActiveMeeting7Activity.nativeSetVideoSurface(holder.getSurface(), false, channel);
	}

	public synchronized void drawFrame()
	{
		// The placeholder background stays when drawing is disabled; otherwise it is cleared at
		// once so it does not cover what is drawn on the canvas.
		surfaceView.setBackgroundDrawable(activity.getResources().getDrawable(AppResources.DrawableRes.videoBackground));
		if (!drawEnabled)
			return;

		if (holder == null)
			return;
		surfaceView.setBackgroundResource(0);
		Canvas canvas = null;
		try
		{
			canvas = holder.lockCanvas();
			if (canvas != null)
			{
				if (frame != null)
				{
					// Source and destination are both full rectangles, so the frame is stretched
					// without keeping its aspect ratio: a 320x240 frame on a 1280x720 canvas is
					// scaled 4 times across and 3 times down.
					Rect dest = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
					Rect src = new Rect(0, 0, frame.getWidth(), frame.getHeight());
					canvas.drawBitmap(frame, src, dest, new Paint());
				}
				else
					canvas.drawColor(Color.WHITE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (canvas != null)
			{
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
