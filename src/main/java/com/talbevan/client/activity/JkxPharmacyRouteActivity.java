/*
 * Shows a route on a Baidu map from the user's current position to a pharmacy whose coordinates,
 * city and names arrive in a serialized map inside the launching intent. onCreate reads that map,
 * then sets up the title, map view, location client, route search and geocoder. The first location
 * fix sets the start point, centres the map and requests a transit route. The radio group switches
 * between transit, driving and walking searches, and each result callback draws the first returned
 * route as an overlay and stores it in routeLine. setRouteData then turns that route's steps into
 * instruction strings, which setDateWindowData shows in a popup at the bottom of the screen.
 */
package com.talbevan.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.BikingRouteOverlay;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.MassTransitRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mobstat.StatService;
import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.tool.StatusBarUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.PharmacyRoutePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类描述：	 药房路线
 */
public class JkxPharmacyRouteActivity extends JkxParentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, BDLocationListener, BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener, BaiduMap.OnMapLoadedCallback, PharmacyRoutePopupWindow.PharmacyTransmitData {
    /**
     * Keys read from this map are Shop_Lat, Shop_Lng, mCity, MapStart and MapEndName; it is also
     * the only state written to the saved instance bundle.
     */
    private HashMap<String, String> shopInfo;// 百度地图药房信息
    /**
     * Set from each location fix and from a successful geocode; every search method builds its
     * start node from it.
     */
    private LatLng startLatLng;// 起始位置
    /**
     * Stays null when either coordinate key is missing or fails to parse in onCreate.
     */
    private LatLng shopLatLng;// 药房位置
    private String startName;// 起始名称
    private String endName;// 药房名称
    /**
     * The transit search is sent only when this is non-null, because that request is built with a
     * city.
     */
    private String city;// 百度城市
    private LocationClient locationClient = null; // 定位SDK的核心类
    private TextView popupView = null;// 泡泡view
    /**
     * Reset to -1 each time a route result succeeds.
     */
    private int selectedIndex = -1;// 判断路线
    /**
     * Holds the first route line of the latest successful result; each search method clears it
     * first, so after a failed search it stays null and setRouteData reports no route.
     */
    private RouteLine routeLine = null;// 线路
    private MapView mapView = null;// 百度地图view
    private BaiduMap baiduMap = null;// 百度地图
    private RoutePlanSearch routeSearch = null; // 路径搜索
    private GeoCoder geoCoder = null;// 位置
    /**
     * Created on first use in setDateWindowData and reused for later openings.
     */
    private PharmacyRoutePopupWindow popupWindow;// 路线汇总
    /**
     * Instruction texts rebuilt by setRouteData on every handled result; setDateWindowData treats
     * null or empty as no route.
     */
    private ArrayList<String> routeSteps;// 路线概要
    /**
     * One of "drive", "transit" or "walk", set by the matching result callback and used to pick
     * which no-route message to show.
     */
    private String routeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK must be initialized before the layout containing the MapView is inflated,
        // so this has to come before setContentView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.jkx_pharmacy_route);

        Intent intent = getIntent();
        // The launching intent must carry a bundle under "loc"; its map is then replaced by the
        // saved copy when the activity is recreated.
        Bundle bundle = intent.getBundleExtra("loc");
        shopInfo = (HashMap<String, String>) bundle.getSerializable("Shop_LatLng");

        if (savedInstanceState != null) {
            shopInfo = (HashMap<String, String>) savedInstanceState.getSerializable("Shop_LatLng");
        }

        // All reads share one try, so a coordinate that fails to parse also skips the city and
        // both names, which then stay null.
        try {
            if (shopInfo != null) {
                if (shopInfo.get("Shop_Lat") != null && shopInfo.get("Shop_Lng") != null) {
                    // Trimming allows surrounding spaces, so " 31.25 " parses as 31.25.
                    double Shop_Lat = Double.valueOf(shopInfo.get("Shop_Lat").trim());
                    double Shop_Lng = Double.valueOf(shopInfo.get("Shop_Lng").trim());
                    shopLatLng = new LatLng(Shop_Lat, Shop_Lng);
                }
                if (shopInfo.get("mCity") != null) {
                    city = shopInfo.get("mCity");
                }

                if (shopInfo.get("MapStart") != null) {
                    startName = shopInfo.get("MapStart");
                }

                if (shopInfo.get("MapEndName") != null) {
                    endName = shopInfo.get("MapEndName");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("tag", e.toString());
        }


        // Order matters: initLoc uses baiduMap, which initView assigns, and routePlanSearch,
        // reached from the location and geocode callbacks, needs routeSearch from
        // initRoutePlanSearch.
        initTitle();
        initView();
        initLoc();
        initRoutePlanSearch();
        initGeoCoder();
        initPopupView();
    }

    /**
     * 方法描述：title
     */
    public void initTitle() {
        Button back_btn = (Button) findViewById(R.id.jkx_title_left_btn);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setBackgroundResource(R.drawable.bt_back);
        back_btn.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.jkx_title_center);
        // endName is null when the map lacked MapEndName or parsing failed earlier, which leaves
        // the title blank.
        tv_title.setText(endName);
    }

