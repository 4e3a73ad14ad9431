/*
 * Shows a paged list of nearby pharmacies for the area given to setArea and the location read
 * through getLattitude and getLongtitude. onRefresh and onLoadMore update the shared page string
 * PAGE_No and the refreshing flag, then requestPharmacies builds a request and passes it to the
 * host with code 1. The host is expected to return results via showPharmacies and then call
 * finishLoading, which both branch on refreshing. Tapping a row stores the chosen pharmacy in
 * AppState.tempMap and sends code 0, the same code the back button sends.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.AppState;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxPurchasePharmacyRequest;
import com.talbevan.client.rsp.obj.JkxPurchasePharmacyResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购药信息-附近药店
 */
public class PurchasePharmacyView extends JkxBaseView implements
		View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	private DragListView listView;
	private PharmacyAdapter adapter;
	private ArrayList<JkxPurchasePharmacyResponse> pharmacies;
	/**
	 * Set by onRefresh and onLoadMore; showPharmacies and finishLoading use it to choose between
	 * replacing and appending, and to pick which list completion to signal.
	 */
	private boolean refreshing = true;
	/**
	 * Stays null until setArea runs, and requestPharmacies sends whatever it holds.
	 */
	private String areaId;
	private String areaLevel;
	private TextView emptyView;

	public PurchasePharmacyView(Context context, EventCallback callBack) {
		super(context, callBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_purchase_pharmacy_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initList();
	}

	/** 初始化列表 */
	private void initList() {
		listView = (DragListView) mJkxView.findViewById(R.id.Jkx_drag_listview);
		adapter = new PharmacyAdapter();
		listView.setAdapter(adapter);
		emptyView = (TextView) mJkxView.findViewById(R.id.empty);
		listView.setOnItemClickListener(this);
		// Starts paging at the first page before any scroll callback can advance it.
		PAGE_No = "1";
		listView.setOnRefreshListener(this);
	}

	/** 初始化titleBar */
	private void initTitleBar() {
		Button back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText("附近药店");
	}

	/** 显示附近药店数据 */
	public void showPharmacies(List<JkxPurchasePharmacyResponse> list) {
		// A null list is ignored in both modes, without redrawing.
		if (list == null) {
			return;
		}
		if (pharmacies == null) {
			pharmacies = new ArrayList<JkxPurchasePharmacyResponse>();
		}

		if (refreshing) {
			emptyView.setVisibility(View.GONE);

			// An empty refresh clears pharmacies, shows the empty view and returns.
			if (list.size() <= 0) {
				pharmacies.clear();
				emptyView.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
				return;
			}

			pharmacies.clear();
			pharmacies.addAll(list);
		} else {
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					pharmacies.add(list.get(i));
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Needs initList to have run, since listView is used without a check.
	 */
	public void finishLoading() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	@Override
	public void onClick(View arg0) {
		int id = arg0.getId();
		switch (id) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(0, null);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		PAGE_No = "1";
		requestPharmacies();
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		// PAGE_No is parsed and incremented before the request goes out, so after "2" the next
		// request asks for "3".
		int pageNo = Integer.parseInt(PAGE_No) + 1;
		PAGE_No = String.valueOf(pageNo);
		requestPharmacies();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The row position is reduced by one to index pharmacies, so row 1 selects the first
		// pharmacy; this map replaces any earlier AppState.tempMap.
		map.put("purchase_pharmacy", pharmacies.get(pos - 1));
		AppState.tempMap = map;
		mEventCallBack.onCallback(0, null);
	}

	public void bindTitle(Handler returnHandler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), returnHandler);
	}

	/** 请求附近药店 */
	public void requestPharmacies() {
		// A new request is built on every call, with PAGE_SIZE fixed at 20.
		JkxPurchasePharmacyRequest pharmacyRequest = new JkxPurchasePharmacyRequest();
		pharmacyRequest.setAREA_ID(areaId);
		pharmacyRequest.setAREA_LEVEL(areaLevel);
		pharmacyRequest.setLATITUDE(getLattitude());
		pharmacyRequest.setLONGITUDE(getLongtitude());
		pharmacyRequest.setPAGE_NO(PAGE_No);
		pharmacyRequest.setPAGE_SIZE("20");
		mEventCallBack.onCallback(1, pharmacyRequest);
	}

	/** 设置区域信息 */
	public void setArea(JkxAreaBean lastLevelBean, JkxAreaRequest areaRequest) {
		// Only the last-level bean's ID and level are kept; they take effect from the next
		// requestPharmacies call.
		areaId = lastLevelBean.getAREA_ID();
		areaLevel = lastLevelBean.getAREA_LEVEL();
	}

	/** 适配器 */
	public class PharmacyAdapter extends BaseAdapter {

		public PharmacyAdapter() {
		}

		@Override
		public int getCount() {
			return pharmacies == null ? 0 : pharmacies.size();
		}

		@Override
		public Object getItem(int position) {
			return pharmacies == null ? null : pharmacies.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			PharmacyViewHolder holder;
			// Rows are inflated once, and their TextViews are cached in a holder tag that recycled
			// views reuse.
			if (convertView == null) {
				holder = new PharmacyViewHolder();
				view = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_purchase_pharmacy_item, null);
				holder.nameText = (TextView) view.findViewById(R.id.tv_drugstore_name);
				holder.addressText = (TextView) view.findViewById(R.id.tv_location);
				holder.distanceText = (TextView) view.findViewById(R.id.tv_distance);
				holder.phoneText = (TextView) view.findViewById(R.id.tv_phone);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (PharmacyViewHolder) view.getTag();
			}

			JkxPurchasePharmacyResponse pharmacyResponse = (JkxPurchasePharmacyResponse) getItem(position);
			holder.nameText.setText(pharmacyResponse.getNAME());
			holder.addressText.setText(pharmacyResponse.getADDRESS());
			holder.distanceText.setText(pharmacyResponse.getDISTANCE());

			// The phone column shows "暂无" when MOBILE is null or empty.
			if (TextUtils.isEmpty(pharmacyResponse.getMOBILE())) {
				holder.phoneText.setText("暂无");
			} else {
				holder.phoneText.setText(pharmacyResponse.getMOBILE());
			}
			return view;
		}

		public class PharmacyViewHolder {
			TextView nameText, addressText, distanceText, phoneText;
		}
	}
}
