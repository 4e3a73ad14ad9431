/*
 * An ExpandableListView for use inside a scrolling parent. It measures itself tall enough for all
 * of its rows and consumes drag moves, so the parent does the scrolling.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

public class MyExpandableListViewForScrollView extends ExpandableListView {
	public MyExpandableListViewForScrollView(Context context) {
		super(context);
	}

	public MyExpandableListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyExpandableListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is 536870911, which fits in the size bits of a MeasureSpec. With
		// AT_MOST the list can grow to show every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
	}

	//重写 ，屏蔽掉滚动条的滑动时间，就可以使可以ExpandableListView 在scrollview里面更加的流畅
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Move events return before super, so the list never drags itself, while down and up
		// events still reach super.
		if(ev.getAction()==MotionEvent.ACTION_MOVE){
			return true;
		}

		return super.onTouchEvent(ev);
	}
}