    /**
     * 方法描述	：显示路线汇总
     */
    public void setDateWindowData() {
        // With no steps it only shows a message chosen by routeType; a null routeType, before any
        // result, falls through to the transit message.
        if (routeSteps == null || routeSteps.size() <= 0) {
            if ("walk".equals(routeType)) {
                ToastUtil.show(this, getResources().getString(R.string.no_step_route), Toast.LENGTH_SHORT);
            } else if ("drive".equals(routeType)) {
                ToastUtil.show(this, getResources().getString(R.string.no_drive_route), Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(this, getResources().getString(R.string.no_transit_route), Toast.LENGTH_SHORT);
            }
            return;
        }

        if (popupWindow == null) {
            // The activity registers itself as the popup's data receiver; its TransmitStringData
            // implementation is empty.
            popupWindow = new PharmacyRoutePopupWindow(this);
            popupWindow.setTransmitData(this);
        }

        popupWindow.setAdapter(routeSteps, routeType);
        // Anchored to the decor view at the bottom edge with zero offsets.
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void initView() {
        RadioButton driverbutton = (RadioButton) findViewById(R.id.drive);
        RadioButton traistbutton = (RadioButton) findViewById(R.id.transit);
        RadioButton walkbutton = (RadioButton) findViewById(R.id.walk);
        RadioGroup rg = (RadioGroup) findViewById(R.id.route_group);
        // The group's checked-change callback starts the searches; the per-button click listeners
        // land in onClick, which only acts on the title back button.
        rg.setOnCheckedChangeListener(this);
        rg.findViewById(R.id.transit).setOnClickListener(this);
        rg.findViewById(R.id.drive).setOnClickListener(this);
        rg.findViewById(R.id.walk).setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.map);
        mapView.getChildAt(2).setPadding(0, 0, 0, 0);
        mapView.showZoomControls(false);
        // Map taps hide any info window; the loaded callback is empty.
        baiduMap = mapView.getMap();
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);
    }

    public void initLoc() {
        MyLocationConfiguration.LocationMode mCurrentMode;
        // 地图初始化
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode shows the position dot without following or rotating the map; true enables
        // the direction arrow, and null keeps the default marker icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        locationClient = new LocationClient(getApplicationContext());
        // Fixes are delivered to this activity's onReceiveLocation.
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll is Baidu's latitude and longitude system, matching the coordinates the map and
        // route search use.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms, but onReceiveLocation stops the client after the first fix
        // it accepts.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);

        locationClient.setLocOption(option);
        locationClient.start();
    }

    public void initRoutePlanSearch() {
        // 初始化搜索模块，注册事件监听
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
    }

