// Stand-in for MPAndroidChart v2.2 (com.github.mikephil.charting), which no registry serves:
// grouped bars, one group per x label, the groups set apart by the group space.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    private float groupSpace = 80f;
    private Typeface valueTypeface;

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        super(xVals, dataSets);
    }

    /** Space between groups in percent of one bar's width. */
    public void setGroupSpace(float percent) {
        groupSpace = percent;
    }

    public float getGroupSpace() {
        return groupSpace;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}
