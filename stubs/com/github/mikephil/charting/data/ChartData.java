// Stand-in for MPAndroidChart v2.2 (com.github.mikephil.charting), which no registry serves:
// the x labels and the series of one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<String> xVals;
    private final List<T> dataSets;

    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : dataSets) {
            set.valueFormatter = formatter;
        }
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            set.valueTextColor = color;
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            set.drawValues = enabled;
        }
    }

    /**
     * Worked out from the current entries on each call, giving 0 when no series has entries;
     * MPAndroidChart instead keeps the bounds computed earlier until notifyDataChanged runs.
     */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) {
            if (!set.getEntries().isEmpty()) {
                min = Math.min(min, set.getYMin());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            if (!set.getEntries().isEmpty()) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
