/*
 * BluetoothHelper's public scan drops null results before calling the caller's listener.
 */
package com.daltalix.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * 找到设备（BluetoothDeviceFinder 没找到时为 null）
 */
public interface DeviceFoundListener {
    void onDeviceFound(BluetoothDevice device);
}