    /**
     * 监听方法
     */
    private OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(JkxPharmacyRouteActivity.this, getResources().getString(R.string.no_transit_route), Toast.LENGTH_LONG).show();
            } else {
                LatLng lat = result.getLocation();
                // Copies the coordinates into a new LatLng before replanning.
                startLatLng = new LatLng(lat.latitude, lat.longitude);
                routePlanSearch();
            }
        }

    };

    /**
     * geo的初始化
     */
    public void initGeoCoder() {
        // Results go to geoCoderListener above; the geocoder is released in onDestroy.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
    }

    /**
     * 方法描述	：公交
     */

    public void routePlanSearch() {
        // Clearing routeLine and the map first means a failed result leaves no old route drawn and
        // setRouteData sees null.
        routeLine = null;
        baiduMap.clear();
        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode enNode = PlanNode.withLocation(shopLatLng);
        // Without a city no request is sent, so no transit callback, overlay or step refresh
        // follows.
        if (city != null) {
            routeSearch.transitSearch((new TransitRoutePlanOption()).from(stNode).city(city).to(enNode));
        }
    }

    /**
     * 方法描述	：开车
     */

    public void routePlanSearchdrive() {
        routeLine = null;
        baiduMap.clear();
        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode enNode = PlanNode.withLocation(shopLatLng);
        // Driving and walking requests carry no city, unlike the transit search.
        routeSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
    }

    /**
     * 方法描述	：步行
     */

    public void routePlanSearchwalk() {
        routeLine = null;
        baiduMap.clear();
        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode enNode = PlanNode.withLocation(shopLatLng);
        routeSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));
    }

    /**
     * 公交泡泡的资源
     */
    public void initPopupView() {
        // Built once as a styled bubble with extra bottom padding; setEms(10) sets its width to
        // ten ems.
        popupView = new TextView(this);
        popupView.setBackgroundResource(R.drawable.popup);
        popupView.setPadding(10, 10, 10, 30);
        popupView.setEms(10);
        popupView.setTextColor(0xFF00A7D2);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only defers to the base class; the shop map is restored in onCreate instead.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each check, by the user or in code, starts a fresh search for the chosen mode from the
        // last known start point.
        switch (checkedId) {
            case R.id.transit:
                onCheckedChangedtransit(null);
                break;
            case R.id.drive:
                onCheckedChangeddrive(null);
                break;
            case R.id.walk:
                onCheckedChangedwalk(null);
            default:
                break;

        }
    }

    public void onCheckedChangeds(View view) {
        // Showing the location layer again before searching undoes the hiding done by the previous
        // successful result.
        baiduMap.setMyLocationEnabled(true);
        routePlanSearch();
    }

    public void onCheckedChangedtransit(View view) {
        baiduMap.setMyLocationEnabled(true);
        routePlanSearch();
    }

    public void onCheckedChangeddrive(View view) {
        baiduMap.setMyLocationEnabled(true);
        routePlanSearchdrive();
    }

    public void onCheckedChangedwalk(View view) {
        baiduMap.setMyLocationEnabled(true);
        routePlanSearchwalk();
    }

    /**
     * 调用变更下面板
     */
    public void popup(View view) {
        // Opens the step list for the latest result, or shows a no-route message.
        setDateWindowData();
    }

    /**
     * 放大缩小
     */
    public void fangda(View view) {
        // Zooms one level in around the current map centre; suoxiao below zooms one level out.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomIn();
        baiduMap.setMapStatus(msu);
    }

    public void suoxiao(View view) {
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomOut();
        baiduMap.setMapStatus(msu);
    }

    /**
     * 定位监听
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // mapView is null only before initView runs, and a null location carries nothing to draw.
        if (location == null || mapView == null) {
            return;
        }
        startLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The accuracy comes from the fix, so the circle drawn around the dot grows with the
        // reported error.
        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        baiduMap.setMyLocationData(locData);
        MapStatusUpdate u1 = MapStatusUpdateFactory.newLatLng(startLatLng);

        // Moves the camera to the fix before the route is requested.
        baiduMap.animateMapStatus(u1);
        routePlanSearch();
        // Stopping after one fix means the transit route is planned once per start; onRelocation
        // restarts the client to plan again.
        locationClient.stop();
    }

    public void onReceivePoi(BDLocation poiLocation) {
    }

    /**
     * 驾车路线结果
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // On success it draws the first route line, lets the overlay handle marker taps, zooms to
        // the route's bounds and hides the location dot.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            selectedIndex = -1;
            routeLine = result.getRouteLines().get(0);
            DrivingRouteOverlay overlay = new DrivingRouteDisplay(baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
            baiduMap.setMyLocationEnabled(false);
            routeType = "drive";
            setRouteData();
        } else {
            // routeLine is still null from routePlanSearchdrive, so setRouteData below clears the
            // steps and shows its own no-drive message.
            Toast.makeText(this, getResources().getString(R.string.no_drive_route), Toast.LENGTH_SHORT).show();
            routeType = "drive";
            setRouteData();
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // A null result returns before routeType is set, so the step list keeps whatever the
        // previous result left.
        if (result == null) {
            Toast.makeText(this, getResources().getString(R.string.no_transit_route), Toast.LENGTH_SHORT).show();
            return;
        }

        // These two errors set routeType and refresh the step list, then return early.
        if (result.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS) {
            Toast.makeText(this, getResources().getString(R.string.no_transit_route), Toast.LENGTH_SHORT).show();
            routeType = "transit";
            setRouteData();
            return;
        }

        // This second bus-unsupported code gets the same message, type and step refresh as the one
        // above.
        if (result.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS_2CITY) {
            Toast.makeText(this, getResources().getString(R.string.no_transit_route), Toast.LENGTH_SHORT).show();
            routeType = "transit";
            setRouteData();
            return;
        }

        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            selectedIndex = -1;
            routeLine = result.getRouteLines().get(0);
            // Taps on the overlay's step markers reach onRouteNodeClick in TransitRouteDisplay.
            TransitRouteOverlay overlay = new TransitRouteDisplay(baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData((TransitRouteLine) result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
            baiduMap.setMyLocationEnabled(false);
        } else {
            // Any other error still falls through below, setting the type and refreshing steps
            // while routeLine is null.
            Toast.makeText(this, getResources().getString(R.string.no_transit_route), Toast.LENGTH_SHORT).show();
        }

        routeType = "transit";
        setRouteData();
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

        // As with transit, a null result returns without touching routeType.
        if (result == null) {
            Toast.makeText(this, getResources().getString(R.string.no_step_route), Toast.LENGTH_SHORT).show();
            return;
        }

        // Start and end too close updates routeType and the step list, then returns.
        if (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
            Toast.makeText(this, getResources().getString(R.string.no_step_route), Toast.LENGTH_SHORT).show();
            routeType = "walk";
            setRouteData();
            return;
        }

        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            selectedIndex = -1;
            routeLine = result.getRouteLines().get(0);
            WalkingRouteOverlay overlay = new WalkingRouteDisplay(baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));

            // If addToMap throws IllegalArgumentException the location dot stays on and a message
            // shows, but zoomToSpan below still runs and the steps are still collected.
            try {
                overlay.addToMap();
                baiduMap.setMyLocationEnabled(false);
            } catch (IllegalArgumentException e) {
                Toast.makeText(this, getResources().getString(R.string.no_step_route), Toast.LENGTH_SHORT).show();
            }

            overlay.zoomToSpan();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_step_route), Toast.LENGTH_SHORT).show();
        }
        // Set on every non-null walking result so setRouteData picks the walking messages.
        routeType = "walk";
        setRouteData();
    }

    @Override
    public void onMapClick(LatLng point) {
        // Closes any info window shown on the map; the tapped point is not used.
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    public void onRelocation(View view) {
        // Clears drawn routes and shows the dot again; the restarted client's next fix recentres
        // the map and replans the transit route.
        baiduMap.clear();
        baiduMap.setMyLocationEnabled(true);
        locationClient.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written under the same key onCreate reads, so on recreation the saved copy replaces the
        // intent's map.
        outState.putSerializable("Shop_LatLng", shopInfo);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns to the page that opened the route, the same as the title button in onClick.
     */
    public void onBack(View view) {
        this.finish();
    }

    @Override
    protected void onPause() {
        // The MapView's lifecycle is forwarded so it pauses with the activity, and page statistics
        // tracking pauses too.
        mapView.onPause();
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
        StatService.onResume(this);
    }

    /**
     * 内嵌区域
     */
    private class DrivingRouteDisplay extends DrivingRouteOverlay {

        public DrivingRouteDisplay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // Both endpoint markers use the app's own start and end icons in place of the overlay
            // defaults.
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }

        @Override
        public boolean onRouteNodeClick(int i) {
            // i indexes routeLine's steps; the cast holds because routeLine is set from the same
            // driving result that feeds this overlay, and the tapped step's instructions show as a
            // long toast.
            if (routeLine.getAllStep() != null && routeLine.getAllStep().get(i) != null) {
                String instructions = ((DrivingRouteLine.DrivingStep) (routeLine.getAllStep().get(i))).getInstructions();
                ToastUtil.show(JkxPharmacyRouteActivity.this, instructions, Toast.LENGTH_LONG);
            }

            return false;
        }
    }

    private class TransitRouteDisplay extends TransitRouteOverlay {

        public TransitRouteDisplay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }

        @Override
        public boolean onRouteNodeClick(int i) {
            // Same lookup for transit steps, relying on routeLine coming from the transit result
            // drawn by this overlay.
            if (routeLine.getAllStep() != null && routeLine.getAllStep().get(i) != null) {
                String instructions = ((TransitRouteLine.TransitStep) (routeLine.getAllStep().get(i))).getInstructions();
                ToastUtil.show(JkxPharmacyRouteActivity.this, instructions, Toast.LENGTH_LONG);
            }
            return false;
        }
    }

    /**
     * Only sets the two endpoint markers and has no step-tap handling.
     */
    private class BikingRouteDisplay extends BikingRouteOverlay {

        public BikingRouteDisplay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }

    }

    private class WalkingRouteDisplay extends WalkingRouteOverlay {
        public WalkingRouteDisplay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }

        @Override
        public boolean onRouteNodeClick(int i) {
            // Same lookup for walking steps, relying on routeLine coming from the walking result
            // drawn by this overlay.
            if (routeLine.getAllStep() != null && routeLine.getAllStep().get(i) != null) {
                String instructions = ((WalkingRouteLine.WalkingStep) (routeLine.getAllStep().get(i))).getInstructions();
                ToastUtil.show(JkxPharmacyRouteActivity.this, instructions, Toast.LENGTH_LONG);
            }
            return false;
        }
    }

    /**
     * Like the biking overlay, it only sets the endpoint markers.
     */
    private class MassTransitRouteDisplay extends MassTransitRouteOverlay {

        public MassTransitRouteDisplay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }

    }

    /**
     * Biking, indoor and mass-transit results do nothing; the activity only sends transit, driving
     * and walking requests.
     */
    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }


    @Override
    public void onMapLoaded() {

    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop location updates, hide the location layer, release both search
        // objects, then destroy the MapView before the base class.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        routeSearch.destroy();
        geoCoder.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the title back button is handled here; the route radio buttons also land here and
        // fall to default, their work being done by onCheckedChanged.
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 方法描述	：获取路线汇总信息
     */
    public void setRouteData() {
        // Created once and cleared on each call, so it never mixes steps from two results.
        if (routeSteps == null) {
            routeSteps = new ArrayList<String>();
        }

        routeSteps.clear();

        // routeType picks the message; any value other than drive or transit, including null, gets
        // the walking one.
        if (routeLine == null) {
            if ("drive".equals(routeType)) {
                ToastUtil.show(this, getResources().getString(R.string.no_drive_route), Toast.LENGTH_SHORT);
            } else if ("transit".equals(routeType)) {
                ToastUtil.show(this, getResources().getString(R.string.no_transit_route), Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(this, getResources().getString(R.string.no_step_route), Toast.LENGTH_SHORT);
            }
            return;
        }

        // Each step's entrance location is read only as a presence check; instructions are
        // collected in route order.
        for (int i = 0; i < routeLine.getAllStep().size(); i++) {
            Object stepObj = routeLine.getAllStep().get(i);
            LatLng latlng = null;
            String instructions = null;
            if (stepObj instanceof DrivingRouteLine.DrivingStep) {// 驾车
                DrivingRouteLine.DrivingStep step = (DrivingRouteLine.DrivingStep) stepObj;
                latlng = step.getEntrance().getLocation();
                instructions = step.getInstructions();
            } else if (stepObj instanceof WalkingRouteLine.WalkingStep) { // 步行
                WalkingRouteLine.WalkingStep step = (WalkingRouteLine.WalkingStep) stepObj;
                latlng = step.getEntrance().getLocation();
                instructions = step.getInstructions();
            } else if (stepObj instanceof TransitRouteLine.TransitStep) { // 公交
                TransitRouteLine.TransitStep step = (TransitRouteLine.TransitStep) stepObj;
                latlng = step.getEntrance().getLocation();
                instructions = step.getInstructions();
            }

            // The first step with no entrance location, no instructions or an unknown type ends
            // the loop and keeps only the steps before it; for steps A, B, C without instructions,
            // then D, the list is [A, B].
            if (latlng != null && instructions != null) {
                routeSteps.add(instructions);
            } else {
                return;
            }
        }
    }


    @Override
    public void TransmitStringData(JkxHYPeriodResponse periodVo, JkxHYChildPeriodResponse childPeriodVo) {

    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();

        // Applies the status bar mode after the base setup, passing no view.
        StatusBarUtil.setStatusBarMode((Activity) this, (View) null);
    }
}
