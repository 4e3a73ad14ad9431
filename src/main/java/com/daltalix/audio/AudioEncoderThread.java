/*
 * Drains PCM samples from a shared RingBuffer, encodes them to MP3 through SimpleLame, and writes
 * the frames to a file stream and, optionally, to a listener. The thread only runs a Looper. The
 * run method creates an EncodeHandler and then releases readyLatch, so callers must get the
 * handler through getHandler, which blocks until that point, before posting work. Each call to
 * encodeBuffer encodes one chunk, for example from an AudioRecord periodic notification. At the
 * end, flushEncoder writes whatever the encoder still holds.
 */
package com.daltalix.audio;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.daltalix.process.SimpleLame;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

public class AudioEncoderThread extends Thread implements AudioRecord.OnRecordPositionUpdateListener {
  private static final String TAG = "b";
  private AudioDataListener listener;
  private boolean listening;
  private byte[] listenerBuffer;
  private byte[] mp3Buffer;
  private FileOutputStream outputStream;
  private RingBuffer buffer;
  private int bufferSize;
  private CountDownLatch readyLatch = new CountDownLatch(1);
  private EncodeHandler handler;
  private short[] pcmBuffer;

  public AudioEncoderThread(RingBuffer buffer, FileOutputStream outputStream, int bufferSize) {
    this.outputStream = outputStream;
    this.buffer = buffer;
    this.bufferSize = bufferSize;
    pcmBuffer = new short[bufferSize];
    // Sized as 7200 bytes plus 1.25 times the PCM byte count; with bufferSize 1024 that is 7200 +
    // 2560 = 9760 bytes.
    mp3Buffer = new byte[(int) (7200 + (pcmBuffer.length * 2 * 1.25))];
  }

  public AudioEncoderThread(RingBuffer buffer, FileOutputStream outputStream, int bufferSize,
                            AudioDataListener listener) {
    this.outputStream = outputStream;
    this.buffer = buffer;
    this.bufferSize = bufferSize;
    pcmBuffer = new short[bufferSize];
    mp3Buffer = new byte[(int) (7200 + (pcmBuffer.length * 2 * 1.25))];
    // Same size as mp3Buffer, so any encoded chunk fits; only this constructor allocates it,
    // together with the listener.
    listenerBuffer = new byte[mp3Buffer.length];
    this.listener = listener;
  }

  final int encodeBuffer() {
    // Takes at most bufferSize samples; a shorter count, or 0 when the ring is empty, is normal.
    int readSize = buffer.read(pcmBuffer, bufferSize);

    if (readSize > 0) {
      // The same sample array is passed for both PCM arguments, and readSize limits how many
      // samples are encoded.
      int encodedSize = SimpleLame.encode(pcmBuffer, pcmBuffer, readSize, mp3Buffer);
      if (encodedSize < 0) {
        Log.e(TAG, "Lame encoded size: " + encodedSize);
      }

      try {
        if( outputStream != null ) outputStream.write(mp3Buffer, 0, encodedSize);
        if( listener != null && listening ) {
            System.arraycopy( mp3Buffer, 0, listenerBuffer, 0, encodedSize );
            ByteBuffer dataBuffer = ByteBuffer.wrap( listenerBuffer, 0, encodedSize );
            listener.onAudioData( dataBuffer );
        }
      }
      catch (Exception e) {
        Log.e(TAG, "Unable to write to file");
      }
      return readSize;
    }

    return 0;
  }

  final void flushEncoder() {
      int result = SimpleLame.flush(mp3Buffer);
    if (result > 0) {
      try {
          if( outputStream != null ) {
              outputStream.write(mp3Buffer, 0, result);
          }
      } catch (IOException e) {
        Log.e(TAG, "Lame flush error");
      }
    }
  }

  public Handler getHandler() {
    try {
      // Blocks until run has created the handler; if interrupted, it returns whatever the handler
      // field holds, which can still be null.
      readyLatch.await();
    } catch (InterruptedException e) {
      e.printStackTrace();
      Log.e(TAG, "Error when waiting handle to init");
    }
    return handler;
  }

  @Override
  public void onMarkerReached(AudioRecord recorder) {
  }

  @Override
  public void onPeriodicNotification(AudioRecord recorder) {
    encodeBuffer();
  }

  @Override
  public void run() {
    Looper.prepare();
    handler = new EncodeHandler(this);
    readyLatch.countDown();
    Looper.loop();
  }

  public void setOutputStream(FileOutputStream outputStream) {
    this.outputStream = outputStream;
  }
}
