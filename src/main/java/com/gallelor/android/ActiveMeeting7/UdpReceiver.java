package com.gallelor.android.ActiveMeeting7;

import android.content.Context;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class UdpReceiver extends Thread {

	private DatagramPacket packet;
	private DatagramSocket socket;
	public static int basePort = 8000;
	private byte[] buffer;
	private static int noPort = -1;
	static int typeControl = 1;
	static int typeVideo = 2;
	static int typeVoice = 3;
	static int typeScreen = 5;
	static int typeStatus = 6;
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
		this.keepReceiving = true;
	}
	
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

	public static short readShort(byte[] arrayOfByte) {
		return (short) (0 | (arrayOfByte[1] & 0xFF) << 8 | arrayOfByte[0] & 0xFF);
	}

	public static short readShortAt(byte[] arrayOfByte, int index) {
		return (short) (0 | (arrayOfByte[(index + 1)] & 0xFF) << 8 | arrayOfByte[(index + 0)] & 0xFF);
	}

	// 接收线程循环
	public void run() {
		try {
			this.buffer = new byte[262144];
			this.packet = new DatagramPacket(this.buffer, this.buffer.length);
			// 提高线程优先级
			android.os.Process.setThreadPriority(-16);
			while (this.keepReceiving == true) {
				if (!ActiveMeeting7Activity.m_isExit) { // 退出标识
					this.keepReceiving = false;
					return;
				}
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

	public static int readInt(byte[] arrayOfByte) {
		return (((0x0 | 0xFF & arrayOfByte[0]) << 8 | 0xFF & arrayOfByte[1]) << 8 | 0xFF & arrayOfByte[2]) << 8 | 0xFF & arrayOfByte[3];
	}

	public static int readIntLe(byte[] arrayOfByte) {
		return (((0x0 | 0xFF & arrayOfByte[3]) << 8 | 0xFF & arrayOfByte[2]) << 8 | 0xFF & arrayOfByte[1]) << 8 | 0xFF & arrayOfByte[0];
	}

	public static int readShortLe(byte[] arrayOfByte) {
		return (0x0 | 0xFF & arrayOfByte[1]) << 8 | 0xFF & arrayOfByte[0];
	}

	public static int readIntAt(byte[] arrayOfByte, int paramInt) {
		return (((0x0 | 0xFF & arrayOfByte[(paramInt + 3)]) << 8 | 0xFF & arrayOfByte[(paramInt + 2)]) << 8 | 0xFF & arrayOfByte[(paramInt + 1)]) << 8 | 0xFF & arrayOfByte[(paramInt + 0)];
	}

	public static int readUnsignedByte(byte[] arrayOfByte) {
		return 0x0 | arrayOfByte[0] & 0xFF;
	}

	// 根据pkt类型取出数据并回调
	public void dispatchPacket(byte[] arrayOfByte, int paramInt) {
		if (!ActiveMeeting7Activity.m_isExit) {
			return;
		}

		// 前4个字节是pkt类型
		int pktType = readInt(arrayOfByte);

		if (pktType == typeVideo) {
			byte[] paramArrayOfByte = new byte[Math.max(paramInt, 4)];
			System.arraycopy(arrayOfByte, 4, paramArrayOfByte, 0, 4); // 4-8个字节为参数a
			int paramA = readInt(paramArrayOfByte);
			System.arraycopy(arrayOfByte, 8, paramArrayOfByte, 0, 4); // 8-12个字节为参数b
			int paramB = readInt(paramArrayOfByte);
			System.arraycopy(arrayOfByte, 12, paramArrayOfByte, 0, 4);// 12-16个字节为参数c
			int paramC = readInt(paramArrayOfByte);
			ActiveMeeting7Activity.callbackVideoData(paramA, paramB, paramC);
			if (paramInt > 16) { // 16字节之后为帧数据
				ActiveMeeting7Activity.callbackVideoFrame(paramA, paramB, arrayOfByte, 16, paramInt - 16);
			}
		} else if (pktType == typeVoice) {
			byte[] arrayOfByte1 = new byte[4];
			System.arraycopy(arrayOfByte, 4, arrayOfByte1, 0, 4); //  4-8个字节是音频数据长度
			int paramLen = readInt(arrayOfByte1);
			if (paramInt < 8 || paramLen < 0 || paramLen > paramInt - 8) {
				return;
			}
			byte[] paramArrayOfByte = new byte[paramLen];
			System.arraycopy(arrayOfByte, 8, paramArrayOfByte, 0, paramLen);   // 传进去的是音频数据
			ActiveMeeting7Activity.callbackVocData(paramArrayOfByte, paramLen);
		} else if (pktType == typeScreen) {
			byte[] arrayOfByte2 = new byte[Math.max(paramInt, 4)];
			System.arraycopy(arrayOfByte, 4, arrayOfByte2, 0, 4);
			int paramD = readInt(arrayOfByte2);
			System.arraycopy(arrayOfByte, 8, arrayOfByte2, 0, 4);
			int paramE = readInt(arrayOfByte2);
			ActiveMeeting7Activity.callbackScrData(paramD, paramE);
		} else if (pktType != typeControl && pktType == 40) {
			byte[] arrayOfByte3 = new byte[Math.max(paramInt, 4)];
			System.arraycopy(arrayOfByte, 4, arrayOfByte3, 0, 4);
			int paramF = readInt(arrayOfByte3);
			int srcLen = paramInt - 8;
			if (srcLen < 0) {
				return;
			}
			System.arraycopy(arrayOfByte, 8, arrayOfByte3, 0, srcLen);
			ActiveMeeting7Activity.callbackStatus(arrayOfByte3, srcLen, paramF);
		}
	}
}
