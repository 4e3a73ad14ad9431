/*
 * Callback for connection state changes, passed a BluetoothService message code.
 */
package com.daltalix.coreservice;

/**
 * 连接状态（BluetoothService.MSG_*）
 */
public interface StatusListener {
    void onStatusChanged(int status);
}
