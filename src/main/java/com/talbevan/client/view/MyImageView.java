/*
 * An ImageView that reports its press state through onTouchEvents: true on down, and false on up
 * or when a move leaves the view's bounds. setTouch must be called before the first touch, because
 * touch is used without a null check.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MyImageView  extends ImageView {
	

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private onTouchEvents touch;
	public void setTouch(onTouchEvents touch){
		this.touch=touch;
	}

	/**
	 * Always returns true, so the view receives the whole gesture, and super is never called, so
	 * the ImageView's own click handling does not run.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
		final  float x=event.getX();
		final float y=event.getY();
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			touch.onTouchs(true);
			break;
		case MotionEvent.ACTION_MOVE:

			//如果超出区域就恢复原状
			if(event.getX()<0||event.getX()>this.getWidth()||event.getY()<0||event.getY()>this.getHeight())
			{
				// Every move outside the bounds reports false again, so one gesture can send
				// several false calls.
				touch.onTouchs(false);
			} 
			break;

		case MotionEvent.ACTION_UP:
			touch.onTouchs(false);
			break;
		}
		return true;
	}

	public interface onTouchEvents{
		public void onTouchs(boolean down);
	}
}
