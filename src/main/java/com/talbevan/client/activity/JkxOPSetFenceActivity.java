/*
 * Lets the user draw a four-corner fence on a Baidu map and choose a daily begin and end time for
 * it. onCreate reads a shop map from the launching intent, or from saved state, then sets up the
 * title, the map, a location fix that stops after its first result, and one time picker shared by
 * both time fields. Each map tap adds a numbered marker. The fourth tap sorts the points into a
 * ring and draws a polygon, and later taps are ignored until deleteFence clears the markers,
 * polygon, points and counter. Two flags set in onClick decide which text view the picker callback
 * fills.
 */
package com.talbevan.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mobstat.StatService;
import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.tool.StatusBarUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.PharmacyRoutePopupWindow;
import com.talbevan.client.view.pickerview.Constant;
import com.talbevan.client.view.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own listener for view clicks, radio changes, location fixes, map taps, map loading
 * and data from the route popup.
 */
public class JkxOPSetFenceActivity extends JkxParentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, BDLocationListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback, PharmacyRoutePopupWindow.PharmacyTransmitData {

    private MapView mapView = null;//地图
    private BaiduMap baiduMap = null;//标准地图
    /**
     * Set on each location fix in onReceiveLocation and used to centre the map on the user.
     */
    private LatLng userLatLng;//百度坐标系用户的经纬度
    private LatLng shopLatLng;//百度坐标系网点的经纬度
    /**
     * onCreate reads the keys Shop_Lat and Shop_Lng, which are needed to build shopLatLng, plus
     * the optional mCity, MapStart and MapEndName; onSaveInstanceState stores the whole map under
     * Shop_LatLng.
     */
    private HashMap<String, String> shopInfo;//网点的信息
    private String city;//城市
    private String startPoint;//起点
    private String endPointName;//终点名称
    private LocationClient locationClient;//定位
    private PharmacyRoutePopupWindow routePopupWindow;
    private LinearLayout timeSetLayout;//时间设置区域
    private TextView beginTimeText;//开始时间
    private TextView endTimeText;//结束时间
    private TimePickerView timePicker;//选时间
    /**
     * onClick sets exactly one of this flag and endTimeSelecting before it opens the picker, so
     * the select callback fills only the field that was tapped; both flags start false.
     */
    private boolean beginTimeSelecting = false;//开始时间被选中
    private boolean endTimeSelecting = false;//结束时间被选中
    private View popupView;//选择器弹出页面

