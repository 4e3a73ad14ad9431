/*
 * Shows a dialog holding a circular hue wheel: the user drags over it to choose a color, then
 * confirms by tapping the center disc. The inner view draws a sweep-gradient ring and a center
 * disc filled with the current choice. Touches on the ring recolor the disc, and a press that
 * starts and ends inside the disc passes the disc's color to a listener. The dialog wraps the
 * caller's listener so that a confirmed pick both reports the color and dismisses the dialog.
 */
package com.gallelor.android.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.gallelor.android.ActiveMeeting7.AppResources;

public class ColorWheelDialog extends Dialog {

	public static interface ColorPickListener {
		public void onColorPicked(int color);
	}

	/**
	 * Fixed 200 by 200 pixel view whose wheel center is at (100, 100) in view coordinates; every
	 * hit test measures from there.
	 */
	private static class ColorWheelView extends View {

		private Paint centerPaint;
		/**
		 * Seven stops that start and end on the same color, so the sweep closes without a seam.
		 * The same array serves both drawing and touch-to-color lookup.
		 */
		private final int[] gradientColors;
		private boolean centerPressed;
		/**
		 * True while the current gesture began inside the center disc; centerPressed then tracks
		 * whether the finger is still inside it.
		 */
		private boolean inCenter;
		private ColorPickListener listener;
		private Paint ringPaint;

		private static final float PI_APPROX = 3.1415925f;
		private static final int CENTER_X = 100;
		private static final int CENTER_Y = 100;
		private static final int CENTER_RADIUS = 32;

