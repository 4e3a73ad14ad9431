/*
 * Time since recording started, split into minutes and seconds.
 */
package com.daltalix.chart.model;

/**
 * 图表上的时间点（录制开始后的分、秒）
 */
public interface TimePoint {

    int getMinutes();

    int getSeconds();
}
