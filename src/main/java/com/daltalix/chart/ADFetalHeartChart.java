/*
 * Inflates a layout that must contain a FHRAndTocoChartLineView and a FHRAndTocoRulerChartView
 * under the ChartResources ids, then links the ruler to the line view. Callers feed and control
 * the curves through getChartLineView and setTocoMode.
 */
package com.daltalix.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * 实时监护图：刻度（ChartResources.Id.ID_RULER_CHART）叠在曲线（ID_LINE_CHART）上
 */
public class ADFetalHeartChart extends FrameLayout {

    private FHRAndTocoChartLineView chartLineView;
    private FHRAndTocoRulerChartView rulerView;

    public ADFetalHeartChart(Context context) {
        this(context, null);
    }

    public ADFetalHeartChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADFetalHeartChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation happens in the constructor through an overridable method, so a subclass's
        // getLayoutId runs before that subclass's own fields are initialized.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        chartLineView = (FHRAndTocoChartLineView) findViewById(ChartResources.Id.ID_LINE_CHART);
        rulerView = (FHRAndTocoRulerChartView) findViewById(ChartResources.Id.ID_RULER_CHART);
        // Both views must exist in the layout with these types, or construction fails.
        chartLineView.setLinkedChart(rulerView);
    }

    /**
     * 布局，子类可换用同样 id 的布局
     */
    protected int getLayoutId() {
        return ChartResources.Layout.LAYOUT_CHART_VIEW;
    }

    /**
     * 是否画宫缩曲线
     */
    public void setTocoMode(boolean tocoMode) {
        chartLineView.setHaveToco(tocoMode);
    }

    public FHRAndTocoChartLineView getChartLineView() {
        return chartLineView;
    }
}
