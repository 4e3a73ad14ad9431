// Stand-in for MPAndroidChart v2.2 (com.github.mikephil.charting), which no registry serves:
// draws the BarDataSets as grouped bars, one group per x label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A grey bar the full height behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    protected int xSlots() {
        return data.getXVals().size();
    }

    /** Left edge and width of bar s of group i. */
    private float[] bar(int group, int s) {
        int sets = data.getDataSets().size();
        float barWidth = slotWidth() / (sets + data.getGroupSpace() / 100f);
        float left = slotX(group) - barWidth * sets / 2f + barWidth * s;
        return new float[]{left, barWidth};
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<BarDataSet> sets = data.getDataSets();
        textPaint.setTextSize(9 * density);
        textPaint.setTypeface(data.getValueTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            List<BarEntry> entries = set.getEntries();
            int shown = (int) Math.ceil(entries.size() * phaseX);
            for (int i = 0; i < shown; i++) {
                BarEntry e = entries.get(i);
                float[] b = bar(e.getXIndex(), s);
                // The gap between bars is a fixed 5% of the bar width on each side, not the data
                // set's bar space as in MPAndroidChart.
                float inset = b[1] * 0.05f;
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(b[0] + inset, content.top, b[0] + b[1] - inset, content.bottom, paint);
                }
                boolean chosen = highlight != null && highlight.getXIndex() == e.getXIndex() && highlight.getDataSetIndex() == s;
                // A highlighted bar is filled solid black here, whereas MPAndroidChart lays
                // translucent black over the bar's own colour.
                paint.setColor(chosen ? Color.BLACK : set.getColor(i));
                float top = yPx(e.getVal());
                float base = yPx(0f);
                canvas.drawRect(b[0] + inset, Math.min(top, base), b[0] + b[1] - inset, Math.max(top, base), paint);
                if (set.isDrawValuesEnabled()) {
                    textPaint.setColor(set.getValueTextColor());
                    canvas.drawText(set.formatValue(e, s), b[0] + b[1] / 2, top - 3 * density, textPaint);
                }
            }
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        List<BarDataSet> sets = data.getDataSets();
        for (int group = 0; group < xSlots(); group++) {
            for (int s = 0; s < sets.size(); s++) {
                float[] b = bar(group, s);
                if (x >= b[0] && x < b[0] + b[1] && sets.get(s).getEntryForXIndex(group) != null) {
                    return new Highlight(group, s);
                }
            }
        }
        return null;
    }

    @Override
    protected float[] markerPosition(Highlight h) {
        BarEntry e = data.getDataSets().get(h.getDataSetIndex()).getEntryForXIndex(h.getXIndex());
        if (e == null) {
            return null;
        }
        float[] b = bar(h.getXIndex(), h.getDataSetIndex());
        return new float[]{b[0] + b[1] / 2, yPx(e.getVal())};
    }
}
