/*
 * Feeds received H.264 or H.265 frames into a MediaCodec decoder that renders straight to a
 * Surface. startDecoder creates and starts the codec once and resets the per-stream state.
 * decodeFrame then drops frames until a key frame has arrived, asking the meeting activity's
 * handler for one at most every requestIntervalMs while it waits. stopDecoder flushes, stops and
 * releases the codec. Presentation times come from a local frame counter rather than the incoming
 * timestamp, and the key-frame gate closes again after a resolution change or when no input buffer
 * is free.
 */
package com.gallelor.android.ActiveMeeting7;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import cn.com.lanrator.utils.MessageBuilder;

import java.nio.ByteBuffer;

public class VideoDecoder {
	
	public static int decodeStatus=0;
	MediaCodec.BufferInfo bufferInfo;
	private final String logTag = "AvcDecoder";
	private int width;
	private int height;
	private boolean started;
	/**
	 * False until a frame of type 0xFF arrives; while it is false, decodeFrame drops every other
	 * frame.
	 */
	private boolean keyFrameSeen;
	private int inputCount;
	private MediaCodec codec = null;
	/**
	 * Count of queued frames, converted to microseconds by computeTimestamp; reset to 0 on start
	 * and stop.
	 */
	private long inputPts;
	/**
	 * Time of the last key-frame request in milliseconds; 0 means no request has been sent yet.
	 */
	private long lastRequestTime;
	private long lastTimestamp = 0;
	ActiveMeeting7Activity activity = null;
	public long lastFrameTime = 0;
	public int requestIntervalMs = 3000;
	Surface surface;
	
	public VideoDecoder(ActiveMeeting7Activity activity)
	{
		this.activity = activity;
	}	

	@SuppressLint("NewApi")
	public void startDecoder(Surface nsurface, int width, int height, int type)
	{
		surface=nsurface;
		String format="video/avc";		
		decodeStatus=0;
		// Type 1 selects HEVC; any other value keeps AVC.
		if (type==1) {
			format="video/hevc";
		}
		// A second start while already started returns here, keeping the existing codec and
		// dimensions.
		if(this.started)
		{
			return;
		}
		this.width = width;
		this.height = height;
		if (codec==null) {
		try 
		{
			bufferInfo=new MediaCodec.BufferInfo();
			
			this.codec = MediaCodec.createDecoderByType(format);
			MediaFormat meiaformat=MediaFormat.createVideoFormat(format, width,height);
			codec.configure(meiaformat, nsurface, null, 0);
			codec.start();
			Log.i(logTag, "StartMediaCodecDecoder StartMediaCodecDecoder!=null end");
		}	
		catch (Exception e) 
		{
			// On failure the codec may stay null while started still becomes true, so decodeFrame
			// returns false until the decoder is stopped and started again.
			e.printStackTrace();
			Log.e(logTag, "StartMediaCodecDecoder start error");
		}

		}
		
		
		this.requestIntervalMs = 3000;
		this.keyFrameSeen = false;
		this.inputPts = 0;
		this.lastRequestTime = 0;
		this.inputCount = 0;
		this.started = true;
		this.lastFrameTime = 0;
	}

	@SuppressLint("NewApi")
	public void stopDecoder()
	{
		try 
		{
			if (!this.started) {
				return;
			}
			
			this.started = false;
			this.requestIntervalMs = 3000;
			
			if (this.codec != null)
			{				
				
        		// Flush, stop and release each have their own catch, so a failure in one still
        		// lets the next step run.
        		try
        		{
        			this.codec.flush();
				}
        		catch(Exception e1)
        		{
        			Log.i(logTag, "mMediaCodecDecoder.flush  catch");
        		}
				try
        		{
					this.codec.stop();
				}
				catch(Exception e)
				{
		   			Log.i(logTag, "mMediaCodecDecoder.stop  catch");	
				}

			try
        		{
				this.codec.release();
        		}
        		catch(Exception e)
        		{
         			Log.i(logTag, "mMediaCodecDecoder.release  catch");
        		}
				
			}
			// Nulled even when release threw, so the next startDecoder creates a new codec.
			this.codec = null;
			this.inputPts = 0;
		}
		catch (Exception e) 
		{
			
		}
	}

	public void requestKeyFrame(int ts, int streamId)
	{
		// Posts message 1010 with the stream id and timestamp to the activity's handler, which
		// carries out the request.
		Message msg=MessageBuilder.build(ActiveMeeting7Activity.mHandler, 1010, streamId, ts);
		ActiveMeeting7Activity.mHandler.sendMessage(msg);
	} 

