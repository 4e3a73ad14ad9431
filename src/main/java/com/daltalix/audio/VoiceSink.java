/*
 * VoiceEngine polls read with a 200 ms timeout, so null is a normal result.
 */
package com.daltalix.audio;

/**
 * 设备数据的中转：连接线程写入收到的字节，语音引擎按序取出
 */
public interface VoiceSink {

    void write(byte[] data);

    /**
     * 取下一块数据，timeoutMs 内没有时返回 null
     */
    byte[] read(long timeoutMs) throws InterruptedException;
}
