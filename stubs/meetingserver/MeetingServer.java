// Stands in for the meeting server (MCU) and the online-presence server that the native meeting library reaches: rooms from a setting, members, status, whiteboard and video relay (the last key frame kept for those who ask), and presence calls between logged-in users.
package meetingserver;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.MeetingState;
import com.gallelor.android.ActiveMeeting7.UserListManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An in-process server shared by every client of this process. It never dials the address a
 * client names: every srvip reaches this server. Status and whiteboard data go to every member of
 * the room, the sender included, as a server confirms them; voice goes to the other members.
 */
public class MeetingServer {
	/** Setting: the rooms, "id:name[:password]" separated by ";". */
	public static final String ROOMS_PROPERTY = "jkx.meeting.rooms";
	/** Setting: the folder whose files the server hands out on a download request. */
	public static final String DOCS_PROPERTY = "jkx.meeting.docs";
	static final String DEFAULT_ROOMS = "1001:视频会诊室;1002:家庭医生诊室";

	private static MeetingServer instance;

	/** What a meeting client receives. */
	public interface Client {
		void status(int code, byte[] payload);

		void voice(byte[] pcm, int length);

		/** A video stream of userId, resolution pixels wide; frame holds an encoded frame, or is null when the stream is only announced. */
		void video(int userId, int channel, int resolution, byte[] frame, int length);
	}

	/** What a presence client receives. */
	public interface PresenceClient {
		void invitation(byte[] data);

		void ack(int state);
	}

	public static class Room {
		final int id;
		final String name;
		final String password;
		final LinkedHashMap<Integer, Session> members = new LinkedHashMap<Integer, Session>();

		Room(int id, String name, String password) {
			this.id = id;
			this.name = name;
			this.password = password;
		}
	}

	/** One connected meeting client, and its member entry once it is in a room. */
	public static class Session {
		final Client client;
		final Map<String, String> params;
		final Charset charset;
		final int userId;
		final String name;
		Room room;
		int flags = MeetingState.bitMicOn;
		int state;
		/** Width of the last video frame the member sent, and its last key frame. */
		int width;
		byte[] keyFrame;
		String fileDir;
		final List<Integer> watching = new ArrayList<Integer>();

		Session(Client client, Map<String, String> params, int userId) {
			this.client = client;
			this.params = params;
			this.userId = userId;
			this.charset = "1".equals(params.get("serverutf8")) ? Charset.forName("UTF-8") : Charset.forName("GBK");
			String user = params.get("username");
			this.name = user == null || user.length() == 0 ? String.valueOf(params.get("nickname")) : user;
		}

		public int getUserId() {
			return userId;
		}
	}

	/** One presence login. */
	public static class PresenceSession {
		final PresenceClient client;
		final String nickName;
		final int userId;
		PresenceSession peer;

		PresenceSession(PresenceClient client, String nickName, int userId) {
			this.client = client;
			this.nickName = nickName;
			this.userId = userId;
		}
	}

	private final LinkedHashMap<Integer, Room> rooms = new LinkedHashMap<Integer, Room>();
	private final List<Session> sessions = new ArrayList<Session>();
	private final LinkedHashMap<String, PresenceSession> online = new LinkedHashMap<String, PresenceSession>();
	private int nextUserId = 100;

	public static synchronized MeetingServer get() {
		if (instance == null) {
			instance = new MeetingServer();
		}
		return instance;
	}

	/** Drops every room, member and presence login; the next get() reads the settings again. */
	public static synchronized void reset() {
		instance = null;
	}

	private MeetingServer() {
		for (String spec : System.getProperty(ROOMS_PROPERTY, DEFAULT_ROOMS).split(";")) {
			String[] parts = spec.trim().split(":");
			if (parts.length < 2) {
				continue;
			}
			int id = Integer.parseInt(parts[0].trim());
			rooms.put(id, new Room(id, parts[1], parts.length > 2 ? parts[2] : null));
		}
	}

	// ---- meeting ----

	/**
	 * Connects a client and answers with the room list: the room asked for by "roomid", or every
	 * room when it is 0 or absent. A user name already connected is refused with error 2 unless
	 * "forcekickout" is 1, which drops the other connection; anonymous users are not checked.
	 */
	public synchronized Session connect(Map<String, String> params, Client client) {
		Session s = new Session(client, params, nextUserId++);
		if (!"1".equals(params.get("anonymoususer"))) {
			for (Session other : new ArrayList<Session>(sessions)) {
				if (other.name.equals(s.name)) {
					if (!"1".equals(params.get("forcekickout"))) {
						s.client.status(ActiveMeeting7Activity.STATUS_LOGIN_ERROR, new Packet(s.charset).putInt(2).bytes());
						return s;
					}
					disconnect(other);
					other.client.status(ActiveMeeting7Activity.STATUS_USER_LOGOUT, new Packet(other.charset).putInt(other.userId).bytes());
				}
			}
		}
		sessions.add(s);
		int wanted = parseInt(params.get("roomid"));
		List<Room> list = new ArrayList<Room>();
		for (Room r : rooms.values()) {
			if (wanted == 0 || r.id == wanted) {
				list.add(r);
			}
		}
		Packet p = new Packet(s.charset).putInt(list.size());
		for (Room r : list) {
			p.putInt(r.id).putInt(0).putString(r.name).putString(r.password).putString("").putString("");
		}
		s.client.status(ActiveMeeting7Activity.STATUS_CLASS_LIST, p.bytes());
		return s;
	}

