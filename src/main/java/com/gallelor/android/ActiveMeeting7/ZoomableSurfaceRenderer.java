/*
 * Shows a bitmap on a SurfaceView from a background thread and lets the user pan it, pinch-zoom it
 * between 1x and 3x, and double-tap to switch the activity's layout state. attachSurface comes
 * first: it stores the holder, registers this object for surface callbacks and touches, and sets
 * the layout, surface and bitmap sizes to the same values. surfaceCreated starts the drawing
 * thread and surfaceDestroyed stops it and frees the bitmap. onTouch changes offset, surfaceW and
 * surfaceH, which drawFrame reads to place the bitmap. drawFrame draws the bitmap only while blank
 * is true; otherwise it fills the surface with the background color.
 */
package com.gallelor.android.ActiveMeeting7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.lanrator.utils.MessageBuilder;

import java.util.Calendar;

public class ZoomableSurfaceRenderer implements SurfaceHolder.Callback, View.OnTouchListener, Runnable 
{
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	public SurfaceView surfaceView= null; 	//surfaceView对象   
	private ActiveMeeting7Activity activity = null;
	public SurfaceHolder holder = null;	//surface holder 显示对象
	Bitmap frameBitmap;					// Sending to this surface.
	int   bitmapW   = 0;
	int   bitmapH   = 0;
	int   surfaceW  = 0;
    int   surfaceH  = 0;
    int   layoutW   = 0;
    int   layoutH   = 0;
    boolean running = false;
	Thread drawThread;
	int   decodeMode = 0;
	private Boolean blank = false;
	
	//触摸相关
	
		int touchMode = 0;
		Matrix matrix = new Matrix(); //当前矩阵
		Matrix savedMatrix= new Matrix(); //开始矩阵
	    PointF lastDownPoint = new PointF();
	    PointF lastMovePoint = new PointF();
	    PointF zoomCenter = new PointF(); //两指中央点
	    /**
	     * Top-left corner of the drawn bitmap on the surface, kept between layoutW - surfaceW and
	     * 0 on x (and the same on y) so the scaled image always covers the view.
	     */
	    PointF offset     = new PointF();
	    
	    float    startSpacing = 1f; //开始间距
	    float    currentScale = 1f;
	    float    startScale   = 1f; //开始缩放
	    
	    private long lastTapTime = 0L;
		private long secondTapTime = 0L;
		private long tapInterval = 0L;
		/**
		 * Milliseconds allowed between the two taps of a double tap.
		 */
		private final int doubleTapWindow = 300;
	   
	public ZoomableSurfaceRenderer(Context c)
	{
		activity = (ActiveMeeting7Activity)c;
	}
	
	public void setDecodeMode(int mode) {
		decodeMode = mode;
	}
	
