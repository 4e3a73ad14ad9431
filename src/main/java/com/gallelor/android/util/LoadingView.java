/*
 * Animates a sequence of image resources in an ImageView from a background thread. start2 launches
 * a thread that advances frameIndex every 400 ms and requests a redraw. onDraw then shows
 * frames[frameIndex % frames.length], and detaching from the window ends the loop.
 */
package com.gallelor.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingView extends ImageView implements Runnable{
	/**
	 * Volatile so the animation thread sees the stop flag set by the detach callback.
	 */
	private volatile boolean stopped = false;
	private int frameIndex = 0;
	/**
	 * Stays 1 until frames are set, so the index remains 0.
	 */
	private int frameCount = 1;
	private int[] frames;
	  public LoadingView(Context context) {
		    this(context, null);
		  }
	  public LoadingView(Context context, AttributeSet attrs) {
		    super(context, attrs);
		  }
	
	public void setFrames(int[] frames){
		this.frames = frames;
		if(this.frames != null && this.frames.length > 0){
			this.frameCount = this.frames.length;
		}
	}
	
	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		this.stopped = true;
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		int[] f = frames;
		if(f!=null&&f.length>0){
			setImageResource(f[frameIndex % f.length]);
		}
	}
	@Override
	public void run() {
		while(!stopped){
			frameIndex = ++frameIndex%frameCount;
			postInvalidate();//开启单独线程执行该刷新，用该方法请求重新刷新图片。
			try {
				Thread.sleep(400);
				} catch (InterruptedException e) {
				e.printStackTrace();
				}
			}
		}
	public void start2(){
		new Thread(this).start();
	}
}
