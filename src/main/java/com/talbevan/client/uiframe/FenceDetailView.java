/*
 * Shows the details of one fence alert: its address, time and message text in labels, with a Baidu
 * map centred on the alert's point after converting it from GCJ-02 to BD-09. createJkxLayout
 * inflates the layout. initJkxData then sets up the title bar, finds the views and starts a
 * location client. requestFenceDetail records the source page and hands a request to the event
 * callback, and showDetail later fills the labels and moves the map. onReceiveLocation keeps the
 * current city and address, which the route icon sends as the route start. The pause, resume and
 * destroy methods pass the host's lifecycle on to the map and location client.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxGetFenceDetailRequest;
import com.talbevan.client.rsp.obj.JkxGetFenceDetailResponse;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.tool.CoordinateConverter;
import com.talbevan.client.view.PharmacyRoutePopupWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click, map and location listener; the radio-group, map-click, map-load and
 * route-data callbacks have empty bodies here.
 */
public class FenceDetailView extends JkxBaseView implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, BDLocationListener, BaiduMap.OnMapClickListener,
		BaiduMap.OnMapLoadedCallback,  PharmacyRoutePopupWindow.PharmacyTransmitData {

	/**
	 * Both stay null until onReceiveLocation gets its first fix.
	 */
	private String startAddress;
	private String city;
	//百度地图相关
	private MapView mapView;
	
	
	private BaiduMap baiduMap;
	private LocationClient locationClient;
	private LatLng latLng;
	
	private TextView addressView;
	private TextView timeView;
	private TextView contentView;
	private ImageView routeView;
	/**
	 * Null until showDetail runs, which the route click checks before reading coordinates.
	 */
	private JkxGetFenceDetailResponse fenceDetail;
	/**
	 * Set by requestFenceDetail and read by the back button to pick which callback code to raise.
	 */
	private String fromPage;
	
	public FenceDetailView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);

	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_set_fence_detail_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initUi();
	}
	
	private void initUi() {
		initViews();
		initLocation();
	}
	
	public void initViews(){
		mapView = (MapView)mJkxView.findViewById(R.id.map);
		mapView.getChildAt(2).setPadding(0, 0, 0, 0);
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		baiduMap.setOnMapClickListener(this);
		baiduMap.setOnMapLoadedCallback(this);
		
		addressView = (TextView)mJkxView.findViewById(R.id.address);
		timeView = (TextView)mJkxView.findViewById(R.id.time);
		contentView = (TextView)mJkxView.findViewById(R.id.content);
		routeView = (ImageView)mJkxView.findViewById(R.id.routeline);
		routeView.setOnClickListener(this);
	}
	
	public void showDetail(JkxGetFenceDetailResponse fenceResponse) {
		fenceDetail = fenceResponse;
		addressView.setText(fenceDetail.getADDRESS());
		timeView.setText(fenceDetail.getCTIME());
		contentView.setText(fenceDetail.getMSG_TEST());
		// Both strings go through Double.parseDouble, so a null coordinate throws
		// NullPointerException and a malformed one throws NumberFormatException before any map
		// update.
		double[] point = CoordinateConverter.gcj02ToBd09(Double.parseDouble(fenceDetail.getLATITUDE()), Double.parseDouble(fenceDetail.getLONGITUDE()));
		moveToLocation(point[0], point[1]);
	}
	
	/**
	 * The BDLocation only carries the coordinates; the point is drawn as the my-location marker
	 * with a fixed direction of 100, and the camera animates to it. Nothing changes if mapView is
	 * null.
	 */
	private void moveToLocation(double latitude,double longitude){
		BDLocation location = new BDLocation();
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		if (mapView == null) {
			return;
		}
		latLng = new LatLng(location.getLatitude(), location.getLongitude());
		MyLocationData data = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(100)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		baiduMap.setMyLocationData(data);
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
	}
	
	/**
	 * Only the message id and type go into the request, which is passed to the callback with code
	 * 2.
	 */
	public void requestFenceDetail(String msgId,String msgType,String from) {
		fromPage = from;
		JkxGetFenceDetailRequest request = new JkxGetFenceDetailRequest();
		request.setMSG_ID(msgId);
		request.setMSG_TYPE(msgType);
		mEventCallBack.onCallback(2, request);
	}
	
	public String getFromPage() {
		return fromPage;
	}
	
	public void initTitleBar() {
		Button leftButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(R.string.old_people_homepage_tip14);
	}

	public void setLocation(BDLocation location) {

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

	}
	
	
	
	/**
	 * Uses baiduMap, so it must run after initViews, as initUi orders it. It asks for bd09ll, the
	 * same system showDetail converts to, every 1000 ms, including address data.
	 */
	public void initLocation() {
		// 开启定位图层
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null));
		baiduMap.setMyLocationEnabled(true);
		// 定位初始化
		locationClient = new LocationClient(mContext.getApplicationContext());
		// 设置定位参数
		locationClient.registerLocationListener(this); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// Any other value, including a null fromPage, falls through to code 1.
			if("from_home_page".equals(fromPage)) {
				mEventCallBack.onCallback(7, null);
			} else {
				mEventCallBack.onCallback(1, null);
			}
			break;
		case R.id.routeline:
			if (fenceDetail == null) {
				break;
			}
			Map<String, String> map = new HashMap<String, String>();
			// Does nothing until showDetail has run. The route gets converted GCJ-02 to BD-09
			// values, as moveToLocation does. array[0] is latitude and array[1]
			// longitude, matching the argument order.
			double[] array = CoordinateConverter.gcj02ToBd09(Double.parseDouble(fenceDetail.getLATITUDE()), Double.parseDouble(fenceDetail.getLONGITUDE()));
			map.put("Shop_Lng", array[1]+"");
			map.put("Shop_Lat", array[0]+"");
			// MapStart and mCity are null if no location fix has arrived yet.
			map.put("MapStart", startAddress);
			map.put("MapEndName", fenceDetail.getADDRESS());
			map.put("MapEndAdress", fenceDetail.getADDRESS());
			map.put("mCity", city);
			mEventCallBack.onCallback(6, map);
			break;
		}
	}

	@Override
	public void onMapClick(LatLng latLng) {
		
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		
		return false;
	}

	@Override
	public void onMapLoaded() {
		
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Ignores fixes once the map view is gone.
		if (location == null || mapView == null) {
			return;
		}
		
		city = location.getCity();
		// When the SDK gives no city, a string resource is used as the default.
		if (city == null) {
			city = mContext.getResources().getString(R.string.beijing_city);
		}
		
		// Replaced on every fix, so the route uses the most recent address.
		startAddress = location.getAddrStr();
	}
	

	/**
	 * Looks up a drawable by name: seqNumber 3 gives "icon_mark3", and 11 or more gives
	 * "icon_markx". getIdentifier returns 0 when no drawable has that name.
	 */
	public BitmapDescriptor getMarkerIcon(Context context, int seqNumber) {
		BitmapDescriptor bitmap;
		Resources resources = context.getResources();
		int icon = 0;
		if (seqNumber <= 10) {
			icon = resources.getIdentifier("icon_mark" + seqNumber, "drawable",
					context.getPackageName());
		} else {
			icon = resources.getIdentifier("icon_markx", "drawable",
					context.getPackageName());
		}
		bitmap = BitmapDescriptorFactory.fromResource(icon);
		return bitmap;
	}

	@Override
	public void TransmitStringData(JkxHYPeriodResponse BigData,
			JkxHYChildPeriodResponse Data) {
	}


	/**
	 * Turns the location layer back on and restarts the client; the view argument is not used.
	 */
	public void onRelocation(View view) {
		baiduMap.setMyLocationEnabled(true);
		locationClient.start();
	}

	@SuppressWarnings("static-access")
	public void pauseMap() {
		mapView.onPause();
	}

	@SuppressWarnings("static-access")
	public void resumeMap() {
		mapView.onResume();
	}

	@SuppressWarnings("static-access")
	public void destroyMap() {
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
	}

}
