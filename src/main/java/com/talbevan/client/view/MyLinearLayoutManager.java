package com.talbevan.client.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data the adapter helper swaps while a layout pass runs
 * (refresh, load more): a pass that meets stale positions is dropped instead of crashing, and the
 * next pass lays out the new data.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

	public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			// stale positions: the adapter changed during this pass
		}
	}

	@Override
	public boolean supportsPredictiveItemAnimations() {
		return false;
	}
}
