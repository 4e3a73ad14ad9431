/*
 * Draws the overlay above the camera preview. Everything outside CameraManager's framing rect is
 * shaded; inside it the view paints either the frozen result bitmap or corner brackets, a moving
 * scan line, centred hint text and candidate points. While no bitmap is set, each onDraw asks for
 * a redraw of the frame area after 10 ms, so setResultBitmap stops the animation and
 * clearResultBitmap restarts it. Points passed to addPossibleResult are drawn large on the next
 * frame and small on the frame after.
 */
package com.talbevan.client.twodimcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.talbevan.client.R;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 *
 */
public final class ViewfinderView extends View {

    private static final int[] SCANNER_ALPHA_TABLE = {0, 64, 128, 192, 255, 192, 128, 64};
    private static final long ANIMATION_DELAY = 10L;
    private static final int OPAQUE_ALPHA = 0xFF;
    private static final int MARGIN = 16;
    /**
     * Inset of the scan line from all four frame edges, in raw pixels.
     */
    private static final int LINE_PADDING = 16;
	/**
	 * Pixels the scan line moves down on each onDraw.
	 */
	private static final int SCANNER_SPEED = 5;
	private static final int SCANNER_LINE_HEIGHT = 6;
	private static final int RESULT_POINT_COUNT = 5;
	/**
	 * In dp: the distance from the frame bottom to the hint text baseline is multiplied by
	 * density.
	 */
	private static final int STATUS_TEXT_OFFSET = 30;

    private final Paint paint;
    private final int maskColor;
    private final int backgroundColor;
    private int cornerLength;
    private final int frameColor;
    private final int laserColor;
    private final int resultPointColor;
    private int scanState;
    private int scannerLineY;
	private int scannerLimit;
    private Collection<ResultPoint> possibleResults;
    private Collection<ResultPoint> lastPossibleResults;
    private Bitmap resultBitmap;
    /**
     * Static and shared by every instance; each constructor overwrites it with the same display
     * density.
     */
    private static float density;			// 屏幕密度
    private boolean initialized;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = context.getResources().getDisplayMetrics().density;
        // 25 dp in pixels; at density 2.0 the corner arms are 50 px long.
        cornerLength = (int) (25 * density);

        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        backgroundColor = resources.getColor(R.color.backgroud);
        frameColor = resources.getColor(R.color.bg_green);
        laserColor = resources.getColor(R.color.viewfinder_laser);
        resultPointColor = resources.getColor(R.color.possible_result_points);
        scanState = 0;
        possibleResults = new HashSet<>(RESULT_POINT_COUNT);
    }

	@Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }

		// 第一次运行时的处理
		if (!initialized) {
			initialized = true;
			// 设置扫描线的范围
			scannerLineY = frame.top + LINE_PADDING;
			scannerLimit = frame.bottom - LINE_PADDING;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Draw the exterior (i.e. outside the framing rect) darkened
        // 绘制取景框外的暗灰色的表面，分四个区域绘制
        paint.setColor(resultBitmap != null ? backgroundColor : maskColor);
		// Four strips cover the area above, left of, right of and below the frame. The right and
		// bottom strips start one pixel past frame.right and frame.bottom, so the frame edge stays
		// unshaded.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
		
		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(OPAQUE_ALPHA);
			// Drawn unscaled at the frame's top-left corner.
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {

			// 绘制取景框四角
			paint.setColor(frameColor);

			// 上左 角
			canvas.drawRect(frame.left - 8, frame.top - 8, frame.left + cornerLength, frame.top + 8, paint);
			canvas.drawRect(frame.left - 8, frame.top - 8, frame.left + 8, frame.top + cornerLength, paint);
			// 下左 角
			canvas.drawRect(frame.left - 8, frame.bottom - cornerLength, frame.left + 8, frame.bottom + 8, paint);
			canvas.drawRect(frame.left - 8, frame.bottom - 8, frame.left + cornerLength, frame.bottom + 8, paint);
			// 上右 角
			canvas.drawRect(frame.right - cornerLength, frame.top - 8, frame.right + 8, frame.top + 8, paint);
			canvas.drawRect(frame.right - 8, frame.top - 8, frame.right + 8, frame.top + cornerLength, paint);
			// 下右 角
			canvas.drawRect(frame.right - 8, frame.bottom - cornerLength, frame.right + 8, frame.bottom + 8, paint);
			canvas.drawRect(frame.right - cornerLength, frame.bottom - 8, frame.right + 8, frame.bottom + 8, paint);


			// 绘制扫描线
			scannerLineY += SCANNER_SPEED;
			if (scannerLineY >= scannerLimit) {
				scannerLineY = frame.top + LINE_PADDING;
            }
			paint.setColor(Color.parseColor("#00c4ad"));
			canvas.drawRect(frame.left + LINE_PADDING, scannerLineY, frame.right - LINE_PADDING, scannerLineY + SCANNER_LINE_HEIGHT, paint);

			// 绘制提示文字
			paint.setColor(Color.WHITE);
			paint.setTextSize(16 * density);
			// Set after setColor, because setColor also replaces the alpha.
			paint.setAlpha(0x40);// 设置透明度
			paint.setTypeface(Typeface.create("System", Typeface.BOLD));	// 设置字体
			float textWidth = paint.measureText(getResources().getString(R.string.msg_default_status));

			// 使文字相对取景框水平居中
			float total = textWidth - (frame.right - frame.left);

			canvas.drawText(getResources().getString(R.string.msg_default_status), frame.left - total / 2f, frame.bottom + STATUS_TEXT_OFFSET * density, paint);

			// 绘制可能的结果点
			Collection<ResultPoint> currentPossible = possibleResults;
			Collection<ResultPoint> currentLast = lastPossibleResults;
			if (currentPossible.isEmpty()) {
				lastPossibleResults = null;
			} else {
				possibleResults = new HashSet<>(RESULT_POINT_COUNT);
				lastPossibleResults = currentPossible;
				paint.setAlpha(OPAQUE_ALPHA);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentPossible) {
					canvas.drawCircle(frame.left + point.getX(),
											frame.top + point.getY(), 6.0f, paint);
				}
			}
			if (currentLast != null) {
				paint.setAlpha(OPAQUE_ALPHA / 2);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(),
											frame.top + point.getY(), 3.0f, paint);
				}
			}
			// Request another update at the animation interval, but only
			// repaint the framing rect,
			// not the entire viewfinder mask.
			postInvalidateDelayed(ANIMATION_DELAY,
										frame.left, frame.top,
										frame.right, frame.bottom);
		}
	}

	/**
	 * invalidate brings onDraw back to the scanning branch, which schedules the next animation
	 * frame.
	 */
	public void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}
	
	/**
	 * Once set, onDraw stops scheduling delayed redraws, which freezes the animation until
	 * clearResultBitmap.
	 */
	public void setResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
    }

    /**
     * Point coordinates are taken as offsets from the frame's top-left corner when drawn.
     */
    public void addPossibleResult(ResultPoint point) {
        possibleResults.add(point);
    }
}
