/*
 * Inflates a layout in which a FHRAndTocoPlayChartView sits inside a HorizontalScrollView beside a
 * ruler view, then turns the ruler on and links it to the play chart. When the scroll view is an
 * ObserveHorizontalScrollView, its scroll events go to a RulerChartAdapter; touches go to a
 * ChartTouchListener, and both receive this chart. convertToLevelFromScrollX maps a scroll offset
 * to a reading index.
 */
package com.daltalix.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.daltalix.chart.ruler.ObserveHorizontalScrollView;

import java.util.ArrayList;

/**
 * 回放图：回放曲线（ChartResources.Id.ID_LINE_CHART）在横向滚动视图里，
 * 上面叠着带播放线的刻度（ID_RULER_CHART）；拖动时经 ChartCallback 报告播放线处的读数序号
 */
public class ADFetalHeartPlayChart extends FrameLayout {

    ChartCallback chartCallback;
    boolean isTouching;

    private FHRAndTocoPlayChartView playChartView;
    private HorizontalScrollView scrollView;

    public ADFetalHeartPlayChart(Context context) {
        this(context, null);
    }

    public ADFetalHeartPlayChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADFetalHeartPlayChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        playChartView = (FHRAndTocoPlayChartView) findViewById(ChartResources.Id.ID_LINE_CHART);
        FHRAndTocoRulerChartView rulerView = (FHRAndTocoRulerChartView) findViewById(ChartResources.Id.ID_RULER_CHART);
        rulerView.setShowRuler(true);
        playChartView.setLinkedChart(rulerView);
        // The play chart's direct parent in the layout must be a HorizontalScrollView.
        scrollView = (HorizontalScrollView) playChartView.getParent();
        if (scrollView instanceof ObserveHorizontalScrollView) {
            ((ObserveHorizontalScrollView) scrollView).setListener(new RulerChartAdapter(this));
        }
        scrollView.setOnTouchListener(new ChartTouchListener(this));
    }

    /**
     * 布局，子类可换用同样 id 的布局
     */
    protected int getLayoutId() {
        return ChartResources.Layout.LAYOUT_RULER_VIEW;
    }

    public void setData(ArrayList<Integer> fhr, ArrayList<Integer> toco) {
        playChartView.setData(fhr, toco);
    }

    public FHRAndTocoPlayChartView getPlayChartView() {
        return playChartView;
    }

    public HorizontalScrollView getScrollView() {
        return scrollView;
    }

    public void setChartCallback(ChartCallback chartCallback) {
        this.chartCallback = chartCallback;
    }

    /**
     * 滚动位置对应的读数序号（播放线处）
     */
    int convertToLevelFromScrollX(int scrollX) {
        // The index is the scroll offset divided by the width per reading, rounded and clamped:
        // scrollX 250 at 10 px per reading gives 25, and any offset past the end gives the last
        // index.
        float pointWidth = playChartView.getPointWidth();
        // A width of zero or less would divide to infinity or NaN, so it maps to index 0.
        if (pointWidth <= 0) {
            return 0;
        }
        int level = Math.round(scrollX / pointWidth);
        // With empty data the upper bound is -1, and the result is still 0 because max is applied
        // last.
        return Math.max(0, Math.min(level, playChartView.fhrList.size() - 1));
    }
}