		ColorWheelView(Context c, ColorPickListener listener, int initColor) {
			super(c);
			this.listener = listener;
			gradientColors = new int[] { 0xFFFF0000, 0xFFFF00FF, 0xFF0000FF,
					0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000 };
			SweepGradient shader = new SweepGradient(0, 0, gradientColors, null);
			ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			ringPaint.setShader(shader);
			ringPaint.setStyle(Paint.Style.STROKE);
			ringPaint.setStrokeWidth(32);

			centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			centerPaint.setColor(initColor);
			centerPaint.setStrokeWidth(5);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Ring radius is 100 minus half the 32 pixel stroke, so 84; the stroke spans radii 68
			// to 100 and fits the measured square.
			float r = CENTER_X - ringPaint.getStrokeWidth() * 0.5f;
			// Moves the origin to the wheel center, matching the SweepGradient built around (0, 0)
			// so ring angles line up with touch angles.
			canvas.translate(CENTER_X, CENTER_X);
			canvas.drawOval(new RectF(-r, -r, r, r), ringPaint);
			canvas.drawCircle(0, 0, CENTER_RADIUS, centerPaint);
			// While a center press is active, draws a halo 5 pixels outside the disc, opaque if
			// the finger is still inside and half transparent if it has slid out.
			if (inCenter) {
				int color = centerPaint.getColor();
				centerPaint.setStyle(Paint.Style.STROKE);
				if (centerPressed) {
					centerPaint.setAlpha(0xFF);
				} else {
					centerPaint.setAlpha(0x80);
				}
				canvas.drawCircle(0, 0, CENTER_RADIUS
						+ centerPaint.getStrokeWidth(), centerPaint);

				// setAlpha changed the paint's color, so the fill style and the saved color are
				// restored for the next draw.
				centerPaint.setStyle(Paint.Style.FILL);
				centerPaint.setColor(color);
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(CENTER_X * 2, CENTER_Y * 2);
		}

		private int roundToInt(float x) {
			return Math.round(x);
		}

		private int lerp(int a, int b, float t) {
			return a + roundToInt(t * (b - a));
		}

		/**
		 * <p>
		 * Interpolate a color between the given color array
		 * </p>
		 * 
		 * @param colors
		 *            The color array
		 * @param frac
		 *            The fraction of interpolation between the colors
		 * @return the color
		 */
		private int interpolateColor(int[] colors, float frac) {
			// Maps frac onto the segments between stops and blends each channel linearly. With
			// seven stops, frac 0.25 gives p 1.5, so stops 1 and 2 are mixed at 0.5: red goes from
			// 255 to 128, green stays 0 and blue stays 255.
			if (frac <= 0.0f) {
				return colors[0];
			}
			if (frac >= 1.0f) {
				return colors[colors.length - 1];
			}
			float p = frac * (colors.length - 1);
			int i = (int) (p);
			p -= i;
			int c0 = colors[i];
			int c1 = colors[i + 1];
			int a = lerp(Color.alpha(c0), Color.alpha(c1), p);
			int r = lerp(Color.red(c0), Color.red(c1), p);
			int g = lerp(Color.green(c0), Color.green(c1), p);
			int b = lerp(Color.blue(c0), Color.blue(c1), p);
			return Color.argb(a, r, g, b);
		}

		/**
		 * <p>
		 * Rotate the hue of a color
		 * </p>
		 * 
		 * @param src
		 *            The color source
		 * @param frac
		 *            The rotation angle in radians
		 * @return The shifted color
		 */
		private int shiftHue(int src, float frac) {
			int r = Color.red(src), g = Color.green(src), b = Color.blue(src);
			ColorMatrix matrix = new ColorMatrix();
			ColorMatrix hueMatrix = new ColorMatrix();
			matrix.setRGB2YUV();
			hueMatrix.setRotate(0, (frac * 180.0f / 3.1415927f));
			matrix.postConcat(hueMatrix);
			hueMatrix.setYUV2RGB();
			matrix.postConcat(hueMatrix);
			float[] colorMatrix = matrix.getArray();
			int newR = roundToInt(colorMatrix[0] * r + colorMatrix[1] * g
					+ colorMatrix[2] * b);
			int newG = roundToInt(colorMatrix[5] * r + colorMatrix[6] * g
					+ colorMatrix[7] * b);
			int newB = roundToInt(colorMatrix[10] * r + colorMatrix[11] * g
					+ colorMatrix[12] * b);
			return Color.argb(Color.alpha(src), clampChannel(newR),
					clampChannel(newG), clampChannel(newB));
		}

		/**
		 * Distance test against the 32 pixel disc; the point (120, 120) is about 28.3 from the
		 * center and counts as inside.
		 */
		private boolean isInCenter(float x, float y) {
			float cx = x - CENTER_X;
			float cy = y - CENTER_X;
			return Math.sqrt(cx * cx + cy * cy) <= CENTER_RADIUS;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			boolean inCenter = isInCenter(x, y);
			switch (event.getAction()) {
			// Records whether the gesture starts in the disc. A press outside falls through to the
			// move case, so tapping the ring selects a color at once.
			case MotionEvent.ACTION_DOWN:
				this.inCenter = inCenter;
				if (inCenter) {
					centerPressed = true;
					invalidate();
					break;
				}
				// a press on the ring picks its color right away
			case MotionEvent.ACTION_MOVE:
				// A gesture that began in the disc never changes the color; it only toggles the
				// pressed look when the finger crosses the disc edge.
				if (this.inCenter) {
					if (centerPressed != inCenter) {
						centerPressed = inCenter;
						invalidate();
					}
				} else {
					// atan2 gives an angle in [-PI, PI], with y growing downward. A touch straight
					// above the center gives -PI/2, so unit is -0.25 and then 0.75, which blends
					// stops 4 and 5.
					float angle = (float) Math.atan2(y - CENTER_X, x
							- CENTER_X);
					// need to turn angle [-PI ... PI] into unit [0....1]
					float unit = angle / (2 * PI_APPROX);
					if (unit < 0) {
						unit += 1;
					}
					centerPaint.setColor(interpolateColor(gradientColors, unit));
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				// Only a gesture that both started and ended inside the disc confirms the pick.
				if (this.inCenter) {
					if (inCenter) {
						listener.onColorPicked(centerPaint.getColor());
					}
					this.inCenter = false;
					invalidate();
				}
				break;

			default:
				break;
			}
			return true;
		}

		private int clampChannel(int chan) {
			if (chan < 0) {
				chan = 0;
			} else if (chan > 255) {
				chan = 255;
			}
			return chan;
		}
	}

	private ColorPickListener listener;
	private int initialColor;

	public ColorWheelDialog(Context context, ColorPickListener listener,
			int initialColor) {
		super(context);
		this.listener = listener;
		this.initialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Wraps the caller's listener so that a confirmed color also closes the dialog.
		ColorPickListener delegate = new ColorPickListener() {

			@Override
			public void onColorPicked(int color) {
				listener.onColorPicked(color);
				dismiss();
			}
		};
		setContentView(new ColorWheelView(getContext(), delegate, initialColor));
		setTitle(getContext().getResources().getString(AppResources.StringIds.color_dialog_title));
	}

}
