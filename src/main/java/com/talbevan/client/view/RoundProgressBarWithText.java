/*
 * Draws a grey full ring, a blue clockwise arc for the clamped progress, and two centred text
 * lines, all placed in onDraw from the current view size. Each setter only stores its value and
 * calls invalidate, so they can be called in any order and the view redraws on the next frame. The
 * step and sleep setters share the upper line, and both rating setters share the lower one, so
 * whichever was called last is shown.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise with the progress (0-100) and shows the day's figure in its middle:
 * the step count (setstepSize) or the sleep time in minutes (setsleepTime), with the rating
 * (setstepValue / setsleepValue) below it.
 */
public class RoundProgressBarWithText extends View {

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float progress;
	private String value = "";
	private String label = "";

	public RoundProgressBarWithText(Context context) {
		this(context, null);
	}

	public RoundProgressBarWithText(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(8 * density);
		ringPaint.setColor(Color.parseColor("#e6e6e6"));
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(8 * density);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setColor(Color.parseColor("#1e9bf0"));
		valuePaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setTextSize(26 * density);
		valuePaint.setColor(Color.parseColor("#333333"));
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setTextSize(14 * density);
		labelPaint.setColor(Color.parseColor("#666666"));
	}

	/** Filled part of the ring in percent; values above 100 fill it. */
	public void setProgress(float progress) {
		// Clamped so the sweep stays within one turn: -5 gives 0, 150 gives 100.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	public void setstepSize(String steps) {
		value = steps + "步";
		invalidate();
	}

	public void setstepValue(String rating) {
		label = rating;
		invalidate();
	}

	/** The night's sleep in minutes, shown as hours and minutes. */
	public void setsleepTime(String minutes) {
		try {
			int total = Integer.parseInt(minutes.trim());
			// Integer division splits the minutes: "450" gives 7小时30分; text that is not a number
			// is shown as given.
			value = (total / 60) + "小时" + (total % 60) + "分";
		} catch (RuntimeException e) {
			value = minutes;
		}
		invalidate();
	}

	public void setsleepValue(String rating) {
		label = rating;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = ringPaint.getStrokeWidth();
		// The stroke is centred on the oval's edge, so shrinking by one stroke width keeps the
		// ring inside the view: a 200px square with a 16px stroke gives a 184px oval starting at
		// 8px.
		float size = Math.min(getWidth(), getHeight()) - stroke;
		float left = (getWidth() - size) / 2f;
		float top = (getHeight() - size) / 2f;
		oval.set(left, top, left + size, top + size);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		// Starts at -90 degrees, the top, and sweeps clockwise; progress 25 sweeps 90 degrees.
		canvas.drawArc(oval, -90, 360 * progress / 100f, false, progressPaint);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		canvas.drawText(value, cx, cy, valuePaint);
		// ascent is negative, so subtracting it puts the label's top about 6px below the value's
		// baseline at the centre.
		canvas.drawText(label, cx, cy - labelPaint.ascent() + 6, labelPaint);
	}
}
