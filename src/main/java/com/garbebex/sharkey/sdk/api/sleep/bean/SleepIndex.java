package com.garbebex.sharkey.sdk.api.sleep.bean;

/**
 * 一段睡眠在活跃度数据中的起止索引（含）
 */
public class SleepIndex {
    public int startIndex;
    public int endIndex;
}
