/*
 * Shows the user's saved hospitals in a pull-to-refresh list that pages twenty rows at a time.
 * loadFirstPage builds the shared request and starts a location fix. The location listener adds
 * latitude and longitude to that request and hands it out through the event callback, and
 * onRefresh and onLoadMore later hand out the same request. The caller returns results through
 * setHospitals, which either replaces the rows or appends only unseen ones depending on
 * isRefreshing, and then calls finishRefreshing to end the matching list animation. removeHospital
 * drops rows locally, and both it and setHospitals switch to the empty message when there is
 * nothing to show.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxCollectHospitalRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rsp.obj.JkxSelectCollectHospitalResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏医院视图
 */
public class CollectHospitalView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	private DragListView hospitalList;
	private TextView emptyView;
	private CollectHospitalAdapter adapter;
	/**
	 * Backing list for the adapter; it stays null until the first non-null setHospitals call, and
	 * the adapter treats null as zero rows.
	 */
	private List<JkxSelectCollectHospitalResponse> hospitals;
	private String shopId;
	/**
	 * Shared paging request, created only by loadFirstPage, so onRefresh and onLoadMore need that
	 * call first.
	 */
	private JkxCollectHospitalRequest request;
	private LocationClient locationClient;
	
	/**
	 * True after loadFirstPage or onRefresh and false after onLoadMore; it decides whether
	 * setHospitals replaces or appends rows and which completion finishRefreshing signals.
	 */
	private boolean isRefreshing = true;
	/**
	 * When false, every row shows the default hospital icon instead of loading the picture with
	 * Glide.
	 */
	private boolean showImage = true;

	public CollectHospitalView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_collect_hospital_view, null);
	}

	@Override
	protected void initJkxData() {
		Button btnBack = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		emptyView = (TextView) mJkxView.findViewById(R.id.no_data_des);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(R.string.hospital_collect_title);
		
		initListView();
	}
	
	public void setShowImage(boolean show){
		showImage = show;
	}
	
	public void finishRefreshing(){
		if(isRefreshing){
			hospitalList.onRefreshComplete(true);
		}else{
			hospitalList.onLoadMoreComplete(true);
		}
	}
	
	private void initListView(){
		hospitalList = (DragListView) mJkxView.findViewById(R.id.collectHospital_list);
		// Matches the page size of 20 used by the requests and by the page arithmetic in
		// onLoadMore and setHospitals.
		hospitalList.setLimitPage("20");
		hospitalList.setOnItemClickListener(this);
		hospitalList.setOnRefreshListener(this);
		adapter = new CollectHospitalAdapter();
		hospitalList.setAdapter(adapter);
	}
	
	public void attachHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}


	@Override
	public void onClick(View v) {
		switch ( v.getId()) {
		case R.id.jkx_title_left_btn:
			// The back button is reported as event 5 with no payload.
			mEventCallBack.onCallback(5, null);
			break;
		}
	}

	/**
	 * Stores the id, removes rows whose shop id matches (TextUtils.equals also treats two nulls as
	 * equal), then refreshes the adapter; hospitals must already have been set by setHospitals.
	 */
	public void removeHospital(String shopId) {
		this.shopId = shopId;
		for(int i = 0; i < hospitals.size(); i++){
			if(TextUtils.equals(hospitals.get(i).getmShop_ID(), this.shopId)){
				hospitals.remove(i);
			}
		}
		adapter.notifyDataSetChanged();
		
		// A list emptied by removal swaps to the no-favourites message and hides the list.
		if(hospitals.isEmpty()){
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText("您还没有收藏医院！");
			hospitalList.setVisibility(View.GONE);
		}
	}

	
	@Override
	public void onRefresh() {
		// Restarts from page 1 on the existing request, so coordinates from an earlier fix stay on
		// it, and asks for the list through event 2.
		isRefreshing = true;
		PAGE_No = "1";
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		request.setmRefreshOrLoadMore(true);
		mEventCallBack.onCallback(2, request);
	}

	/**
	 * Forwards a login request as event 6.
	 */
	public void requestLogin(JkxLoginAppRequest reqObj) {
		mEventCallBack.onCallback(6, reqObj);
	}

	@Override
	public void onLoadMore() {
		isRefreshing = false;
		// With no adapter, the collect page number is set to "0"; otherwise the next page number
		// follows from the rows already shown.
		if(adapter == null){
			request.setmCollectPageNo("0");
		}else{
			// Pages start at 1: the adapter count divided by 20 with integer division, plus one.
			// For example, 45 items gives page 3.
			PAGE_No = "" + (adapter.getCount() / Integer.parseInt("20") + 1);
			request.setPAGE_NO(PAGE_No);
		}
		request.setmHospitalPageSize("20");
		request.setmRefreshOrLoadMore(true);
		mEventCallBack.onCallback(2, request);
	}

	public void loadFirstPage() {
		isRefreshing = true;
		PAGE_No = "1";
		// A fresh request drops any coordinates from an earlier fix; the list itself is requested
		// only when the location listener fires.
		request = new JkxCollectHospitalRequest();
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		startLocation();
	}

	/**
	 * Shows the loading indicator, then restarts an existing client or builds one on first use, so
	 * the listener is registered only once.
	 */
	private void startLocation(){
		LoadingUtil.show(mContext);
		if(locationClient != null){
			locationClient.start();
			return;
		}
		locationClient = new LocationClient(mContext.getApplicationContext());
		locationClient.registerLocationListener(new BDLocationListener(){
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Each fix copies the coordinates onto the current request and stops the client so
				// the periodic scan does not keep firing, then sends the request as event 2.
				request.setmLatitude("" + location.getLatitude());
				request.setmLongitude("" + location.getLongitude());
				locationClient.stop();
				mEventCallBack.onCallback(2, request);
			}

			public void onNoLocation(BDLocation location) {
				
			}
		});
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// Asks for a fix every 1000 ms until the client is stopped.
		option.setScanSpan(1000);
		option.setAddrType("all");
		
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	public void stopLocation(){
		locationClient.stop();
	}
	
	public void setHospitals(List<JkxSelectCollectHospitalResponse> responses) {
		// A null response shows the empty message; an empty but non-null list still shows the
		// list, with no rows.
		if(responses == null){
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText("您还没有收藏医院！");
			hospitalList.setVisibility(View.GONE);
			return;
		}else{
			emptyView.setVisibility(View.GONE);
			hospitalList.setVisibility(View.VISIBLE);
		}
		
		// Created lazily on the first non-null response.
		if(hospitals == null){
			hospitals = new ArrayList<JkxSelectCollectHospitalResponse>();
		}
		if(isRefreshing){
			hospitals.clear();
			hospitals.addAll(responses);
		}else{
			// Counts only the rows from this response that are not already shown. For example,
			// PAGE_No 3, 20 responses and 45 shown rows give (3-1)*20+20-45 = 15 rows to append.
			int offset = (Integer.parseInt(PAGE_No) - 1) * Integer.parseInt("20") + responses.size() - adapter.getCount();
			if(offset > 0){
				int count = 0;
				int start = hospitals.size();
				// Walks the response from its last element backwards, inserting each row at the same
				// position, so the appended rows keep the server order.
				for(int i = responses.size() - 1; i >= 0; i--){
					hospitals.add(start, responses.get(i));
					count++;
					if(count == offset){
						break;
					}
				}
			}
		}
		
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts one from the list position to get the adapter index, so position 1 reports the
		// first hospital as event 1.
		mEventCallBack.onCallback(1, adapter.getItem(position - 1));
	}

	
	
	/**
	 * Reads rows straight from hospitals, so changes there appear after notifyDataSetChanged.
	 */
	class CollectHospitalAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return hospitals == null ? 0 : hospitals.size();
		}

		@Override
		public Object getItem(int position) {
			return hospitals == null ? null : hospitals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and caches the child views only for new rows; recycled rows reuse the
			// ViewHolder stored in the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_collect_hospital_item, null);
				holder = new ViewHolder();
				holder.iconView = (ImageView) convertView.findViewById(R.id.collect_hospital_icon);
				holder.nameView = (TextView) convertView.findViewById(R.id.collect_hospital_name);
				holder.specialView = (TextView) convertView.findViewById(R.id.tv_collect_hospital_special);
				holder.levelView = (TextView) convertView.findViewById(R.id.tv_collect_hospital_level);
				holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			JkxSelectCollectHospitalResponse hospital = (JkxSelectCollectHospitalResponse) getItem(position);
			if(showImage){
				Glide.with(mContext).load(hospital.getmShop_Pic()).placeholder(R.drawable.ic_hospital_default)
				.error(R.drawable.ic_hospital_default).into(holder.iconView);
			}else{
				holder.iconView.setImageResource(R.drawable.ic_hospital_default);
			}
			
			holder.nameView.setText(hospital.getmTargetName());
			holder.levelView.setText(hospital.getmShop_Level());
			holder.specialView.setText("特色："+hospital.getmShop_Professional_Filed());
			String distance = hospital.getmShop_Distance();
			// Distances are numeric strings in metres: "1500" shows as 1.5km and "800" as 800.0m,
			// because the double keeps its decimal. Null or empty is shown as is, and a
			// non-numeric string makes Double.valueOf throw.
			if(distance != null && !distance.equals("")){
				double d = Double.valueOf(distance);
				if(d >= 1000){
					
					distance = d / 1000 + "km";
					
				}else{
					distance = d + "m";
				}
			}
			holder.distanceView.setText(distance);
					
			return convertView;
		}
		
		/**
		 * Holds a row's child views so getView avoids repeated findViewById lookups.
		 */
		class ViewHolder {
			ImageView iconView;
			TextView nameView;
			TextView specialView;
			TextView levelView;
			TextView extraView;
			TextView distanceView;
		}
	}

}
