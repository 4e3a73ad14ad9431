package com.talbevan.client.jobs.records;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the health-record tests. */
final class Records {
    private Records() {
    }

    /** What a chart was given to draw: each data set as "label=[values]". */
    static List<String> chart(Object chart) throws Exception {
        Field f = Chart.class.getDeclaredField("data");
        f.setAccessible(true);
        ChartData<?> data = (ChartData<?>) f.get(chart);
        List<String> out = new ArrayList<>();
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            List<Float> values = new ArrayList<>();
            for (Entry e : set.getEntries()) {
                values.add(e.getVal());
            }
            out.add(set.getLabel() + "=" + values);
        }
        return out;
    }
}
