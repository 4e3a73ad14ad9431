/*
 * Backs an expandable list in which each PhoneGroup is a header row showing its groupName, and its
 * contactList supplies check rows showing name and phone. The group list starts empty, and
 * setGroupList swaps in a new one by reference without a refresh call. Positions double as ids and
 * hasStableIds is false, so ids are not expected to survive changes to the list.
 */
package cn.com.lanrator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.com.lanrator.vo.PhoneContact;
import cn.com.lanrator.vo.PhoneGroup;

/**
 * Phone groups with their contacts below; a contact is checked while picked.
 */
public class PhoneGroupExpandableAdapter extends BaseExpandableListAdapter {
	private final LayoutInflater inflater;
	/**
	 * An empty list rather than null, so the counts work before setGroupList is first called.
	 */
	private List<PhoneGroup> groups = new ArrayList<PhoneGroup>();

	public PhoneGroupExpandableAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void setGroupList(List<PhoneGroup> groups) {
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<PhoneContact> contacts = groups.get(groupPosition).contactList;
		// A group whose contactList is null counts as having no children, so the list asks for no
		// child rows of it.
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).contactList.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView).setText(groups.get(groupPosition).groupName);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
		}
		PhoneContact contact = groups.get(groupPosition).contactList.get(childPosition);
		CheckedTextView row = (CheckedTextView) convertView;
		// Two spaces separate name and phone, so name "A" with phone "123" shows "A  123". The
		// check mirrors contact.checked, so picking a contact means flipping that field and
		// refreshing.
		row.setText(contact.name + "  " + contact.phone);
		row.setChecked(contact.checked);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets the list deliver clicks on contact rows; false would leave them
		// unclickable.
		return true;
	}
}
