/*
 * Creates a row's views only when no recycled view is passed in, then binds it through fillValues
 * on every call. Each SwipeLayout carries a tag with the position it currently shows, stored under
 * the id from getSwipeLayoutResourceId. One listener per created row adds or removes that tagged
 * position in a set as the layout opens or closes, and isOpen reads that set.
 */
package com.talbevan.client.view.swipeLayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter of rows holding a SwipeLayout: a row is made once by generateView and refilled by
 * fillValues; isOpen tells whether a row's SwipeLayout is open.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

	/**
	 * Adapter positions whose SwipeLayout last reported itself open.
	 */
	private final Set<Integer> openPositions = new HashSet<Integer>();

	/** Id of the SwipeLayout inside a row. */
	public abstract int getSwipeLayoutResourceId(int position);

	public abstract View generateView(int position, ViewGroup parent);

	public abstract void fillValues(int position, View convertView);

	public boolean isOpen(int position) {
		return openPositions.contains(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = generateView(position, parent);
			final SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
			if (swipeLayout != null) {
				// Added only when the row is first created, so a recycled row never gets a second
				// listener.
				swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
					@Override
					public void onStartOpen(SwipeLayout layout) {
					}

					@Override
					public void onOpen(SwipeLayout layout) {
						// The tag is read under the id for position 0, so this finds the position
						// only when getSwipeLayoutResourceId gives the same id for every position.
						openPositions.add((Integer) layout.getTag(getSwipeLayoutResourceId(0)));
					}

					@Override
					public void onStartClose(SwipeLayout layout) {
					}

					@Override
					public void onClose(SwipeLayout layout) {
						openPositions.remove(layout.getTag(getSwipeLayoutResourceId(0)));
					}

					@Override
					public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
					}

					@Override
					public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
					}
				});
			}
		}
		SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
		if (swipeLayout != null) {
			Object shown = swipeLayout.getTag(getSwipeLayoutResourceId(position));
			// A recycled row that last showed another position is closed before it is retagged.
			// Its onClose therefore still reads the old position and removes that position from
			// the set.
			if (shown != null && !shown.equals(position)) {
				swipeLayout.close();
			}
			// An Integer tag, the type the listener casts to in onOpen.
			swipeLayout.setTag(getSwipeLayoutResourceId(position), position);
		}
		fillValues(position, view);
		return view;
	}
}
