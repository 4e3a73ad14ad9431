package com.garbebex.sharkey.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间换算：分钟数为自 1970-01-01 起的分钟，时间为毫秒
 */
public class TimeUtils {

    private static final long MINUTE_MS = 60 * 1000L;

    public static int toMinutes(long millis) {
        return (int) (millis / MINUTE_MS);
    }

    public static long fromMinutes(int minutes) {
        return minutes * MINUTE_MS;
    }

    /**
     * 按 pattern 格式化（本地时区），如 "HH" 得到小时
     */
    public static String formatMinutes(int minutes, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(fromMinutes(minutes)));
    }
}
