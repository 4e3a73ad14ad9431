package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A page whose DragListView is filled PAGE_SIZE rows at a time: a pull asks for the first page
 * again, a load-more for the next one. Subclasses send the request for PAGE_No (sendRequest) and
 * build the rows (getRow); a tap on a row sends event 4 with its record unless onItemClick is
 * overridden.
 */
public abstract class JkxPagedListView<T> extends JkxBaseView implements
		AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	protected DragListView listView;
	private View emptyView;
	/** Created in initList, which initJkxData runs before the field initializers. */
	protected ArrayList<T> records;
	private BaseAdapter adapter;
	/** True for the first page or a pull-to-refresh, false for load-more. */
	private boolean refreshing = true;

	public JkxPagedListView(Context context, EventCallback callback) {
		super(context, callback);
	}

	/** Sets up the list and the view shown while it is empty; called from initJkxData. */
	protected void initList(DragListView list, View empty) {
		emptyView = empty;
		records = new ArrayList<T>();
		listView = list;
		listView.setLimitPage(PAGE_SIZE);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		adapter = new PageAdapter();
		listView.setAdapter(adapter);
	}

	/** Asks for page PAGE_No. */
	protected abstract void sendRequest();

	/** The row showing record; convertView is a row getRow made before, or null. */
	protected abstract View getRow(T record, View convertView);

	public void requestFirstPage() {
		refreshing = true;
		PAGE_No = "1";
		sendRequest();
	}

	/** One page of records; replaces the list after a refresh, appended after a load-more. */
	public void setRecords(List<T> page) {
		if (refreshing) {
			records.clear();
		}
		if (page != null) {
			records.addAll(page);
		}
		emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	/** Ends the pull or load-more the last page came from. */
	public void finishLoading() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	@Override
	public void onRefresh() {
		requestFirstPage();
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		PAGE_No = String.valueOf(records.size() / Integer.parseInt(PAGE_SIZE) + 1);
		sendRequest();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		T record = recordAt(position);
		if (record != null) {
			mEventCallBack.onCallback(4, record);
		}
	}

	/** The record at a list position (the header row comes first), or null for none. */
	protected T recordAt(int position) {
		int index = position - listView.getHeaderViewsCount();
		return index >= 0 && index < records.size() ? records.get(index) : null;
	}

	/** A new row heightDp high, padded 16dp left and right, its children centred vertically. */
	protected LinearLayout newRow(int heightDp) {
		float density = mContext.getResources().getDisplayMetrics().density;
		LinearLayout row = new LinearLayout(mContext);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
		row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * density)));
		return row;
	}

	class PageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getRow(records.get(position), convertView);
		}
	}
}
