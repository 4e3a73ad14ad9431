/*
 * On its own thread, looks through the adapter's already bonded devices for the first one whose
 * name matches a fixed string. It reports that device, or null when none matches, to the optional
 * DeviceFoundListener.
 */
package com.daltalix.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

/**
 * 在绑定的蓝牙设备中查找设备
 *
 * 1. 需要是已经paired的设备
 * 2. 用于获取目标设备对象
 *
 */
public class BluetoothDeviceFinder extends Thread{
    BluetoothAdapter adapter;
    private DeviceFoundListener listener;

    public BluetoothDeviceFinder() {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public BluetoothDeviceFinder(DeviceFoundListener listener) {
        adapter = BluetoothAdapter.getDefaultAdapter();
        this.listener = listener;
    }

    private BluetoothDevice findDevice(DeviceFoundListener listener) {
        // Only bonded devices are searched and no discovery is started, so an unpaired device is
        // never found.
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        for (BluetoothDevice device : devices) {
            if ("Fetal Doppler".equals(device.getName())) {
                //假设最多一个
                if (listener != null) { listener.onDeviceFound(device); }
                return device;
            }
        }

        if (listener != null) { listener.onDeviceFound(null); }
        return null;
    }

    @Override
    public void run() {
        findDevice(listener);
    }
}
