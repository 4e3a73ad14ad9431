/*
 * Connects the service's prepared Bluetooth socket on a background thread and reports progress
 * through the service handler. It sends MSG_CONNECTING first. On success it stores the output
 * stream and device, then sends MSG_START_PROTOCOL; on failure it closes the socket and sends
 * MSG_CONNECT_FAILED.
 */
package com.daltalix.coreservice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

/**
 * 连接 RFCOMM socket：成功后取得输出流并发 MSG_START_PROTOCOL，失败时发 MSG_CONNECT_FAILED
 */
class ConnectThread extends Thread {

    private final BluetoothService service;
    private final BluetoothDevice device;

    ConnectThread(BluetoothService service, BluetoothDevice device) {
        this.service = service;
        this.device = device;
    }

    @Override
    public void run() {
        BluetoothSocket socket = service.socket;
        // Without a handler or a prepared socket the thread ends at once and sends no message.
        if (service.handler == null || socket == null) {
            return;
        }
        service.handler.sendEmptyMessage(BluetoothService.MSG_CONNECTING);
        try {
            // connect blocks until the link is established or fails with an IOException.
            socket.connect();
            service.outputStream = socket.getOutputStream();
            service.device = device;
            if (service.handler != null) {
                service.handler.sendEmptyMessage(BluetoothService.MSG_START_PROTOCOL);
            }
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            // The shared socket is cleared only if it is still the one this attempt used, so a
            // newer socket set in the meantime is kept.
            if (service.socket == socket) {
                service.socket = null;
            }
            if (service.handler != null) {
                service.handler.sendEmptyMessage(BluetoothService.MSG_CONNECT_FAILED);
            }
        }
    }
}
