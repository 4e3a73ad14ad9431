package com.garbebex.sharkey.sdk.api.sleep.bean;

/**
 * 一段睡眠：起止时间（毫秒）与深睡时长（分钟）
 */
public class SleepDetailBean {

    private long sleepStartMinutes;
    private long sleepEndMinutes;
    private int deep;

    public long getSleepStartMinutes() {
        return sleepStartMinutes;
    }

    public void setSleepStartMinutes(long sleepStartMinutes) {
        this.sleepStartMinutes = sleepStartMinutes;
    }

    public long getSleepEndMinutes() {
        return sleepEndMinutes;
    }

    public void setSleepEndMinutes(long sleepEndMinutes) {
        this.sleepEndMinutes = sleepEndMinutes;
    }

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }
}
