/*
 * Receives UDP datagrams on a local port in a background thread and passes their contents to
 * static callbacks on ActiveMeeting7Activity. bindSocket() must run before start(), because run()
 * reads from the socket it creates. Each datagram begins with a 4-byte big-endian type that
 * selects the video, voice, screen or status handling. The loop ends when requestStop() clears
 * keepReceiving or the activity's m_isRunning flag goes false, and release() closes the socket and
 * clears the fields. The static helpers decode big- and little-endian integers from byte arrays.
 */
package com.gallelor.android.ActiveMeeting7;

import android.content.Context;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class UdpReceiver extends Thread {

	private DatagramPacket packet;
	private DatagramSocket socket;
	/**
	 * Static, so the port reached after bind failures carries over to later instances.
	 */
	public static int basePort = 8000;
	private byte[] buffer;
	private static int noPort = -1;
	static int typeControl = 1;
	static int typeVideo = 2;
	static int typeVoice = 3;
	static int typeScreen = 5;
	static int typeStatus = 6;
	/**
	 * Volatile so a stop request from another thread is seen by the receive loop.
	 */
	volatile boolean keepReceiving = true;
	static boolean running = false;
	private final String logTag = "UDPServer";
	ActiveMeeting7Activity activity;

	public UdpReceiver(Context context) {
		this.activity = (ActiveMeeting7Activity) context;
	}

	public void release(){
		if (this.socket != null) {	
			this.socket.close();
		}
		this.socket = null;
		this.packet = null;
		this.buffer = null;
		this.activity = null;
		// Resets the flag to true so a later loop is not stopped by an old request.
		this.keepReceiving = true;
	}
	
	/**
	 * Tries ports upward until a bind succeeds; if 8000 is busy, 8001 is tried, and so on. Returns
	 * the port that was bound.
	 */
	public int bindSocket(){

		// 初始化socket
		while (true) {     //  直到初始化成功为止，才停止。防止某个端口被占用。
			try {
				this.socket = new DatagramSocket(basePort);   // 本地端口绑定套接字
				if (this.socket != null) {
					break;
				}
			} catch (Exception e) {     // 如果绑定失败会建立一个SocketException异常。所谓的绑定就是端口已经被程序占用了，需要换一个新的端口
				basePort++;              // 加一重新尝试
				e.printStackTrace();
				continue;
			}
		}
		return basePort;
	}
		
	public int getLocalPort() {
		return this.socket.getLocalPort();
	}

	// 停止接收
	public void requestStop() {
		this.keepReceiving = false;
	}

	/**
	 * Little-endian: {0x34, 0x12} gives 0x1234.
	 */
	public static short readShort(byte[] bytes) {
		return (short) (0 | (bytes[1] & 0xFF) << 8 | bytes[0] & 0xFF);
	}

	public static short readShortAt(byte[] bytes, int index) {
		return (short) (0 | (bytes[(index + 1)] & 0xFF) << 8 | bytes[(index + 0)] & 0xFF);
	}

	// 接收线程循环
	public void run() {
		try {
			this.buffer = new byte[262144];
			this.packet = new DatagramPacket(this.buffer, this.buffer.length);
			// 提高线程优先级
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
			while (this.keepReceiving == true) {
				if (!ActiveMeeting7Activity.m_isRunning) { // 退出标识
					this.keepReceiving = false;
					return;
				}
				// receive() shrinks the packet length to the last datagram's size, so it is reset
				// to the full 256 KiB buffer each time.
				this.packet.setLength(this.buffer.length);
				// 同步等待socket的数据
				this.socket.receive(this.packet);
				int len = this.packet.getLength();
				if (len > 0) {
					// 处理数据
					dispatchPacket(this.buffer, len);
				} else {
					Thread.sleep(10);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (this.socket != null) {
			this.socket.close();
		}
	}

	/**
	 * Big-endian: {0, 0, 0, 2} gives 2, the video type.
	 */
	public static int readInt(byte[] bytes) {
		return (((0x0 | 0xFF & bytes[0]) << 8 | 0xFF & bytes[1]) << 8 | 0xFF & bytes[2]) << 8 | 0xFF & bytes[3];
	}

	public static int readIntLe(byte[] bytes) {
		return (((0x0 | 0xFF & bytes[3]) << 8 | 0xFF & bytes[2]) << 8 | 0xFF & bytes[1]) << 8 | 0xFF & bytes[0];
	}

	public static int readShortLe(byte[] bytes) {
		return (0x0 | 0xFF & bytes[1]) << 8 | 0xFF & bytes[0];
	}

	/**
	 * Little-endian read starting at offset.
	 */
	public static int readIntAt(byte[] bytes, int offset) {
		return (((0x0 | 0xFF & bytes[(offset + 3)]) << 8 | 0xFF & bytes[(offset + 2)]) << 8 | 0xFF & bytes[(offset + 1)]) << 8 | 0xFF & bytes[(offset + 0)];
	}

	public static int readUnsignedByte(byte[] bytes) {
		return 0x0 | bytes[0] & 0xFF;
	}

	// 根据pkt类型取出数据并回调
	public void dispatchPacket(byte[] packetData, int length) {
		if (!ActiveMeeting7Activity.m_isRunning) {
			return;
		}

		// 前4个字节是pkt类型
		int pktType = readInt(packetData);

		if (pktType == typeVideo) {
			// Scratch array reused for each 4-byte field: user id at offset 4, channel at 8 and
			// resolution at 12, each read big-endian.
			byte[] videoFields = new byte[Math.max(length, 4)];
			System.arraycopy(packetData, 4, videoFields, 0, 4); // 4-8个字节为参数a
			int userId = readInt(videoFields);
			System.arraycopy(packetData, 8, videoFields, 0, 4); // 8-12个字节为参数b
			int channel = readInt(videoFields);
			System.arraycopy(packetData, 12, videoFields, 0, 4);// 12-16个字节为参数c
			int resolution = readInt(videoFields);
			ActiveMeeting7Activity.callbackVideoData(userId, channel, resolution);
			// The frame is passed as the shared buffer with offset 16 and length minus 16, without
			// copying.
			if (length > 16) { // 16字节之后为帧数据
				ActiveMeeting7Activity.callbackVideoFrame(userId, channel, packetData, 16, length - 16);
			}
		} else if (pktType == typeVoice) {
			byte[] lengthBytes = new byte[4];
			System.arraycopy(packetData, 4, lengthBytes, 0, 4); //  4-8个字节是音频数据长度
			int pcmLength = readInt(lengthBytes);
			// Drops packets whose declared PCM length is negative or runs past the received bytes.
			if (length < 8 || pcmLength < 0 || pcmLength > length - 8) {
				return;
			}
			byte[] pcm = new byte[pcmLength];
			System.arraycopy(packetData, 8, pcm, 0, pcmLength);   // 传进去的是音频数据
			ActiveMeeting7Activity.callbackVocData(pcm, pcmLength);
		} else if (pktType == typeScreen) {
			byte[] screenFields = new byte[Math.max(length, 4)];
			System.arraycopy(packetData, 4, screenFields, 0, 4);
			int screenUserId = readInt(screenFields);
			System.arraycopy(packetData, 8, screenFields, 0, 4);
			int screenResolution = readInt(screenFields);
			ActiveMeeting7Activity.callbackScrData(screenUserId, screenResolution);
		} else if (pktType != typeControl && pktType == 40) {
			byte[] statusData = new byte[Math.max(length, 4)];
			System.arraycopy(packetData, 4, statusData, 0, 4);
			int code = readInt(statusData);
			int srcLen = length - 8;
			if (srcLen < 0) {
				return;
			}
			System.arraycopy(packetData, 8, statusData, 0, srcLen);
			ActiveMeeting7Activity.callbackStatus(statusData, srcLen, code);
		}
	}
}
