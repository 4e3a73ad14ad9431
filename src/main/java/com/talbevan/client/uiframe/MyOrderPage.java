/*
 * Shows a paged list of orders with a status icon for each, and reports actions through
 * mEventCallBack: code 1 for back, 2 for every list request, and 3 with an ORDER_ID bundle for a
 * tapped order. One request object is shared by all requests. requestFirstPage or onRefresh resets
 * PAGE_No to "1", and onLoadMore increments it. The owner passes the results to updateOrders and
 * then calls finishLoading, and both branch on the refreshing flag set by the request that was
 * sent.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rsp.obj.JkxGetOrderDetailResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;

public class MyOrderPage extends JkxBaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	private DragListView listView;

	private OrderAdapter adapter;

	private ArrayList<JkxGetOrderDetailResponse> orders;

	/**
	 * True for first-page and refresh requests, false for load-more; updateOrders and
	 * finishLoading read it to decide between replacing and appending and which indicator to stop.
	 */
	private boolean refreshing;
	
	/**
	 * The page size is set only in requestFirstPage; onRefresh and onLoadMore change just the page
	 * number, so they rely on that call having run first on this shared object.
	 */
	private JkxRequsetBase request;

	public MyOrderPage(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
		refreshing = true;
		request = new JkxRequsetBase();
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_my_make_order_list, null);

	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initListView();
	}

	public void setTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * Null returns without touching the list. An empty refresh clears the rows, while an empty
	 * load-more leaves them unchanged.
	 */
	public void updateOrders(ArrayList<JkxGetOrderDetailResponse> orderList) {
		if (orderList == null) {
			return;
		}
		if (orders == null) {
			orders = new ArrayList<JkxGetOrderDetailResponse>();
		}
		if (refreshing) {
			orders.clear();
			if (orderList.isEmpty()) {
				// An empty first page attaches search_empty as the list's empty view, so that view
				// is shown instead of blank rows.
				TextView emptyView = (TextView) mJkxView.findViewById(R.id.search_empty);
				listView.setEmptyView(emptyView);
			} else {
				orders.addAll(orderList);
			}
		} else {
			// Appends the whole page without checking for rows already present.
			orders.addAll(orderList);
		}
		adapter.notifyDataSetChanged();
	}

	public void initListView() {
		listView = (DragListView) mJkxView.findViewById(R.id.make_order_list);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		adapter = new OrderAdapter();
		listView.setAdapter(adapter);
	}

	public void initTitleBar() {
		Button btn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		btn.setVisibility(View.VISIBLE);
		btn.setBackgroundResource(R.drawable.bt_back);
		btn.setOnClickListener(this);
		TextView title = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		title.setText(mContext.getResources().getString(R.string.my_appointment));
	}
	
	public void requestFirstPage() {
		refreshing = true;
		PAGE_No = "1";
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		this.mEventCallBack.onCallback(2, request);
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		PAGE_No = "1";
		request.setPAGE_NO(PAGE_No);
		this.mEventCallBack.onCallback(2, request);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		// Example: PAGE_No "1" becomes "2"; the parse fails if PAGE_No holds text that is not a
		// number.
		PAGE_No = "" + (Integer.parseInt(PAGE_No) + 1);
		request.setPAGE_NO(PAGE_No);
		this.mEventCallBack.onCallback(2, request);
	}
	
	public void finishLoading() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is shifted by one before the adapter lookup, matching the indexing used in
		// FamilyInfoPage2.
		JkxGetOrderDetailResponse order = (JkxGetOrderDetailResponse) adapter
				.getItem(position - 1);
		Bundle bundle = new Bundle();
		bundle.putString("ORDER_ID", order.getORDER_ID());
		this.mEventCallBack.onCallback(3, bundle);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jkx_title_left_btn) {
			this.mEventCallBack.onCallback(1, null);
		}

	}

	class OrderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return orders == null ? 0 : orders.size();
		}

		@Override
		public Object getItem(int position) {
			return orders == null ? null : orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OrderViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new OrderViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_my_make_order_list_item, null);
				viewHolder.dateView = (TextView) convertView
						.findViewById(R.id.date);
				viewHolder.residentView = (TextView) convertView
						.findViewById(R.id.Resident_name);
				viewHolder.doctorView = (TextView) convertView
						.findViewById(R.id.doctor_name);
				viewHolder.titleView = (TextView) convertView
						.findViewById(R.id.doctor_title);
				viewHolder.hospitalView = (TextView) convertView
						.findViewById(R.id.hospital_name);
				viewHolder.departView = (TextView) convertView
						.findViewById(R.id.depart_name);
				viewHolder.priceView = (TextView) convertView
						.findViewById(R.id.price);
				viewHolder.statusView = (ImageView) convertView
						.findViewById(R.id.img_status);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (OrderViewHolder) convertView.getTag();
			}
			JkxGetOrderDetailResponse order = (JkxGetOrderDetailResponse) getItem(position);
			viewHolder.dateView.setText(order.getIN_STIME());
			viewHolder.departView.setText(order.getDEPT_NAME());
			viewHolder.hospitalView.setText(order.getHOS_NAME());
			viewHolder.residentView.setText(mContext.getResources()
					.getString(R.string.patient)
					+ ":" + order.getRECEIVE_NAME());
			viewHolder.doctorView.setText(order.getPRODUCT_NAME());
			viewHolder.titleView.setText(order.getDOCTOR_TITLE());
			viewHolder.priceView.setText(mContext.getResources().getString(
					R.string.rmb)
					+ order.getPRODUCT_PRICE());

			// Checks run in order and the first match wins: ORDER_STATUS "0" always gets
			// icon_yquxiao whatever the flow; with status "1", ORDER_FLOW picks the icon.
			if ("0".equals(order.getORDER_STATUS())) {
				viewHolder.statusView.setImageResource(R.drawable.icon_yquxiao);
			} else if ("1".equals(order.getORDER_STATUS()) && ("3".equals(order.getORDER_FLOW()))) {
				if ("0".equals(order.getHOS_ISPAY())) {
					viewHolder.statusView.setImageResource(R.drawable.icon_daijiuzhen);
				} else {
					if ("0".equals(order.getPAY_STATUS()) || "2".equals(order.getPAY_STATUS())) {
						viewHolder.statusView.setImageResource(R.drawable.dai_jiaofei);
					} else {
						viewHolder.statusView.setImageResource(R.drawable.icon_daijiuzhen);
					}
				}
			} else if ("1".equals(order.getORDER_STATUS()) && ("4".equals(order.getORDER_FLOW()) || "9".equals(order.getORDER_FLOW()))) {
				viewHolder.statusView.setImageResource(R.drawable.icon_daipingj);
			} else if ("1".equals(order.getORDER_STATUS()) && "7".equals(order.getORDER_FLOW())) {
				viewHolder.statusView.setImageResource(R.drawable.icon_shuangyue);
			} else if ("1".equals(order.getORDER_STATUS()) && "5".equals(order.getORDER_FLOW())) {
				viewHolder.statusView.setImageResource(R.drawable.icon_yipingjia);
			} else {
				// Any status/flow pair not matched above, including a null status, ends here with
				// icon_tingzhen.
				viewHolder.statusView.setImageResource(R.drawable.icon_tingzhen);
			}
			return convertView;
		}

		class OrderViewHolder {
			TextView dateView;
			TextView residentView;
			TextView departView;
			TextView doctorView;
			TextView titleView;
			TextView hospitalView;
			TextView priceView;
			ImageView statusView;
		}
	}
}
