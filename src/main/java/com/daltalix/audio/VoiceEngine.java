/*
 * Pulls byte chunks from a VoiceSink on a worker thread, appends them to pending and scans for
 * 107-byte frames whose header and type the PacketDecoder accepts. Status frames are parsed and
 * passed to onFrame. Data frames are decoded to 8-bit PCM and scaled by gain; unless paused, they
 * are played on the AudioTrack, appended to an open WAV file and passed to onVoice. init() creates
 * the track, so nothing plays unless it runs before start(). startRecording and stopRecording
 * bracket a WAV file whose header is rewritten with the final length on stop.
 */
package com.daltalix.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.daltalix.decoder.PacketDecoder;
import com.daltalix.frame.DecodedFrame;
import com.daltalix.frame.RawFrame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 语音引擎：从 VoiceSink 取设备数据，按解码器切出 107 字节的帧；
 * 读数帧交给 SpeechListener，音频帧解成 PCM 后播放、录成 WAV 并交给 SpeechListener
 */
public class VoiceEngine {

    /** 胎心音采样率（每个音频帧 200 个采样） */
    public static final int SAMPLE_RATE = 4000;
    /**
     * Every accepted frame, status or audio, is this many bytes, including the two header bytes
     * and the type byte.
     */
    public static final int FRAME_LENGTH = 107;

    private VoiceSink sink;
    private volatile PacketDecoder decoder;
    private volatile SpeechListener speechListener;
    private volatile float gain = 1.0f;
    private volatile boolean soundEnabled = true;
    private volatile boolean paused;
    private volatile boolean started;
    private AudioTrack track;
    private Thread worker;
    /**
     * Holds bytes left over from earlier reads, so a frame split across two chunks is still found.
     */
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private RandomAccessFile wavFile;
    /**
     * Count of PCM bytes written since startRecording, used for the header's size fields.
     */
    private int wavDataLength;

    public void setSink(VoiceSink sink) {
        this.sink = sink;
    }

    public void setDecoder(PacketDecoder decoder) {
        this.decoder = decoder;
    }

    public PacketDecoder getDecoder() {
        return decoder;
    }

    public void setSpeechListener(SpeechListener speechListener) {
        this.speechListener = speechListener;
    }

