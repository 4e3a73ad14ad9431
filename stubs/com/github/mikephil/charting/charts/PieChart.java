// Stand-in for MPAndroidChart v2.2 (com.github.mikephil.charting), which no registry serves:
// draws the PieDataSet as slices around a hole, each with its x label and value, the chosen
// slice moved out.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private static final float START_ANGLE = 270f;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    /**
     * Stored, like drawCenterText, but this stub never draws any centre text in the hole, unlike
     * MPAndroidChart, whose renderer draws the centre text at this size when it is enabled.
     */
    private float centerTextSize = 12f;
    private boolean drawSliceText = true;
    private boolean drawCenterText = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Radius of the pale ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Size in dp of the text in the hole (the app sets none). */
    public void setCenterTextSize(float dp) {
        centerTextSize = dp;
    }

    /** Whether each slice shows its x label. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    /** Whether the hole shows the centre text (the app sets none). */
    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    @Override
    protected List<String[]> legendItems() {
        List<String[]> items = new ArrayList<>();
        PieDataSet set = data.getDataSet();
        List<String> labels = data.getXVals();
        for (int i = 0; i < set.getEntries().size(); i++) {
            Entry e = set.getEntries().get(i);
            String label = e.getXIndex() < labels.size() ? labels.get(e.getXIndex()) : "";
            items.add(new String[]{label, String.valueOf(set.getColor(i))});
        }
        return items;
    }

    private float total() {
        float sum = 0;
        for (Entry e : data.getDataSet().getEntries()) {
            sum += Math.abs(e.getVal());
        }
        return sum;
    }

    private float radius() {
        return Math.min(content.width(), content.height()) / 2f - data.getDataSet().getSelectionShift() * density;
    }

    /** Start and sweep of slice i, in degrees. */
    private float[] slice(int i) {
        float sum = total();
        float angle = START_ANGLE;
        List<Entry> entries = data.getDataSet().getEntries();
        for (int k = 0; k < i; k++) {
            angle += Math.abs(entries.get(k).getVal()) / sum * 360f * phaseY;
        }
        return new float[]{angle, Math.abs(entries.get(i).getVal()) / sum * 360f * phaseY};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        if (total() <= 0) {
            return;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        float r = radius();
        int shown = (int) Math.ceil(entries.size() * phaseX);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < shown; i++) {
            float[] s = slice(i);
            float gap = Math.min(set.getSliceSpace(), s[1] / 2);
            float shift = highlight != null && highlight.getXIndex() == entries.get(i).getXIndex()
                    ? set.getSelectionShift() * density : 0f;
            double mid = Math.toRadians(s[0] + s[1] / 2);
            float ox = (float) Math.cos(mid) * shift;
            float oy = (float) Math.sin(mid) * shift;
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(cx - r + ox, cy - r + oy, cx + r + ox, cy + r + oy),
                    s[0] + gap / 2, s[1] - gap, true, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setAlpha(100);
        canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * density);
        List<String> labels = data.getXVals();
        for (int i = 0; i < shown; i++) {
            Entry e = entries.get(i);
            float[] s = slice(i);
            double mid = Math.toRadians(s[0] + s[1] / 2);
            float textRadius = r * (1 + holeRadius / 100f) / 2;
            float x = cx + (float) Math.cos(mid) * textRadius;
            float y = cy + (float) Math.sin(mid) * textRadius;
            if (drawSliceText && e.getXIndex() < labels.size()) {
                textPaint.setColor(Color.WHITE);
                canvas.drawText(labels.get(e.getXIndex()), x, y, textPaint);
                y += textPaint.getTextSize() * 1.2f;
            }
            if (set.isDrawValuesEnabled()) {
                textPaint.setColor(set.getValueTextColor());
                canvas.drawText(set.formatValue(e, 0), x, y, textPaint);
            }
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        if (total() <= 0) {
            return null;
        }
        float dx = x - content.centerX();
        float dy = y - content.centerY();
        double distance = Math.sqrt(dx * dx + dy * dy);
        float r = radius();
        if (distance > r || distance < r * holeRadius / 100f) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        List<Entry> entries = data.getDataSet().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            float[] s = slice(i);
            float rel = ((angle - s[0]) % 360f + 360f) % 360f;
            if (rel < s[1]) {
                return new Highlight(entries.get(i).getXIndex(), 0);
            }
        }
        return null;
    }

    @Override
    protected float[] markerPosition(Highlight h) {
        List<Entry> entries = data.getDataSet().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getXIndex() == h.getXIndex()) {
                float[] s = slice(i);
                double mid = Math.toRadians(s[0] + s[1] / 2);
                float r = radius() * 0.8f;
                return new float[]{content.centerX() + (float) Math.cos(mid) * r,
                        content.centerY() + (float) Math.sin(mid) * r};
            }
        }
        return null;
    }
}
