/*
 * Shows a paged, pull-to-refresh list of card records and turns taps into events for the host
 * through mEventCallBack. initJkxData wires the title and the list. requestList sends page
 * PAGE_No, with 10 rows, as event 5, and the host passes the returned rows back through fillList.
 * The refreshing flag, set by onRefresh or onLoadMore, tells fillList whether to replace all rows
 * or append only new ones, and tells finishLoading which indicator to close. Tapping a row's query
 * text checks the card fields and then raises event 6 or 7, chosen by bizType, or an error
 * message.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rqt.obj.JkxC020007Request;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxC020007Response;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CustomAlertDialog;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * fillList and finishLoading use views and the adapter created in initList, so initJkxData must
 * have run before the host calls them.
 */
@SuppressLint("InflateParams")
public class CardListView extends JkxBaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	private TextView emptyText;
	private DragListView listView;
	private CardResultAdapter adapter;
	/**
	 * Backing list for the adapter, created lazily in fillList; while it is null the adapter
	 * reports 0 rows.
	 */
	private List<JkxC020007Response> items;

	/**
	 * Starts true, so the first fillList replaces rows rather than appending.
	 */
	private boolean refreshing = true;
	private String cardNumber;
	private String startDate;
	private String endDate;
	/**
	 * Read by the row query listener: "C020007" raises event 6, "C020015" raises event 7, and
	 * anything else, including null, raises an error message.
	 */
	private String bizType;
	
	UserInfo userInfo;

	public CardListView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_c020007_view, null);
		JkxApp app = (JkxApp) ((Activity)mContext).getApplication();
		// The logged-in user's name is compared with a card holder's name when a row has no card
		// number.
		userInfo = app.getJkxUserInfo();
	}

	@Override
	protected void initJkxData() {
		initTitle();
		initList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// peekDecorView returns null before the window has a decor view; in that case the
			// keyboard step is skipped.
			View v1 = ((JkxContentActivity) mContext).getWindow().peekDecorView();
			if (v1 != null) {
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				// hideSoftInputFromWindow returns true only when it actually hid the keyboard, so
				// a back press that closes the keyboard does not also raise event 1.
				if (imm.hideSoftInputFromWindow(v1.getWindowToken(), 0))
					break;
			}
			mEventCallBack.onCallback(1, null);
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Page 1 together with refreshing set makes the next fillList clear and replace all rows.
		refreshing = true;
		PAGE_No = "1";
		listView.onRefreshComplete(true);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		if (adapter == null)
			PAGE_No = "1";
		else
			PAGE_No = String.valueOf(adapter.getCount()/Integer.parseInt("10")+1);
		listView.onLoadMoreComplete(true);
	}

	public void finishLoading() {
		// Closes whichever indicator matches the last refresh or load-more action.
		if (refreshing)
			listView.onRefreshComplete(true);
		else
			listView.onLoadMoreComplete(true);
	}

	public void fillList(List<JkxC020007Response> dataList) {
		if (items == null)
			items = new ArrayList<JkxC020007Response>();
		if (refreshing) {
			items.clear();
			// A null result on refresh hides the list and shows the no-data text. An empty but
			// non-null list shows the list with no rows.
			if (dataList == null) {
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText(mContext.getResources().
						getString(R.string.no_index_data));
				listView.setVisibility(View.GONE);
				return;
			}else {
				emptyText.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				items.addAll(dataList);
				adapter.notifyDataSetChanged();
				// Scrolls back to the top after a refresh.
				listView.setSelection(0);
			}
		}else {
			if (dataList == null)
				return;
			// Rows of this page not yet shown: rows up to the end of this page minus rows already
			// shown. For page 3 with 10 rows returned and 25 shown, this is 2*10+10-25 = 5, so
			// rows 5 to 9 of dataList are added. With 20 shown it is 10 and all rows are added;
			// zero or less adds nothing.
			int cutPoint = (Integer.parseInt(PAGE_No)-1) * 
					Integer.parseInt("10") + dataList.size() - adapter.getCount();
			int count = 0;
			if (cutPoint > 0) {
				// The last cutPoint rows of dataList are added in their original order. A
				// re-fetched page therefore only contributes the rows not yet shown.
				for (int i = Math.max(0, dataList.size() - cutPoint); i < dataList.size(); i++) {
					items.add(dataList.get(i));
					count++;
					if (count == cutPoint)
						break;
				}
			}
			adapter.notifyDataSetChanged();
			// This branch only appends, so items is empty here only when nothing was loaded before
			// and no new rows came.
			if (items.isEmpty()) {
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText(mContext.getResources().getString(R.string.no_index_data));
				listView.setVisibility(View.GONE);
			}
		}
	}

	public void initList() {
		emptyText = (TextView) mJkxView.findViewById(R.id.rh_C020007_text);
		listView = (DragListView) mJkxView.findViewById(R.id.rh_C020007_list);
		// Page size 10 here must match the page size in requestList and the 10 in the paging
		// arithmetic of onLoadMore and fillList.
		listView.setLimitPage("10");
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		// 载入适配器
		adapter = new CardResultAdapter();
		listView.setAdapter(adapter);
	}

	/** 初始化标题 */
	public void initTitle() {
		Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		TextView centerText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		centerText.setText(mContext.getResources().getString(R.string.farmersin_query));
	}

	public void setHandler(Handler loadingHandler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),
				loadingHandler);
	}

	/** 请求列表数据 */
	public void requestList() {
		JkxQueryListRequest request = new JkxQueryListRequest();
		// PAGE_No is whatever onRefresh or onLoadMore last set; the request always asks for 10
		// rows.
		request.setmPageNo(PAGE_No);
		request.setmPageSize("10");
		mEventCallBack.onCallback(5,request);
	}
	public void setBizType(String biz){
		this.bizType = biz;
	}
	
	/**
	 * Reads the outer items list directly, so each change to it must be followed by
	 * notifyDataSetChanged, as fillList does.
	 */
	class CardResultAdapter extends BaseAdapter {
		class ResultViewHolder {
			TextView numberView;
			TextView nameView;
			TextView startView;
			TextView endView;
			TextView editView;
			TextView queryView;
		}

		public CardResultAdapter() {
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items == null ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ResultViewHolder holder;
			// A new row's views are looked up once and kept in a holder stored as its tag;
			// recycled rows reuse that holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_c020007_item,null);
				holder = new ResultViewHolder();
				holder.numberView = (TextView) convertView.findViewById(R.id.c020007_number);
				holder.nameView = (TextView) convertView.findViewById(R.id.c020007_name);
				holder.startView = (TextView) convertView.findViewById(R.id.c020007_startdate);
				holder.endView = (TextView) convertView.findViewById(R.id.c020007_enddate);
				holder.editView = (TextView) convertView.findViewById(R.id.c020007_edit_text);
				holder.queryView = (TextView) convertView.findViewById(R.id.c020007_query_text);
				convertView.setTag(holder);
			} else 
				holder = (ResultViewHolder) convertView.getTag();

			JkxC020007Response item = (JkxC020007Response) getItem(position);
			holder.numberView.setText(mContext.getResources().getString(R.string.medicals_card_no)+": "+item.getD504_02());
			holder.nameView.setText(mContext.getResources().getString(R.string.change_info_name)+": "+item.getD504_03());
			holder.startView.setText(mContext.getResources().getString(R.string.begin_time)+": "+item.getStartDate());
			holder.endView.setText(mContext.getResources().getString(R.string.end_time)+": "+item.getEndDate());
			holder.queryView.setTag(position);
			// A new listener is attached on every bind, so a recycled row reports its current
			// position, not the one it first showed.
			holder.queryView.setOnClickListener(new CardSubmitClickListener(position));
			return convertView;
		}
	}

	private class ItemQueryClickListener implements View.OnClickListener {
		int position;

		public ItemQueryClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			JkxC020007Request request = (JkxC020007Request) adapter.getItem(position);
			mEventCallBack.onCallback(3,request);
		}

	}

	/**
	 * Checks card number, then start date, then end date, and stops at the first empty one.
	 */
	private class CardSubmitClickListener implements View.OnClickListener {
		int position;

		public CardSubmitClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			JkxC020007Response item = (JkxC020007Response) adapter.getItem(position);
			JkxC020007Request request = new JkxC020007Request();
			request.setmCardNumber(item.getD504_02());
			request.setmName(item.getD504_03());
			request.setmStartDate(item.getStartDate());
			request.setmEndDate(item.getEndDate());
			// Stored in outer fields, so they keep the values of the last tapped row.
			cardNumber = request.getmCardNumber();
			if (cardNumber == null || cardNumber.equals("")) {
				// With no card number, a row whose trimmed name matches the logged-in user's opens
				// the confirm dialog; any other row raises an error message.
				if (request.getmName().trim().equals(userInfo.name.trim()))
					showConfirmDialog();
				else 
					mEventCallBack.onCallback(2, 
							mContext.getResources().getString(R.string.farmersin_no_wrong));
				return;
			}
			startDate = request.getmStartDate();
			if (startDate == null || startDate.equals("")) {
				mEventCallBack.onCallback(2, 
						mContext.getResources().getString(R.string.begin_time_wrong));
				return;
			}
			endDate = request.getmEndDate();
			if (endDate == null || endDate.equals("")) {
				mEventCallBack.onCallback(2, 
						mContext.getResources().getString(R.string.end_time_wrong));
				return;
			}
			// The constant comes first, so a null bizType reaches the error branch instead of
			// throwing.
			if ("C020007".equals(bizType)) {
				mEventCallBack.onCallback(6, request);
			}else if ("C020015".equals(bizType)) {
				mEventCallBack.onCallback(7, request);
			}else {
				mEventCallBack.onCallback(2, 
						mContext.getResources().getString(R.string.not_know_parameter));
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	//用户账号和病历一致  的提示框
		public void showConfirmDialog(){
			// Confirm raises event 8 with no data; cancel raises event 2 with the
			// card-number-wrong message.
			CustomAlertDialog.show(mContext, 1,
					mContext.getResources().getString(R.string.farmersin_tip_detail),
					mContext.getResources().getString(R.string.farmersin_tip),
					new String[]{mContext.getResources().getString(R.string.ok),
					mContext.getResources().getString(R.string.cancel)},new CustomAlertDialog.UzCustomAlertDialogCallBack() {
 				
				@Override
				public void onClickConfirm(int index) {
					mEventCallBack.onCallback(8, null);
				}

				@Override
				public void onClickCancel(int index) {
					mEventCallBack.onCallback(2, 
							mContext.getResources().getString(R.string.medicals_card_no_wrong));
				}
			});
		}
}