    public void setGain(float gain) {
        this.gain = gain;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    /**
     * 暂停时帧照常解出，但不播放、不录音
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void init() {
        // The buffer holds at least one second of 8-bit mono audio (4000 bytes).
        int size = Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_8BIT), SAMPLE_RATE);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_8BIT, size, AudioTrack.MODE_STREAM);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        if (track != null) {
            track.play();
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends when stop() clears started, or when an interrupt ends a blocking
                // read.
                while (started) {
                    try {
                        // Waits up to 200 ms; a null result repeats the loop so started is checked
                        // again.
                        byte[] data = sink.read(200);
                        if (data != null) {
                            feed(data);
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "VoiceEngine");
        worker.start();
    }

    public void stop() {
        started = false;
        if (worker != null) {
            // Interrupts the worker, so a sink.read that is blocked can end with
            // InterruptedException and return.
            worker.interrupt();
            worker = null;
        }
        // Stops the track only while it is playing, so calling stop() twice or before start()
        // leaves it alone.
        if (track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            track.stop();
        }
    }

    public void release() {
        stop();
        stopRecording();
        if (track != null) {
            track.release();
            track = null;
        }
    }

    /**
     * 接上收到的字节，处理其中完整的帧；不认识的字节跳过
     */
    synchronized void feed(byte[] data) {
        // New bytes go after the leftovers, and the whole buffer is scanned again from its start.
        pending.write(data, 0, data.length);
        byte[] buf = pending.toByteArray();
        // Read once, so a concurrent setDecoder cannot switch decoders partway through one scan.
        PacketDecoder frameDecoder = decoder;
        int pos = 0;
        // Scanning stops when less than a full frame remains; those bytes are kept for the next
        // call. With a null decoder nothing is consumed and every byte stays pending.
        while (frameDecoder != null && buf.length - pos >= FRAME_LENGTH) {
            // A byte that cannot start a frame is dropped one at a time, so the scan
            // resynchronizes after noise: three stray bytes before a header cost three steps.
            if (!frameDecoder.isHeader(buf[pos], buf[pos + 1])) {
                pos++;
                continue;
            }
            byte type = buf[pos + 2];
            // A valid header with an unknown type is treated as noise and also skipped by one
            // byte.
            if (!frameDecoder.isStatusType(type) && !frameDecoder.isDataType(type)) {
                pos++;
                continue;
            }
            RawFrame raw = new RawFrame();
            System.arraycopy(buf, pos, raw.data, 0, FRAME_LENGTH);
            pos += FRAME_LENGTH;
            if (frameDecoder.isStatusType(type)) {
                raw.kind = 2;
                DecodedFrame frame = frameDecoder.parse(raw);
                // A local copy, so a listener cleared concurrently is not called after the null
                // check.
                SpeechListener listener = speechListener;
                if (frame != null && listener != null) {
                    listener.onFrame(frame);
                }
            } else {
                raw.kind = 1;
                onVoice(frameDecoder.decodeAudio(raw.data));
            }
        }
        // Only the unscanned tail is kept: 250 buffered bytes with two frames taken leave 36 for
        // the next call.
        pending.reset();
        pending.write(buf, pos, buf.length - pos);
    }

    private void onVoice(byte[] pcm) {
        // Gain is applied around the 128 midpoint, in place, and clamped to the byte range. With
        // gain 2, byte 200 (72 above the midpoint) becomes 144 above, is clamped to 127, and ends
        // as 255.
        if (gain != 1.0f) {
            for (int i = 0; i < pcm.length; i++) {
                int v = Math.round(((pcm[i] & 0xff) - 128) * gain);
                pcm[i] = (byte) (Math.max(-128, Math.min(127, v)) + 128);
            }
        }
        // While paused, audio is still gain-adjusted but also skips onVoice.
        if (paused) {
            return;
        }
        // Muting skips only playback; the WAV file and the listener still get the samples.
        if (soundEnabled && track != null) {
            track.write(pcm, 0, pcm.length);
        }
        writeWav(pcm);
        SpeechListener listener = speechListener;
        if (listener != null) {
            listener.onVoice(pcm);
        }
    }

    /**
     * 录成 path + ".wav"（8 位单声道 PCM）
     */
    public synchronized void startRecording(String path) {
        // Any open recording is finalized first, so an earlier file gets its header before a new
        // one opens.
        stopRecording();
        try {
            File file = new File(path + ".wav");
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            wavFile = new RandomAccessFile(file, "rw");
            // Truncates an existing file, then reserves 44 zero bytes that stopRecording
            // overwrites with the real header.
            wavFile.setLength(0);
            wavFile.write(new byte[44]);
            wavDataLength = 0;
        } catch (IOException e) {
            e.printStackTrace();
            // After a failure no file is open, so writeWav does nothing.
            wavFile = null;
        }
    }

    /**
     * Shares the monitor with feed, startRecording and stopRecording, so a write cannot interleave
     * with opening or closing the file.
     */
    private synchronized void writeWav(byte[] pcm) {
        if (wavFile == null) {
            return;
        }
        try {
            wavFile.write(pcm);
            wavDataLength += pcm.length;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 写好 WAV 文件头并关闭文件
     */
    public synchronized void stopRecording() {
        if (wavFile == null) {
            return;
        }
        try {
            // The header goes back over the placeholder at offset 0, carrying the count of bytes
            // actually written.
            wavFile.seek(0);
            wavFile.write(wavHeader(wavDataLength));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                wavFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        wavFile = null;
    }

    /**
     * Builds a standard 44-byte little-endian RIFF/WAVE header: PCM format 1, one channel, 4000
     * Hz, 8 bits. The byte rate equals the sample rate and block align is 1 because each sample is
     * one byte. The RIFF size is 36 plus the data length, so 8000 data bytes give 8036.
     */
    static byte[] wavHeader(int dataLength) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes()).putInt(dataLength);
        return b.array();
    }
}
