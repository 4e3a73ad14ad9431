/*
 * Slides the last child (the surface) horizontally with translationX to uncover a bottom view
 * pinned to the chosen edge. A horizontal drag beyond the touch slop is intercepted from children,
 * moves the surface by the finger's offset within the bottom view's width, and on release snaps it
 * fully open or closed. Each move reports the offset to every listener and compares the status
 * before and after to send the start, open and close events. Dragging needs addDrag to have been
 * called, since without a bottom view no drag starts and the range is 0.
 */
package com.talbevan.client.view.swipeLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row with a surface (its last child) over a bottom view. Dragging the surface sideways from the
 * edge given to addDrag uncovers the bottom view; released past half its width the row opens,
 * otherwise it closes. SwipeListeners follow the movement.
 */
public class SwipeLayout extends FrameLayout {

	/** The edge the bottom view comes out of. */
	public enum DragEdge {
		Left, Right
	}

	/** Closed, open, or somewhere between. */
	public enum Status {
		Middle, Open, Close
	}

	/** Told how the surface moves. */
	public interface SwipeListener {
		void onStartOpen(SwipeLayout layout);

		void onOpen(SwipeLayout layout);

		void onStartClose(SwipeLayout layout);

		void onClose(SwipeLayout layout);

		void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

		void onHandRelease(SwipeLayout layout, float xvel, float yvel);
	}

	private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
	private final int touchSlop;
	private DragEdge dragEdge = DragEdge.Right;
	private View bottomView;
	private float downX, downY;
	private float startOffset;
	private boolean dragging;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** The bottom view uncovered when the surface is dragged away from the given edge. */
	public void addDrag(DragEdge edge, View bottom) {
		dragEdge = edge;
		bottomView = bottom;
	}

	public void addSwipeListener(SwipeListener listener) {
		listeners.add(listener);
	}

	/**
	 * The surface is the top-most child, so it must be added last.
	 */
	private View surface() {
		return getChildAt(getChildCount() - 1);
	}

	/**
	 * The travel limit is the bottom view's current width, which is 0 before layout.
	 */
	private int range() {
		return bottomView == null ? 0 : bottomView.getWidth();
	}

	/**
	 * Full travel or more counts as Open, 0 counts as Close, and anything between counts as
	 * Middle.
	 */
	public Status getOpenStatus() {
		float offset = Math.abs(surface().getTranslationX());
		if (offset == 0) {
			return Status.Close;
		}
		return offset >= range() ? Status.Open : Status.Middle;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (bottomView != null) {
			int width = bottomView.getMeasuredWidth();
			// Pins the bottom view inside the padding at the drag edge while keeping the vertical
			// bounds the FrameLayout gave it.
			int x = dragEdge == DragEdge.Right ? getWidth() - getPaddingRight() - width : getPaddingLeft();
			bottomView.layout(x, bottomView.getTop(), x + width, bottomView.getBottom());
		}
	}

	private void moveTo(float offset) {
		float limit = range();
		// A Right edge moves the surface left, between -range and 0; a Left edge moves it between
		// 0 and range. With range 200, -250 becomes -200.
		offset = dragEdge == DragEdge.Right ? Math.max(-limit, Math.min(0, offset)) : Math.max(0, Math.min(limit, offset));
		Status before = getOpenStatus();
		surface().setTranslationX(offset);
		for (SwipeListener listener : listeners) {
			listener.onUpdate(this, (int) offset, 0);
		}
		Status after = getOpenStatus();
		// Going straight from Close to Open gives each listener onStartOpen and then onOpen. Going
		// from Middle to Close gives only onClose.
		if (before != after) {
			for (SwipeListener listener : listeners) {
				if (before == Status.Close) {
					listener.onStartOpen(this);
				} else if (before == Status.Open) {
					listener.onStartClose(this);
				}
				if (after == Status.Open) {
					listener.onOpen(this);
				} else if (after == Status.Close) {
					listener.onClose(this);
				}
			}
		}
	}

	public void open() {
		moveTo(dragEdge == DragEdge.Right ? -range() : range());
	}

	public void close() {
		moveTo(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// DOWN is recorded here as well, because a child may consume it and onTouchEvent would
		// then never see it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			startOffset = surface().getTranslationX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && startDrag(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean startDrag(MotionEvent ev) {
		if (!dragging && bottomView != null) {
			float dx = ev.getX() - downX;
			// A drag starts only when horizontal motion passes the slop and beats the vertical
			// motion; once started it lasts until release or the next DOWN.
			dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
			if (dragging) {
				// Keeps a scrolling parent from taking the gesture once the swipe has begun.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				startOffset = surface().getTranslationX();
				dragging = false;
				// Passes DOWN to the FrameLayout for its press handling but returns true so the
				// rest of the gesture still comes here.
				super.onTouchEvent(ev);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (startDrag(ev)) {
					// The offset is measured from where the surface was at DOWN, so dragging an
					// open row (-200) right by 80 puts it at -120.
					moveTo(startOffset + ev.getX() - downX);
					cancelPress(ev);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					for (SwipeListener listener : listeners) {
						listener.onHandRelease(this, 0, 0);
					}
					// Snaps open past half the width: with range 200, 120 opens and 90 closes.
					if (Math.abs(surface().getTranslationX()) > range() / 2f) {
						open();
					} else {
						close();
					}
					cancelPress(ev);
					return true;
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Sends the FrameLayout a cancelling copy so a drag does not end as a press or click; the copy
	 * is recycled once used.
	 */
	private void cancelPress(MotionEvent ev) {
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
	}
}
