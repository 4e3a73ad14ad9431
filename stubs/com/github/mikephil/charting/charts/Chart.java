// Stand-in for MPAndroidChart v2.2 (com.github.mikephil.charting), which no registry serves:
// what all charts share: the data, description, legend, marker, touch choice of a value and the
// opening animation.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T data;
    protected final float density;
    protected final Legend legend = new Legend();
    protected final RectF content = new RectF();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected Highlight highlight;
    private String description = "Description";
    private MarkerView markerView;
    private boolean touchEnabled = true;
    private final float[] extraOffsets = new float[4];

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.BLACK);
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Extra room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** Draws the chart in from nothing, along x over durationX ms and in height over durationY ms. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animX = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillisX);
        animX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        ValueAnimator animY = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillisY);
        animY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animX.start();
        animY.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        textPaint.setTextSize(12 * density);
        if (data == null || data.getDataSets().isEmpty()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        List<String[]> legendItems = legendItems();
        // Room is kept for the legend only at BELOW_CHART_LEFT, whereas MPAndroidChart also
        // shrinks the content for its other outside positions.
        float legendHeight = legend.isEnabled() && legend.getPosition() == Legend.LegendPosition.BELOW_CHART_LEFT
                ? legend.getTextSize() * density * 1.6f + legend.getYOffset() * density : 0f;
        content.set(getPaddingLeft() + extraOffsets[0] * density, getPaddingTop() + extraOffsets[1] * density,
                getWidth() - getPaddingRight() - extraOffsets[2] * density,
                getHeight() - getPaddingBottom() - extraOffsets[3] * density - legendHeight);
        drawChart(canvas);
        drawLegend(canvas, legendItems);
        if (description != null && !description.isEmpty()) {
            textPaint.setTextSize(9 * density);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - 10 * density,
                    getHeight() - getPaddingBottom() - 10 * density, textPaint);
        }
        if (highlight != null && markerView != null) {
            DataSet<? extends Entry> set = data.getDataSets().get(highlight.getDataSetIndex());
            Entry entry = set.getEntryForXIndex(highlight.getXIndex());
            float[] pos = markerPosition(highlight);
            if (entry != null && pos != null) {
                markerView.refreshContent(entry, highlight);
                markerView.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    /** Label and colour of each legend entry: one per series, or per slice for a pie. */
    protected List<String[]> legendItems() {
        // Each series gives only its first colour, whereas MPAndroidChart lists one legend entry
        // per colour and puts the label on the last.
        List<String[]> items = new ArrayList<>();
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            items.add(new String[]{set.getLabel(), String.valueOf(set.getColor(0))});
        }
        return items;
    }

    private void drawLegend(Canvas canvas, List<String[]> items) {
        if (!legend.isEnabled()) {
            return;
        }
        float size = legend.getTextSize() * density;
        textPaint.setTextSize(size);
        textPaint.setTypeface(legend.getTypeface());
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = size;
        // Every position except RIGHT_OF_CHART_INSIDE draws one row at the bottom left here,
        // whereas MPAndroidChart places the legend where the position names.
        boolean inside = legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_INSIDE;
        float x = content.left;
        float y = inside ? content.top + size + legend.getYOffset() * density : getHeight() - getPaddingBottom() - size * 0.4f;
        float widest = 0;
        for (String[] item : items) {
            widest = Math.max(widest, textPaint.measureText(item[0] == null ? "" : item[0]));
        }
        if (inside) {
            x = content.right - widest - form * 1.5f;
        }
        for (String[] item : items) {
            String label = item[0] == null ? "" : item[0];
            paint.setColor(Integer.parseInt(item[1]));
            paint.setStyle(Paint.Style.FILL);
            // Every form but LINE draws a square here, whereas MPAndroidChart draws a circle for
            // CIRCLE.
            if (legend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(3 * density);
                canvas.drawLine(x, y - size / 3, x + form, y - size / 3, paint);
            } else {
                canvas.drawRect(x, y - form * 0.8f, x + form * 0.8f, y, paint);
            }
            canvas.drawText(label, x + form * 1.3f, y, textPaint);
            if (inside) {
                y += size * 1.3f + legend.getYEntrySpace() * density;
            } else {
                x += form * 2f + textPaint.measureText(label);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        // A touch that hits no value keeps the last highlight, and touching a highlighted value
        // again does not clear it, whereas a tap in MPAndroidChart clears it in both cases.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            Highlight h = highlightAt(event.getX(), event.getY());
            if (h != null && data.getDataSets().get(h.getDataSetIndex()).isHighlightEnabled()) {
                highlight = h;
                invalidate();
            }
        }
        return true;
    }

    protected abstract void drawChart(Canvas canvas);

    /** The value under a touch, or null. */
    protected abstract Highlight highlightAt(float x, float y);

    /** Where the marker of this value sits, or null. */
    protected abstract float[] markerPosition(Highlight h);
}
