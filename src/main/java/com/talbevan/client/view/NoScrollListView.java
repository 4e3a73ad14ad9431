/*
 * A ListView that measures itself to the full height of its rows and whose touch handling can be
 * switched off with setTouchEnabled.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class NoScrollListView extends ListView {
	public NoScrollListView(Context context) {
		super(context);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The bound is 536870911, which fits in the MeasureSpec size bits, and AT_MOST lets every
		// row be laid out.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
	}


	/**
	 * Defaults to true, so the list handles touch like a plain ListView until this is set to
	 * false.
	 */
	private boolean touchEnabled=true;

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}


	//touchEnabled为false时不处理触摸事件
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(touchEnabled){
			return super.onTouchEvent(ev);
		}else{
			// Returning false hands the event back to the parent views, and the list's own
			// scrolling and item clicks do not run.
			return false;
		}
	}
}
