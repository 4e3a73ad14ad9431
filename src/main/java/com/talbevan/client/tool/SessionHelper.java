/*
 * Keeps one process-wide timestamp; currentMark supplies wall-clock milliseconds for callers to
 * pass to mark.
 */
package com.talbevan.client.tool;

/**
 * 记下最近一次收到会议通知的时刻
 */
public class SessionHelper {

    private static long lastMark;

    public static long currentMark() {
        return System.currentTimeMillis();
    }

    public static void mark(long mark) {
        lastMark = mark;
    }
}
