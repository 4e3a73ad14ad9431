/*
 * Buffers device data for the voice engine in an unbounded queue. write enqueues data only while
 * the service reports connected. read blocks up to the timeout and returns null if nothing arrives
 * in time.
 */
package com.daltalix.coreservice;

import com.daltalix.audio.VoiceSink;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 服务收到的设备数据排队交给语音引擎；未连接时收到的数据丢弃
 */
class AudioReceiver implements VoiceSink {

    private final BluetoothService service;
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();

    AudioReceiver(BluetoothService service) {
        this.service = service;
    }

    @Override
    public void write(byte[] data) {
        if (service.isConnected()) {
            queue.offer(data);
        }
    }

    @Override
    public byte[] read(long timeoutMs) throws InterruptedException {
        return queue.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }
}
