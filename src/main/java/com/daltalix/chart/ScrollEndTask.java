/*
 * Polls the scroll position after the finger lifts. It re-posts itself every 5 ms until two checks
 * in a row see the same scrollX, then reports the settled position once. lastScrollX is shared
 * with the touch listener.
 */
package com.daltalix.chart;

import android.widget.HorizontalScrollView;

/**
 * 手指抬起后等滚动停下（两次检查位置相同）再通知一次位置
 */
class ScrollEndTask implements Runnable {

    final ChartTouchListener touchListener;

    ScrollEndTask(ChartTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        HorizontalScrollView scrollView = touchListener.chart.getScrollView();
        int scrollX = scrollView.getScrollX();
        if (scrollX == touchListener.lastScrollX) {
            touchListener.notifyScroll(scrollView);
        } else {
            touchListener.lastScrollX = scrollX;
            touchListener.chart.postDelayed(this, 5);
        }
    }
}
