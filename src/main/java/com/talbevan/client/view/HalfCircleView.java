/*
 * A view with a white background that records the default display's width when it is constructed.
 * onDraw runs the standard drawing and then sets up a light grey Paint.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class HalfCircleView extends View {

	/**
	 * The display width in pixels, read once in the constructor. It is not updated later, for
	 * example after rotation.
	 */
	int width;

	public HalfCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.WHITE);
		final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		final Display display = wm.getDefaultDisplay();
		width = display.getWidth();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 获取画笔
		Paint paint = new Paint();
		// In ARGB, 0xFFCCCCCC is a fully opaque light grey.
		paint.setColor(0xFFCCCCCC);

	}

}
