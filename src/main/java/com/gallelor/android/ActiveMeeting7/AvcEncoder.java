/*
 * Wraps an Android MediaCodec hardware encoder that turns NV21 camera frames into H.264 or, in one
 * meeting state, H.265 NAL units. The constructor picks the codec type, finds an encoder, chooses
 * a semi-planar or planar input layout, then configures and starts it. encodeFrame converts the
 * frame's layout in place, queues it, and drains every ready output buffer. The first buffer is
 * kept as configBytes and later ones go into pendingNals through queueNal. Each call then writes
 * at most one queued NAL into the caller's array, putting configBytes before key frames. Expected
 * order is constructor, encodeFrame repeatedly, then release.
 */
package com.gallelor.android.ActiveMeeting7;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class AvcEncoder
{
	ActiveMeeting7Activity activity;
	public static final String STRIDE_KEY = "stride";
	private final String tag = "AvcEncoder";
	/**
	 * Timeout for both dequeue calls, in microseconds (10 ms), so encodeFrame blocks at most about
	 * 20 ms per drain step.
	 */
	private int TIMEOUT_USEC = 10000;
	private MediaCodec.BufferInfo bufferInfo;
	/**
	 * First output buffer the codec produces (the parameter sets). It stays null until the first
	 * drain, and encodeFrame copies it in front of every key-frame NAL.
	 */
	byte[] configBytes = null;
	private byte[] scratchBuffer = null;
	private MediaCodec codec = null;
	int alignedWidth;
	int alignedHeight;
	int width;
	int height;
	private int bitRate = 125000;
	private int frameRate = 30;
	private String mimeType = "video/avc";
	private int flags = 0;
	private long baseTime = 0;
	/**
	 * Cleared by detectHardwareQuirks for listed boards, which then get NV21 bytes unchanged in
	 * semi-planar mode.
	 */
	public boolean needsNv12Convert = true;
	private double scale = 1.0;
	int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
	int inputFrameCount = 0;
	/**
	 * idleCount counts output polls that returned nothing since the last buffer arrived;
	 * encodeFrame flushes the codec when it reaches 20.
	 */
	public int idleCount = 0, pollCount = 0;
	// 3: H.264, 10: H.265
	public int codecType = 3;
	/**
	 * A view into one output buffer: offset skips a leading SEI or delimiter unit, and length is
	 * what remains from offset to the end.
	 */
	private class NalUnit
	{
		public byte[] data;
		public int offset;
		public int length;
	}
	/**
	 * FIFO of encoded units waiting to be copied out, one per encodeFrame call.
	 */
	public ArrayList<NalUnit> pendingNals = new ArrayList<NalUnit>();
	/**
	 * encodeFrame writes its payload starting at this index of the caller's output array and never
	 * touches the bytes before it.
	 */
	int headerOffset = 26;

	@SuppressLint("NewApi")
	public AvcEncoder(Context context, int width, int height, int framerate, int bitrate)
	{
		activity = (ActiveMeeting7Activity) context;
		this.width = width;
		this.height = height;
		inputFrameCount = 0;
		// Rounds up to a multiple of 16, e.g. width 1080 gives 1080 + (16 - 8) = 1088, while 640
		// stays 640.
		alignedWidth  = (0 == (width%16)) ? width : width + (16 - (width % 16));
		alignedHeight = (0 == (height%16)) ? height : height + (16 - (height % 16));
		configBytes = null;
		idleCount = 0;
		detectHardwareQuirks();
		// H.265 is used only when MeetingState.waitingReply and the H.265 setting are both true;
		// every other case uses H.264. The first surface's label is set to match.
		if (MeetingState.waitingReply)
		{
			if (ActiveMeeting7Activity.m_isUseEncodeH265)
			{
				ActiveMeeting7Activity.m_MySurfaceList.get(0).codecName = "H.265 ";
				codecType = 10;
				mimeType = "video/hevc";
			}
			else
			{
				codecType = 3;
				mimeType = "video/avc";
				ActiveMeeting7Activity.m_MySurfaceList.get(0).codecName = "H.264 ";
			}
		}
		else
		{
			codecType = 3;
			mimeType = "video/avc";
			ActiveMeeting7Activity.m_MySurfaceList.get(0).codecName = "H.264 ";
		}
		try
		{
			// With no matching encoder, or later no usable color format, the constructor returns
			// and codec stays null.
			MediaCodecInfo ci = findEncoderForType(mimeType);
			if (ci == null)
			{
				VoipConfig.logInfo("Unable to find an appropriate codec for " + mimeType);
				return;
			}
			// Semi-planar input is preferred and planar is the fallback. This choice decides which
			// native conversion convertColorFormat runs.
			if (supportsColorFormat(ci, mimeType, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar))
				colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
			else if (supportsColorFormat(ci, mimeType, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar))
				colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
			else
				return;
			VoipConfig.logDebug("find colorFormat: " + colorFormat);
			this.frameRate = framerate;
			inputFrameCount = 0;
			MediaFormat format = MediaFormat.createVideoFormat(mimeType, this.width, alignedHeight);
			format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
			// The bitrate argument is multiplied by 1024, e.g. 500 becomes 512000 bit/s.
			format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate*1024);
			format.setInteger(MediaFormat.KEY_FRAME_RATE, this.frameRate);
			// Requests a key frame every 5 seconds.
			format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);
			format.setInteger(STRIDE_KEY, alignedWidth);
			format.setInteger(MediaFormat.KEY_SLICE_HEIGHT, alignedHeight);
			codec = MediaCodec.createByCodecName(ci.getName());
			Log.i(tag,  "[AvcEncoder] bitRate:" + bitrate*1024 + " frameRate:" + framerate + " Frame Interval:" + 5);
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			codec.start();
		}
		catch (Exception e)
		{
			Log.d(tag, "AvcEncoder error" + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first encoder in MediaCodecList order whose supported types match mimeType,
	 * ignoring case, or null if none does.
	 */
	@SuppressLint("NewApi")
	public static MediaCodecInfo findEncoderForType(String mimeType)
	{
		int numCodecs = MediaCodecList.getCodecCount();
		for (int i = 0; i < numCodecs; i++)
		{
			MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
			if (!codecInfo.isEncoder())
				continue;
			String[] types = codecInfo.getSupportedTypes();
			for (int j = 0; j < types.length; j++)
			{
				if (types[j].equalsIgnoreCase(mimeType))
					return codecInfo;
			}
		}
		return null;
	}

	@SuppressLint("NewApi")
	private static boolean supportsColorFormat(MediaCodecInfo ci, String mimeType, int colorFormat)
	{
		try
		{
			MediaCodecInfo.CodecCapabilities caps = ci.getCapabilitiesForType(mimeType);
			for (int i = 0; i < caps.colorFormats.length; i++)
			{
				if (caps.colorFormats[i] == colorFormat)
						return true;
			}
			return false;
		}
		catch(Exception e)
		{
			Log.d("AvcEncoder", "AvcEncoder error" + e.toString());
			e.printStackTrace();
			// If the capabilities lookup throws, the format is treated as supported.
			return true;
		}
	}

	@SuppressLint("NewApi")
	public void release()
	{
		try
		{
			// Returns quietly when the constructor never created a codec.
			if (codec == null)
				return;
			inputFrameCount = 0;
			codec.stop();
			codec.release();
			configBytes = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void detectHardwareQuirks()
	{
		// Matches Build.HARDWARE exactly (ignoring case) against four board names.
		if (Build.HARDWARE.compareToIgnoreCase("Amlogic") == 0 || Build.HARDWARE.compareToIgnoreCase("sun8i") == 0 || Build.HARDWARE.compareToIgnoreCase("hws10101u") == 0 || Build.HARDWARE.compareToIgnoreCase("k3v2oem1") == 0)
			needsNv12Convert = false;
	}

	public void queueNal(byte[] nal)
	{
		NalUnit nu = new NalUnit();
		nu.offset = 0;
		// For H.264, byte 4 of 0x06 is an SEI and 0x09 an access unit delimiter; 0x4e is the H.265
		// prefix SEI header byte (type 0x4e>>1 = 39). The scan moves offset to the next 00 00 00
		// 01 start code, so that leading unit is dropped. This assumes the buffer starts with a
		// 4-byte start code.
		if ((codecType == 3 && (nal[4]==0x06 || nal[4]==0x09)) || (codecType == 10 && nal[4]==0x4e))
		{
			nu.offset = 4;
			while (nu.offset < nal.length && (nal[nu.offset]!=0x00 || nal[nu.offset+1]!=0x00 || nal[nu.offset+2]!=0x00 || nal[nu.offset+3]!=0x01))
				nu.offset ++;
		}
		nu.data = nal;
		nu.length = nal.length - nu.offset;
		pendingNals.add(nu);
	}

	/**
	 * Returns the number of bytes written from output[headerOffset], 0 when no NAL is queued, or
	 * -1 when the first output buffer does not begin with a start code. Exceptions from the codec
	 * are printed and the method still returns any queued NAL.
	 */
	@SuppressLint("NewApi")
	public int encodeFrame(byte[] input, byte[] output)
	{
		// Rewrites input in place before it is copied, so the caller's array no longer holds NV21
		// afterwards.
		convertColorFormat(input, null, alignedWidth, alignedHeight);
		try
		{
			ByteBuffer[] inputBuffers = codec.getInputBuffers();
			ByteBuffer[] outputBuffers = codec.getOutputBuffers();
			int inputBufferIndex = codec.dequeueInputBuffer(TIMEOUT_USEC);
			if (inputBufferIndex >= 0)
			{
				ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
				inputBuffer.clear();
				int size = alignedWidth * alignedHeight / 4;
				// A 4:2:0 frame is width × height × 3/2 bytes, e.g. 640×480 gives 460800.
				int total = alignedWidth * alignedHeight * 3 / 2;
				inputBuffer.put(input, 0, total);
				inputFrameCount ++;
				// Timestamps come from the frame count, not the clock: at 30 fps frame 3 gets 3 ×
				// 1000000 / 30 = 100000 µs.
				long presentationTimeUs = inputFrameCount * 1000000L / frameRate;
				codec.queueInputBuffer(inputBufferIndex, 0, total, presentationTimeUs, 0);
			}
			MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
			int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
			if (outputBufferIndex < 0)
				idleCount ++;
			// After 20 empty polls in a row the codec is flushed, which also discards input it
			// already holds.
			if (idleCount == 20)
			{
				idleCount = 0;
				try
				{
					codec.flush();
				}
				catch (Exception ignored)
				{
				}
			}
			while (outputBufferIndex >= 0)
			{
				idleCount = 0;
				ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
				byte[] outData = new byte[bufferInfo.size];
				outputBuffer.get(outData);
				codec.releaseOutputBuffer(outputBufferIndex, false);
				// The next index is fetched before outData is handled, so the loop keeps draining
				// until nothing is ready.
				outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
				pollCount = 0;
				if (configBytes != null)
				{
					queueNal(outData);
				}
				else
				{
					ByteBuffer bb = ByteBuffer.wrap(outData);
					int flag = bb.getInt();
					// Config data must start with 00 00 00 01. Otherwise the method returns -1 and
					// configBytes stays null, so the next output buffer is tried as config again.
					if(flag != 0x00000001)
					{
						Log.i(tag, "AvcEncoder  -1-1-1");
						return -1;
					}
					configBytes = new byte[outData.length];
					System.arraycopy(outData, 0, configBytes, 0, outData.length);
				}
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		// Only one NAL is returned per call; any others wait for later calls.
		if (pendingNals.size() == 0)
			return 0;
		NalUnit nu = pendingNals.remove(0);
		int outLen = nu.length;
		boolean hasHeader = true;
		if (nu.data[0] != 0x00 || nu.data[1] != 0x00 || nu.data[2] != 0x00 || nu.data[3] != 0x01)
			hasHeader = false;
		byte firstByte = 0;
		if (hasHeader)
			firstByte = nu.data[4];
		else
			firstByte = nu.data[0];
		int nal_unit_type = 0;
		// H.264 type is the low 5 bits, with 5 = IDR. H.265 type is bits 1–6, with 16–23 the
		// random-access range; e.g. 0x26 gives (0x26 & 0x7e) >> 1 = 19.
		if ((codecType == 3 && (firstByte&0x1f) == 5) || (codecType == 10 && (nal_unit_type=(firstByte&0x7e)>>1)>=16 && nal_unit_type<=23))
		{
			// key frame nal: insert the codec config (sps/pps) before it
			System.arraycopy(configBytes, 0, output, headerOffset, configBytes.length);
			if (hasHeader)
			{
				System.arraycopy(nu.data, nu.offset, output, headerOffset+configBytes.length, nu.length);
				outLen += configBytes.length;
			}
			else
			{
				// Units without a start code get one written in front, adding 4 to outLen.
				output[headerOffset+configBytes.length] = 0x00;
				output[headerOffset+configBytes.length+1] = 0x00;
				output[headerOffset+configBytes.length+2] = 0x00;
				output[headerOffset+configBytes.length+3] = 0x01;
				System.arraycopy(nu.data, nu.offset, output, headerOffset+configBytes.length+4, nu.length);
				outLen += 4 + configBytes.length;
			}
		}
		else if (hasHeader)
		{
			System.arraycopy(nu.data, nu.offset, output, headerOffset, nu.length);
		}
		else
		{
			output[headerOffset] = 0x00;
			output[headerOffset+1] = 0x00;
			output[headerOffset+2] = 0x00;
			output[headerOffset+3] = 0x01;
			System.arraycopy(nu.data, nu.offset, output, headerOffset+4, nu.length);
			outLen += 4;
		}
		return outLen;
	}

	/**
	 * Planar mode always converts to YV12 regardless of needsNv12Convert. Semi-planar mode swaps
	 * to NV12 unless a quirk board cleared the flag.
	 */
	private void convertColorFormat(byte[] i420, byte[] dst, int alignedWidth, int alignedHeight)
	{
		if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar)
			ActiveMeeting7Activity.nativeNv21ToYv12(i420, alignedWidth, alignedHeight);
		else if (needsNv12Convert)
			ActiveMeeting7Activity.nativeNv21ToNv12(i420, alignedWidth, alignedHeight);
	}
}