	/**
	 * Puts the session in the room. Returns 0 when the login was taken up (its answer follows as
	 * status), 1 when the password is wrong.
	 */
	public synchronized int login(Session s, int roomId, byte[] password) {
		Room room = rooms.get(roomId);
		if (room == null) {
			s.client.status(ActiveMeeting7Activity.STATUS_LOGIN_ERROR, new Packet(s.charset).putInt(16).bytes());
			return 1;
		}
		String given = password == null ? "" : new String(password, s.charset);
		if (room.password != null && !room.password.equals(given)) {
			s.client.status(ActiveMeeting7Activity.STATUS_LOGIN_ERROR, new Packet(s.charset).putInt(8).bytes());
			return 1;
		}
		if (!sessions.contains(s)) {
			return 1;
		}
		boolean first = room.members.isEmpty();
		s.room = room;
		s.state = first ? UserListManager.STATE_JOINED : 0;
		room.members.put(s.userId, s);
		s.client.status(ActiveMeeting7Activity.STATUS_LOGIN_OK,
				new Packet(s.charset).putInt(s.userId).putInt(0).putString(room.name).bytes());
		Packet list = new Packet(s.charset).putInt(room.members.size());
		for (Session m : room.members.values()) {
			list.putInt(m.userId).putInt(m.flags).putInt(0).putInt(0).putInt(m.state).putInt(0).putString(m.name);
		}
		s.client.status(ActiveMeeting7Activity.STATUS_USER_LIST, list.bytes());
		for (Session m : room.members.values()) {
			if (m != s) {
				m.client.status(ActiveMeeting7Activity.STATUS_USER_LOGIN, userBytes(m, s));
			}
		}
		if (first) {
			s.client.status(ActiveMeeting7Activity.STATUS_CLASS_STATUS,
					new Packet(s.charset).putInt(MeetingState.adminEventCode).putInt(1).putInt(0).bytes());
		} else {
			Session host = room.members.values().iterator().next();
			host.client.status(ActiveMeeting7Activity.STATUS_EWB_ALL_REQUEST, new Packet(host.charset).putInt(s.userId).bytes());
		}
		return 0;
	}

	/** Takes the session out of its room and drops its connection. */
	public synchronized void disconnect(Session s) {
		leave(s);
		sessions.remove(s);
	}

	/** Takes the session out of its room and tells the others. */
	public synchronized void leave(Session s) {
		Room room = s.room;
		if (room == null) {
			return;
		}
		room.members.remove(s.userId);
		s.room = null;
		for (Session m : room.members.values()) {
			m.client.status(ActiveMeeting7Activity.STATUS_USER_LOGOUT, new Packet(m.charset).putInt(s.userId).bytes());
		}
	}

	/** Sets or clears flag on the member userId and tells the whole room. */
	public synchronized void setUserFlag(Session s, int userId, int flag, boolean on) {
		if (s.room == null) {
			return;
		}
		Session target = s.room.members.get(userId);
		if (target == null) {
			return;
		}
		target.flags = on ? (target.flags | flag) : (target.flags & ~flag);
		for (Session m : s.room.members.values()) {
			m.client.status(ActiveMeeting7Activity.STATUS_USER_STATUS,
					new Packet(m.charset).putInt(userId).putInt(flag).putByte(on ? 1 : 0).bytes());
		}
	}

	/** Clears flag on every member that has it. */
	public synchronized void clearFlag(Session s, int flag) {
		if (s.room == null) {
			return;
		}
		for (Session m : new ArrayList<Session>(s.room.members.values())) {
			if ((m.flags & flag) != 0) {
				setUserFlag(s, m.userId, flag, false);
			}
		}
	}

