// Stand-in for MPAndroidChart v2.2 (com.github.mikephil.charting), which no registry serves:
// the entries of one series with its label, colours and value drawing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    protected final List<T> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    boolean drawValues = true;
    boolean highlightEnabled = true;
    ValueFormatter valueFormatter;
    int valueTextColor = 0xFF000000;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    /** The colour of the i-th entry, the colours taken in turn. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** The value as text, through the formatter when one is set. */
    public String formatValue(Entry entry, int dataSetIndex) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(entry.getVal(), entry, dataSetIndex);
        }
        return com.github.mikephil.charting.utils.Utils.formatNumber(entry.getVal(), 1, false);
    }

    /**
     * Gives null when no entry has exactly this x index; MPAndroidChart's own search returns the
     * entry at the closest x index instead.
     */
    public T getEntryForXIndex(int xIndex) {
        for (T entry : entries) {
            if (entry.getXIndex() == xIndex) {
                return entry;
            }
        }
        return null;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T entry : entries) {
            min = Math.min(min, entry.getVal());
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T entry : entries) {
            max = Math.max(max, entry.getVal());
        }
        return max;
    }
}
