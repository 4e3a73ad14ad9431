/*
 * Robolectric tests for the fetal heart charts. On the live chart, one reading past capacity must
 * shift out MAX_LEVEL readings and advance the start minute. On the playback chart, the tests
 * check view width and how scroll positions map to reading indexes. They also check that a trace
 * of three readings draws two segments, and that a drag cancelled by the scroll view still reports
 * where it stopped.
 */
package com.daltalix.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The live chart drops its oldest minute once full; the playback chart maps a scroll position to
 * the reading under the play line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FetalChartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Width is fixed and height unspecified, so the view picks its own height; capacity and point
     * width depend on the width.
     */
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
        // Capacity must exceed MAX_LEVEL, or dropping MAX_LEVEL readings could not leave anything
        // behind.
        assertTrue("capacity " + capacity, capacity > BaseChartView.MAX_LEVEL);

        for (int i = 0; i <= capacity; i++) {
            line.addValue(120 + i % 20, 10);
        }
        // Idling two seconds runs any updates the chart posted to the main looper while values
        // were added.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // capacity + 1 readings were added and MAX_LEVEL dropped, so capacity + 1 - MAX_LEVEL
        // remain, with toco kept in step.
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
        // The view is one layout width (1080) wider than the space taken by 600 readings at
        // pointWidth each, rounded up.
        assertEquals(1080 + (int) Math.ceil(pointWidth * 600), view.getWidth());
        // A scroll of 40 point widths maps back to reading 40. Rounding matches the whole-pixel
        // scroll values.
        assertEquals(40, chart.convertToLevelFromScrollX(Math.round(pointWidth * 40)));
        // Scrolling to the full view width, past the last point, gives the last index, 599.
        assertEquals(599, chart.convertToLevelFromScrollX(view.getWidth()));
    }

    @Test
    public void aTraceIsDrawnUpToItsLastReading() {
        FHRAndTocoChartLineView line = new ADFetalHeartChart(context).getChartLineView();
        final int[] segments = {0};
        // The canvas only counts drawLine calls, so drawLines can be checked without real drawing.
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                segments[0]++;
            }
        };

        line.drawLines(canvas, new Paint(), new ArrayList<Integer>(Arrays.asList(130, 132, 135)), true);

        // Three readings joined pairwise give two segments.
        assertEquals(2, segments[0]);
    }

    @Test
    public void aDragThatTheScrollViewCancelsStillReportsTheReadingWhereItStops() {
        ADFetalHeartPlayChart chart = new ADFetalHeartPlayChart(context);
        ArrayList<Integer> readings = new ArrayList<>();
        for (int i = 0; i < 600; i++) {
            readings.add(130);
        }
        chart.setData(readings, new ArrayList<Integer>());
        // The chart is attached to a real activity so its scroll view is laid out and receives
        // touch events.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(chart);
        ShadowLooper.idleMainLooper();
        final int[] level = {-1};
        chart.setChartCallback(new ChartCallback() {
            @Override
            public void onPositionChanged(int beatPerMin) {
            }

            @Override
            public void onLevelChanged(int beatPerMin) {
                level[0] = beatPerMin;
            }
        });
        HorizontalScrollView scrollView = chart.getScrollView();

        scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 10, 0));
        scrollView.scrollTo(Math.round(chart.getPlayChartView().getPointWidth() * 40), 0);
        // The gesture ends with ACTION_CANCEL instead of ACTION_UP after scrolling 40 points.
        // Idling one second lets any delayed callback run before level[0] is read.
        scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 400, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(40, level[0]);
    }
}
