/*
 * Runs the capture loop of a RecordSession: it reads PCM from the session's AudioRecord, hands
 * each block to the listener and, in buffered mode, pushes it into the RingBuffer that the encoder
 * drains. After session.running is cleared, it tears down in a fixed order: release the recorder,
 * end Bluetooth SCO if it was used, stop and join the encoder, close the MP3 stream, then report
 * onRecordingStopped.
 */
package com.daltalix.audio;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

class RecordingThread extends Thread {
  final RecordSession session;
  final long pollIntervalMs;
  long lastTime;

  RecordingThread(RecordSession session) {
    this.session = session;
    this.pollIntervalMs = 10;
    this.lastTime = 0;
  }

  @Override
  public void run() {
    session.running = true;
    while( session.running ) {
      // Blocks until up to bufferSize samples arrive; read is the count actually filled.
      int read = session.audioRecord.read( session.readBuffer, 0, session.bufferSize );
      if( AudioRecord.ERROR_INVALID_OPERATION == read ) {
        if( session.errorListener != null ) {
          session.errorListener.onReadError();
        }
      }
      else if( read > 0 ) {
        if( session.listener != null ) {
          // The listener gets the whole readBuffer, not only the first read samples, while the
          // ring buffer below receives just read samples.
          session.listener.onAudioRead( session.readBuffer );
        }
        if (session.buffered) {
          // Samples that do not fit are dropped by RingBuffer.write, so this thread never waits
          // for the encoder.
          session.ringBuffer.write(session.readBuffer, read);
        }
      }
      else if( session.errorListener != null ) {
        session.errorListener.onReadError();
      }
    }

    try {
      // Exceptions here are swallowed so that the SCO, encoder and MP3 file cleanup still runs.
      session.audioRecord.stop();
      session.audioRecord.release();
      session.audioRecord = null;
    }
    catch( Exception e ) { }

      try {
          if (session.bluetoothMode == RecordSession.BLUETOOTH_HEADSET) {
              Log.d("Terry", "Mode--blue---close sco");
              session.audioManager.setStreamSolo(AudioManager.STREAM_VOICE_CALL, false);
              session.audioManager.setMode(AudioManager.MODE_NORMAL);
              session.audioManager.setBluetoothScoOn(false);
              session.audioManager.stopBluetoothSco();
          }

          // Sends MSG_STOP to the encoder's handler and then waits for that thread to end. The
          // MP3 file is closed even if the join is interrupted.
          Message.obtain( session.encoder.getHandler(), EncodeHandler.MSG_STOP ).sendToTarget();

          Log.d("Terry", "waiting for encoding thread");
          session.encoder.join();
          Log.d("Terry", "done encoding thread");
      }
      catch (InterruptedException e) {
          Log.d("Terry", "Faile to join encode thread");
      }
      finally {
          if( session.mp3Stream != null ) {
              try {
                  session.mp3Stream.close();
              } catch (IOException e) {
                  e.printStackTrace();
              }
          }
      }

    if( session.listener != null ) {
      session.listener.onRecordingStopped();
    }
  }
}
