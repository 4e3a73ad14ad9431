// Stand-in for MPAndroidChart v2.2 (com.github.mikephil.charting), which no registry serves:
// charts on x and y axes: labels, grid, axis lines, and pinch zoom and drag along x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    /** Zoom along x (1 = all shown) and the shift of the zoomed chart, in px. */
    private float scaleX = 1f;
    private float transX;
    private float lastSpan;
    private float lastX;
    private boolean gesture;
    protected float yMin;
    protected float yMax;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** When on, a pinch zooms x and y together; this chart zooms along x only either way. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Number of x slots the data takes. */
    protected abstract int xSlots();

    /** The x pixel of the centre of slot i (may lie outside the content when zoomed). */
    protected float slotX(float i) {
        float slot = content.width() * scaleX / Math.max(1, xSlots());
        return content.left + transX + slot * (i + 0.5f);
    }

    protected float slotWidth() {
        return content.width() * scaleX / Math.max(1, xSlots());
    }

    protected float yPx(float value) {
        return content.bottom - (value - yMin) / (yMax - yMin) * content.height() * phaseY;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float labelSize = 10 * density;
        textPaint.setTextSize(labelSize);
        yMin = Math.min(0f, data.getYMin());
        yMax = data.getYMax();
        float range = yMax - yMin;
        if (range <= 0) {
            range = 1f;
        }
        // Only the left axis's space-top percentage widens the range, and both axes label this one
        // range, whereas MPAndroidChart applies each axis's own setting.
        yMax += range * axisLeft.getSpaceTop() / 100f;
        float leftWidth = axisLeft.isEnabled() ? textPaint.measureText(axisLeft.getFormattedLabel(yMax)) + 8 * density : 0;
        float rightWidth = axisRight.isEnabled() ? textPaint.measureText(axisRight.getFormattedLabel(yMax)) + 8 * density : 0;
        // Any position other than TOP puts the labels below the content here, while MPAndroidChart
        // also places them on both sides or inside the content.
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float xLabels = xAxis.isEnabled() ? labelSize * 1.6f : 0;
        content.set(content.left + leftWidth, content.top + (top ? xLabels : labelSize / 2),
                content.right - rightWidth, content.bottom - (top ? labelSize / 2 : xLabels));

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.GRAY);
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas, top);

        canvas.save();
        canvas.clipRect(content.left - 6 * density, content.top - 20 * density, content.right + 6 * density, content.bottom);
        drawData(canvas);
        canvas.restore();
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        textPaint.setTypeface(axis.getTypeface());
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            // Labels split the range into equal steps, so their values need not be round, whereas
            // MPAndroidChart rounds the step to a tidy interval.
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = content.bottom - (value - yMin) / (yMax - yMin) * content.height();
            canvas.drawText(axis.getFormattedLabel(value), left ? content.left - 4 * density : content.right + 4 * density,
                    y + textPaint.getTextSize() / 3, textPaint);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean top) {
        if (!xAxis.isEnabled()) {
            return;
        }
        List<String> labels = data.getXVals();
        textPaint.setTypeface(xAxis.getTypeface());
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float widest = 0;
        for (String label : labels) {
            widest = Math.max(widest, textPaint.measureText(label));
        }
        float need = widest + xAxis.getSpaceBetweenLabels() * textPaint.measureText("h");
        int every = Math.max(1, (int) Math.ceil(need / Math.max(1f, slotWidth())));
        float y = top ? content.top - textPaint.getTextSize() * 0.4f : content.bottom + textPaint.getTextSize() * 1.2f;
        for (int i = 0; i < labels.size(); i += every) {
            float x = slotX(i);
            if (x >= content.left - 1 && x <= content.right + 1) {
                canvas.drawText(labels.get(i), x, y, textPaint);
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            float ay = top ? content.top : content.bottom;
            canvas.drawLine(content.left, ay, content.right, ay, paint);
        }
    }

    protected abstract void drawData(Canvas canvas);

    /**
     * Only pinch and drag are handled here: a double tap does not zoom, as it does by default in
     * MPAndroidChart, and a released drag stops at once with no fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (scaleEnabled && event.getPointerCount() == 2) {
                    lastSpan = Math.abs(event.getX(0) - event.getX(1));
                    gesture = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (gesture && event.getPointerCount() >= 2) {
                    float span = Math.abs(event.getX(0) - event.getX(1));
                    if (lastSpan > 0 && span > 0) {
                        float focus = (event.getX(0) + event.getX(1)) / 2 - content.left;
                        float newScale = Math.max(1f, Math.min(20f, scaleX * span / lastSpan));
                        transX = focus - (focus - transX) * newScale / scaleX;
                        scaleX = newScale;
                        clampTranslation();
                        invalidate();
                    }
                    lastSpan = span;
                    return true;
                }
                if (dragEnabled && scaleX > 1f && !gesture) {
                    transX += event.getX() - lastX;
                    lastX = event.getX();
                    clampTranslation();
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                gesture = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                gesture = false;
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void clampTranslation() {
        float min = -(content.width() * scaleX - content.width());
        transX = Math.max(min, Math.min(0, transX));
    }
}
