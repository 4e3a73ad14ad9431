/*
 * Callback that receives the horizontal scroll offset in pixels.
 */
package com.daltalix.chart.ruler;

/**
 * 横向滚动位置（像素）
 */
public interface RulerListener {
    void onScroll(int scrollX);
}
