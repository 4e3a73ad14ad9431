/*
 * Forwards ruler scroll offsets to the chart callback as positions, but only while a finger is
 * down, as tracked by ChartTouchListener.
 */
package com.daltalix.chart;

import com.daltalix.chart.ruler.RulerListener;

class RulerChartAdapter implements RulerListener {

    final ADFetalHeartPlayChart chart;

    RulerChartAdapter(ADFetalHeartPlayChart chart) {
        this.chart = chart;
    }

    @Override
    public void onScroll(int dx) {
        if (chart.chartCallback != null && chart.isTouching) {
            chart.chartCallback.onPositionChanged(chart.convertToLevelFromScrollX(dx));
        }
    }
}