	/**
	 * A room status change. The admin code concerns the sender alone (taking admin takes it from
	 * the one who had it, and the room is sent the entries whose state moved); every other code
	 * goes to the whole room.
	 */
	public synchronized void classStatus(Session s, int key, boolean on) {
		if (s.room == null) {
			return;
		}
		if (key == MeetingState.adminEventCode) {
			if (on) {
				for (Session m : s.room.members.values()) {
					if (m != s && m.state == UserListManager.STATE_JOINED) {
						m.state = 0;
						m.client.status(ActiveMeeting7Activity.STATUS_CLASS_STATUS,
								new Packet(m.charset).putInt(key).putInt(0).putInt(0).bytes());
						announce(m);
					}
				}
				s.state = UserListManager.STATE_JOINED;
				announce(s);
			}
			s.client.status(ActiveMeeting7Activity.STATUS_CLASS_STATUS,
					new Packet(s.charset).putInt(key).putInt(on ? 1 : 0).putInt(0).bytes());
			return;
		}
		for (Session m : s.room.members.values()) {
			m.client.status(ActiveMeeting7Activity.STATUS_CLASS_STATUS,
					new Packet(m.charset).putInt(key).putInt(on ? 1 : 0).putInt(0).bytes());
		}
	}

	/** Whiteboard data of the sender, relayed to the whole room as message type 0. */
	public synchronized void whiteboard(Session s, byte[] data, int length) {
		if (s.room == null) {
			return;
		}
		for (Session m : s.room.members.values()) {
			m.client.status(ActiveMeeting7Activity.STATUS_EWB_DATA, new Packet(m.charset).putInt(0).putBytes(data, length).bytes());
		}
	}

	/** The whole whiteboard of the sender, for the member toUserId only, as message type 2. */
	public synchronized void whiteboardAll(Session s, byte[] data, int length, int toUserId) {
		if (s.room == null || s.room.members.get(toUserId) == null) {
			return;
		}
		Session to = s.room.members.get(toUserId);
		to.client.status(ActiveMeeting7Activity.STATUS_EWB_DATA, new Packet(to.charset).putInt(2).putBytes(data, length).bytes());
	}

	/** Captured voice of the sender, for the other members. */
	public synchronized void voice(Session s, byte[] pcm, int length) {
		if (s.room == null || length <= 0) {
			return;
		}
		for (Session m : s.room.members.values()) {
			if (m != s) {
				m.client.voice(pcm, length);
			}
		}
	}

	/**
	 * Casts (or stops casting) the video of userId to the room: its bitVideo flag changes and
	 * every other member watches it, the stream being announced to them.
	 */
	public synchronized void castVideo(Session s, int userId, int channel, boolean on) {
		setUserFlag(s, userId, MeetingState.bitVideo, on);
		if (s.room == null || s.room.members.get(userId) == null) {
			return;
		}
		for (Session m : s.room.members.values()) {
			if (m.userId == userId) {
				continue;
			}
			m.watching.remove(Integer.valueOf(userId));
			if (on) {
				m.watching.add(userId);
				m.client.video(userId, channel, s.room.members.get(userId).width, null, 0);
			}
		}
	}

	/**
	 * An encoded frame of the sender, width pixels wide: its bytes go to every member watching
	 * the sender. A key frame is kept for those who ask for one later.
	 */
	public synchronized void sendVideo(Session s, int width, byte[] frame, int length) {
		if (s.room == null || length <= 0) {
			return;
		}
		s.width = width;
		if (isKeyFrame(frame, length)) {
			s.keyFrame = new byte[length];
			System.arraycopy(frame, 0, s.keyFrame, 0, length);
		}
		for (Session m : s.room.members.values()) {
			if (m.watching.contains(s.userId)) {
				m.client.video(s.userId, 0, width, frame, length);
			}
		}
	}

	/** An H.264 frame starting with a sequence parameter set (NAL type 7) or an IDR slice (5). */
	static boolean isKeyFrame(byte[] frame, int length) {
		int type = length > 4 ? frame[4] & 0x1F : 0;
		return type == 7 || type == 5;
	}

	/** Opens (or, when open, closes) the video of userId for the sender; an opened stream is announced. */
	public synchronized void openVideo(Session s, int userId, int channel) {
		if (s.watching.contains(userId)) {
			s.watching.remove(Integer.valueOf(userId));
			return;
		}
		if (s.room == null || s.room.members.get(userId) == null) {
			return;
		}
		s.watching.add(userId);
		s.client.video(userId, channel, s.room.members.get(userId).width, null, 0);
	}

	/** A key frame request: the last key frame of streamId goes to the one asking, or the stream is announced again while it has sent none. */
	public synchronized void keyFrame(Session s, int streamId, int channel) {
		Session from = s.room == null ? null : s.room.members.get(streamId);
		if (from != null) {
			s.client.video(streamId, channel, from.width, from.keyFrame, from.keyFrame == null ? 0 : from.keyFrame.length);
		}
	}

