package com.gallelor.android.ActiveMeeting7;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import cn.com.lanrator.utils.MessageBuilder;
import cn.com.lanrator.vo.PinyinHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Manager class for maintaining user list.
 */
public class UserListManager {
	public static final int MODE_HOST = 1;
	public static final int MODE_GUEST = 2;
	private static final String LOG_TAG = "UserList";

	public static final int STATE_JOINED = 1;
	public static final int STATE_WAITING = 2;
	public static final int STATE_PRESENTING = 3;
	public static final int TYPE_MOBILE = 9;
	public static final int TYPE_TERMINAL = 11;
	public static final int TYPE_MCU = 12;
	public static final int TYPE_GATEWAY = 13;
	public static final int TYPE_RECORDER = 14;
	public static final int TYPE_OBSERVER = 15;
	public static final int TYPE_PHONE = 16;
	public static final int TYPE_SIP = 32;
	public static final int TYPE_INVALID = 31;
	public static final int DEVICE_DEFAULT = 0;
	public static final int LEVEL_DEFAULT = 0;
	public static final int STATUS_UNMUTED = 6;
	public static final int USER_VIDEO_OFF = 50;
	public static final int USER_VIDEO_ON = 51;
	public static final int USER_RAISE_HAND = 52;
	public static final int USER_DOWN_HAND = 53;
	public static final int USER_BAN_SPEAK = 54;
	public static final int USER_SPEAK_ON = 55;
	public static final int USER_BAN_TEXT = 56;
	public static final int USER_TEXT_ON = 57;
	public static final int USER_SHARE_OFF = 58;
	public static final int USER_SHARE_ON = 59;
	public static final int STATUS_NONE = 0;

	private int mode = MODE_GUEST;
	public HashMap<Integer, UserEntry> users = null;
	public ActiveMeeting7Activity activity;
	private PinyinHelper pinyinHelper;

	/**
	 * Create user list manager.
	 *
	 * @param context
	 */
	public UserListManager(Context context) {
		this.activity = (ActiveMeeting7Activity) context;
		users = new HashMap<Integer, UserEntry>();
		pinyinHelper = PinyinHelper.getInstance();
	}

	/**
	 * Check if the current user is the active presenter.
	 * 
	 * @return True if the current user is presenting.
	 */
	public boolean hasActivePresenter() {
		// The loop returns at the first entry for the current user; false if the current user is
		// not in the list.
		if (users != null && users.size() > 0) {
			for (UserEntry e : users.values()) {
				if (e.userId == MeetingState.currentUserId) {
					return e.state == STATE_PRESENTING;
				}
			}
		}
		return false;
	}

	/**
	 * Update user with option set object.
	 * 
	 * @param optionSet
	 */
	public void updateUser(OptionSet optionSet) {
		UserEntry user = getUser(optionSet.id);
		if (user != null) {
			user.setOptionSet(optionSet);
		}
	}

	/**
	 * Retrieves mode.
	 * 
	 * @return
	 */
	public int getMode() {
		// mode is only assigned at its declaration, so this always returns MODE_GUEST.
		return mode;
	}

	/**
	 * Retrieves user object by user ID.
	 * 
	 * @param userId
	 *            ID of user.
	 * @return Null if user does not exist.
	 */
	public UserEntry getUser(int userId) {
		if (users != null) {
			return users.get(userId);
		}
		return null;
	}

