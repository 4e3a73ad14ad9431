// Stand-in for MPAndroidChart v2.2 (com.github.mikephil.charting), which no registry serves:
// draws each LineDataSet as a straight or cubic line with circles at its values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int xSlots() {
        return data.getXVals().size();
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            List<Entry> entries = set.getEntries();
            int shown = (int) Math.ceil(entries.size() * phaseX);
            if (shown == 0) {
                continue;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(set.getColor(0));
            Path path = new Path();
            float prevX = slotX(entries.get(0).getXIndex());
            float prevY = yPx(entries.get(0).getVal());
            path.moveTo(prevX, prevY);
            for (int i = 1; i < shown; i++) {
                float x = slotX(entries.get(i).getXIndex());
                float y = yPx(entries.get(i).getVal());
                if (set.isDrawCubicEnabled()) {
                    float dx = (x - prevX) * set.getCubicIntensity();
                    path.cubicTo(prevX + dx, prevY, x - dx, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            canvas.drawPath(path, paint);
            textPaint.setTextSize(9 * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < shown; i++) {
                Entry e = entries.get(i);
                float x = slotX(e.getXIndex());
                float y = yPx(e.getVal());
                paint.setStyle(Paint.Style.FILL);
                // Circles take the series colours here, whereas MPAndroidChart colours them with
                // the data set's separate circle colours.
                paint.setColor(set.getColor(i));
                canvas.drawCircle(x, y, 4 * density, paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, 2 * density, paint);
                if (set.isDrawValuesEnabled()) {
                    textPaint.setColor(set.getValueTextColor());
                    canvas.drawText(set.formatValue(e, s), x, y - 6 * density, textPaint);
                }
            }
        }
        if (highlight != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.rgb(255, 187, 115));
            // Only a vertical highlight line is drawn here, whereas MPAndroidChart by default also
            // draws a horizontal one through the value.
            float x = slotX(highlight.getXIndex());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        if (xSlots() == 0) {
            return null;
        }
        int xIndex = Math.round((x - slotX(0)) / slotWidth());
        xIndex = Math.max(0, Math.min(xSlots() - 1, xIndex));
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            Entry e = sets.get(s).getEntryForXIndex(xIndex);
            if (e != null && Math.abs(yPx(e.getVal()) - y) < bestDistance) {
                bestDistance = Math.abs(yPx(e.getVal()) - y);
                best = s;
            }
        }
        return best < 0 ? null : new Highlight(xIndex, best);
    }

    @Override
    protected float[] markerPosition(Highlight h) {
        Entry e = data.getDataSets().get(h.getDataSetIndex()).getEntryForXIndex(h.getXIndex());
        return e == null ? null : new float[]{slotX(h.getXIndex()), yPx(e.getVal())};
    }
}