	/** Dials a phone number into the room: the phone joins as a member. Returns 1 when placed. */
	public synchronized int callPhone(Session s, String number) {
		if (s.room == null || number.length() == 0) {
			return 0;
		}
		Session phone = new Session(new Client() {
			public void status(int code, byte[] payload) {
			}

			public void voice(byte[] pcm, int length) {
			}

			public void video(int userId, int channel, int resolution, byte[] frame, int length) {
			}
		}, map("nickname", number, "serverutf8", s.params.get("serverutf8")), nextUserId++);
		phone.state = UserListManager.TYPE_PHONE;
		phone.room = s.room;
		s.room.members.put(phone.userId, phone);
		for (Session m : s.room.members.values()) {
			if (m != phone) {
				m.client.status(ActiveMeeting7Activity.STATUS_USER_LOGIN, userBytes(m, phone));
			}
		}
		return 1;
	}

	/**
	 * Hands out a file of the documents folder: it is copied under the client's file folder and
	 * the client is told where it is.
	 */
	public synchronized void downloadFile(Session s, String remotePath) {
		String docs = System.getProperty(DOCS_PROPERTY);
		if (docs == null || s.fileDir == null) {
			return;
		}
		String relative = remotePath.replace('\\', '/');
		File source = new File(docs, relative);
		if (!source.isFile()) {
			return;
		}
		File target = new File(s.fileDir, relative);
		target.getParentFile().mkdirs();
		try {
			InputStream in = new FileInputStream(source);
			OutputStream out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			return;
		}
		byte[] path = target.getPath().getBytes();
		s.client.status(ActiveMeeting7Activity.STATUS_FILE_DOWNLOAD, path);
	}

	/** Sends the entry of m to every member of its room, as a join notice. */
	private void announce(Session m) {
		for (Session to : m.room.members.values()) {
			to.client.status(ActiveMeeting7Activity.STATUS_USER_LOGIN, userBytes(to, m));
		}
	}

	/** A member as the join notice carries it: the fields of a user-list entry, no seq (the list has none). */
	private byte[] userBytes(Session to, Session m) {
		return new Packet(to.charset).putInt(m.userId).putInt(m.flags).putInt(0).putInt(0).putInt(m.state).putInt(0)
				.putString(m.name).bytes();
	}

	// ---- presence ----

	/** Logs nickName in (a second login under the same name replaces the first); returns the login. */
	public synchronized PresenceSession presenceLogin(String nickName, PresenceClient client) {
		PresenceSession s = new PresenceSession(client, nickName, nextUserId++);
		online.put(nickName, s);
		return s;
	}

	public synchronized void presenceLogout(PresenceSession s) {
		if (s != null && online.get(s.nickName) == s) {
			online.remove(s.nickName);
		}
	}

	/** The id of the online user nickName, or 0 when nobody of that name is online. */
	public synchronized int presenceUserId(String nickName) {
		PresenceSession s = online.get(nickName);
		return s == null ? 0 : s.userId;
	}

	/** An invitation from one user to another; each becomes the other's peer for the replies. */
	public synchronized void presenceInvite(PresenceSession from, int toUserId, byte[] data) {
		PresenceSession to = byId(toUserId);
		if (to == null) {
			return;
		}
		to.peer = from;
		from.peer = to;
		to.client.invitation(data);
	}

	/** A reply "Res=N" to the peer, which receives N as its call state. */
	public synchronized void presenceReply(PresenceSession from, String reply) {
		if (from.peer == null || !reply.startsWith("Res=")) {
			return;
		}
		from.peer.client.ack(parseInt(reply.substring(4)));
	}

	/** The caller hangs up before an answer: the one called gets state 5003. */
	public synchronized void presenceCancel(PresenceSession from, int toUserId) {
		PresenceSession to = byId(toUserId);
		if (to != null) {
			to.client.ack(5003);
		}
	}

	private PresenceSession byId(int userId) {
		for (PresenceSession s : online.values()) {
			if (s.userId == userId) {
				return s;
			}
		}
		return null;
	}

	static int parseInt(String s) {
		try {
			return s == null ? 0 : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static Map<String, String> map(String... keyValues) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			m.put(keyValues[i], keyValues[i + 1]);
		}
		return m;
	}

	/** Little-endian fields and length-prefixed strings, as the client's parsers read them. */
	static class Packet {
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();
		private final Charset charset;

		Packet(Charset charset) {
			this.charset = charset;
		}

		Packet putInt(int v) {
			out.write(v & 0xFF);
			out.write((v >> 8) & 0xFF);
			out.write((v >> 16) & 0xFF);
			out.write((v >> 24) & 0xFF);
			return this;
		}

		Packet putByte(int v) {
			out.write(v);
			return this;
		}

		Packet putString(String s) {
			byte[] b = s == null ? new byte[0] : s.getBytes(charset);
			putInt(b.length);
			out.write(b, 0, b.length);
			return this;
		}

		Packet putBytes(byte[] b, int length) {
			out.write(b, 0, length);
			return this;
		}

		byte[] bytes() {
			return out.toByteArray();
		}
	}
}
