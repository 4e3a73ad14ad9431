/*
 * Tracks finger contact on the play chart and reports scroll positions as levels. onTouch sets
 * chart.isTouching on down. On up or cancel it posts scrollEndTask with a 5 ms delay and clears
 * the flag. It returns false, so the view still handles the touch.
 */
package com.daltalix.chart;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

class ChartTouchListener implements View.OnTouchListener {

    final ADFetalHeartPlayChart chart;
    int lastScrollX;
    Runnable scrollEndTask;

    ChartTouchListener(ADFetalHeartPlayChart chart) {
        this.chart = chart;

        this.lastScrollX = 0;
        this.scrollEndTask = new ScrollEndTask(this);
    }

    /**
     * The view must be a HorizontalScrollView; its scrollX is converted to a level and reported
     * only when a callback is set.
     */
    final void notifyScroll(Object view) {
        int currentScrollX = ((HorizontalScrollView) view).getScrollX();
        if (chart.chartCallback != null) {
            chart.chartCallback.onLevelChanged(chart.convertToLevelFromScrollX(currentScrollX));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            chart.isTouching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chart.postDelayed(scrollEndTask, 5);
            chart.isTouching = false;
        }
        return false;
    }
}
