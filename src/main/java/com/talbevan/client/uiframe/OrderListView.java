/*
 * Lists settlement records in pages of 10 and routes taps to the host through event codes. The
 * host calls sendQueryRequest, which sends the page number and size as code 5, and passes the
 * result to updateList. onRefresh and onLoadMore only set the refreshing flag and PAGE_No before
 * that, and completeRefresh later ends whichever indicator is showing. Tapping a row or its detail
 * button sends code 3 with that record. The query button checks the record's card number and dates
 * and sends code 4 with it, or code 2 with a message. Back sends code 1 unless the tap only hid
 * the soft keyboard.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxC020007Response;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.DragListView.OnRefreshLoadingMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 农合卡查询列表页
 */
@SuppressLint("InflateParams")
public class OrderListView extends JkxBaseView implements OnClickListener,
		OnItemClickListener, OnRefreshLoadingMoreListener {

	// 每页条数
	private static final String PAGE_SIZE = "10";

	private DragListView listView;
	private ResponseAdapter adapter;
	private List<JkxC020007Response> responses;
	private TextView emptyText;
	private String cardNumber;
	private String startDate;
	private String endDate;
	/**
	 * True makes the next updateList replace the rows, and false makes it append them.
	 */
	private boolean refreshing = true;

	public OrderListView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_c020007_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initListView();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jkx_title_left_btn) {
			View view = ((JkxContentActivity) mContext).getWindow()
					.peekDecorView();
			if (view != null) {
				InputMethodManager inputManager = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// A true result means the tap only hid the soft keyboard, so the back callback is
				// skipped.
				if (inputManager.hideSoftInputFromWindow(
						view.getWindowToken(), 0)) {
					return;
				}
			}
			mEventCallBack.onCallback(1, null);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Sends the tapped record itself as code 3, the same event the detail button raises.
		JkxC020007Response outpatientResponse = (JkxC020007Response) adapter
				.getItem(position);
		mEventCallBack
				.onCallback(3, outpatientResponse);
	}

	@Override
	public void onRefresh() {
		// Only sets state; no request is sent here.
		refreshing = true;
		PAGE_No = "1";
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		if (null == adapter) {
			PAGE_No = "1";
		} else {
			// The next page is the number of rows held divided by the page size, plus one, using
			// integer division. For example, 20 rows give page 3, and 25 rows also give page 3.
			PAGE_No = (adapter.getCount() / Integer.parseInt(PAGE_SIZE) + 1)
					+ "";
		}
	}

	/**
	 * Call after each result; refreshing tells which of the two indicators was started.
	 */
	public void completeRefresh() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	public void updateList(List<JkxC020007Response> lists) {
		if (responses == null) {
			responses = new ArrayList<JkxC020007Response>();
		}

		if (refreshing) {
			responses.clear();
			if (lists == null) {
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText("没检索到数据!");
				listView.setVisibility(View.GONE);
				return;
			}
			responses.addAll(lists);
			emptyText.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			listView.setSelection(0);
			return;
		}

		if (lists == null) {
			return;
		}

		// max counts the page's rows not yet held. With PAGE_No "3", 10 returned rows and 25 held,
		// max is 20 + 10 - 25 = 5, so lists[5] to lists[9] are appended. With 20 held it is 10,
		// and the whole page is appended.
		int max = (Integer.parseInt(PAGE_No) - 1)
				* Integer.parseInt(PAGE_SIZE) + lists.size() - adapter.getCount();
		if (max > 0) {
			int j = 0;
			// Takes the last max items of the page in page order and stops after max items, so
			// appended rows keep the page order.
			for (int i = Math.max(0, lists.size() - max); i < lists.size(); i++) {
				JkxC020007Response response = lists.get(i);
				responses.add(response);
				j++;
				if (j == max) {
					break;
				}
			}
		}
		adapter.notifyDataSetChanged();
		if (responses.isEmpty()) {
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText("没检索到数据!");
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化ListView
	 */
	public void initListView() {
		emptyText = (TextView) mJkxView.findViewById(R.id.rh_C020007_text);
		listView = (DragListView) mJkxView.findViewById(R.id.rh_C020007_list);
		listView.setLimitPage(PAGE_SIZE);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		adapter = new ResponseAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * 设置页面标题
	 */
	public void initTitleBar() {
		Button backButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		TextView titleTextView = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		titleTextView.setText("结算记录查询");
	}

	/**
	 * 将页面标题与handler绑定
	 */
	public void bindTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * 发送查询请求
	 */
	public void sendQueryRequest() {
		JkxQueryListRequest _request = new JkxQueryListRequest();
		// PAGE_No must already be set by onRefresh or onLoadMore.
		_request.setmPageNo(PAGE_No);
		_request.setmPageSize(PAGE_SIZE);
		mEventCallBack.onCallback(5, _request);
	}

	/**
	 * 适配器
	 */
	@SuppressLint("InflateParams")
	class ResponseAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return responses == null ? 0 : responses.size();
		}

		@Override
		public Object getItem(int position) {
			return responses == null ? null : responses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ResponseViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_c020007_item, null);
				viewHolder = new ResponseViewHolder();

				viewHolder.numberText = (TextView) convertView
						.findViewById(R.id.c020007_number);
				viewHolder.nameText = (TextView) convertView
						.findViewById(R.id.c020007_name);
				viewHolder.startDateText = (TextView) convertView
						.findViewById(R.id.c020007_startdate);
				viewHolder.endDateText = (TextView) convertView
						.findViewById(R.id.c020007_enddate);
				viewHolder.editText = (TextView) convertView
						.findViewById(R.id.c020007_edit_text);
				viewHolder.queryText = (TextView) convertView
						.findViewById(R.id.c020007_query_text);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ResponseViewHolder) convertView.getTag();
			}
			// Every call rebinds the recycled row and sets fresh listeners, so each button holds
			// the position of the record now shown.
			JkxC020007Response holder = (JkxC020007Response) getItem(position);

			viewHolder.numberText.setText("农合个人卡号: " + holder.getD504_02());
			viewHolder.nameText.setText("姓名: " + holder.getD504_03());
			viewHolder.startDateText.setText("起始时间: " + holder.getStartDate());
			viewHolder.endDateText.setText("终止时间: " + holder.getEndDate());
			viewHolder.editText.setTag(position);
			viewHolder.editText.setOnClickListener(new DetailClickListener(
					position));
			viewHolder.queryText.setTag(position);
			viewHolder.queryText.setOnClickListener(new QueryClickListener(
					position));
			return convertView;
		}

		/** 内部类，加快视图渲染 */
		class ResponseViewHolder {
			TextView numberText;
			TextView nameText;
			TextView startDateText;
			TextView endDateText;
			TextView editText;
			TextView queryText;
		}
	}

	/**
	 * 查询事件
	 */
	private class QueryClickListener implements OnClickListener {
		/**
		 * Position fixed when the row was bound; the record itself is read from the adapter at
		 * click time.
		 */
		int position = 0;

		public QueryClickListener(int p) {
			position = p;
		}

		@Override
		public void onClick(View v) {
			final JkxC020007Response holder = (JkxC020007Response) adapter
					.getItem(position);
			// The checks run in order: card number, start date, end date. The first null or empty
			// value sends code 2 with its message and stops. Each value that passes is stored in
			// this view's fields.
			cardNumber = holder.getD504_02();
			if (cardNumber != null && !cardNumber.equals("")) {
				startDate = holder.getStartDate();
				if (startDate != null && !startDate.equals("")) {
					endDate = holder.getEndDate();
					if (endDate != null && !endDate.equals("")) {
						mEventCallBack.onCallback(4, holder);
					} else {
						mEventCallBack
								.onCallback(2, "请务必填写终止日期！");
					}
				} else {
					mEventCallBack
							.onCallback(2, "请务必填写起始日期！");
				}
			} else {
				mEventCallBack.onCallback(2, "请务必填写农合卡号！");
			}
		}
	}

	/**
	 * 明细事件
	 */
	private class DetailClickListener implements OnClickListener {
		int position = 0;

		public DetailClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Raises the same code 3 as tapping the row.
			JkxC020007Response holder = (JkxC020007Response) adapter
					.getItem(position);
			mEventCallBack.onCallback(3, holder);
		}
	}
}
