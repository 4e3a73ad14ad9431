/*
 * Shows each meeting room as two lines, the room name above and its number below, with a password
 * mark added when the room's password is not null. Unlike the other adapters here, item ids are
 * room numbers, not positions.
 */
package cn.com.lanrator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.com.lanrator.vo.Room;

/**
 * Rows of meeting rooms: the name, and under it the room number, marked when a password is
 * needed.
 */
public class RoomAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<Room> rooms;

	public RoomAdapter(Context context, List<Room> rooms) {
		this.inflater = LayoutInflater.from(context);
		this.rooms = rooms;
	}

	@Override
	public int getCount() {
		return rooms.size();
	}

	@Override
	public Object getItem(int position) {
		return rooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the roomId, so a click listener's id argument is the room number; two rooms
		// with the same number would share an id.
		return rooms.get(position).roomId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Room room = rooms.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(room.roomName);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(
				"会议号 " + room.roomId + (room.password != null ? "（需密码）" : ""));
		return convertView;
	}
}
