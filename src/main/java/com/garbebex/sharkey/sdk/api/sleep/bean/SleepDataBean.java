/*
 * Carries one sleep record from the bracelet and its analysis. The record is a start time plus one
 * activity byte per 5-minute interval. The analysis adds a detail list and the deep, light and
 * total minutes. Every field starts empty: a zero-length array, an empty list and zero durations.
 * Until analysis runs, the bean therefore reads as no sleep at all.
 */
package com.garbebex.sharkey.sdk.api.sleep.bean;

import com.garbebex.sharkey.sdk.api.comm.bean.CommRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 手环的睡眠数据：起始时间（毫秒）起每 5 分钟一个活跃度值，以及分析后的明细和时长（分钟）
 */
public class SleepDataBean extends CommRes {

    /**
     * Holds the start time in milliseconds per the class note; SharkeySleepApiImpl converts it
     * with TimeUtils.toMinutes before analysis.
     */
    private long startMinutes;
    /**
     * One byte per 5-minute interval, so 12 bytes cover one hour.
     */
    private byte[] rawData = new byte[0];
    private List<SleepDetailBean> detailList = new ArrayList<>();
    private int sleep_time_deep;
    private int sleep_time_light;
    /**
     * Total sleep in minutes as set by the analysis; it stays 0 until analysis runs.
     */
    private int sleep_time_total;

    public long getStartMinutes() {
        return startMinutes;
    }

    public void setStartMinutes(long startMinutes) {
        this.startMinutes = startMinutes;
    }

    public byte[] getRawData() {
        return rawData;
    }

    /**
     * Stores the given array itself, so later changes to that array change this bean's data.
     */
    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public List<SleepDetailBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<SleepDetailBean> detailList) {
        this.detailList = detailList;
    }

    public int getSleep_time_deep() {
        return sleep_time_deep;
    }

    public void setSleep_time_deep(int sleep_time_deep) {
        this.sleep_time_deep = sleep_time_deep;
    }

    public int getSleep_time_light() {
        return sleep_time_light;
    }

    public void setSleep_time_light(int sleep_time_light) {
        this.sleep_time_light = sleep_time_light;
    }

    public int getSleep_time_total() {
        return sleep_time_total;
    }

    public void setSleep_time_total(int sleep_time_total) {
        this.sleep_time_total = sleep_time_total;
    }
}
