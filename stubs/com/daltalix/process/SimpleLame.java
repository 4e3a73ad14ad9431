/*
 * Stand-in for SimpleLame, the JNI wrapper of the native LAME MP3 encoder (a native library that is
 * not available here). It does not compress: encode writes the left channel's samples as 16-bit
 * little-endian PCM into the output buffer, and flush has nothing left to write.
 */
package com.daltalix.process;

public class SimpleLame {

    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
    }

    /** Returns the number of bytes written to mp3buf. */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        int n = Math.min(samples, mp3buf.length / 2);
        for (int i = 0; i < n; i++) {
            mp3buf[2 * i] = (byte) bufferLeft[i];
            mp3buf[2 * i + 1] = (byte) (bufferLeft[i] >> 8);
        }
        return n * 2;
    }

    public static int flush(byte[] mp3buf) {
        return 0;
    }
}
