/*
 * Decodes a little-endian binary list from a received buffer into ListItem records, then sorts
 * them. Each record holds type, rank, flags, count and title length as int32s, then title bytes,
 * an int32 detail length, detail bytes, and int32 left and top. Parsing stops at the first record
 * that does not fully fit, and that record is dropped. Each non-empty parse replaces the earlier
 * items.
 */
package com.gallelor.android.ActiveMeeting7;

import android.content.Context;

import cn.com.lanrator.vo.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ItemListParser
{
	public class ListItem
	{
		public int type;
		public int rank;
		public int flags;
		public int count;
		public String title;
		public String detail;
		/**
		 * Upper-case first pinyin letter of the title, or "#"; it stays null when the title is
		 * empty.
		 */
		public String initial;
		int top;
		int left;
	}
	public List<ListItem> items = null;
	private PinyinHelper pinyinHelper;
	private ActiveMeeting7Activity activity;

	public ItemListParser(Context context)
	{
		activity = (ActiveMeeting7Activity) context;
		items = new ArrayList<ListItem>();
		pinyinHelper = PinyinHelper.getInstance();
	}

	public void parseItems(byte[] buf, int len)
	{
		// A zero length returns before clearing, so the previous list is kept.
		if (len == 0)
			return;
		if (items.size() > 0)
			items.clear();
		int end = Math.min(len, buf.length);
		if (end < 4)
			return;
		int pos = 0, i;
		ListItem item;
		// Scratch array that each field is copied into before readIntLe or decoding reads it.
		byte[] buffer = new byte[len];
		System.arraycopy(buf, pos, buffer, 0, 4);
		int itemCount = UdpReceiver.readIntLe(buffer);
		pos += 4;
		for (i=0; i<itemCount; i++)
		{
			// Requires room for the five fixed 4-byte fields (20 bytes).
			if (pos > end - 20)
				break;
			item = new ListItem();
			System.arraycopy(buf, pos, buffer, 0, 4);
			item.type = UdpReceiver.readIntLe(buffer);
			pos += 4;
			System.arraycopy(buf, pos, buffer, 0, 4);
			item.rank = UdpReceiver.readIntLe(buffer);
			pos += 4;
			System.arraycopy(buf, pos, buffer, 0, 4);
			item.flags = UdpReceiver.readIntLe(buffer);
			pos += 4;
			System.arraycopy(buf, pos, buffer, 0, 4);
			item.count = UdpReceiver.readIntLe(buffer);
			pos += 4;
			System.arraycopy(buf, pos, buffer, 0, 4);
			int stringLen = UdpReceiver.readIntLe(buffer);
			pos += 4;
			// A negative or too-long title length ends parsing.
			if (stringLen < 0 || stringLen > end - pos)
				break;
			if (stringLen > 0)
			{
				System.arraycopy(buf, pos, buffer, 0, stringLen);
				try
				{
					item.title = ActiveMeeting7Activity.textDecoder.decode(buffer, 0, stringLen);
					String firstChar = pinyinHelper.toPinyin(item.title).substring(0, 1);
					String upperCase = firstChar.toUpperCase();
					if (upperCase.matches("[A-Z]"))
					{
						upperCase = upperCase.toUpperCase();
					}
					else
					{
						// Any title whose pinyin does not start with A–Z, such as one starting
						// with a digit, goes under "#".
						upperCase = "#";
					}
					item.initial = upperCase;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			pos += stringLen;
			if (pos > end - 4)
				break;
			System.arraycopy(buf, pos, buffer, 0, 4);
			stringLen = UdpReceiver.readIntLe(buffer);
			pos += 4;
			if (stringLen > end - pos)
				break;
			if (stringLen > 0)
			{
				System.arraycopy(buf, pos, buffer, 0, stringLen);
				// Detail uses the platform default charset, unlike the title, which uses
				// textDecoder.
				item.detail = new String(buffer, 0, stringLen);
				pos += stringLen;
			}
			else
				item.detail = null;
			// Requires 8 bytes for left and top, or the record is discarded.
			if (pos > end - 8)
				break;
			System.arraycopy(buf, pos, buffer, 0, 4);
			item.left = UdpReceiver.readIntLe(buffer);
			pos += 4;
			System.arraycopy(buf, pos, buffer, 0, 4);
			item.top = UdpReceiver.readIntLe(buffer);
			pos += 4;
			if (items != null)
				items.add(item);
		}
		sortItems();
	}

	/**
	 * Orders by rank, highest first. Equal ranks put null initials last and compare the rest as
	 * strings, so "#" (0x23) sorts before "A". Failures during sorting are ignored and the order
	 * is left as it is.
	 */
	public void sortItems()
	{
		try
		{
			Collections.sort(items, new Comparator()
			{
				@Override
				public int compare(Object first, Object second)
				{
					return compareItems((ListItem) first, (ListItem) second);
				}

				public int compareItems(ListItem item1, ListItem item2)
				{
					try
					{
						// higher rank first, then by initial letter
						if (item1.rank > item2.rank)
						{
							return -1;
						}
						else if (item1.rank == item2.rank)
						{
							if (item1.initial == null || item2.initial == null)
								return (item1.initial == null ? 1 : 0) - (item2.initial == null ? 1 : 0);
							return item1.initial.compareTo(item2.initial);
						}
						else
						{
							return 1;
						}
					}
					catch (Exception e)
					{
						return 1;
					}
				}
			});
		} catch (Exception e)
		{
		}
	}

	public void onIndexChange(int letterIndex)
	{
	}
}
