/*
 * Shows one member's heart-detect records as a paged list with pull-to-refresh and load-more, 20
 * records per page. Each fetch reuses one request object and goes to the host as callback code 2.
 * The host is expected to answer with showRecords and then finishLoading. The refreshing flag, set
 * by onRefresh or onLoadMore, decides whether showRecords replaces or appends and which completion
 * finishLoading reports, so replies must arrive in the order the requests were sent. Tapping a
 * record sends it as code 5, and the right title button sends code 6 with member_id.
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
import com.talbevan.client.rqt.obj.JkxQueryHeartDetectRequest;
import com.talbevan.client.rsp.obj.JkxQueryHeartDetectResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class HeartDetectHistoryPage extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
	private DragListView listView;
	private HistoryAdapter adapter;
	/**
	 * Stays null until the first showRecords call; the adapter treats null as an empty list.
	 */
	private List<JkxQueryHeartDetectResponse> records;
	private String memberId;
	/**
	 * A single instance is mutated and resent for every fetch, so fields set earlier, such as
	 * MEMBER_ID, persist into later requests.
	 */
	private JkxQueryHeartDetectRequest request = new JkxQueryHeartDetectRequest();
	int pageIndex = 1;
	/**
	 * Starts true, so the first response replaces the list rather than appending to it.
	 */
	private boolean refreshing = true;

	public HeartDetectHistoryPage(Context context,
			EventCallback callBack) {
		super(context, callBack);
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	/**
	 * Starts again from the first page of 20 and resets pageIndex to 1, so the next load-more
	 * counts up from there.
	 */
	public void loadHistory(String date,boolean flag) {
		pageIndex=1;
		// memberId is read at call time, so setMemberId must come before the first load.
		request.setMEMBER_ID(memberId);
		request.setPAGE_NO("1");
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2, request);
	}

	@Override
	protected void createJkxLayout() {
		this.mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_heart_detect_history_view, null);
	}

	public void showRecords(List<JkxQueryHeartDetectResponse> list) {
		if (records == null) {
			records = new ArrayList<JkxQueryHeartDetectResponse>();
		}

		// On a refresh the old rows are always dropped; a null reply leaves the list empty and
		// shows the empty view.
		if (refreshing) {
			records.clear();
			if (list == null) {
				adapter.notifyDataSetChanged();
				return;
			} else {
				records.addAll(list);
			}
		} else {
			// On a load-more, a null reply leaves the rows untouched and skips the redraw.
			if (list == null) {
				return;
			}
			for (int i = 0; i < list.size(); i++) {
				records.add(list.get(i));
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initJkxData() {
		initTitleBar();

		initListView();

		initExtraViews();
	}

	private void initTitleBar() {
		Button btnLeft = (Button) this.mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		btnLeft.setVisibility(View.VISIBLE);

		TextView titleText = (TextView) this.mJkxView
				.findViewById(R.id.jkx_title_center);
		titleText.setText(mContext.getResources().getString(R.string.fetal_heart_monitor));
		btnLeft.setOnClickListener(this);
		TextView titleRight = (TextView) this.mJkxView
				.findViewById(R.id.jkx_title_right);
		titleRight.setVisibility(View.VISIBLE);
		titleRight.setOnClickListener(this);
		titleRight.setText(mContext.getResources().getString(R.string.link_device));
	}

	private void initListView() {
		listView = (DragListView) this.mJkxView
				.findViewById(R.id.health_records_list);
		TextView empty = (TextView) this.mJkxView
				.findViewById(R.id.empty);
		// DragListView swaps in this view whenever the adapter reports zero rows.
		listView.setEmptyView(empty);
		// Pull and scroll gestures on the list call back into onRefresh and onLoadMore below.
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		adapter = new HistoryAdapter(mContext);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Resends the shared request from page 1, so MEMBER_ID keeps whatever the last load set.
	 */
	public void reloadFirstPage(){
		pageIndex=1;
		request.setPAGE_NO("1");
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2, request);
	}

	public void setTitleHandler(Handler h) {
		LoadingUtil.bind(this.mJkxView.findViewById(R.id.jkx_title_left_btn), h);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(
					1, null);
			break;
		case R.id.jkx_title_right:
			Bundle bundle = new Bundle();
			bundle.putString("member_id", memberId);
			mEventCallBack.onCallback(6, bundle);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the list has a header row, so positions are shifted by one
		JkxQueryHeartDetectResponse bean = records.get(position - 1);
		Bundle bundle = new Bundle();
		// putSerializable requires the response type to be Serializable; the host receives the
		// whole record as code 5.
		bundle.putSerializable("heart_detect_detail", bean);
		mEventCallBack.onCallback(5, bundle);
	}

	public void finishLoading() {
		// Ends whichever gesture matches the mode of the last request sent.
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		loadHistory("", true);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		// adapter is null only before initListView has run, so that path asks for the first page.
		if(adapter==null){
			request.setPAGE_NO("1");
		}else{
			int count = adapter.getCount();
			int c = count/Integer.parseInt("20");
			// Each load-more adds one to pageIndex and sends it as PAGE_NO. loadHistory puts it
			// back to 1.
			pageIndex = pageIndex+1;
			// For example, after the first page pageIndex is 1, so the first load-more sends "2"
			// and the next sends "3".
			request.setPAGE_NO(pageIndex+"");
		}
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2, request);
	}
	
	public class HistoryAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public HistoryAdapter(Context c) {
			// Writes the page's own mContext field, which the adapter and the page both use.
			mContext = c;
			inflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, which also brings up the empty view.
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			return records == null ? null : records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HistoryViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.jkx_heart_detect_history_item,
						null);
				holder = new HistoryViewHolder();
				holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
				holder.adviceText = (TextView) convertView.findViewById(R.id.advice);
				holder.averageText = (TextView) convertView.findViewById(R.id.pingjunzhi);
				holder.movementText = (TextView) convertView.findViewById(R.id.taidong_times);
				
				convertView.setTag(holder);
			} else {
				holder = (HistoryViewHolder) convertView.getTag();
			}

			JkxQueryHeartDetectResponse item = records.get(position);
			// Only the first advice is shown; with no advice the row hides the text.
			if(item.getADVICES()!=null&&item.getADVICES().size()>0){
				holder.adviceText.setText(mContext.getResources().getString(R.string.direct_advice)+":"+item.getADVICES().get(0).getADVICE());
				holder.adviceText.setVisibility(View.VISIBLE);
			}else{
				holder.adviceText.setText(mContext.getResources().getString(R.string.direct_advice)+":无");
				holder.adviceText.setVisibility(View.GONE);
			}
			// The movement count is the number of comma-separated entries, so "12,40,75" shows 3;
			// an empty string shows nothing.
			if(!"".equals(item.getFETALMOVEMENT_NUM())){
				String[] split = item.getFETALMOVEMENT_NUM().split(",");
				holder.movementText.setText(""+split.length);
			}else{
				holder.movementText.setText("");
			}
			holder.dateText.setText(item.getMONITORING_TIME());
			if(!"".equals(item.getMONITORING_STR())){
				// average of the comma separated heart rate samples
				String[] split = item.getMONITORING_STR().split(",");
				int sum =0;
				// The running sum is cut to an int at each step. For "140,142.6,150", 140 becomes
				// 282.6, cut to 282, then 432.
				for(int i=0;i<split.length;i++){
					float parseFloat = Float.parseFloat(split[i]);
					sum = (int) (sum+parseFloat);
				}
				// Integer division drops the remainder, so 432 / 3 shows 144 and 433 / 3 would
				// also show 144.
				int ping = sum/split.length;
				holder.averageText.setText(""+ping);
			}else{
				holder.averageText.setText("");
			}
			return convertView;
		}

		public class HistoryViewHolder {
			TextView averageText,movementText,adviceText,dateText;
		}
	}

	private void initExtraViews() {
	}

}
