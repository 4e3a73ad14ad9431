package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * DragListView for use inside a ScrollView: it measures all its rows, so the outer ScrollView does
 * the scrolling.
 */
public class DragListViewForScrollView extends DragListView {

	public DragListViewForScrollView(Context context) {
		super(context);
	}

	public DragListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DragListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
