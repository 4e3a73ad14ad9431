/*
 * Receives integer levels when chart position or level changes.
 */
package com.daltalix.chart;

public interface ChartCallback {

    void onPositionChanged(int level);

    void onLevelChanged(int level);
}
