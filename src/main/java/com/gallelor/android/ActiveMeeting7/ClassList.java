package com.gallelor.android.ActiveMeeting7;

import java.util.ArrayList;
import java.util.List;

/**
 * The room list the meeting server answers a connection with.
 */
public class ClassList {

	public static class ListItem {
		public int roomId;
		public String roomName;
		/** Null when the room has no password. */
		public String password;
		public int roomAttribute;
		public String roomDetail;
		public String roomExtra;
	}

	public List<ListItem> items = new ArrayList<ListItem>();

	/**
	 * Layout, little-endian: the room count, then per room its id and attribute followed by four
	 * length-prefixed strings: name, password (empty for none), detail and extra. A truncated
	 * entry ends the list.
	 */
	public void parseClassList(byte[] data, int length) {
		items.clear();
		int[] pos = { 0 };
		int end = Math.min(length, data.length);
		if (end < 4) {
			return;
		}
		int count = readInt(data, pos);
		for (int i = 0; i < count; i++) {
			if (end - pos[0] < 8) {
				break;
			}
			ListItem item = new ListItem();
			item.roomId = readInt(data, pos);
			item.roomAttribute = readInt(data, pos);
			String[] texts = new String[4];
			for (int t = 0; t < 4; t++) {
				if (end - pos[0] < 4) {
					return;
				}
				int len = readInt(data, pos);
				if (len < 0 || len > end - pos[0]) {
					return;
				}
				texts[t] = ActiveMeeting7Activity.textDecoder.decode(data, pos[0], len);
				pos[0] += len;
			}
			item.roomName = texts[0];
			item.password = texts[1].length() == 0 ? null : texts[1];
			item.roomDetail = texts[2];
			item.roomExtra = texts[3];
			items.add(item);
		}
	}

	private static int readInt(byte[] data, int[] pos) {
		int v = (data[pos[0]] & 0xFF) | (data[pos[0] + 1] & 0xFF) << 8 | (data[pos[0] + 2] & 0xFF) << 16
				| (data[pos[0] + 3] & 0xFF) << 24;
		pos[0] += 4;
		return v;
	}
}
