/*
 * Holds the latest heart rate and contraction reading along with an unread flag. Every method
 * synchronizes on the instance, so values written by one thread are seen consistently by another.
 * update sets the flag, markRead clears it, and clearValue zeroes both readings without touching
 * the flag.
 */
package com.daltalix.data;

/**
 * 监护仪最新一次读数：胎心率与宫缩压力；读取后标记已读并清空，直到下一次读数
 */
public class SensorData {

    private int value;
    private int toco;
    /**
     * Starts true, so nothing counts as unread before the first update.
     */
    private boolean read = true;

    public synchronized void update(int heartRate, int tocoValue) {
        value = heartRate;
        toco = tocoValue;
        read = false;
    }

    /**
     * 是否有未读的读数
     */
    public synchronized boolean hasUnread() {
        return !read;
    }

    /** 胎心率 */
    public synchronized int getValue() {
        return value;
    }

    /** 宫缩压力 */
    public synchronized int getToco() {
        return toco;
    }

    public synchronized void markRead() {
        read = true;
    }

    public synchronized void clearValue() {
        value = 0;
        toco = 0;
    }
}
