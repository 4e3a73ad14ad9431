/*
 * Trims the chart's data lists from the front as an animation counts down, then redraws. Each
 * update removes one head element per value from remaining down to the current value.
 */
package com.daltalix.chart;

import android.animation.ValueAnimator;
import android.util.Log;

class TocoAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final FHRAndTocoChartLineView chart;

    final int initialCount;

    int remaining;

    TocoAnimationListener(FHRAndTocoChartLineView chart, int initialCount) {
        this.chart = chart;
        this.initialCount = initialCount;
        // Starting one below initialCount means the first update at value v removes initialCount -
        // v elements.
        this.remaining = initialCount - 1;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final int currentValue = (Integer) animation.getAnimatedValue();

        Log.d("ChartDebug", "currentVaule--->" + currentValue);
        // An update at MAX_LEVEL removes nothing and leaves remaining unchanged.
        if(currentValue == BaseChartView.MAX_LEVEL)
            return;
        Log.d("ChartDebug", "----------tem-------------" + remaining);
        // With remaining 9 and value 7, this removes three head elements from fhrList, and from
        // tocoList when it exists. remaining then becomes 6.
        for (int i = remaining; i >= currentValue; i--) {
            chart.fhrList.remove(0);
            if (chart.tocoList != null) {
                chart.tocoList.remove(0);
            }
        }

        remaining = currentValue - 1;

        chart.invalidate();
    }
}
