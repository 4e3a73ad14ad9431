/*
 * Called on the main thread with one comma-joined reading per decoded status frame.
 */
package com.daltalix.bluetooth;

/**
 * 监护仪的读数，文本为 "胎心率,宫缩压力"
 */
public interface DataListener {
    void onData(String data);
}
