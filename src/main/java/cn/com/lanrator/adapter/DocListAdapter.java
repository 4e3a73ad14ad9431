/*
 * Shows each received document as a two-line row, the name on top and below it an upload state
 * that stateText derives from the item's status and progress. The list is held by reference, so
 * changes made to it elsewhere appear once the view is refreshed.
 */
package cn.com.lanrator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.com.lanrator.vo.FileItem;

/**
 * Rows of received documents: the name, and under it the upload state.
 */
public class DocListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<FileItem> documents;

	public DocListAdapter(Context context, List<FileItem> documents) {
		this.inflater = LayoutInflater.from(context);
		this.documents = documents;
	}

	@Override
	public int getCount() {
		return documents.size();
	}

	@Override
	public Object getItem(int position) {
		return documents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 0 not uploaded, 1 queued, 2 uploading, 3 uploaded, 4 failed. */
	static String stateText(FileItem item) {
		// Status codes outside 1 to 4, including 0, fall to the default text. Only status 2 reads
		// progress, so an item at status 2 with progress 45 shows "正在上传 45%".
		switch (item.getStatus()) {
		case 1:
			return "等待上传";
		case 2:
			return "正在上传 " + item.getProgress() + "%";
		case 3:
			return "已上传";
		case 4:
			return "上传失败";
		default:
			return "未上传";
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// simple_list_item_2 supplies the text1 and text2 views filled below; both are
			// rewritten on every call, so a recycled row keeps nothing of its old document.
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		FileItem item = documents.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(stateText(item));
		return convertView;
	}
}
