/*
 * Fixed-size circular buffer of 16-bit samples shared between a producer thread and a consumer
 * thread. Both read and write lock the samples array and copy as many samples as are available or
 * fit, returning that count.
 */
package com.daltalix.audio;

import android.util.Log;

public class RingBuffer
{
  private int capacity;
  private short[] samples;
  private int readPos;
  private int writePos;
  
  public RingBuffer( int capacity )
  {
    this.capacity = capacity;
    this.samples = new short[ capacity ];
    this.readPos = 0;
    this.writePos = 0;
  }

  /**
   * One slot always stays empty, so equal positions mean empty. With capacity 8, readPos 2 and
   * writePos 5, there are 3 samples to read and 8 - 5 + 2 - 1 = 4 free slots, summing to 7.
   */
  private int available( boolean write )
  {
    if( write ) {
      if( writePos > readPos ) {
        return capacity - writePos + readPos - 1;
      }
      if( writePos < readPos ) {
        return readPos - writePos - 1;
      }
      return capacity - 1;
    }

    if( writePos > readPos ) {
      return writePos - readPos;
    }
    if( writePos < readPos ) {
      return capacity - readPos + writePos;
    }
    return 0;
  }
  
  public int read(short[] data, int count)
  {
    synchronized( samples ) {
    int available = available( false );
    if( available == 0 ) return 0;
    if( count > available ) count = available;
    
    for( int i = 0; i < count; i++ ) {
      data[ i ] = samples[ readPos++ ];
      if( readPos == capacity ) readPos = 0;
    }
    }
    
    return count;
  }
  
  public int write(short[] data, int count)
  {
      synchronized(samples) {
          int available = available(true);
          // A full buffer rejects the whole call, while partial space only truncates count.
          if (available == 0) {
              Log.e(RingBuffer.class.getSimpleName(), "Buffer overrun. Data will not be written");
              return 0;
          }
          if (count > available) {
              count = available;
          }

          for (int i = 0; i < count; i++) {
              samples[writePos++] = data[i];
              if (writePos == capacity) writePos = 0;
          }
      }
    
    return count;
  }
}
