/*
 * Wraps the caller's adapter so each row is a SwipeMenuLayout holding the adapter's view and a
 * menu built by the creator. A touch first records which row it hit and closes any other open row.
 * A horizontal move past the slop then scrolls that row's menu into view, and on release the row
 * opens fully past half the menu width or closes. At most one row is remembered as open, and
 * rebinding a row closes it. Button taps go to the OnMenuItemClickListener with the row's current
 * adapter position.
 */
package com.talbevan.client.view.swipeMenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.talbevan.client.view.DragListView;

/**
 * DragListView whose rows slide left to show the buttons the menu creator adds. A tap on a
 * button reports the adapter index of the row and the button's index; the menu closes unless the
 * listener returns true.
 */
public class SwipeMenuListView extends DragListView {

	/**
	 * Told which button (index) of which row (position, the adapter index) was tapped.
	 */
	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private final int touchSlop;
	private float downX, downY;
	private int startOffset;
	private boolean swiping;
	private SwipeMenuLayout touchedRow;
	/**
	 * The single open row; null when none is open.
	 */
	private SwipeMenuLayout openRow;

	public SwipeMenuListView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
		// Rebinds the visible rows so they pick up the new creator.
		if (getAdapter() != null) {
			invalidateViews();
		}
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Every adapter, including the one given later, is wrapped; null stays null.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	private SwipeMenuLayout rowAt(float x, float y) {
		int position = pointToPosition((int) x, (int) y);
		if (position == INVALID_POSITION) {
			return null;
		}
		// pointToPosition returns an adapter position, and subtracting the first visible position
		// turns it into a child index.
		View child = getChildAt(position - getFirstVisiblePosition());
		return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
	}

	private void closeOpenRow() {
		if (openRow != null) {
			openRow.setOffset(0);
			openRow = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			onDown(ev);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private void onDown(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		swiping = false;
		touchedRow = rowAt(downX, downY);
		// Touching anywhere else, including empty space where touchedRow is null, closes the open
		// row.
		if (openRow != null && openRow != touchedRow) {
			closeOpenRow();
		}
		startOffset = touchedRow == null ? 0 : touchedRow.getOffset();
	}

	private boolean isSwipe(MotionEvent ev) {
		if (!swiping && touchedRow != null) {
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			// Only a row under the finger can swipe, and only when horizontal motion passes the
			// slop and exceeds the vertical motion.
			swiping = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
		}
		return swiping;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				onDown(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				if (isSwipe(ev)) {
					// Moving left makes dx negative and so increases the offset: from 0, a move of
					// -90 shows 90 px of menu, clamped by setOffset.
					touchedRow.setOffset(startOffset - (int) (ev.getX() - downX));
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (swiping) {
					swiping = false;
					// With a 240 px menu, an offset above 120 opens fully and anything else
					// closes.
					if (touchedRow.getOffset() > touchedRow.getMenuWidth() / 2) {
						touchedRow.setOffset(touchedRow.getMenuWidth());
						openRow = touchedRow;
					} else {
						touchedRow.setOffset(0);
						openRow = null;
					}
					// Sends the list a cancelling copy so it drops the pending press and does not
					// report an item click for the swipe.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
					return true;
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	/** Wraps each row of the caller's adapter with the creator's menu. */
	private class MenuAdapter implements WrapperListAdapter {

		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (menuCreator == null) {
				// Without a creator the caller's adapter is used as is, but a recycled menu row is
				// not handed to it, because it is not the caller's own view.
				return adapter.getView(position, convertView instanceof SwipeMenuLayout ? null : convertView, parent);
			}
			SwipeMenuLayout row;
			if (convertView instanceof SwipeMenuLayout) {
				row = (SwipeMenuLayout) convertView;
				// The caller's adapter recycles its own inner view, and a different view it
				// returns replaces that one.
				row.setContentView(adapter.getView(position, row.contentView, parent));
				row.setOffset(0);
			} else {
				View content = adapter.getView(position, convertView, parent);
				// Each new row gets its own SwipeMenu from the creator.
				SwipeMenu menu = new SwipeMenu();
				menuCreator.create(menu);
				row = new SwipeMenuLayout(getContext(), content, menu, new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The button's parent is the menu strip, and the strip's parent is the
						// row.
						SwipeMenuLayout clicked = (SwipeMenuLayout) v.getParent().getParent();
						// The row stays open only when the listener returns true.
						boolean keepOpen = menuItemClickListener != null && menuItemClickListener
								.onMenuItemClick(clicked.position, clicked.menu, (Integer) v.getTag());
						if (!keepOpen) {
							clicked.setOffset(0);
							if (openRow == clicked) {
								openRow = null;
							}
						}
					}
				});
			}
			// Set on every bind, so taps report the row's current adapter position rather than the
			// one it was created for.
			row.position = position;
			// A rebound row is no longer shown as open, so it stops being tracked as the open one.
			if (openRow == row) {
				openRow = null;
			}
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
