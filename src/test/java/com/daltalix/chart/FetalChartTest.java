package com.daltalix.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The live chart drops its oldest minute once full; the playback chart maps a scroll position to
 * the reading under the play line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FetalChartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void layout(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void aFullLiveChartScrollsByOneMinute() {
        ADFetalHeartChart chart = new ADFetalHeartChart(context);
        layout(chart, 1080);
        FHRAndTocoChartLineView line = chart.getChartLineView();
        int capacity = line.getCapacity();
        assertTrue("capacity " + capacity, capacity > BaseChartView.MAX_LEVEL);

        for (int i = 0; i <= capacity; i++) {
            line.addValue(120 + i % 20, 10);
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(capacity + 1 - BaseChartView.MAX_LEVEL, line.fhrList.size());
        assertEquals(line.fhrList.size(), line.tocoList.size());
        assertEquals(1, line.getStartMinute());
    }

    @Test
    public void playbackScrollPositionGivesTheReadingUnderThePlayLine() {
        ADFetalHeartPlayChart chart = new ADFetalHeartPlayChart(context);
        ArrayList<Integer> readings = new ArrayList<>();
        for (int i = 0; i < 600; i++) {
            readings.add(130);
        }
        chart.setData(readings, new ArrayList<Integer>());
        layout(chart, 1080);
        FHRAndTocoPlayChartView view = chart.getPlayChartView();
        float pointWidth = view.getPointWidth();

        assertTrue(pointWidth > 0);
        assertEquals(1080 + (int) Math.ceil(pointWidth * 600), view.getWidth());
        assertEquals(40, chart.convertToLevelFromScrollX(Math.round(pointWidth * 40)));
        assertEquals(599, chart.convertToLevelFromScrollX(view.getWidth()));
    }
}