	@SuppressLint("NewApi")
	public boolean decodeFrame(long timestamp, int streamId, int frameType, int dataType, int width,
			int height, byte[] data, int offset, int length) 
	{
		ByteBuffer[] buffers;
		ByteBuffer buffer;
		boolean noDecoder =!started;
        
		if(noDecoder)
       	{
        	Log.i(logTag, "[OnRcvMeidaData] No Decoder Index:" + frameType);		
        	return false;
       	}
		else if(codec==null)
		{
			Log.i(logTag, "[OnRcvMeidaData] No Decoder Index:" + frameType);		
        	return false;
		}
		// When the stored size is 0 x 0, the first frame's size is adopted without a flush.
		if ((this.width == 0) && (this.height == 0))
		{
			this.width = width;
			this.height = height;
		}
		else if ((width != this.width) || (height != this.height))
		{
			// A size change flushes queued input and closes the key-frame gate, so nothing more is
			// decoded until the next key frame.
			try {
				this.keyFrameSeen = false;
				this.codec.flush();
			}catch(Exception e){
				e.printStackTrace();
			}
	       	this.keyFrameSeen = false;
			this.width = width;
			this.height = height;
	       	Log.i(logTag, "[OnRcvMeidaData] width or height change,Flush Buffer!!");		
		}
		// until a key frame (0xFF) arrives, drop frames and request one periodically
        if (frameType != 0xFF && !keyFrameSeen) {
            // For example, with the 3000 ms interval, after a request at time t, dropped frames at
            // t+1000 and t+2500 send nothing, and one at t+3100 sends the next request.
            if ( (lastRequestTime == 0) ||
                    (System.currentTimeMillis() - lastRequestTime > requestIntervalMs) ) {
            	requestKeyFrame((int)timestamp, streamId);
            	lastRequestTime = System.currentTimeMillis();
            }
            return false;
        }

        if (frameType == 0xFF && !keyFrameSeen) {
            keyFrameSeen = true;
            // The first key frame itself also triggers one more request.
            requestKeyFrame((int)timestamp, streamId);
        }
        
       	try
       	{
	        	
                int inIndex;
                
                buffers = codec.getInputBuffers();
                codec.getOutputBuffers();
                do
                {
                    // Waits up to 10 ms for an input buffer; the timeout is given in microseconds.
                    inIndex=this.codec.dequeueInputBuffer(10000);
                    if (inIndex>=0)
                    {
                    	buffer = buffers[inIndex];
                        buffer.clear();
                        buffer.put(data,offset,length);

                        inputCount = 0;
                        
                        long inPts = inputPts;
                        inPts = computeTimestamp(inPts);
                        codec.queueInputBuffer(inIndex, 0, length, inPts, 0);
                        inputPts++;
                    }
                    else
                    {
                        // With no free buffer, the gate closes so later non-key frames are
                        // dropped, and the do-while retries this same frame after draining output.
                        this.keyFrameSeen = false;
                    }
                    int outIndex = codec.dequeueOutputBuffer(bufferInfo, 10000);
                    while (outIndex >= 0) {
                        // Every ready output buffer is rendered to the surface and returned, which
                        // frees the codec to accept input on the retry.
                        codec.releaseOutputBuffer(outIndex,true);	
                        outIndex = codec.dequeueOutputBuffer(bufferInfo, 10000);	                    	
                    }
                    if (outIndex >= 0)
                    {
                    	codec.releaseOutputBuffer(outIndex,true);	
                    }
                    else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) 
                    {
                    	Log.i(logTag, "----------- INFO_OUTPUT_BUFFERS_CHANGED");
                    	this.codec.getOutputBuffers();
                    } 
                    else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        codec.getOutputFormat();
                    }
                }
                while (inIndex < 0);		    
       	}
       	catch(Exception ex)
       	{
       		Log.i(logTag, "[OnRcvMeidaData] Exception No Input Buffer Index!!");		        		
       		ex.printStackTrace();
       	}
       	// Also returns true after an exception; false comes only from the early returns above.
       	return true;
    }	

    // presentation time in microseconds at 30 fps
    private long computeTimestamp(long presentationTimeIndex) {
		// For example, index 3 gives 3 * 1000000 / 30 + 132 = 100132 microseconds, and index 0
		// gives 132.
		return presentationTimeIndex * 1000000L / 30L + 132L;	
    }

}
