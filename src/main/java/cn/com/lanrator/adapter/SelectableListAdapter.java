/*
 * A single-choice list in which every row is a check row and only the one at selectedPosition is
 * checked. The selection lives in this adapter rather than in the items, and setSelectedPosition
 * does not refresh the view itself.
 */
package cn.com.lanrator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * Rows of names of which one, the selected position, is checked.
 */
public class SelectableListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<String> names;
	/**
	 * -1 matches no row, so nothing is checked until a position is set.
	 */
	private int selectedPosition = -1;

	public SelectableListAdapter(Context context, List<String> names) {
		this.inflater = LayoutInflater.from(context);
		this.names = names;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
		}
		CheckedTextView row = (CheckedTextView) convertView;
		row.setText(names.get(position));
		// Every row is checked or cleared here, so a recycled row never carries over the previous
		// mark.
		row.setChecked(position == selectedPosition);
		return convertView;
	}
}
