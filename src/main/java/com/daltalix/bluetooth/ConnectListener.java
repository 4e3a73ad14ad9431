/*
 * onConnectChanged is always posted to the main thread; onScanFinished is not always.
 */
package com.daltalix.bluetooth;

/**
 * 监护仪的查找结束与连接变化
 */
public interface ConnectListener {
    void onScanFinished();

    void onConnectChanged(boolean isConnected);
}
