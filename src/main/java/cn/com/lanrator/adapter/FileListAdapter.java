/*
 * Lists files as check rows, each row's check taken from the item's own selected flag. The
 * selected map is exposed through getSelected for other code to fill; getView reads only the
 * flags, never the map, so the check marks follow the flags alone.
 */
package cn.com.lanrator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.lanrator.vo.FileItem;

/**
 * Rows of files to pick, each checked while picked. The picked files are kept by path.
 */
public class FileListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<FileItem> items;
	/**
	 * Starts empty and is never written in this class; entries come only through the map returned
	 * by getSelected.
	 */
	private final Map<String, FileItem> selected = new HashMap<String, FileItem>();

	public FileListAdapter(Context context, List<FileItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public List<FileItem> getItems() {
		return items;
	}

	public Map<String, FileItem> getSelected() {
		return selected;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
		}
		CheckedTextView row = (CheckedTextView) convertView;
		FileItem item = items.get(position);
		row.setText(item.getName());
		// The check mirrors FileItem.isSelected, so toggling a row means setting that flag and
		// refreshing; a recycled row is checked or cleared here on every bind.
		row.setChecked(item.isSelected());
		return convertView;
	}
}
