/*
 * Runs on the encoder thread's looper. Any message encodes one chunk from the ring buffer.
 * MSG_STOP drains what is left, flushes the encoder and quits this thread's looper.
 */
package com.daltalix.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 编码线程的消息：1 编完缓冲区剩余数据、冲刷编码器并结束线程，其他消息编一次缓冲区
 */
class EncodeHandler extends Handler {

    static final int MSG_STOP = 1;

    private final AudioEncoderThread encoder;

    EncodeHandler(AudioEncoderThread encoder) {
        this.encoder = encoder;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_STOP) {
            while (encoder.encodeBuffer() > 0) {
                // 编完剩余数据
            }
            encoder.flushEncoder();
            Looper.myLooper().quit();
        } else {
            encoder.encodeBuffer();
        }
    }
}
