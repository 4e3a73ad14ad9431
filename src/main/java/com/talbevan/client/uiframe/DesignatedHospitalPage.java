/*
 * Lists designated medical institutions for an area and the user's coordinates, with
 * pull-to-refresh and load-more, and opens a map route from a row's map icon. setArea stores the
 * area and coordinates, and requestHospitals builds a new request from them and sends it with code
 * 2. onRefresh and onLoadMore reuse that same request object and change only its page.
 * showHospitals replaces or appends rows according to the refreshing flag, and finishLoading ends
 * the matching animation. A tap on a row's map icon fills mapParams with that institution's
 * position, name and address, then starts a Baidu location fix whose callback adds the city and
 * start address and sends mapParams with code 3.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxDesignatedHospitalRequest;
import com.talbevan.client.rsp.obj.JkxDesignatedHospitalResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 定点医疗机构
 * */
public class DesignatedHospitalPage extends JkxBaseView  implements View.OnClickListener, DragListView.OnRefreshLoadingMoreListener {

	private DragListView  hospitalList;
	/**医院列表信息适配器*/
	private HospitalAdapter hospitalAdapter;
	/**无数据*/
	private TextView emptyView;
	/**存放医院信息*/
	private ArrayList<JkxDesignatedHospitalResponse> hospitals;
	/** 当前用户纬度  */
	private double latitude;
	/** 当前用户经度 */
	private double longitude;
	/**
	 * Area id and level come from setArea, and both are copied into each request that
	 * requestHospitals builds.
	 */
	private String areaId;
	private String areaLevel;
	/**刷新(true)、加载更多(false)标志*/
	private Boolean refreshing=true;
	/**
	 * This is set by requestHospitals. onRefresh and onLoadMore modify this same object, so they
	 * depend on requestHospitals having been called first.
	 */
	private JkxDesignatedHospitalRequest request;
	/** 当前城市 */
	private String city;
	/** 当前地址 */
	private String address;
	/** 定位客户端 */
	private LocationClient locationClient;
	/**地图参数*/
	private HashMap<String, String> mapParams;
	public DesignatedHospitalPage(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
	}
	
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_designated_medical_institutions_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initList();
	}
	
	private void initTitleBar(){
		Button backButton=(Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		TextView title=(TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText("定点医疗机构");
	}
	
	private void initList(){
		hospitalList = (DragListView) mJkxView.findViewById(R.id.designated_hospital_list);
		hospitalList.setOnRefreshListener(this);
		hospitalAdapter = new HospitalAdapter();
		hospitalList.setAdapter(hospitalAdapter);
		// One map-parameter map is shared by all rows. Each tap overwrites the destination keys,
		// and each location fix overwrites the city and start keys.
		mapParams = new HashMap<String, String>();
		emptyView = (TextView) mJkxView.findViewById(R.id.search_empty);
		// Registers the search_empty TextView as the list's empty view.
		hospitalList.setEmptyView(emptyView);
	}
	
	/**
	 * 设置地区信息
	 * */
	public void setArea(JkxAreaBean areaInfo, double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		areaId=areaInfo.getAREA_ID();
		areaLevel=areaInfo.getAREA_LEVEL();
	}
	
	/**请求医院列表*/
	public void requestHospitals(){
		request=new JkxDesignatedHospitalRequest();
		request.setAREA_ID(areaId);
		request.setAREA_LEVEL(areaLevel);
		// Coordinates are sent as strings from Double.toString, so 39.9 becomes "39.9".
		request.setLATITUDE(Double.toString(latitude));
		request.setLONGITUDE(Double.toString(longitude));
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		request.setSUPPORT_MODULE("2");
		mEventCallBack.onCallback(2, request);
	}
	
	/**加载中回退事件绑定*/
	public void bindBackHandler(Handler handler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
	}
	
	/**
	 * 显示医院
	 * */
	public void showHospitals(ArrayList<JkxDesignatedHospitalResponse> data) {
		// Null data changes nothing. Refresh replaces every row with the page, and load-more
		// appends only the rows past those already held.
		if(data == null) {
			return;
		}
		if(hospitals == null) {
			hospitals = new ArrayList<JkxDesignatedHospitalResponse>();
		}
		if(refreshing){
			hospitals.clear();
			hospitals.addAll(data);
		}else{
			// This is the expected total minus the rows held. With 45 rows, PAGE_No is 3, so a
			// page of 20 gives 40+20-45 = 15 to append.
			int num = (Integer.parseInt(PAGE_No) - 1)*Integer.parseInt("20")+data.size()-hospitalAdapter.getCount();
			if(num > 0){
				// The last num items of data are appended in their order.
				for(int i=data.size()-num;i<data.size();i++){
					hospitals.add(data.get(i));
				}
			}
		}
		hospitalAdapter.notifyDataSetChanged();
	}
	
	/** 开始定位 */
	private void startLocation() {
		// The loading indicator is shown first. A client that already exists is only restarted,
		// which keeps the listener registered on first use.
		LoadingUtil.show(mContext);
		if(locationClient != null) {
			locationClient.start();
			return;
		}
		locationClient = new LocationClient(mContext.getApplicationContext());
		locationClient.registerLocationListener(new BDLocationListener() {

			public void ignoreLocation(BDLocation location) {

			}

			@Override
			public void onReceiveLocation(BDLocation location) {
				// This is sent with the pending map request. A null city falls back to 北京市.
				city = location.getCity();
				if(city == null) {
					city = "北京市";
				}
				address = location.getAddrStr(); // 当前用户位置
				// The client stops after handling a fix, and the loading indicator shown in
				// startLocation is dismissed.
				locationClient.stop();
				LoadingUtil.dismiss();
				mapParams.put("mCity", city);
				mapParams.put("MapStart", address);
				// At this point mapParams holds both the destination from the tapped row and the
				// start from this fix.
				mEventCallBack.onCallback(3, mapParams);
			}
		});

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开GPS
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A scan span of 1000 ms asks for repeated fixes, and onReceiveLocation ends them by
		// stopping the client.
		option.setScanSpan(1000);
		option.setAddrType("all"); // 获取当前用户地址
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	public void onRefresh() { 
		refreshing = true;
		// Refresh starts from page 1 and keeps the area and coordinates already set in request.
		PAGE_No = "1";
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2, request);
	}

	@Override
	public void onLoadMore() { 
		refreshing=false;
		// The adapter is created in initList, so the page-1 branch covers only calls made before
		// that, and it leaves PAGE_No unchanged.
		if(hospitalAdapter == null){
			request.setPAGE_NO("1");
		}else{
			// This is the next page after the whole pages held; 45 rows gives 45/20+1 = 3.
			PAGE_No=String.valueOf((hospitalAdapter.getCount()/Integer.parseInt("20") + 1));
			request.setPAGE_NO(PAGE_No);
		}
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2, request);
	}

	
	@Override
	public void onClick(View v) {
		// The back button reports code 1 with no payload.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
	    default:
			break;
		}
	}
	
	/**
     * 医疗机构每一项信息
     * */
    class HospitalAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return hospitals==null?0:hospitals.size();
		}

		@Override
		public Object getItem(int position) {
			return hospitals==null?null:hospitals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HospitalViewHolder hospitalViewHolder=null;
			// Views are recycled with a holder that caches the four child views in the tag.
			if(convertView==null){
	    		convertView=LayoutInflater.from(mContext).inflate(R.layout.jkx_designated_medical_institutions_item, null);
	    		hospitalViewHolder=new HospitalViewHolder();
	    		hospitalViewHolder.mapImage=(ImageView) convertView.findViewById(R.id.image_map);
	    		hospitalViewHolder.hospitalName=(TextView) convertView.findViewById(R.id.tv_hospital);
	    		hospitalViewHolder.distanceText=(TextView) convertView.findViewById(R.id.tv_distance);
	    		hospitalViewHolder.addressText=(TextView) convertView.findViewById(R.id.tv_address);
	    		convertView.setTag(hospitalViewHolder);
	    	}else{
	    		hospitalViewHolder=(HospitalViewHolder) convertView.getTag();
	    	}
			// The item, name and address are final so the map-icon listener can capture them. A
			// recycled row gets a new listener for its current item on each call.
			final JkxDesignatedHospitalResponse jkxDesignatedHospitalResponse=(JkxDesignatedHospitalResponse) getItem(position);
			// 名字
			final String name=jkxDesignatedHospitalResponse.getNAME(); 
			// 地址
			final String address=jkxDesignatedHospitalResponse.getADDRESS(); 
			// 距离
			String distance=jkxDesignatedHospitalResponse.getDISTANCE();
			hospitalViewHolder.hospitalName.setText(name);
			hospitalViewHolder.addressText.setText(address);
			hospitalViewHolder.distanceText.setText(distance);
			hospitalViewHolder.mapImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					// The location arrives asynchronously, so the city and start address are
					// added and the map request is sent when the fix is received.
					mapParams.put("Shop_Lng", jkxDesignatedHospitalResponse.getLONGITUDE());
					mapParams.put("Shop_Lat", jkxDesignatedHospitalResponse.getLATITUDE());
					mapParams.put("MapEndName", name);
					mapParams.put("MapEndAdress", address);
					startLocation();
				}
			});
			return convertView;
		} 
		
		class HospitalViewHolder{
			/**医院名字*/
			TextView  hospitalName;
			/**距离*/
			TextView distanceText;
			/**地址*/
			TextView  addressText;
			/**地图入口*/
			ImageView mapImage;
		}
    }


	/**结束加载动画效果*/
	public void finishLoading(){
		// Guards calls made before initList has found the list view; after that, the last refresh
		// or load-more picks the animation to end.
		if(hospitalList==null){
			return;
		}
		if(refreshing){
			hospitalList.onRefreshComplete(true);
		}else{
			hospitalList.onLoadMoreComplete(true);
		}
	}
	
}