	/**
	 * Add user to user list.
	 * 
	 * @param u
	 *            User object.
	 */
	public void addUser(UserEntry u) {
		if (u == null) {
			return;
		}
		int videoStatus = 0;
		// True when the status must not be derived from the user's flags
		boolean keepStatus = false;
		if (u.userId == MeetingState.currentUserId) {
			videoStatus = 1; // own entry
			keepStatus = true;
		}
		// The 1004 message is posted after audioEnabled is set, so the handler sees the new value.
		// A joined entry for any other user sets audioEnabled to false.
		if (u.state == STATE_JOINED) {
			videoStatus = 2;
			keepStatus = true;
			Message msg = MessageBuilder.build(ActiveMeeting7Activity.mHandler, 1004);
			if (u.userId == MeetingState.currentUserId) {
				MeetingState.audioEnabled = true;
			} else {
				MeetingState.audioEnabled = false;
			}
			ActiveMeeting7Activity.mHandler.sendMessage(msg);

		} else if (u.state == STATE_PRESENTING) {
			videoStatus = 3;

			if (u.userId == MeetingState.currentUserId) {
				keepStatus = true;
				MeetingState.videoEnabled = true;
				Message msg = MessageBuilder.build(ActiveMeeting7Activity.mHandler, 1004);
				ActiveMeeting7Activity.mHandler.sendMessage(msg);
			}
		}

		// Status codes: 1 is the own entry, 2 a joined user, 3 the own entry while presenting, 4
		// banned from text, 5 hand raised and 6 unmuted. A presenting user other than self keeps
		// keepStatus false, so the 3 set above is replaced by a value taken from the flags. The
		// text ban is tested before the raise bit, so a user with both gets 4.
		if (!keepStatus) {
			if ((u.flags & MeetingState.bitBanText) != 0) {
				videoStatus = 4; // muted
			} else if ((u.flags & MeetingState.bitRaise) != 0) {
				videoStatus = 5; // hand raised
			} else {
				videoStatus = 6; // unmuted
			}
		}
		// 更新已入会用户列表信息
		u.status = videoStatus;

		// This must run before the put below, because the put replaces the stored entry. Only a
		// true videoEnabled is carried over; a false one in the old entry never clears the new
		// value.
		UserEntry uu = getUser(u.userId);
		if (uu != null) {
			if (uu.videoEnabled == true) {
				u.videoEnabled = uu.videoEnabled;
			}

		}

		users.put(u.userId, u);
	}

	/**
	 * Remove user from user list.
	 *
	 * @param userId
	 *            User ID.
	 * @return Always null.
	 */
	public UserEntry removeUser(int userId) {
		if (users != null) {
			users.remove(userId);
		}
		// The removed entry is dropped; callers always get null.
		return null;
	}

	/**
	 * Parse list of users.
	 * 
	 * @param data
	 *            Response to parse.
	 * @param size
	 *            Response size.
	 * @return List of users in HashMap format.
	 */
	public HashMap<Integer, UserEntry> parseUserList(byte[] data, int size) {

		if (size == 0 || data == null || data.length < 4) {
			return null;
		}

		HashMap<Integer, UserEntry> userList = new HashMap<Integer, UserEntry>();
		byte[] item = new byte[4];
		byte[] nameBytes = new byte[128];

		int num = 0;
		int offset = 0;

		// Layout: a 4-byte little-endian count, then per user seven little-endian ints (28 bytes:
		// id, flags, level, device, state, group, name length) followed by the name bytes. The
		// size argument is only tested for zero; the bounds come from data.length.
		System.arraycopy(data, offset, item, 0, 4);
		offset += 4;
		num = UdpReceiver.readIntLe(item);
		for (int i = 0; i < num; i++) {
			// A truncated record or a bad name length ends the loop, and the users parsed so far
			// are still returned.
			if (data.length - offset < 28) {
				break;
			}
			UserEntry u = new UserEntry();

			System.arraycopy(data, offset, item, 0, 4);
			offset += 4;
			u.userId = UdpReceiver.readIntLe(item);

			System.arraycopy(data, offset, item, 0, 4);
			offset += 4;
			u.flags = UdpReceiver.readIntLe(item);

			System.arraycopy(data, offset, item, 0, 4);
			offset += 4;
			u.level = UdpReceiver.readIntLe(item);

			System.arraycopy(data, offset, item, 0, 4);
			offset += 4;
			u.device = UdpReceiver.readIntLe(item);

			System.arraycopy(data, offset, item, 0, 4);
			offset += 4;
			u.state = UdpReceiver.readIntLe(item);

			System.arraycopy(data, offset, item, 0, 4);
			offset += 4;
			u.group = UdpReceiver.readIntLe(item);

			System.arraycopy(data, offset, item, 0, 4);
			offset += 4;

			int nameLen = UdpReceiver.readIntLe(item);
			// The name is limited by the 128-byte buffer as well as by the bytes left, so a single
			// name is at most 128 bytes.
			if (nameLen < 0 || nameLen > nameBytes.length || nameLen > data.length - offset) {
				break;
			}
			System.arraycopy(data, offset, nameBytes, 0, nameLen);
			offset += nameLen;

			// 获取昵称首字符
			if (nameLen > 0) {
				try {
					u.nickName = ActiveMeeting7Activity.textDecoder.decode(nameBytes, 0, nameLen);
					// The sort letter is the upper-cased first pinyin character, or "#" when that
					// is not A to Z. For example "Zhang" gives "Z" and "9x" gives "#". An empty
					// pinyin string makes substring throw; the catch then leaves sortLetter as ""
					// while nickName is already set.
					String sortStr = pinyinHelper.toPinyin(u.nickName).substring(0, 1).toUpperCase();
					String sortLetter = "#";
					if (sortStr.matches("[A-Z]"))
						sortLetter = sortStr.toUpperCase();
					u.sortLetter = sortLetter;
					Log.i(LOG_TAG, "sortLetter=" + sortLetter + " nickName=" + u.nickName);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 1) Get user name for self
				if (u.userId == MeetingState.currentUserId) {
					ActiveMeeting7Activity.mUserName = u.nickName;
					activity.SetBitmap();
				}

			}

			// Entries whose flags are all zero are left out. A repeated user ID replaces the
			// earlier entry.
			if (u.flags != 0) {
				userList.put(u.userId, u);
			}
		}

		return userList;
	}

