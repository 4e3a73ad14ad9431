/*
 * Draws a vertical list of adapter items around a centre band and keeps the selection as a base
 * index (initPosition) plus a pixel offset (totalScrollY). A drag changes the offset directly. A
 * fling and the final snap both run on Timer threads that change the offset and post messages to a
 * main-thread Handler, which redraws, settles or reports the selection. Settling rounds the offset
 * to a whole item in steps of about a fifth of the remainder every 10 ms and then tells the
 * OnItemSelectedListener. In loop mode indexes wrap around the item count; otherwise dragging
 * stops at the first and last items.
 */
package com.talbevan.client.view.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One wheel of a picker: its items stacked vertically, the one in the middle selected. Dragging
 * scrolls it, a fling keeps it turning (InertiaTimerTask) and, once it stops, it settles on the
 * nearest item and tells the OnItemSelectedListener.
 */
public class WheelView extends View {

	static final int MSG_INVALIDATE = 1000;
	static final int MSG_SETTLE = 2000;
	static final int MSG_SELECTED = 3000;
	private static final int VISIBLE_ITEMS = 5;

	/** Runs the timer tasks' steps on the main thread. */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_INVALIDATE:
					invalidate();
					break;
				case MSG_SETTLE:
					settle();
					break;
				case MSG_SELECTED:
					if (listener != null) {
						listener.onItemSelected(getCurrentItem());
					}
					break;
				default:
					break;
			}
		}
	};
	/** Pixels scrolled away from initPosition. */
	int totalScrollY;
	float itemHeight;
	int initPosition;
	boolean isLoop = true;
	private WheelAdapter adapter;
	private String label;
	private OnItemSelectedListener listener;
	private final GestureDetector gestureDetector;
	private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Timer timer;
	private float lastY;
	private boolean flung;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Text is 18 scaled pixels high, and each row is 2.2 times that.
		float textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
		itemHeight = textSize * 2.2f;
		centerPaint.setTextSize(textSize);
		centerPaint.setColor(Color.parseColor("#333333"));
		centerPaint.setTextAlign(Paint.Align.CENTER);
		outerPaint.setTextSize(textSize * 0.9f);
		outerPaint.setColor(Color.parseColor("#aaaaaa"));
		outerPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.parseColor("#d6d6d6"));
		gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Keeps the current index across a new adapter unless it falls past the new end. An empty
		// adapter gives index 0.
		if (initPosition >= getItemsCount()) {
			initPosition = Math.max(0, getItemsCount() - 1);
		}
		totalScrollY = 0;
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public final int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	public void setCyclic(boolean cyclic) {
		isLoop = cyclic;
	}

	/** Text shown after the selected item, e.g. 年. */
	public void setLabel(String label) {
		this.label = label;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public void setCurrentItem(int index) {
		cancelFuture();
		int count = getItemsCount();
		// Clamps even in loop mode, so with 12 items an index of 15 becomes 11 rather than
		// wrapping to 3.
		initPosition = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
		totalScrollY = 0;
		invalidate();
	}

	public int getCurrentItem() {
		int count = getItemsCount();
		if (count == 0) {
			return 0;
		}
		// Rounds the offset to whole rows. With itemHeight 40, initPosition 3 and totalScrollY 70:
		// 70/40 = 1.75 rounds to 2, giving 5.
		int index = initPosition + Math.round(totalScrollY / itemHeight);
		if (isLoop) {
			// Wraps negatives too: with 4 items, 5 becomes 1 and -1 becomes 3.
			return ((index % count) + count) % count;
		}
		return Math.max(0, Math.min(index, count - 1));
	}

	/** Starts the fling with the given speed (pixels per second). */
	void scrollBy(float velocityY) {
		cancelFuture();
		// flung stops the release branch of onTouchEvent from starting a settle that would cancel
		// this fling.
		flung = true;
		timer = new Timer();
		timer.schedule(new InertiaTimerTask(this, velocityY), 0, 10);
	}

	void cancelFuture() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/** Moves to the nearest item in small steps, then reports the selection. */
	private void settle() {
		cancelFuture();
		// Java's % keeps the sign, so the offset lies between -itemHeight and itemHeight.
		int offset = Math.round(totalScrollY % itemHeight);
		// Past half a row the wheel snaps to the next row instead. With itemHeight 40 and
		// totalScrollY 70 the offset is 30, which becomes -10, and the scroll moves to 80, exactly
		// two rows.
		if (Math.abs(offset) > itemHeight / 2) {
			offset = offset > 0 ? (int) (offset - itemHeight) : (int) (offset + itemHeight);
		}
		final int[] remaining = {offset};
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (remaining[0] == 0) {
					cancelFuture();
					handler.sendEmptyMessage(MSG_SELECTED);
					return;
				}
				// Each tick covers a fifth of what remains but at least one pixel, so the snap
				// always reaches zero: 30 moves 6, then 4 (of 24), and so on.
				int step = remaining[0] / 5;
				if (step == 0) {
					step = remaining[0] > 0 ? 1 : -1;
				}
				totalScrollY -= step;
				remaining[0] -= step;
				handler.sendEmptyMessage(MSG_INVALIDATE);
			}
		}, 0, 10);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// DOWN always falls through so that any running animation stops and lastY is recorded;
		// other events the gesture detector consumes go no further.
		if (gestureDetector.onTouchEvent(event) && event.getAction() != MotionEvent.ACTION_DOWN) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				cancelFuture();
				flung = false;
				lastY = event.getRawY();
				// Stops parents such as scrolling lists from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				// Moving the finger up gives a positive dy and a larger offset, which shows later
				// items.
				float dy = lastY - event.getRawY();
				lastY = event.getRawY();
				totalScrollY += (int) dy;
				// Without looping, the offset is kept between the first and last item. With 10
				// items, initPosition 3 and itemHeight 40, that range is -120 to 240.
				if (!isLoop) {
					float top = -initPosition * itemHeight;
					float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
					totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
				}
				invalidate();
				break;
			default:
				// UP, CANCEL and other actions snap to a row unless a fling has taken over.
				if (!flung) {
					settle();
				}
				break;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Shows five rows. The width is taken from the spec as given.
		setMeasuredDimension(width, (int) (itemHeight * VISIBLE_ITEMS));
	}

	private String textAt(int index) {
		Object item = adapter.getItem(index);
		if (item instanceof IPickerViewData) {
			return ((IPickerViewData) item).getPickerViewText();
		}
		// Items implementing IPickerViewData supply their own text; a null item draws as empty.
		return item == null ? "" : item.toString();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getItemsCount();
		float centerY = getHeight() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		if (count == 0) {
			return;
		}
		// position is the offset in rows. Its floor (base) gives the row above or at the centre,
		// and fraction is the part-row still scrolled.
		float position = totalScrollY / itemHeight;
		int base = (int) Math.floor(position);
		float fraction = position - base;
		// Draws three rows each way, one more than half of the five visible, so rows sliding in at
		// the edges are drawn too.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = initPosition + base + i;
			if (isLoop) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			// With totalScrollY 50 and itemHeight 40, fraction is 0.25, so row i = 0 sits 10 px
			// above the centre and is item initPosition + 1.
			float y = centerY + (i - fraction) * itemHeight;
			// Only the row inside the middle band gets the dark paint and the label.
			boolean center = Math.abs(y - centerY) < itemHeight / 2;
			Paint paint = center ? centerPaint : outerPaint;
			String text = textAt(index);
			if (center && label != null) {
				text = text + label;
			}
			// Moves the baseline down by half the text height so the text is centred on y.
			canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
		}
	}
}
