/*
 * Advances a ViewPager on a timer. startAutoScroll posts the next runnable on a main-thread
 * handler, and each run moves one page and reposts itself. stopAutoScroll, a touch or detaching
 * from the window removes the pending post.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner ViewPager that moves to the next page every few seconds while auto scroll runs, back to
 * the first after the last. A touch pauses it until the finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {

	private static final long INTERVAL = 4000;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean autoScroll;
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				int item = getCurrentItem() + 1;
				// With 3 pages and page 2 showing, item becomes 3, which is not below the count,
				// so the pager jumps to page 0 without animation. From page 0 it moves to page 1
				// smoothly.
				setCurrentItem(item < getAdapter().getCount() ? item : 0, item < getAdapter().getCount());
			}
			// The runnable reposts itself even with fewer than two pages, so the timer keeps
			// running until it is removed.
			handler.postDelayed(this, INTERVAL);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		autoScroll = true;
		// Removing the pending post first stops repeated starts from stacking several timers.
		handler.removeCallbacks(next);
		handler.postDelayed(next, INTERVAL);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeCallbacks(next);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (autoScroll) {
			handler.removeCallbacks(next);
			if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
				handler.postDelayed(next, INTERVAL);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
