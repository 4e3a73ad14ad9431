// Stand-in for MPAndroidChart v2.2 (com.github.mikephil.charting), which no registry serves:
// a bar series.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
