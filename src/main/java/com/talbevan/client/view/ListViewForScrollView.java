/*
 * A ListView that measures itself at the full height of its content, so all its rows show when it
 * sits inside a scrolling parent. It also takes drag events itself instead of scrolling.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 自定义ListView
 * 
 * ScrollView和ListView高度不能自适应（或者是ListView显示不完全），小伙伴们可以尝试重写ListView的onMeasure方法
 * （做法是在测量的时候用更大一点的数字继续测量ListView的高度）
 */

public class ListViewForScrollView extends ListView {
	public ListViewForScrollView(Context context) {
		super(context);
	}


	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	//重写onMeasure
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 用一个足够大的高度（MeasureSpec可容纳的最大值）测量，使列表完全展开
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// AT_MOST with this large size lets the list report the total height of all its rows, so
		// it is never cut short by its parent.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Drag moves are consumed here and never reach ListView's own handling, so the fully
		// expanded list never scrolls itself.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
