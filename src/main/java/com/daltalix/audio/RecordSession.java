/*
 * Records one MP3. Samples reach a ring buffer holding ten seconds of audio, either from the
 * microphone through RecordingThread or from write() as converted 8-bit PCM. The encoder thread
 * encodes them into mp3Stream when it is woken by a handler message or a record-position callback.
 * The constructor opens the file, initializes SimpleLame and starts the encoder, so each instance
 * holds an open stream until stop() closes it. When a recording thread exists, stop() only clears
 * running.
 */
package com.daltalix.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Message;

import com.daltalix.process.SimpleLame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 一次 MP3 录音：有线模式从耳机口麦克风录（RecordingThread），
 * 蓝牙模式由 write 写入设备的胎心音；采样经环形缓冲交给编码线程写成 MP3
 */
public class RecordSession {

    /** 蓝牙模式：蓝牙耳机（SCO） */
    public static final int BLUETOOTH_HEADSET = 1;

    /**
     * 读取错误
     */
    public interface ErrorListener {
        void onReadError();
    }

    /**
     * 读到的采样与录音结束
     */
    public interface Listener {
        void onAudioRead(short[] samples);

        void onRecordingStopped();
    }

    /**
     * Read across threads; stop() clears it when a recording thread exists.
     */
    volatile boolean running;
    AudioRecord audioRecord;
    short[] readBuffer;
    int bufferSize;
    ErrorListener errorListener;
    Listener listener;
    boolean buffered = true;
    RingBuffer ringBuffer;
    int bluetoothMode;
    AudioManager audioManager;
    AudioEncoderThread encoder;
    FileOutputStream mp3Stream;

    private final int sampleRate;
    private RecordingThread recordingThread;

    /**
     * @param file       MP3 文件
     * @param sampleRate 采样率
     */
    public RecordSession(Context context, File file, int sampleRate) throws IOException {
        this.sampleRate = sampleRate;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // One tenth of a second of samples, e.g. 800 at 8000 Hz. The same count serves as the read
        // chunk, the position-notification period and the size passed to the encoder thread.
        this.bufferSize = sampleRate / 10;
        this.readBuffer = new short[bufferSize];
        // Room for ten seconds of mono samples, e.g. 80000 at 8000 Hz.
        this.ringBuffer = new RingBuffer(sampleRate * 10);
        // Missing parent directories are created before the stream is opened.
        file.getParentFile().mkdirs();
        this.mp3Stream = new FileOutputStream(file);
        SimpleLame.init(sampleRate, 1, sampleRate, 32);
        this.encoder = new AudioEncoderThread(ringBuffer, mp3Stream, bufferSize);
        this.encoder.start();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * 从麦克风（耳机口）录音
     */
    public void startMicrophone() {
        int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, bufferSize * 2));
        // Every bufferSize recorded frames, the encoder is notified on its own handler's thread,
        // so encoding keeps pace with capture.
        audioRecord.setRecordPositionUpdateListener(encoder, encoder.getHandler());
        audioRecord.setPositionNotificationPeriod(bufferSize);
        audioRecord.startRecording();
        recordingThread = new RecordingThread(this);
        recordingThread.start();
    }

    /**
     * 写入 8 位无符号 PCM（蓝牙模式）
     */
    public void write(byte[] pcm) {
        short[] samples = new short[pcm.length];
        for (int i = 0; i < pcm.length; i++) {
            // Converts unsigned 8-bit to signed 16-bit by subtracting the 128 midpoint and
            // shifting left 8: 0 becomes -32768, 128 becomes 0 and 255 becomes 32512.
            samples[i] = (short) (((pcm[i] & 0xff) - 128) << 8);
        }
        ringBuffer.write(samples, samples.length);
        // Message 0 is not MSG_STOP, so the encoder encodes one chunk.
        Message.obtain(encoder.getHandler(), 0).sendToTarget();
    }

    /**
     * 结束录音：麦克风模式由录音线程收尾，否则释放未启动的录音器，让编码线程编完并关闭文件
     */
    public void stop() {
        // In microphone mode this returns without sending MSG_STOP, closing the stream or calling
        // onRecordingStopped.
        if (recordingThread != null) {
            running = false;
            return;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        // MSG_STOP is queued behind pending encode messages, so earlier writes are encoded before
        // the final drain and flush.
        Message.obtain(encoder.getHandler(), EncodeHandler.MSG_STOP).sendToTarget();
        try {
            // Blocks until the encoder thread ends, so the stream is closed only after its last
            // write; callers therefore run stop() on a separate thread.
            encoder.join();
            mp3Stream.close();
        } catch (InterruptedException | IOException e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onRecordingStopped();
        }
    }
}
