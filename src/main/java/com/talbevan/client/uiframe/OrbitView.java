/*
 * Shows a member's location track for one day on a Baidu map, with a Caldroid calendar that drops
 * down from the title bar to pick the day. requestOrbit sends a track request for today's date
 * through the event callback with code 2, and picking a date sends the same kind of request for
 * that date. showOrbit takes a returned track, converts each point from GCJ-02 to BD-09, draws
 * start and end markers joined by a line, and closes the calendar. initCalendar must be given a
 * FragmentManager before the title is tapped. pauseMap, resumeMap and destroyMap pass lifecycle
 * calls on to the MapView.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxGetOrbitRequest;
import com.talbevan.client.rsp.obj.JkxGetOrbitResponseList;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.tool.CoordinateConverter;
import com.talbevan.client.view.PharmacyRoutePopupWindow;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrbitView extends JkxBaseView implements View.OnClickListener,RadioGroup.OnCheckedChangeListener, 
				BDLocationListener,PharmacyRoutePopupWindow.PharmacyTransmitData,BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback {
	/**
	 * Holds the polyline from the last drawRoute call that had two or more points; drawRoute
	 * removes it and nulls it when given an empty or null list.
	 */
	public Overlay routeOverlay = null;
	private MapView mapView;
	private TextView dateTitleText;//时间标题
	/**
	 * Created on first use and reused; each showOrbit call clears and refills it with the newest
	 * converted points.
	 */
	private List<LatLng> routePoints;
	/**
	 * True while the calendar fragment has been added. onClick toggles it, and showOrbit resets it
	 * to false after hiding the calendar.
	 */
	private boolean isshow=false;
	/**
	 * Last position passed to the location layer by updateLocation or onReceiveLocation; the
	 * camera animates to it.
	 */
	private LatLng currentLatLng;
	private BaiduMap baiduMap;
	private CaldroidFragment calendarFragment;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private String memberId;
	/**
	 * The date picked in the calendar, in yyyy-MM-dd form; it stays null until onSelectDate runs.
	 */
	private String selectedDate;
	/**
	 * The same yyyy-MM-dd pattern formats outgoing request dates and the "is it today" comparison
	 * in onSelectDate.
	 */
	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public OrbitView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_op_orbit_view, null);
	}

	@Override
	protected void initJkxData() {
		// initTitleBar must come first because it assigns dateTitleText, which
		// showCalendarDownIcon and the next line write to.
		initTitleBar();
		initMap();
		showCalendarDownIcon();
		// The title starts with the tip32 string, the same text onSelectDate shows when the
		// current day is picked.
		dateTitleText.setText(mContext.getResources().getString(R.string.old_people_healthreport_tip32));
	}
	/**
	 * 设置下拉对勾图标
	 */
	private void showCalendarDownIcon(){
		Drawable down = mContext.getResources().getDrawable(R.drawable.calendar_down);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
		// to its minimum size first.
		down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
		dateTitleText.setCompoundDrawablePadding(10);
		dateTitleText.setCompoundDrawables(null, null, down, null);
	}
	/**
	 * 设置上拉对勾图标
	 */
	private void showCalendarUpIcon(){
		// Same as showCalendarDownIcon but with the calendar_up drawable; the two are swapped as
		// the calendar opens and closes.
		Drawable down = mContext.getResources().getDrawable(R.drawable.calendar_up);
		down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
		dateTitleText.setCompoundDrawablePadding(10);
		dateTitleText.setCompoundDrawables(null, null, down, null);
	}
	/**
	 * 初始化地图控件
	 */
	private void initMap() {
		initMapView(); 
		enableMyLocation();
	}
	/**
	 * 初始化百度地图
	 */
	public void initMapView(){
		mapView =(MapView) mJkxView.findViewById(R.id.map);
		//可以获取到百度地图的控件
		View child = mapView.getChildAt(2); 
		child.setPadding(0, 0, 0, 0);
		mapView.showZoomControls(false);
		baiduMap=mapView.getMap();
		// Map click and map-loaded callbacks are registered here, and their handlers in this class
		// have empty bodies.
		baiduMap.setOnMapClickListener(OrbitView.this);
		baiduMap.setOnMapLoadedCallback(OrbitView.this);			
	}
	/**
	 * 显示历史轨迹
	 */
	public void showOrbit(JkxGetOrbitResponseList response){
		// A null response or a null PAGE leaves the map, the calendar and isshow unchanged.
		if(response!=null&&response.getPAGE()!=null){
			if(routePoints==null){
			    	routePoints=new ArrayList<LatLng>();
			}
			// Each LATITUDE and LONGITUDE string goes through Double.parseDouble, so one
			// unparsable value throws and stops the whole update. The converted d[0] is used as
			// latitude and d[1] as longitude.
			routePoints.clear();
			for(int i=0;i<response.getPAGE().size();i++){
				double[] d = CoordinateConverter.gcj02ToBd09(Double.parseDouble(response.getPAGE().get(i).getLATITUDE()), 
					Double.parseDouble(response.getPAGE().get(i).getLONGITUDE()));
				LatLng temp=new LatLng(d[0],d[1]);
				routePoints.add(temp);
			}
			// An empty PAGE still reaches drawRoute, which clears the map and drops the old line.
			drawRoute(routePoints); //绘制
			// The calendar is removed and the arrow reset even if it was not open, which keeps
			// isshow in step with the screen.
			hideCalendar();
			showCalendarDownIcon();
			isshow=false;
		}
	}
	/**
	 * 请求历史轨迹数据
	 */
	public void requestOrbit(String number){
		memberId = number;
		JkxGetOrbitRequest request = new JkxGetOrbitRequest();
		request.setMEMBER_ID(memberId);
		// Today is taken from the device clock in the default time zone, using the same code 2
		// that onSelectDate sends.
		request.setDATE(dateFormat.format(new Date()));
		mEventCallBack.onCallback(2, request);
	}
	/**
	 * 初始化标题栏
	 */
	public void initTitleBar(){
		Button backBtn =(Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
	    backBtn.setOnClickListener(this);
	    // This title view serves both as the date label and as the toggle for the calendar panel.
	    dateTitleText = (TextView) mJkxView.findViewById(R.id.jkx_title_center_calendar);
	    dateTitleText.setText(R.string.old_people_homepage_tip13);
	    dateTitleText.setVisibility(View.VISIBLE);
	    dateTitleText.setOnClickListener(this);
	}
	/**
	 * 初始化显示月历
	 */
	public void initCalendar(Bundle bundle,FragmentManager manager){
		// Must run before the title is first tapped, because showCalendar and hideCalendar use
		// fragmentManager and calendarFragment.
		fragmentManager = manager;
		// 实例化
        calendarFragment = new CaldroidFragment();
        // With a saved bundle, state is restored from the "CALDROID_SAVED_STATE" key; otherwise
        // the calendar opens on the current month. Calendar.MONTH counts from 0 while Caldroid's
        // MONTH counts from 1, so March gives 2 + 1 = 3.
        if (bundle != null) {
            calendarFragment.restoreStatesFromKey(bundle, "CALDROID_SAVED_STATE");
        } else {
            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
            args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
            args.putBoolean(CaldroidFragment.ENABLE_SWIPE, true);
            args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true);
            calendarFragment.setArguments(args);
        }   
        CaldroidListener listener = new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view) {
            	// Dates are compared as formatted strings, so any time on the current day counts
            	// as today. Other dates are shown with dots in place of dashes, in yyyy.MM.dd
            	// form.
            	selectedDate=dateFormat.format(date);
            	if(selectedDate.equals(dateFormat.format(new Date()))){
            		dateTitleText.setText(mContext.getResources().getString(R.string.old_people_healthreport_tip32));
            	}else{
            		dateTitleText.setText(selectedDate.replace("-", "."));
            	}            	
            	// A fresh request is built for each pick; memberId comes from the last
            	// requestOrbit call and is null if that has not run.
            	JkxGetOrbitRequest request = new JkxGetOrbitRequest();
        		request.setMEMBER_ID(memberId);
        		request.setDATE(selectedDate);
        		mEventCallBack.onCallback(2, request);
            }
     
            @Override
            public void onChangeMonth(int month, int year) {
            	String message = "month: " + month + " year: " + year;
                
            }

            @Override
            public void onLongClickDate(Date date, View view) {
               
            }
            
            @Override
            public void onCaldroidViewCreated() {
            	// Redraws the calendar grid once Caldroid has created its views.
            	calendarFragment.refreshView();
            }
            
        };
        calendarFragment.setCaldroidListener(listener);
	}
	
	private void showCalendar(){
		 // replace puts the calendar into the R.id.calendar container, displacing any fragment
		 // already there.
		 fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.calendar, calendarFragment);
		// commit schedules the transaction rather than applying it immediately.
		fragmentTransaction.commit();
	}
	private void hideCalendar(){
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.remove(calendarFragment);
		fragmentTransaction.commit();
	}
	/**
	 * 绘制路径
	 * @param pointList
	 */
	public void drawRoute(List<LatLng> pointList) {   
		// Every call begins with an empty map, which removes markers and lines from earlier calls
		// as well.
		baiduMap.clear(); //清除地图上的标记
		// 处理完成删除覆盖物
		if(pointList==null||pointList.size() == 0){
			// Nulling the field means a later call does not act on a line from an earlier track.
			if(routeOverlay!=null){
				routeOverlay.remove();
				routeOverlay=null;
			}
			return;
		}else if (pointList.size() == 1)// 如果集合中只有一个点，就只绘制一个标记
        {
			// A single point gets only the start marker and no line, and routeOverlay keeps its
			// previous value.
			BitmapDescriptor  startIcon = BitmapDescriptorFactory.fromResource(R.drawable.oporbitstart);
			MarkerOptions green = new MarkerOptions().position(pointList.get(0))
					    .icon(startIcon).zIndex(9).draggable(true);
			// 在地图上添加该图层
			baiduMap.addOverlay(green);
			return;
		}
		

        // With two or more points, the first point gets the start icon and the last gets the end
        // icon; both markers use zIndex 9 and are draggable.
        LatLng end = pointList.get(pointList.size() - 1);
        LatLng start = pointList.get(0);
        
		BitmapDescriptor startBD = BitmapDescriptorFactory.fromResource(R.drawable.oporbitstart);
		BitmapDescriptor endBD = BitmapDescriptorFactory.fromResource(R.drawable.oporbitend);
		 // 在图层上添加标记
		MarkerOptions green = new MarkerOptions().position(start)
				.icon(startBD).zIndex(9).draggable(true);
        MarkerOptions red = new MarkerOptions().position(end)
					.icon(endBD).zIndex(9).draggable(true);
		

		// The line is 10 wide and passes through every point in list order; only this overlay is
		// stored in routeOverlay.
		PolylineOptions polylineOptions =new PolylineOptions().width(10)
	           .color(Color.BLUE).points(pointList);
		// 在地图上添加起点与终点覆盖物
		baiduMap.addOverlay(green);
		baiduMap.addOverlay(red);
		routeOverlay=baiduMap.addOverlay(polylineOptions);
	}
	/**
	 * 调整地图显示区域以包含所有点
	 */

	public void fitBounds(List<LatLng> latLngs) {
        // A null or empty list returns without moving the map; otherwise the bounds grow to
        // include every point.
        if (latLngs == null || latLngs.isEmpty()) {
            return;
        }
        // 构造地理区域
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            boundsBuilder.include(latLng);
        }
        // 调整地图显示区域
        MapStatusUpdate update = MapStatusUpdateFactory
                .newLatLngBounds(boundsBuilder.build());
        // Animates the camera so the whole box built above is in view.
        baiduMap.animateMapStatus(update);
    }
	/**
	 * 打开我的位置图层
	 */
	public void enableMyLocation(){
		// 开启定位图层
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null));
		// Configures the location layer in NORMAL mode before turning it on.
		baiduMap.setMyLocationEnabled(true);	
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.jkx_title_center_calendar:
			// Each tap toggles the calendar. isshow records which state is showing, and the arrow
			// icon flips to match.
			if(!isshow){
				showCalendar();
				isshow=true;
				showCalendarUpIcon();
			}else{
				hideCalendar();
				isshow=false;
				showCalendarDownIcon();
			}
			
			break;
		}
	}
	/**
	  * 更新位置显示
	  * @param latitude
	  * @param longitude
	  */
	 private void updateLocation(double latitude,double longitude) {
		 // BDLocation serves only as a holder for the two coordinates; its radius is not set here,
		 // so the accuracy comes from whatever getRadius returns by default.
		 BDLocation location = new BDLocation();
		 location.setLatitude(latitude);
		 location.setLongitude(longitude);
		 if(mapView == null){
	            return;
	     }
		  // 获得位置
		 currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
		 // The direction is the fixed value 100 and is not taken from the location.
		 MyLocationData locData = new MyLocationData.Builder()
		                  .accuracy(location.getRadius()) //设置定位数据的精度信息，单位：米
		                  .direction(100).latitude(location.getLatitude())
		                  .longitude(location.getLongitude()).build();
		 baiduMap.setMyLocationData(locData); //设置定位数据
		 baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
	       
	 }
	@Override
	public void onReceiveLocation(BDLocation location) {
		// Does the same work as updateLocation, fed by the location SDK; it returns early on a
		// null location or before initMapView has set mapView.
		if (location == null || mapView == null) {
            return;
        }
		// 获得位置
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
         baiduMap.setMyLocationData(locData); //设置定位数据
         baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
		
	}

	@Override
	public void onMapClick(LatLng latLng) {
		
		
	}

	@Override
	public void onMapLoaded() {
		
	}
	
	
	/**
	 * 按序号获取标记图标，序号大于10时使用通用图标
	 */
	 public BitmapDescriptor getMarkerIcon(Context mContext, int index) {
	        Resources resources = mContext.getResources();
	        int iconId;
	        // An index of 10 or less, including 0 and negative numbers, builds "icon_mark" +
	        // index, so 3 gives icon_mark3. Larger indexes use icon_markx. getIdentifier returns 0
	        // when no drawable has the name.
	        if (index <= 10) {
	            iconId = resources.getIdentifier("icon_mark" + index, "drawable", mContext.getPackageName());
	        } else {
	            iconId = resources.getIdentifier("icon_markx", "drawable", mContext.getPackageName());
	        }
	        return BitmapDescriptorFactory.fromResource(iconId);
	 }

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Returning false reports the POI click as not handled here.
		return false;
	}

	@Override
	public void TransmitStringData(JkxHYPeriodResponse period,
			JkxHYChildPeriodResponse childPeriod) {
		
	}

	public void handleLocation(BDLocation location) {
		
	}
	/**
	 * Only turns the location layer back on and does not ask for a new position.
	 */
	public void onRelocation(View view) {
         //重新开启定位图层
		baiduMap.setMyLocationEnabled(true);
	}
	public void pauseMap(){
        // The MapView's onPause, onResume and onDestroy are reached only through these three
        // methods.
        mapView.onPause();
	}
	public void resumeMap(){
        mapView.onResume();
	}
	public void destroyMap()
	{
        //退出时关闭定位图层
		baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();	
	}
	
	
	 

}
