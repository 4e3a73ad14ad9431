/*
 * Caps the linear layout's height at half the display height: onMeasure clamps the height the
 * parent offers with getScreenHeight and always passes on an AT_MOST spec, so the layout can be
 * shorter than that cap but never taller.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class SelfLinearLayout extends LinearLayout {

	public SelfLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelfLinearLayout(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		int screenHeight = getScreenHeight(getContext());
		if (heightSize >= screenHeight) {
			heightSize = screenHeight;
		}
		// The mode becomes AT_MOST even when the parent sent EXACTLY. For example, a 1920 px
		// display with 1500 px offered gives AT_MOST 960.
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/*
	 * 获取屏幕高度的一半
	 */
	private int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight() / 2;
		return height;
	}
}
