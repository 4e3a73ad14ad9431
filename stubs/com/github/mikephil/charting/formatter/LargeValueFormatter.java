// Stand-in for MPAndroidChart v2.2 (com.github.mikephil.charting), which no registry serves:
// large numbers shortened with k, m, b, t (1500 becomes 1.5k).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class LargeValueFormatter implements ValueFormatter, YAxisValueFormatter {

    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final DecimalFormat format = new DecimalFormat("###.#");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return shorten(value);
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return shorten(value);
    }

    private String shorten(double value) {
        int i = 0;
        while (Math.abs(value) >= 1000 && i < SUFFIX.length - 1) {
            value /= 1000;
            i++;
        }
        return format.format(value) + SUFFIX[i];
    }
}
