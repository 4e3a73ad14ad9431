/*
 * Runs the receive side of a connection. It first sends the decoder's start request, then reads up
 * to 1024 bytes at a time and passes each chunk to service.feedData. The loop ends once the
 * service is no longer connected or has started a different DataThread. A read error sends
 * MSG_ERROR only if this thread is still the current one.
 */
package com.daltalix.coreservice;

import android.bluetooth.BluetoothSocket;

import com.daltalix.decoder.PacketDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * 连接后先发解码器的请求命令，再把设备发来的字节交给服务（feedData）；
 * 连接意外断开时发 MSG_ERROR
 */
class DataThread extends Thread {

    private final BluetoothService service;

    DataThread(BluetoothService service) {
        this.service = service;
    }

    @Override
    public void run() {
        BluetoothSocket socket = service.socket;
        if (socket == null) {
            return;
        }
        try {
            PacketDecoder decoder = service.engine == null ? null : service.engine.getDecoder();
            if (decoder != null && service.outputStream != null) {
                service.outputStream.write(decoder.buildRequest());
                service.outputStream.flush();
            }
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[1024];
            while (service.connected && service.dataThread == this) {
                int n = in.read(buffer);
                // A negative count means end of stream; it is raised as an IOException so the
                // catch block reports the lost connection.
                if (n < 0) {
                    throw new IOException("stream closed");
                }
                // Each chunk is copied into its own array because buffer is reused by the next
                // read.
                byte[] data = new byte[n];
                System.arraycopy(buffer, 0, data, 0, n);
                service.feedData(data);
            }
        } catch (IOException e) {
            // A stopped or replaced thread ends silently. connected is cleared before MSG_ERROR is
            // sent, so the service already reads as disconnected when the handler runs.
            if (service.connected && service.dataThread == this) {
                service.connected = false;
                if (service.handler != null) {
                    service.handler.sendEmptyMessage(BluetoothService.MSG_ERROR);
                }
            }
        }
    }
}