    /**
     * Holds the taps in order; sortFencePoints sorts this list in place by longitude once it holds
     * maxPoints entries.
     */
    private List<LatLng> fencePoints = new ArrayList<>();//栅栏点集合
    /**
     * Output of sortFencePoints, cleared and refilled on each call; the polygon options receive
     * this same list.
     */
    private List<LatLng> sortedPoints = new ArrayList<>();//重新排序后的栅栏点集合
    /**
     * Counts every tap, including the ignored ones past maxPoints, so it can be larger than
     * fencePoints.size(); only deleteFence resets it.
     */
    private int clickCount = 0;//点击次数
    private List<Overlay> markerOverlays = new ArrayList<>();//标记图标集合
    /**
     * sortFencePoints reads indices 0 to 3 only, so a smaller value would throw
     * IndexOutOfBoundsException when the polygon is built, and any extra points would be left out
     * of the polygon.
     */
    private int maxPoints = 4;//最大点个数
    /**
     * Kept together with markerOverlays so that deleteFence can remove every overlay it has drawn
     * from the map.
     */
    private List<Overlay> fenceOverlays = new ArrayList<>();//栅栏集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK is initialized before setContentView because the layout inflates a
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.jkx_op_set_fence_view);

        // The intent's bundle under loc supplies the shop map; a saved state replaces it below, so
        // a recreated screen keeps the same shop.
        shopInfo = (HashMap<String, String>) getIntent().getBundleExtra("loc").getSerializable("Shop_LatLng");
        if(savedInstanceState!= null){
            shopInfo = (HashMap<String, String>) savedInstanceState.getSerializable("Shop_LatLng");
        }
        //初始化网点的经纬度
        try {
            // If Shop_Lat or Shop_Lng is missing or not numeric, the exception goes to the catch
            // and shopLatLng and the optional strings stay null. For example, Shop_Lat " 30.5 " is
            // trimmed and parsed to 30.5.
            if(shopInfo != null){
                double Shop_Lat = Double.valueOf(shopInfo.get("Shop_Lat").trim());
                double Shop_Lng = Double.valueOf(shopInfo.get("Shop_Lng").trim());
                shopLatLng = new LatLng(Shop_Lat, Shop_Lng);
                if (shopInfo.get("mCity") != null){
                    city = shopInfo.get("mCity").trim();
                }
                if (shopInfo.get("MapStart") != null){
                    startPoint = shopInfo.get("MapStart").trim();
                }
                if (shopInfo.get("MapEndName") != null){
                    endPointName = shopInfo.get("MapEndName").trim();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.i("tag",e.toString());
        }

        // The order matters: initTitle shows endPointName parsed above, and initLoc needs the
        // baiduMap that initView sets.
        initTitle();//初始化标题栏
        initView();//初始化界面
        initLoc();//初始化定位
        initTimePicker();//初始化时间选择器
    }

    /**
     * 初始化标题栏
     */
    public void initTitle(){
        Button actionBtn = (Button)findViewById(R.id.jkx_title_left_btn);
        actionBtn.setVisibility(View.VISIBLE);
        actionBtn.setBackgroundResource(R.drawable.bt_back);
        actionBtn.setOnClickListener(this);

        TextView titleTv = (TextView) findViewById(R.id.jkx_title_center);
        // Shows the MapEndName value, which is null if that key was absent or parsing failed.
        titleTv.setText(endPointName);
    }

    /**
     * Builds the route popup only once and registers this activity as its data callback. On every
     * call it gives the popup an empty list and shows it at the bottom of the window.
     */
    public void setDateWindowData() {
        if (routePopupWindow == null){
            routePopupWindow = new PharmacyRoutePopupWindow(this);
            routePopupWindow.setTransmitData(this);
        }
        ArrayList<String> responseArrayList = new ArrayList<>();
        routePopupWindow.setAdapter(responseArrayList, "");
        routePopupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    private void initTimePicker(){
        // Picks hours and minutes only. It starts at the current time, wheels cyclically, and
        // setCancelable(false) keeps it open until a time is selected or cancelled.
        timePicker = new TimePickerView(this, Constant.Type.HOURS_MINS);
        timePicker.setTime(new Date());
        timePicker.setCyclic(true);
        timePicker.setCancelable(false);
        //时间选择后回调
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The range is checked with the new value before the text view is updated. A bad
                // range only shows a toast, and the chosen time is still kept.
                if (beginTimeSelecting == true){
                    checkTimeRange(formatTime(date),endTimeText.getText().toString());
                    beginTimeText.setText(formatTime(date));
                    // Hides the overlay that onClick showed when the picker opened.
                    popupView.setVisibility(View.GONE);
                }
                if (endTimeSelecting == true){
                    checkTimeRange(beginTimeText.getText().toString(),formatTime(date));
                    endTimeText.setText(formatTime(date));
                    popupView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelSelect() {
                popupView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 比较时间的合理性
     * @param beginTime
     * @param endTime
     */
    private void checkTimeRange(String beginTime,String endTime){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date beginDate = null;
        Date endDate = null;
        try {
            beginDate = sdf.parse(beginTime);
            endDate = sdf.parse(endTime);
            long diff =  endDate.getTime() - beginDate.getTime();//区间毫秒数
            if (diff < 0){
                ToastUtil.show(this,getResources().getString(R.string.set_fence_tip5), Toast.LENGTH_SHORT);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 格式化时间
     * @param date
     * @return
     */
    private String formatTime(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String dateString = sdf.format(date);
        return dateString;
    }

    /**
     * 初始化界面
     */
    public void initView(){
        mapView = (MapView) findViewById(R.id.map);//初始化地图
        View child = mapView.getChildAt(2);
        child.setPadding(0, 0, 0, 0);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();

        baiduMap.setOnMapClickListener(this);//标记设置
        baiduMap.setOnMapLoadedCallback(this);//地图加载完承载工作

        timeSetLayout = (LinearLayout) findViewById(R.id.time_set_layout);
        timeSetLayout.setOnClickListener(this);
        beginTimeText = (TextView) findViewById(R.id.begin_time);
        endTimeText = (TextView) findViewById(R.id.end_time);
        beginTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);

        TextView openFence = (TextView) findViewById(R.id.open_fence);
        openFence.setOnClickListener(this);

        // Overlay shown while the picker is open: onClick shows it, and the picker's select and
        // cancel callbacks hide it.
        popupView = findViewById(R.id.if_popup);
    }

    /**
     * 初始化定位
     */
    public void initLoc(){
        // Turns on the map's own-location layer and starts a client that asks for bd09ll
        // coordinates, the map's own system, every 1000 ms with GPS and full address.
        // onReceiveLocation stops the client after the first fix.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener((BDLocationListener) this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setAddrType("all");
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any radio change turns the own-location layer back on after onQuery has turned it off.
        baiduMap.setMyLocationEnabled(true);
    }

    public void popup(View view) {
        setDateWindowData();
    }

    /**
     * Applies one zoom-in step to the current map status.
     */
    public void fangda(View view) {
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomIn();
        baiduMap.setMapStatus(msu);
    }

    /**
     * Applies one zoom-out step to the current map status.
     */
    public void suoxiao(View view) {
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomOut();
        baiduMap.setMapStatus(msu);
    }

    public void onReceivePoi(BDLocation poiLocation) {
    }

    //获取定位后的地理位置
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Ignores a null fix, and any fix that arrives when mapView is not set.
        if (location == null || mapView == null) {
            return;
        }
        //定位位置的经纬度
        userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The heading is the constant 100, not a value taken from the fix.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        baiduMap.setMyLocationData(locData);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(userLatLng));
        // Stopping after the first fix centres the map once instead of every second; onRelocation
        // starts the client again.
        locationClient.stop();
    }

    /**
     * 获取数字图标
     * @param c 上下文
     * @param y 数字第几次
     * @return
     */
    public BitmapDescriptor getMark(Context c, int y) {
        BitmapDescriptor b;
        Resources resources = c.getResources();
        if (y <= 10) {
            int resourceId = resources.getIdentifier("icon_mark" + y, "drawable", c.getPackageName());
            b = BitmapDescriptorFactory.fromResource(resourceId);
        } else {
            int resourceId = resources.getIdentifier("icon_markx", "drawable", c.getPackageName());
            b = BitmapDescriptorFactory.fromResource(resourceId);
        }
        return b;
    }

    /**
     * 重新排序栅栏点
     * @param points 栅栏点集合
     * @return
     */
    private List<LatLng> sortFencePoints(List<LatLng> points){
        Collections.sort(points, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareLatLng((LatLng)o1,(LatLng)o2);
            }
            // Compares by longitude only, so points with equal longitude count as equal whatever
            // their latitude.
            public int compareLatLng(LatLng latLng1,LatLng latLng2){
                if(latLng1.longitude > latLng2.longitude){
                    return 1;
                } else if(latLng1.longitude == latLng2.longitude){
                    return 0;
                }
                return -1;
            }
        });
        // sortedPoints is shared and reused, so it is emptied before each refill.
        sortedPoints.clear();
        //求第一块面域
        if (points.get(0).latitude >= points.get(1).latitude){
            sortedPoints.add(points.get(0));
            sortedPoints.add(points.get(1));
        }else {
            sortedPoints.add(points.get(1));
            sortedPoints.add(points.get(0));
        }

        if (points.get(2).latitude >= points.get(3).latitude){
            sortedPoints.add(points.get(3));
            sortedPoints.add(points.get(2));
        }else {
            sortedPoints.add(points.get(2));
            sortedPoints.add(points.get(3));
        }
        return sortedPoints;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The counter goes up before the check, so the fifth and later taps still count and are
        // dropped until deleteFence runs.
        clickCount ++;
        if (clickCount > maxPoints){
            return;
        }
        fencePoints.add(latLng);
        //设置标记图标
        OverlayOptions overlayOptions = new MarkerOptions().position(latLng)
                .icon(getMark(this, clickCount)).zIndex(9).draggable(true);
        markerOverlays.add(baiduMap.addOverlay(overlayOptions));
        //设置栅栏
        if (clickCount == maxPoints){
            OverlayOptions fenceOptions = new PolygonOptions().points(sortFencePoints(fencePoints))
                    .stroke(new Stroke(5, 0xFFFF0601))
                    .fillColor(0xAAFFFF00);
            fenceOverlays.add(baiduMap.addOverlay(fenceOptions));
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    public void onQuery(View view) {
        // Turns off the own-location layer; onRelocation or a radio change turns it back on.
        baiduMap.setMyLocationEnabled(false);
    }

    public void onRelocation(View view) {
        // Turns the layer back on and restarts the client, which stops itself again after the next
        // fix.
        baiduMap.setMyLocationEnabled(true);
        locationClient.start();
    }

    /**
     * 删除栅栏
     * @param view
     */
    public void deleteFence(View view) {
        // Removes every marker and polygon from the map, then empties the lists and resets
        // clickCount, so the next tap starts a new fence at icon 1. sortedPoints is left as it is
        // and refilled next time.
        for (Overlay m : markerOverlays){
            m.remove();
        }
        for (Overlay p : fenceOverlays){
            p.remove();
        }
        fencePoints.clear();
        markerOverlays.clear();
        fenceOverlays.clear();
        clickCount = 0;
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores shopInfo before calling super, which adds the user info in JkxParentActivity.
        outState.putSerializable("Shop_LatLng", shopInfo);
        super.onSaveInstanceState(outState);
    }

    public void onBack(View view) {
        // Opens JkxContentActivity and finishes this screen, the same as the title bar's back
        // button does.
        startActivity(new Intent(this, JkxContentActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        // The MapView is paused and resumed together with the activity, as the Baidu map requires.
        mapView.onPause();
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
        // 统计分析
        StatService.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Location is stopped and the layer disabled before the MapView is destroyed, and all of
        // this happens before super, which removes the activity from ActivityStack.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // For the begin and end cases, the flags are set before the picker shows, so its callback
        // knows which field to fill; startThread is called before each show.
        switch (v.getId()){
            case R.id.jkx_title_left_btn:
                startActivity(new Intent(this, JkxContentActivity.class));
                finish();
                break;
            //设置开始时间
            case R.id.begin_time:
                beginTimeSelecting = true;
                endTimeSelecting = false;
                timePicker.startThread();
                timePicker.show();
                popupView.setVisibility(View.VISIBLE);
                break;
            //设置结束时间
            case R.id.end_time:
                beginTimeSelecting = false;
                endTimeSelecting = true;
                timePicker.startThread();
                timePicker.show();
                popupView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode((Activity) this, (View) null);//白底黑字
    }

    //回调方法获取弹窗中选中的数据
    @Override
    public void TransmitStringData(JkxHYPeriodResponse date, JkxHYChildPeriodResponse time) {
    }
}