	/**
	 * Does nothing when decodeMode is 0 or the file can't be decoded; otherwise bitmapW and
	 * bitmapH take the image size so drawFrame's source rectangle covers the whole image.
	 */
	public void loadBitmap(String bitmapFullName) 
	{
		if (decodeMode == 0) return;
		Bitmap b = BitmapFactory.decodeFile(bitmapFullName);
		if (b == null) return;
		frameBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight());
		bitmapW = frameBitmap.getWidth();
		bitmapH = frameBitmap.getHeight();
		// The decoded bitmap is recycled only when createBitmap returned a separate object,
		// because recycling a shared one would also free frameBitmap.
		if (b != frameBitmap) b.recycle();
	}
	
	public void attachSurface(SurfaceView sv, int layoutW, int layoutH, int top)
	{
		surfaceView = sv;
		holder      = surfaceView.getHolder();
		holder.addCallback(this);
		// a height of 0 only falls back to the current view height for the layout params
		int viewH = layoutH == 0 ? surfaceView.getLayoutParams().height : layoutH;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(layoutW, viewH);
		lp.setMargins(0, top, 0, 0);
        surfaceView.setLayoutParams(lp);
		surfaceView.setDrawingCacheBackgroundColor(0);
		surfaceView.setOnTouchListener(this);
		// All three size pairs start equal, so the first frames draw at scale 1 with no room to
		// pan.
		this.layoutW  = layoutW;
		this.surfaceW = layoutW;
		this.bitmapW  = layoutW;
		this.layoutH  = layoutH;
		this.surfaceH = layoutH;
		this.bitmapH  = layoutH;
	}
	
	// 根据requestSize大小收缩frameBitmap.
	// Return the resize result.
	// 0, do no resize. 1, do resize succefull.
	public int resizeBitmap(int requestW, int requestH) {
		
		if (bitmapW == requestW && bitmapH == requestH && frameBitmap != null)
			return 0; // do no resize.
			
		// The old bitmap is recycled before it is replaced, so its pixel memory is released right
		// away.
		bitmapW  = requestW;
		bitmapH  = requestH;
		if (frameBitmap != null && !frameBitmap.isRecycled()) {
			frameBitmap.recycle();
		}
		frameBitmap = Bitmap.createBitmap(bitmapW, bitmapH, Bitmap.Config.RGB_565);
		return 1;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) 
	{
		// Locks the canvas only to read the surface's real size, then sets the layout and surface
		// sizes to it; offset and currentScale stay unchanged.
		if(!ActiveMeeting7Activity.m_isRunning) return;
		try {
			Canvas c = this.holder.lockCanvas();
			if(c != null) {
				surfaceW = c.getWidth();
				layoutW  = surfaceW;
				surfaceH = c.getHeight();
				layoutH  = surfaceH;
				this.holder.unlockCanvasAndPost(c);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) 
	{
		// Moves the callback onto the view's current holder before the new drawing thread starts
		// using it.
		if (holder != null) {
			holder.removeCallback(this);
			holder = surfaceView.getHolder();
			holder.addCallback(this);
		}
		running = true;
		// Each creation starts a new thread; the loop in run checks running, so surfaceDestroyed
		// ends it after its current frame.
		drawThread = new Thread(this);
		drawThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) 
	{
		running = false;
		try 
		{
			if (frameBitmap != null && !frameBitmap.isRecycled()) frameBitmap.recycle();
			frameBitmap = null;
		}
		catch(Exception ex) {}
	}

	@Override
	public void run() 
	{
		while (running) {
			try 
			{
				// A 60 ms pause per pass limits drawing to about 16 frames per second.
				Thread.sleep(60);
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
			synchronized (holder) {
				drawFrame();
			}			
		}
	}
	
	
	// draw a screen for bitmap
	public void drawFrame() 
	{
		if (holder == null) return;
		Canvas canvas = null;
		try 
		{
			canvas = holder.lockCanvas();
			if (canvas == null) return;
			if (bitmapW > 0 && bitmapH > 0)
			{
			
				if (blank && frameBitmap != null && !frameBitmap.isRecycled()) {
					Rect src  = new Rect(0, 0, bitmapW, bitmapH);
					// The destination is the zoomed surface size moved by offset, with 1 pixel
					// inset on each side; for example, layoutW 800 at scale 2 gives surfaceW 1600,
					// and offset.x -400 gives a left edge of -399 and a right edge of 1199, so the
					// middle of the image fills the view.
					Rect dest = new Rect((int)offset.x + 1, (int)offset.y + 1, surfaceW + (int)offset.x - 1, surfaceH + (int)offset.y - 1);
					canvas.drawBitmap(frameBitmap, src, dest, null);
				}
				else {
					canvas.drawColor(activity.getResources().getColor(R.color.surface_background));
				}
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{	
		Calendar mCal;  
		switch (event.getAction()&MotionEvent.ACTION_MASK) 
		{
			case MotionEvent.ACTION_DOWN:
				savedMatrix.set(matrix);
				lastDownPoint.set(event.getX(), event.getY());
				lastMovePoint.set(event.getX(), event.getY());
				touchMode = 1;
				
				// 判断是否是双击操作
				
				mCal = Calendar.getInstance();
				
				// A first tap, or one more than 300 ms after the last, starts timing again. For
				// example, taps 200 ms apart give tapInterval 200 and switch the layout, while
				// taps 30 ms apart fall below 50 and only clear the timers.
				if (lastTapTime == 0L || mCal.getTimeInMillis() - lastTapTime > doubleTapWindow)
				{
					lastTapTime = mCal.getTimeInMillis();
					tapInterval = 0L;
				}
				else
				{
					if (secondTapTime == 0L)
					{
						secondTapTime = mCal.getTimeInMillis();
						tapInterval = secondTapTime - lastTapTime;
					}
					
					if (tapInterval > 50L && tapInterval < doubleTapWindow)
					{
						// Each listed view id switches its own layout state on or back to 0;
						// message 1030 is sent only when the state actually changed.
						int oldLayoutState = this.activity.mLayoutState;
						if (v.getId() == 1001) 
						{
							this.activity.mLayoutState = (this.activity.mLayoutState == 1) ? 0 : 1;
						}
						
						if (v.getId() == 1004) 
						{
							this.activity.mLayoutState = (this.activity.mLayoutState == 3) ? 0 : 3;
						}
						
						if (v.getId() == 1005)
						{
							this.activity.mLayoutState = (this.activity.mLayoutState == 4) ? 0 : 4;
						}
					
						if (oldLayoutState != this.activity.mLayoutState)
						{
							Message msg = MessageBuilder.build(ActiveMeeting7Activity.mHandler, 1030);
							ActiveMeeting7Activity.mHandler.sendMessage(msg);
						}
					
						lastTapTime = 0L;
						secondTapTime = 0L;
					}
					else
					{
						// 超过最大容错时间,清除计时器
						lastTapTime = 0L;
						secondTapTime = 0L;
					}
				}	
				
				break;
				
			case MotionEvent.ACTION_POINTER_DOWN:
				startSpacing = spacing(event);
				// Zoom starts only when the fingers are more than 10 pixels apart, which keeps
				// startSpacing from being tiny when it is used as a divisor below.
				if (startSpacing > 10f) 
				{
					savedMatrix.set(matrix);
					midpoint(zoomCenter, event);
					startScale = currentScale;
					touchMode = 2;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				touchMode = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchMode == 1) {
					matrix.set(savedMatrix);
					matrix.postTranslate(event.getX()-lastDownPoint.x, event.getY()-lastDownPoint.y); 
					// offset moves by the change since the last move event, then is clamped. At
					// scale 1, surfaceW equals layoutW, so offset stays at 0 and dragging doesn't
					// move the image.
					offset.x += event.getX()-lastMovePoint.x;
					offset.y += event.getY()-lastMovePoint.y;
					offset.x  = offset.x > 0 ? 0 : offset.x;
					offset.y  = offset.y > 0 ? 0 : offset.y;
					offset.x  = surfaceW + (int)offset.x - layoutW < 0 ? layoutW - surfaceW: offset.x;
					offset.y  = surfaceH + (int)offset.y - layoutH < 0 ? layoutH - surfaceH: offset.y;
					lastMovePoint.x = event.getX();
					lastMovePoint.y = event.getY();
				} 
				else if (touchMode == 2) {
					float newDistance = spacing(event);
					if (newDistance > 10f) {
						matrix.set(savedMatrix);
						// The scale grows slowly with finger spread; moving the fingers from 100
						// to 200 pixels apart gives 1 + 100/1000 = 1.1.
						float tScale = (newDistance - startSpacing) / ((float)10 * startSpacing) + 1;
						matrix.postScale(tScale, -1*tScale, zoomCenter.x, zoomCenter.y);
						float totalScale = startScale * tScale;
						totalScale = totalScale < 1.0f ? 1.0f : totalScale;
						totalScale = totalScale > 3.0f ? 3.0f : totalScale;
						// Offset moves by the scale change times the pinch center. For example,
						// going from 1 to 1.1 around x 400 subtracts 40, and with layoutW 800 the
						// new surfaceW of 880 allows offsets from -80 to 0.
						offset.x += (currentScale - totalScale)*zoomCenter.x;
						offset.y += (currentScale - totalScale)*zoomCenter.y;
						surfaceW= (int)(layoutW * totalScale);
						surfaceH = (int)(layoutH * totalScale);
						offset.x = offset.x > 0 ? 0 : offset.x;
						offset.y = offset.y > 0 ? 0 : offset.y;
						offset.x = surfaceW + (int)offset.x - layoutW < 0 ? layoutW - surfaceW: offset.x;
						offset.y = surfaceH + (int)offset.y - layoutH < 0 ? layoutH - surfaceH: offset.y;
						currentScale = totalScale;
					}
				}
				break;
			}
		return true;
	}
	
	/**
	 * Distance between the first two pointers; callers use it only for events with at least two
	 * pointers.
	 */
	private float spacing(MotionEvent event) {
	       float x = event.getX(0) - event.getX(1);
	       float y = event.getY(0) - event.getY(1);
	       return (float) Math.sqrt(x * x + y * y);
	 }

	 private void midpoint(PointF point, MotionEvent event) {
	       float x = event.getX(0) + event.getX(1);
	       float y = event.getY(0) + event.getY(1);
	       point.set(x / 2, y / 2);
	}

	public  void idle() {
	}
	
	public Boolean getBlank() {
		return blank;
	}

	public void setBlank(Boolean blank) {
		// Blanking paints the bitmap black and keeps it, so drawFrame shows black. Unblanking
		// frees the bitmap, so drawFrame falls back to the background color and the next
		// resizeBitmap call makes a new bitmap.
		if(blank) {
			if(frameBitmap != null) {
				frameBitmap.eraseColor(Color.BLACK);
			}
		}
		else {
			try {
				if (frameBitmap != null && !frameBitmap.isRecycled()) {
					frameBitmap.recycle();
				}
			}
			catch(Exception ex) {}
			frameBitmap = null;
		}
		this.blank = blank;
		return;
	}
}
