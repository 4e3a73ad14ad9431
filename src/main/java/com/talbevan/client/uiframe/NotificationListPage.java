/*
 * Lists notices of one type in a pull-to-refresh list that pages by 20. Requests go out as event 2
 * through one reused JkxNotificationBroadRequest, and the callback owner returns rows through
 * setNotices and then calls finishRefresh. The refreshing flag, set by onRefresh and onLoadMore,
 * decides whether setNotices replaces or appends rows and which loading indicator finishRefresh
 * ends. Tapping a row sends event 3 with its title and URL; back sends event 1.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxNotificationBroadRequest;
import com.talbevan.client.rsp.obj.JkxNotificationBroadResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;

/**
 * 通知公告列表页
 */
public class NotificationListPage extends JkxBaseView implements
		View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
	private ArrayList<JkxNotificationBroadResponse> notices;
	private NoticeListAdapter noticeAdapter;
	private DragListView listView;
	private TextView emptyView;
	/**
	 * True for the first load and pull-to-refresh, false while loading more.
	 */
	private Boolean refreshing = true;
	/**
	 * Sent as TYPE by requestNotices; setNoticeType changes it before the next request.
	 */
	private String noticeType = "4";
	private TextView titleView;
	/**
	 * Reused for every request, so TYPE and PAGE_SIZE set by requestNotices are still set when
	 * onLoadMore sends it with only the page number changed.
	 */
	private JkxNotificationBroadRequest request = new JkxNotificationBroadRequest();

	public NotificationListPage(Context mContext, EventCallback eventCallback) {
		super(mContext, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_nearby_business_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initListView();
	}

	/**
	 * 设置标题栏的Handler
	 */
	public void setTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * 请求数据
	 */
	public void requestNotices() {

		// PAGE_No is the inherited page counter; onRefresh resets it to "1" before calling here.
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		request.setTYPE(noticeType);
		mEventCallBack.onCallback(2, request);
	}

	/**
	 * 设置公告类型
	 */
	public void setNoticeType(String type) {
		// Takes effect on the next requestNotices call, not on onLoadMore.
		this.noticeType = type;
	}

	/**
	 * 设置疫苗资讯标题
	 */
	public void setVaccineTitle() {
		titleView.setText("疫苗资讯");
	}

	private void initTitleBar() {
		Button button = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(this);

		titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText("通知公告");
	}

	private void initListView() {
		listView = (DragListView) mJkxView.findViewById(R.id.hospital_list);
		noticeAdapter = new NoticeListAdapter();
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setAdapter(noticeAdapter);
		emptyView = (TextView) mJkxView.findViewById(R.id.search_empty);
		// The empty view appears whenever the adapter reports no rows.
		listView.setEmptyView(emptyView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions count one leading row before the data, so position 1 is the first notice.
		JkxNotificationBroadResponse notice = (JkxNotificationBroadResponse) noticeAdapter
				.getItem(position - 1);

		Bundle bundle = new Bundle();
		bundle.putString("title", notice.getTITLE());
		bundle.putString("url", notice.getURL());
		mEventCallBack.onCallback(3, bundle);
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 1 and marks the next setNotices call as a replace.
		PAGE_No = "1";
		refreshing = true;
		requestNotices();
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		if (noticeAdapter == null) {
			request.setPAGE_NO("1");
		} else {
			// Page number is the one after the full pages shown. Example: 40 rows gives "3".
			PAGE_No = String.valueOf(noticeAdapter.getCount()
					/ Integer.parseInt("20") + 1);
			request.setPAGE_NO(PAGE_No);
		}
		mEventCallBack.onCallback(2, request);
	}

	/**
	 * 完成刷新状态
	 */
	public void finishRefresh() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	/**
	 * 设置列表数据
	 */
	public void setNotices(ArrayList<JkxNotificationBroadResponse> res) {
		if (notices == null)
			notices = new ArrayList<JkxNotificationBroadResponse>();
		if (refreshing) {
			// A null answer still redraws the list but leaves its rows unchanged.
			if (res == null) {
				noticeAdapter.notifyDataSetChanged();
				return;
			}
			notices.clear();
			notices.addAll(res);
		} else {
			if (res == null) {
				noticeAdapter.notifyDataSetChanged();
				return;
			}
			// Example: 40 rows shown, so PAGE_No "3", plus 20 returned gives 60. That means 20 new
			// rows; with 45 shown, only the last 15 are taken.
			int readedSize = (Integer.parseInt(PAGE_No) - 1)
					* Integer.parseInt("20") + res.size();
			// deta counts the rows in the answer that lie past those shown; zero or less adds
			// nothing.
			int deta = readedSize - noticeAdapter.getCount();
			if (deta > 0) {
				int all = res.size();
				for (int i = all - deta; i < all; i++) {
					notices.add(res.get(i));
				}
			}
		}
		noticeAdapter.notifyDataSetChanged();
	}

	class NoticeListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reports zero rows until the first setNotices call creates notices.
			return notices == null ? 0 : notices.size();
		}

		@Override
		public Object getItem(int position) {
			return notices == null ? null : notices.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// ViewHolder keeps the three text views on a recycled row, so findViewById runs only
			// when a row is first inflated.
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_notification_list_item, null);
				holder = new ViewHolder();
				holder.areaNameView = (TextView) convertView
						.findViewById(R.id.areaName);
				holder.descView = (TextView) convertView.findViewById(R.id.desc);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			JkxNotificationBroadResponse obj = (JkxNotificationBroadResponse) getItem(position);
			holder.areaNameView.setText(obj.getTITLE());
			// Only an exactly empty description hides the line; any other value is shown and keeps
			// the line visible.
			if ("".equals(obj.getDESC())) {
				holder.descView.setVisibility(View.GONE);
			} else {
				holder.descView.setVisibility(View.VISIBLE);
				holder.descView.setText(obj.getDESC());
			}
			holder.timeView.setText(obj.getCTIME());
			return convertView;
		}

		class ViewHolder {
			TextView areaNameView;
			TextView descView;
			TextView timeView;
		}

	}

}
