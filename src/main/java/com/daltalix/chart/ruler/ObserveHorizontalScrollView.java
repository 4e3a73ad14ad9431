/*
 * Extends HorizontalScrollView so that one RulerListener hears each new horizontal scroll
 * position, while touch handling still runs through the stock scrolling code.
 */
package com.daltalix.chart.ruler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**<br>类描述: 监听HorizontalScrollView滑动
 */
public class ObserveHorizontalScrollView extends HorizontalScrollView {

	private RulerListener listener;

	public ObserveHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObserveHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}


	public void setListener(RulerListener listener){
		this.listener=listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Only the new left offset l is passed on; with no listener set, scrolling still works but
		// nothing is reported.
		if (listener!=null){
			listener.onScroll(l);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (listener != null) {
			ev.getActionMasked();
		}
		return super.onTouchEvent(ev);
	}
}