	/**
	 * Parse a single user.
	 * 
	 * @param data
	 *            Response to parse.
	 * @param size
	 *            Response size.
	 * @return Parsed user, or null if empty or of an ignored type.
	 */
	public UserEntry parseUser(byte[] data, int size) {
		// Six 4-byte fields follow, so 24 bytes is the least that can be read. The name and the
		// trailing seq are optional.
		if (size == 0 || data == null || data.length < 24) {
			return null;
		}
		byte[] item = new byte[4];
		int offset = 0;

		UserEntry u = new UserEntry();

		System.arraycopy(data, offset, item, 0, 4);
		offset += 4;
		u.userId = UdpReceiver.readIntLe(item);

		System.arraycopy(data, offset, item, 0, 4);
		offset += 4;
		u.flags = UdpReceiver.readIntLe(item);

		System.arraycopy(data, offset, item, 0, 4);
		offset += 4;
		u.level = UdpReceiver.readIntLe(item);

		System.arraycopy(data, offset, item, 0, 4);
		offset += 4;
		u.device = UdpReceiver.readIntLe(item);

		System.arraycopy(data, offset, item, 0, 4);
		offset += 4;
		u.state = UdpReceiver.readIntLe(item);

		// This returns before group is read, so these entries never reach the name or self
		// handling below.
		if ((u.state == TYPE_OBSERVER) || (u.state == TYPE_SIP) || (u.state == TYPE_INVALID))
			return null;

		System.arraycopy(data, offset, item, 0, 4);
		offset += 4;
		u.group = UdpReceiver.readIntLe(item);

		// A name length is only read while offset is below size. After the name, seq is read only
		// if at least 4 more bytes remain in data.
		if (offset < size) {
			if (data.length - offset < 4) {
				return null;
			}
			System.arraycopy(data, offset, item, 0, 4);
			offset += 4;

			byte[] nameBytes = null;
			int nameLen = UdpReceiver.readIntLe(item);
			if (nameLen < 0 || nameLen > data.length - offset) {
				return null;
			}
			nameBytes = new byte[nameLen];
			System.arraycopy(data, offset, nameBytes, 0, nameLen);
			offset += nameLen;
			// 获取昵称首字符
			if (nameLen > 0) {
				try {
					u.nickName = ActiveMeeting7Activity.textDecoder.decode(nameBytes, 0, nameLen);
					String sortStr = pinyinHelper.toPinyin(u.nickName).substring(0, 1).toUpperCase();
					String sortLetter = "#";
					if (sortStr.matches("[A-Z]"))
						sortLetter = sortStr.toUpperCase();
					u.sortLetter = sortLetter;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 判断用户是否为自己，我们可以获取到自己的名称了。
			if (u.userId == MeetingState.currentUserId) {
				ActiveMeeting7Activity.mUserName = u.nickName;
				MeetingState.pendingRequest = u;
				activity.SetBitmap();
			}
		}
		Log.d("", "onUserLogin userID= " + u.userId + " name=" + u.nickName + " ST_HAVE_CAMERA=" + ((u.flags & MeetingState.flagStartVideo) != 0));

		if (data.length - offset >= 4) {
			System.arraycopy(data, offset, item, 0, 4);
			offset += 4;
			u.seq = UdpReceiver.readIntLe(item);
		}

		return u;
	}

	public int parseUserId(byte[] data, int size) {
		// Returns -1 for empty or short input, so -1 cannot be told apart from a real ID of -1.
		if (size <= 0 || data == null || data.length < 4)
			return -1;
		byte[] item = new byte[4];
		System.arraycopy(data, 0, item, 0, 4);
		int userId = UdpReceiver.readIntLe(item);

		return userId;
	}

	/**
	 * Set user flag in user entry.
	 * 
	 * @param userId
	 *            User ID.
	 * @param type
	 *            Type of flag to set.
	 * @param enable
	 *            Indicates whether to enable or disable flag.
	 * @return True if speaker status is changed.
	 */
	public Boolean setUserFlag(int userId, int type, int enable) {

		// If the user is unknown, no bit is changed and the result is false.
		Collection<UserEntry> values = users.values();
		UserEntry entry = null;
		for (UserEntry e : values) {
			if (e.userId == userId) {
				entry = e;
				break;
			}
		}

		if (entry == null) {
			return false;
		}

		// A type may hold several bits, and each one is handled on its own. Any enable other than 1
		// clears the bit.
		if ((MeetingState.bitShare & type) != 0) {
			if (enable == 1) {
				entry.flags = entry.flags | MeetingState.bitShare;
			} else {
				entry.flags = entry.flags & (~MeetingState.bitShare);
			}
		}

		if ((MeetingState.bitAspect & type) != 0) {
			if (enable == 1) {
				entry.flags = entry.flags | MeetingState.bitAspect;
			} else {
				entry.flags = entry.flags & (~MeetingState.bitAspect);
				if (entry.userId == MeetingState.currentUserId) {
					if (entry.state == STATE_PRESENTING
							|| entry.state == STATE_JOINED) {
						Message msg = MessageBuilder.build(ActiveMeeting7Activity.mHandler, 1042);
						ActiveMeeting7Activity.mHandler.sendMessage(msg);
					}
				}
			}
		}
		if ((MeetingState.bitRaise & type) != 0) {
			if (enable == 1) {
				entry.flags = entry.flags | MeetingState.bitRaise;
			} else {
				entry.flags = entry.flags & (~MeetingState.bitRaise);
			}

			if (userId == MeetingState.currentUserId) {
				if (enable == 1) {
					MeetingState.handRaised = true;
				} else {
					MeetingState.handRaised = false;
				}
			}
		}
		if ((MeetingState.bitBanText & type) != 0) {
			if (enable == 1) {
				entry.flags = entry.flags | MeetingState.bitBanText;
			} else {
				entry.flags = entry.flags & (~MeetingState.bitBanText);
			}
		}
		if ((MeetingState.bitVideo & type) != 0) {
			if (enable == 1) {
				entry.flags = entry.flags | MeetingState.bitVideo;
			} else {
				entry.flags = entry.flags & (~MeetingState.bitVideo);
			}
		}
		if ((MeetingState.flagStartVideo & type) != 0) {
			if (enable == 1) {
				entry.flags = entry.flags | MeetingState.flagStartVideo;
			} else {
				entry.flags = entry.flags & (~MeetingState.flagStartVideo);
				entry.videoEnabled = false;
				if (entry.videoOpen && ActiveMeeting7Activity.m_roomtype == 0) {
					ActiveMeeting7Activity.nativeOpenCloseVideo(entry.userId, 0);
				}
			}
			Log.d(LOG_TAG, "ST_HAVE_CAMERA:" + entry.nickName + " userID=" + entry.userId + ", bSet:" + enable + " end=" + ((entry.flags & MeetingState.flagStartVideo) != 0));

			if (ActiveMeeting7Activity.m_roomtype == 0) {
				activity.SetVideoShow();
			}
		}

		// Only the broadcast bit makes the result true; every other bit gives false even when it
		// changed the entry.
		if ((MeetingState.flagBroadcast & type) != 0) {
			if (enable == 1) {
				entry.flags = entry.flags | MeetingState.flagBroadcast;
			} else {
				entry.flags = entry.flags & (~MeetingState.flagBroadcast);
			}

			Log.d(LOG_TAG, "speaker:" + entry.nickName + ", bSet:" + enable);
			return true;
		}

		return false;
	}

	/**
	 * Create option set from byte array response.
	 * 
	 * @param data
	 *            Response data.
	 * @param size
	 *            Size of response.
	 * @return Option set.
	 */
	public OptionSet parseOptionSet(byte[] data, int size) {
		// The 16-byte header holds config id, selected mask, allowed mask and count, each
		// little-endian.
		if (size < 16 || data == null || data.length < 16) {
			return null;
		}

		byte[] item = new byte[4];
		System.arraycopy(data, 0, item, 0, 4);
		int configId = UdpReceiver.readIntLe(item);

		System.arraycopy(data, 4, item, 0, 4);
		int optionValue = UdpReceiver.readIntLe(item);

		System.arraycopy(data, 8, item, 0, 4);
		int availableOptions = UdpReceiver.readIntLe(item);

		System.arraycopy(data, 12, item, 0, 4);
		int optionCount = UdpReceiver.readIntLe(item);

		List<Option> options = new ArrayList<Option>();
		Option camOffOption = new Option(-1, activity
				.getString(AppResources.StringIds.camera_off), false);
		options.add(camOffOption);

		// Option list layout: entry -1 is always first, then one option per set bit below
		// optionCount. For example, optionValue 0b101 with count 3 gives ids -1, 0 and 2, labelled
		// with the camera label plus 1 and 3. The 32 limit keeps the shift in range, since Java
		// masks shift counts to 5 bits.
		for (int i = 0; i < optionCount && i < Integer.SIZE; i++) {
			int bitMask = (1 << i);
			String label;
			if ((optionValue & bitMask) == bitMask) {
				label = new StringBuilder(String.valueOf(activity.getString(AppResources.StringIds.camera_label)))
						.append(i + 1).toString();
				options.add(new Option(i, label, false));
			}
		}

		// Bit 4 is the highest bit tested when the count is 5, so if it is set the last option
		// added is option 4, and its id becomes 100.
		if (optionCount == 5) {
			int lectureBitMask = (1 << (optionCount - 1));
			if ((optionValue & lectureBitMask) == lectureBitMask) {
				Option lectureOption = options.get(options.size() - 1);
				lectureOption.id = 100;
			}
		}

		OptionSet optionSet = new OptionSet(configId, optionValue,
				availableOptions, optionCount, options);
		return optionSet;
	}

	/**
	 * Check if any user is joined, presenting or broadcasting.
	 * 
	 * @return True if such a user exists.
	 */
	public boolean hasSpeaker() {
		// This is true exactly when hasPresenter or hasBroadcaster is true.
		for (UserEntry e : users.values()) {
			if (e.state == STATE_JOINED || e.state == STATE_PRESENTING
					|| ((e.flags & MeetingState.flagBroadcast) != 0 && e.state != STATE_JOINED && e.state != STATE_PRESENTING)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Check if any user is broadcasting without being joined or presenting.
	 * 
	 * @return True if such a user exists.
	 */
	public boolean hasBroadcaster() {
		for (UserEntry e : users.values()) {
			if ((e.flags & MeetingState.flagBroadcast) != 0 && e.state != STATE_JOINED && e.state != STATE_PRESENTING) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Check if any user is joined or presenting.
	 * 
	 * @return True if such a user exists.
	 */
	public boolean hasPresenter() {
		for (UserEntry e : users.values()) {
			if (e.state == STATE_JOINED || e.state == STATE_PRESENTING) {
				return true;
			}
		}
		return false;
	}

	public void onStatusChanged(int state) {
	}

	/**
	 * User entry.
	 */
	public class UserEntry {
		public int level;
		public int device;
		public int userId = -1;
		int status = 10;
		int seq = 0;
		boolean checked = false;
		public int group = -1;
		public String nickName = "";
		public String sortLetter = "";
		public boolean videoOpen = false;
		int index = 0;
		public boolean videoEnabled = false;
		public int position = -1;
		public int flags;
		public int state;
		public OptionSet optionSet;

		public UserEntry() {
		}

		/**
		 * Create a copy of a user entry.
		 * 
		 * @param other
		 *            Entry to copy.
		 */
		public UserEntry(UserEntry other) {
			// Only id, flags, state, name and option set are copied. The option set is the same
			// object, not a copy.
			userId = other.userId;
			flags = other.flags;
			state = other.state;
			nickName = new String(other.nickName == null ? "" : other.nickName);
			optionSet = other.optionSet;
		}

		public void setVideoOpen(boolean videoOpen) {
			this.videoOpen = videoOpen;
		}

		public OptionSet getOptionSet() {
			return optionSet;
		}

		/**
		 * Set option set, keeping previous selections when the new set has a
		 * selection and a different size.
		 * 
		 * @param optionSet
		 */
		public void setOptionSet(OptionSet optionSet) {
			// A new set that has a selection and the same size as the current one is dropped, so
			// the current selections stay. With a different size, selections are copied across by
			// option id. A set with no selection simply replaces the current one.
			if (optionSet != null && optionSet.hasSelected()) {
				if (this.optionSet.options.size() == optionSet.options.size()) {
					return;
				}
				OptionSet previous = this.optionSet;
				this.optionSet = optionSet;
				int size = this.optionSet.options.size();
				for (int i = 0; i < size; i++) {
					Option old = previous.getOption(this.optionSet.options.get(i).id);
					if (old != null) {
						this.optionSet.options.get(i).setSelected(old.selected);
					}
				}
				return;
			}
			this.optionSet = optionSet;
		}

		public Option getOption(int optionId) {
			if (optionSet != null) {
				return optionSet.getOption(optionId);
			}
			return null;
		}

		/**
		 * Refresh the video open state from the option set.
		 * 
		 * @return True if video is open.
		 */
		public boolean isVideoOpen() {
			// This also writes videoOpen from the option set, so a value from setVideoOpen is
			// overwritten whenever an option set exists.
			if (optionSet != null) {
				videoOpen = optionSet.hasSelected();
			}
			return videoOpen;
		}

		public int getOptionCount() {
			if (optionSet != null) {
				return optionSet.options.size();
			}
			return 0;
		}

		public List<Option> getOptions() {
			if (optionSet != null) {
				return optionSet.options;
			}
			return null;
		}
	}

	/**
	 * Option set.
	 * 
	 */
	public class OptionSet {
		/**
		 * ID.
		 */
		public int id;
		/**
		 * List of options.
		 */
		public List<Option> options;
		/**
		 * Selected mask.
		 */
		public int selectedMask;
		/**
		 * Allow mask.
		 */
		public int allowMask;
		/**
		 * Option count.
		 */
		public int count;
		/**
		 * Channel of the first real option (index 1; entry 0 stands for all channels), or 0.
		 */
		public int channelId;

		/**
		 * Create option set with ID.
		 * 
		 * @param id
		 *            ID of option set.
		 */
		public OptionSet(int id) {
			this.id = id;
			this.options = new ArrayList<Option>();
		}

		/**
		 * Create option set.
		 * 
		 * @param id
		 * @param selectedMask
		 * @param allowMask
		 * @param count
		 * @param options
		 */
		public OptionSet(int id, int selectedMask, int allowMask, int count,
				List<Option> options) {
			this.id = id;
			this.selectedMask = selectedMask;
			this.allowMask = allowMask;
			this.count = count;
			this.options = options;
			this.channelId = options.size() > 1 ? options.get(1).getId() : 0;
		}

		/**
		 * Retrieves option with matching ID.
		 * 
		 * @param optionId
		 *            ID of option.
		 * @return Null if no option with matching ID.
		 */
		public Option getOption(int optionId) {
			for (Option o : options) {
				if (o.id == optionId) {
					return o;
				}
			}
			return null;
		}

		/**
		 * Check if option set has any options currently selected.
		 * 
		 * @return True if at least one option selected.
		 */
		public boolean hasSelected() {
			for (Option o : options) {
				if (o.isSelected()) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Class for User attribute: Option
	 */
	public class Option {
		private int id;
		private String label;
		private boolean selected;

		/**
		 * Create option item.
		 * 
		 * @param id
		 *            ID of option.
		 * @param label
		 *            Label of option.
		 * @param selected
		 *            True if option is selected.
		 */
		public Option(int id, String label, boolean selected) {
			this.id = id;
			this.label = label;
			this.selected = selected;
		}

		/**
		 * Set option as selected or cleared.
		 * 
		 * @param selected
		 */
		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		/**
		 * Indicates whether option is selected.
		 * 
		 * @return True if selected.
		 */
		public boolean isSelected() {
			return this.selected;
		}

		/**
		 * Set ID for option.
		 * 
		 * @param id
		 */
		public void setId(int id) {
			this.id = id;
		}

		/**
		 * Retrieves ID of option.
		 * 
		 * @return ID.
		 */
		public int getId() {
			return this.id;
		}

		/**
		 * Retrieves label of option.
		 * 
		 * @return Label.
		 */
		public String getLabel() {
			return this.label;
		}
	}
}
