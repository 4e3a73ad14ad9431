/*
 * Strokes one dashed line through the centre of the view, rebuilt in onDraw from the current size
 * so it follows any resize.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dashed divider (虚线) drawn across the middle of the view, horizontally or, when the view is
 * taller than wide, vertically.
 */
public class XulineView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public XulineView(Context context) {
		this(context, null);
	}

	public XulineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor("#d6d6d6"));
		// At least 1px thick even below density 1; dashes are 4dp on and 3dp off, so 8px and 6px
		// at density 2.
		paint.setStrokeWidth(Math.max(1f, density));
		paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		// A square view counts as horizontal, since only a strictly greater height turns the line
		// vertical.
		if (getHeight() > getWidth()) {
			path.moveTo(getWidth() / 2f, 0);
			path.lineTo(getWidth() / 2f, getHeight());
		} else {
			path.moveTo(0, getHeight() / 2f);
			path.lineTo(getWidth(), getHeight() / 2f);
		}
		canvas.drawPath(path, paint);
	}
}
