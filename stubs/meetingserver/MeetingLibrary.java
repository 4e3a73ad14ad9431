// Stands in for the native meeting library behind ActiveMeeting7Activity's native methods: it keeps one connection to MeetingServer and delivers what the server sends as datagrams to the local UDP port the client bound (status type 40, voice type 3, video type 2 with the frame's bytes, up to a datagram's 64 KB, after its three ints), as UdpReceiver reads them.
package meetingserver;

import android.view.Surface;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The calls of the library, one per native method. Settings a real library would pass to the
 * codec or the sound card (echo cancelling, the video surface) are kept and otherwise unused.
 */
public class MeetingLibrary {
	private static MeetingServer.Session session;
	private static int udpPort;
	private static String fileDir;
	private static DatagramSocket sender;
	/** Room the client leaves in front of each frame it sends; its first int is the frame's width. */
	static final int VIDEO_HEADER = 26;

	static int aecEnabled;
	static int audioAlgorithm;
	static Surface videoSurface;
	static int mediaCodecDecoder = 1;

	/** Connects to the server with the "&key=value" parameter string; the answer arrives on udpPort. */
	public static synchronized int connectServer(byte[] params, int mode, int port) {
		udpPort = port;
		String text = new String(params, Charset.forName("GBK"));
		if (text.toLowerCase().contains("serverutf8=1")) {
			text = new String(params, Charset.forName("UTF-8"));
		}
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq).toLowerCase(), pair.substring(eq + 1));
			}
		}
		if (session != null) {
			MeetingServer.get().disconnect(session);
		}
		session = MeetingServer.get().connect(map, new UdpClient());
		session.fileDir = fileDir;
		return 0;
	}

	public static synchronized void setIPVersion(byte[] ip, byte[] version) {
	}

	public static synchronized void setFileDir(byte[] dir, byte[] appDir) {
		fileDir = new String(dir);
		if (session != null) {
			session.fileDir = fileDir;
		}
	}

	/** 0 when the login was sent, 1 when it was refused at once. */
	public static synchronized int loginRoom(int roomId, byte[] password, int length) {
		if (session == null) {
			return 1;
		}
		byte[] pwd = null;
		if (password != null) {
			pwd = new byte[length];
			System.arraycopy(password, 0, pwd, 0, length);
		}
		return MeetingServer.get().login(session, roomId, pwd);
	}

	/** Leaves the room and drops the connection. */
	public static synchronized void exitMeeting() {
		if (session != null) {
			MeetingServer.get().disconnect(session);
			session = null;
		}
	}

	public static synchronized int currentUserId() {
		return session == null ? 0 : session.getUserId();
	}

	public static synchronized void changeStatus(int flag, int enabled) {
		if (session != null) {
			MeetingServer.get().setUserFlag(session, session.getUserId(), flag, enabled == 1);
		}
	}

	public static synchronized void userStatus(int userId, int flag, boolean on) {
		if (session != null) {
			MeetingServer.get().setUserFlag(session, userId, flag, on);
		}
	}

	public static synchronized void castVideo(int userId, int channel, boolean on) {
		if (session != null) {
			MeetingServer.get().castVideo(session, userId, channel, on);
		}
	}

	public static synchronized void changeClassStatus(int code, boolean on) {
		if (session != null) {
			MeetingServer.get().classStatus(session, code, on);
		}
	}

	public static synchronized void clearFlag(int flag) {
		if (session != null) {
			MeetingServer.get().clearFlag(session, flag);
		}
	}

	public static synchronized void whiteboard(byte[] data, int length) {
		if (session != null) {
			MeetingServer.get().whiteboard(session, data, length);
		}
	}

	public static synchronized void whiteboardAll(byte[] data, int length, int toUserId) {
		if (session != null) {
			MeetingServer.get().whiteboardAll(session, data, length, toUserId);
		}
	}

	public static synchronized void downloadFile(byte[] remotePath) {
		if (session != null) {
			MeetingServer.get().downloadFile(session, new String(remotePath).trim());
		}
	}

	public static synchronized void voice(byte[] pcm, int length) {
		if (session != null) {
			MeetingServer.get().voice(session, pcm, length);
		}
	}

	public static synchronized void sendVideo(byte[] frame, int length) {
		if (session != null && length > VIDEO_HEADER) {
			byte[] data = new byte[length - VIDEO_HEADER];
			System.arraycopy(frame, VIDEO_HEADER, data, 0, data.length);
			MeetingServer.get().sendVideo(session, ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN).getInt(0), data, data.length);
		}
	}

	public static synchronized void openVideo(int userId, int channel) {
		if (session != null) {
			MeetingServer.get().openVideo(session, userId, channel);
		}
	}

	public static synchronized void keyFrame(int streamId, int channel) {
		if (session != null) {
			MeetingServer.get().keyFrame(session, streamId, channel);
		}
	}

	public static synchronized int callPhone(byte[] number) {
		return session == null ? 0 : MeetingServer.get().callPhone(session, new String(number));
	}

	public static synchronized void enableAEC(int enable, int sampleRate, int echoMs) {
		aecEnabled = enable;
	}

	public static synchronized void setAudioAlgorithm(int algorithm) {
		audioAlgorithm = algorithm;
	}

	public static synchronized void setVideoSurface(Surface surface, boolean attach, int channel) {
		videoSurface = attach ? surface : null;
	}

	public static synchronized void setMediaCodecDecoder(int support, int streamId, int channel) {
		mediaCodecDecoder = support;
	}

	/** NV21 (Y, then V/U pairs) to YV12 (Y, then the V plane, then the U plane), in place. */
	public static void nv21ToYv12(byte[] data, int width, int height) {
		int ySize = width * height;
		int quarter = ySize / 4;
		byte[] chroma = new byte[quarter * 2];
		for (int i = 0; i < quarter; i++) {
			chroma[i] = data[ySize + 2 * i];
			chroma[quarter + i] = data[ySize + 2 * i + 1];
		}
		System.arraycopy(chroma, 0, data, ySize, chroma.length);
	}

	/** NV21 (V/U pairs) to NV12 (U/V pairs), in place. */
	public static void nv21ToNv12(byte[] data, int width, int height) {
		int ySize = width * height;
		for (int i = ySize; i + 1 < ySize + ySize / 2; i += 2) {
			byte v = data[i];
			data[i] = data[i + 1];
			data[i + 1] = v;
		}
	}

	private static void send(byte[] datagram) {
		try {
			if (sender == null) {
				sender = new DatagramSocket();
			}
			sender.send(new DatagramPacket(datagram, datagram.length, InetAddress.getLoopbackAddress(), udpPort));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Delivers the server's messages to the client's UDP port. */
	static class UdpClient implements MeetingServer.Client {
		public void status(int code, byte[] payload) {
			send(ByteBuffer.allocate(8 + payload.length).putInt(40).putInt(code).put(payload).array());
		}

		public void voice(byte[] pcm, int length) {
			send(ByteBuffer.allocate(8 + length).putInt(3).putInt(length).put(pcm, 0, length).array());
		}

		public void video(int userId, int channel, int resolution, byte[] frame, int length) {
			send(ByteBuffer.allocate(16 + length).putInt(2).putInt(userId).putInt(channel).putInt(resolution).put(frame == null ? new byte[0] : frame, 0, length).array());
		}
	}
}
