/*
 * A ScrollView that passes each change of its vertical offset to an optional OnScrollListener. It
 * is driven by onScrollChanged, so it reports any scroll that changes the offset, not only scrolls
 * made by touch.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MySelfScrollView extends ScrollView{


	public void setOnScrollListener(OnScrollListener listener) {
		this.listener = listener;
	}

	/*ScrollView 可以向上和向下滑动*/
	private OnScrollListener listener;

	public MySelfScrollView(Context context) {
		super(context);
	}

	public MySelfScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySelfScrollView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}


	/*
	 * 当滑动时真需要自己重写该函数，里面真有个l、t、oldl、oldt的值，//其中l是左右的滑动大小、t是上下滑动大小、oldl,oldt的值
	 * 就是滑动前的值
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// With no listener set, the view scrolls exactly like a plain ScrollView.
		if (listener != null) {
			listener.onScroll(t);
		}
	}

	public interface OnScrollListener {
		void onScroll(int scrollY);
	}
}
