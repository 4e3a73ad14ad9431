/*
 * Feeds a list view one plain text row per phone number, reading straight from the list it holds;
 * setPhoneList swaps that list but does not call notifyDataSetChanged, so the view shows the new
 * numbers only after it is refreshed.
 */
package cn.com.lanrator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the phone numbers typed in to invite.
 */
public class AddPhoneListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Not final so setPhoneList can replace it; getCount, getItem and getView all read whichever
	 * list is current.
	 */
	private List<String> phoneList;

	public AddPhoneListAdapter(Context context, List<String> phoneList) {
		this.inflater = LayoutInflater.from(context);
		this.phoneList = phoneList;
	}

	public void setPhoneList(List<String> phoneList) {
		this.phoneList = phoneList;
	}

	@Override
	public int getCount() {
		return phoneList.size();
	}

	@Override
	public Object getItem(int position) {
		return phoneList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a fresh row is inflated and a recycled convertView is reused; the TextView cast
			// below holds because simple_list_item_1 is a single TextView.
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(phoneList.get(position));
		return convertView;
	}
}
