/*
 * Lets the user mark a four-corner geofence on a Baidu map, pick a daily start and end time, and
 * send the fence to a host through mEventCallBack. The host calls requestFenceInfo first, which
 * emits code 2, and then passes the returned JkxGetFenceInfoResponse to showFenceInfo; that call
 * recenters the map, redraws any stored fence and picks which buttons to show. The server string
 * holds GCJ-02 "lon,lat;" pairs, while fencePoints and the map hold BD-09 points, so coordinates
 * are converted on the way in and again on every add (code 3), alter (code 4) or delete (code 5).
 * Map taps go through addFencePoint, which keeps at most maxMarkers points and draws the polygon
 * when the last one arrives.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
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
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxAddFenceRequest;
import com.talbevan.client.rqt.obj.JkxAlertFenceRequest;
import com.talbevan.client.rqt.obj.JkxDeleteFenceRequest;
import com.talbevan.client.rqt.obj.JkxGetFenceInfoRequest;
import com.talbevan.client.rsp.obj.JkxGetFenceInfoResponse;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.tool.CoordinateConverter;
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
import java.util.List;

/**
 * Of the listener methods, only onClick, onMapClick and onReceiveLocation do any work; the others
 * are empty or return false.
 */
public class FenceSettingView extends JkxBaseView implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        BDLocationListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback, PharmacyRoutePopupWindow.PharmacyTransmitData {

    private LocationClient locationClient;
    private MapView mapView;
    private BaiduMap baiduMap;
    private LinearLayout timeSetLayout;
    private TimePickerView timePicker;
    private TextView beginTimeView, endTimeView;
    private View popupView;
    private TextView openFenceView, closeFenceView, deleteFenceView;
    /**
     * Stored by requestFenceInfo and read by the add, get and title-right callbacks; it stays null
     * until requestFenceInfo runs.
     */
    private String memberId;

    private PharmacyRoutePopupWindow routePopup;

    private LatLng currentLocation;

    /**
     * Output buffer reused by sortFencePoints; its contents are replaced on each call and then
     * copied into fencePoints.
     */
    private List<LatLng> sortedPoints = new ArrayList<>();

    /**
     * Counts every addFencePoint call, including the ones it drops, so it can pass maxMarkers;
     * only onRelocation and deleteFence reset it to 0.
     */
    private int markerCount = 0;
    private List<Overlay> markerOverlays = new ArrayList<Overlay>();
    /**
     * sortFencePoints reads exactly indices 0 to 3, so it depends on this value being 4.
     */
    private int maxMarkers = 4;

    private List<Overlay> polygonOverlays = new ArrayList<Overlay>();
    /**
     * BD-09 map points, in tap order until the fourth point, then in sorted polygon order.
     */
    private List<LatLng> fencePoints = new ArrayList<>();

    /**
     * The last response passed to showFenceInfo; it is null until then, and its ID is used by the
     * alter, close and delete requests.
     */
    private JkxGetFenceInfoResponse fenceInfo;

    /**
     * Exactly one of these two is set by the begin or end time click, and onTimeSelect reads it to
     * decide which field to update.
     */
    private boolean selecteBeginTime = false;
    private boolean selecteEndTime = false;

    /**
     * When true, opening the fence sends an alter request (code 4) instead of an add (code 3).
     */
    private boolean isFenceExit = false;
    /**
     * Read by updateFenceButtonsByState: when true, the close button is shown.
     */
    private boolean isOpenFence = false;
    private boolean isCloseFence = false;

    public FenceSettingView(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        // Every findViewById in this class reads mJkxView, so the layout must be inflated before
        // initJkxData runs.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_op_set_fence_view, null);
    }

    @Override
    protected void initJkxData() {
        this.initTitleBar();
        initComponents();
    }

    private void initComponents() {
        // initViews must run first because initMyLocation uses baiduMap, which initViews assigns.
        initViews();
        initMyLocation();
        initTimePicker();
    }

    /**
     * 初始化界面
     */
    public void initViews() {
        mapView = (MapView) mJkxView.findViewById(R.id.map);
        ((View) mapView.getChildAt(2)).setPadding(0, 0, 0, 0);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // Each map tap becomes a fence point through onMapClick and addFencePoint.
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);
        timeSetLayout = (LinearLayout) mJkxView.findViewById(R.id.time_set_layout);
        timeSetLayout.setOnClickListener(this);
        beginTimeView = (TextView) mJkxView.findViewById(R.id.begin_time);
        endTimeView = (TextView) mJkxView.findViewById(R.id.end_time);
        beginTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        openFenceView = (TextView) mJkxView.findViewById(R.id.open_fence);
        openFenceView.setOnClickListener(this);
        closeFenceView = (TextView) mJkxView.findViewById(R.id.close_fence);
        closeFenceView.setOnClickListener(this);
        popupView = mJkxView.findViewById(R.id.if_popup);

        deleteFenceView = (TextView) mJkxView.findViewById(R.id.delete_fence);
        deleteFenceView.setOnClickListener(this);

        ImageView img = (ImageView) mJkxView.findViewById(R.id.relocation);
        img.setOnClickListener(this);
    }

    /**
     * The memberId is kept for later requests; code 2 asks the host for the fence, and
     * showFenceInfo is the method that displays the response.
     */
    public void requestFenceInfo(String memberId){
        this.memberId = memberId;

        JkxGetFenceInfoRequest request = new JkxGetFenceInfoRequest();
        request.setMEMBER_ID(memberId);

        mEventCallBack.onCallback(2, request);
    }

    /**
     * 根据是否有电子围栏显示不同的按钮
     * @param type
     */
    private void updateFenceButtons(String type){
        // "0" shows the open button; any other value, including null, shows the close button
        // instead.
        if("0".equals(type)){
            openFenceView.setVisibility(View.VISIBLE);
            closeFenceView.setVisibility(View.GONE);
        }else{
            openFenceView.setVisibility(View.GONE);
            closeFenceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null response is stored and the method returns early, which leaves fenceInfo null for
     * later clicks.
     */
    public void showFenceInfo(JkxGetFenceInfoResponse data){
        fenceInfo = data;
        if(fenceInfo == null){
            return;
        }
        // Must run before the fence points are drawn, because moveToLocation calls
        // baiduMap.clear(), which removes every overlay.
        moveToLocation(Double.parseDouble(data.getLATITUDE()), Double.parseDouble(data.getLONGITUDE()));
        //如果有电子围栏，把数据显示在界面上
        if(data.getSAFE_AREA() != null && !"".equals(data.getSAFE_AREA())){
            // A stored fence exists, so a later open sends an alter request, and IS_USING selects
            // the buttons.
            isFenceExit = true;
            updateFenceButtons(data.getIS_USING());

            // Each entry is "lon,lat". A saved ring repeats its first point, so four corners give
            // five entries; addFencePoint drops the fifth because markerCount is then above 4.
            String[] safeArea = data.getSAFE_AREA().split(";");

            String[] latLon;
            for(int i = 0;i < safeArea.length;i ++){
                latLon = safeArea[i].split(",");

                // latLon[1] is the latitude and latLon[0] the longitude, which matches the
                // parameter order of gcj02ToBd09.
                double latLng[] = CoordinateConverter.gcj02ToBd09
                        (Double.parseDouble(latLon[1]), Double.parseDouble(latLon[0]));
                addFencePoint(new LatLng(latLng[0], latLng[1]));
            }
            beginTimeView.setText(data.getSTIME());
            endTimeView.setText(data.getETIME());

            timeSetLayout.setVisibility(View.VISIBLE);
        }else{
            isFenceExit = false;
            // With no stored fence, the time row is hidden and only the open button is offered.
            timeSetLayout.setVisibility(View.GONE);
            updateFenceButtons("0");
        }
    }

    /**
     * 初始化标题栏
     */
    public void initTitleBar() {
        // The left button sends code 1 and the right button sends code 6, both through onClick.
        Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        TextView mRightBtn = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
        mRightBtn.setOnClickListener(this);
        mRightBtn.setText(mContext.getResources().getString(R.string.set_fence_tip12));
        mRightBtn.setVisibility(View.VISIBLE);

        TextView mTitle = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        mTitle.setText(R.string.old_people_homepage_tip3);
    }

    public void initMyLocation() {
        // Turns on the SDK's my-location layer in NORMAL mode with direction shown;
        // onReceiveLocation feeds this layer with data.
        baiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL, true,
                        null));
        baiduMap.setMyLocationEnabled(true);
    }

    /**
     * 移动地图到中心点
     * @param latitude
     * @param longitude
     */
    private void moveToLocation(double latitude, double longitude){
        // Converts GCJ-02 input to BD-09 for display; the BDLocation only holds the converted pair
        // before it becomes currentLocation.
        double latLng[] = CoordinateConverter.gcj02ToBd09(latitude, longitude);
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(latLng[0]);
        bdLocation.setLongitude(latLng[1]);
        // Returns before touching the map if no view was found; the conversion above has no side
        // effect on the map.
        if (mapView == null) {
            return;
        }
        /**
         * 移动图标到定位点
         */
        currentLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(currentLocation));

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_zhyl_dingwei);
        // Clears every overlay on the map, including fence markers and the polygon, before the
        // draggable location marker is added at zIndex 9.
        baiduMap.clear();

        OverlayOptions overlayOptions = new MarkerOptions()
                .position(currentLocation)
                .icon(bitmapDescriptor)
                .zIndex(9)
                .draggable(true);
        baiduMap.addOverlay(overlayOptions);
    }

    /**
     * 初始化时间选择
     */
    private void initTimePicker() {
        // Hours-and-minutes picker that starts at the current time, wraps cyclically and cannot be
        // dismissed by cancel.
        timePicker = new TimePickerView(mContext, Constant.Type.HOURS_MINS);
        timePicker.setTime(new Date());
        timePicker.setCyclic(true);
        timePicker.setCancelable(false);

        timePicker
                .setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The chosen time is checked against the other field's text. If the check
                        // fails, the field is left unchanged and popupView stays visible.
                        if(selecteBeginTime && isTimeRangeValid(formatTime(date), endTimeView.getText().toString())){
                            beginTimeView.setText(formatTime(date));
                            popupView.setVisibility(View.GONE);
                        }
                        if(selecteEndTime && isTimeRangeValid(beginTimeView.getText().toString(), formatTime(date))){
                            endTimeView.setText(formatTime(date));
                            popupView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCancelSelect() {
                        // Cancel only hides the popup; both time fields keep their values.
                        popupView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 检测选择的时间是否合法
     * @param beginTime
     * @param endTime
     */
    private boolean isTimeRangeValid(String beginTime, String endTime){
        // Both times are parsed as "HH:mm" on the same day, so a range that crosses midnight, such
        // as 22:00 to 06:00, is rejected.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date begin;
        Date end;
        try {
            begin = format.parse(beginTime);
            end = format.parse(endTime);

            //比较开始时间和结束时间大小
            if(end.getTime() - begin.getTime() >= 0){
                // Equal times pass: "08:00" to "08:00" gives a difference of 0. By contrast,
                // "08:00" to "07:30" gives a negative difference, which shows the set_fence_tip5
                // toast.
                return true;
            }else{
                ToastUtil.show(mContext, mContext.getResources().
                        getString(R.string.set_fence_tip5), Toast.LENGTH_SHORT);
            }
        } catch (ParseException e) {
            // Text that cannot be parsed, such as an empty field, returns false without showing a
            // toast.
            e.printStackTrace();
        }
        return false;
    }

    private String formatTime(Date date){
        // Produces the same "HH:mm" form that isTimeRangeValid parses, so the stored field text
        // stays comparable.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    public void updateFenceButtonsByState(){
        // Unlike updateFenceButtons, this uses the local flag set by the open and close clicks
        // rather than the server's IS_USING value.
        if(isOpenFence){
            openFenceView.setVisibility(View.GONE);
            closeFenceView.setVisibility(View.VISIBLE);
        }else{
            openFenceView.setVisibility(View.VISIBLE);
            closeFenceView.setVisibility(View.GONE);
        }
    }

    public void updateFenceId(String fenceId, boolean isExit){
        // Requires fenceInfo to be non-null. Setting isExit to true makes the next open send an
        // alter request with this ID.
        fenceInfo.setID(fenceId);
        isFenceExit = isExit;
    }

    /**
     * 把百度坐标系转换成火星坐标系
     */
    public List<LatLng> convertFencePoints(){
        // Returns a new GCJ-02 list for requests; fencePoints keeps its BD-09 values for the map.
        List<LatLng> converPoints = new ArrayList<>();
        for(int i = 0;i < fencePoints.size();i ++){
            double[] latLng = CoordinateConverter.bd09ToGcj02(fencePoints.get(i).latitude, fencePoints.get(i).longitude);
            converPoints.add(new LatLng(latLng[0], latLng[1]));
        }
        return converPoints;
    }

    /**
     * RadioGroup 选中监听
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @android.support.annotation.IdRes int checkedId) {

    }

    @Override
    public void onClick(View v) {
        // Callback codes: 1 is back, 2 is get, 3 is add, 4 is alter, 5 is delete and 6 is the
        // title-right action.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                //返回
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.jkx_title_right:
                // Hands the current memberId to the host in a Bundle under the key "member_id".
                Bundle extraData = new Bundle();
                extraData.putString("member_id", memberId);
                mEventCallBack.onCallback(6, extraData);
                break;
            case R.id.begin_time:
                //选择开始时间
                selecteBeginTime = true;
                selecteEndTime = false;
                // The flags are set before show so that onTimeSelect knows which field the picked
                // time belongs to.
                timePicker.startThread();
                timePicker.show();
                popupView.setVisibility(View.VISIBLE);
                break;
            case R.id.end_time:
                //选择结束时间
                selecteBeginTime = false;
                selecteEndTime = true;
                timePicker.startThread();
                timePicker.show();
                popupView.setVisibility(View.VISIBLE);
                break;
            case R.id.open_fence:
                //开启电子围栏
                if(fencePoints.isEmpty()){
                    // With no points there is nothing to send, and the open and close flags are
                    // left unchanged.
                    break;
                }
                isOpenFence = true;
                isCloseFence = false;
                //电子围栏为空时,需要使用新建接口
                if(!isFenceExit){
                    // No stored fence yet, so a new one is created with IS_USING "1" and the
                    // current times.
                    JkxAddFenceRequest request = new JkxAddFenceRequest();
                    request.setMEMBER_ID(memberId);
                    request.setSTIME(beginTimeView.getText().toString());
                    request.setETIME(endTimeView.getText().toString());
                    request.setIS_USING("1");
                    request.setNAME("");

                    // A GCJ-02 copy of fencePoints is sent; fencePoints keep the map's BD-09 points.
                    List<LatLng> fencePoints = convertFencePoints();

                    // Builds "lon,lat;" for each point, then appends the first point again with no
                    // trailing ";" to close the ring. For example, two points give
                    // "lon1,lat1;lon2,lat2;lon1,lat1".
                    String fencePoint = "";
                    for(int i = 0;i < fencePoints.size();i ++){
                        fencePoint += fencePoints.get(i).longitude;
                        fencePoint += ",";
                        fencePoint += fencePoints.get(i).latitude;
                        fencePoint += ";";
                    }
                    fencePoint += fencePoints.get(0).longitude;
                    fencePoint += ",";
                    fencePoint += fencePoints.get(0).latitude;
                    request.setSAFE_AREA(fencePoint);
                    mEventCallBack.onCallback(3, request);
                }else{
                    // Sends the same ring format as the add path, but targets the existing fence
                    // by fenceInfo's ID.
                    JkxAlertFenceRequest request = new JkxAlertFenceRequest();
                    request.setID(fenceInfo.getID());

                    List<LatLng> fencePoints = convertFencePoints();

                    String fencePoint = "";
                    for(int i = 0;i < fencePoints.size();i ++){
                        fencePoint += fencePoints.get(i).longitude;
                        fencePoint += ",";
                        fencePoint += fencePoints.get(i).latitude;
                        fencePoint += ";";
                    }
                    fencePoint += fencePoints.get(0).longitude;
                    fencePoint += ",";
                    fencePoint += fencePoints.get(0).latitude;
                    request.setSAFE_AREA(fencePoint);
                    request.setNAME("");
                    request.setIS_USING("1");

                    request.setSTIME(beginTimeView.getText().toString());
                    request.setETIME(endTimeView.getText().toString());

                    mEventCallBack.onCallback(4, request);
                }
                break;
            case R.id.close_fence:
                //关闭电子围栏
                isOpenFence = false;
                // Closing re-sends the current points and times with IS_USING "0". It expects
                // fenceInfo to be set and at least one point to exist, since both are read without
                // checks.
                isCloseFence = true;

                JkxAlertFenceRequest request = new JkxAlertFenceRequest();
                request.setID(fenceInfo.getID());

                List<LatLng> fencePoints = convertFencePoints();

                String fencePoint = "";
                for(int i = 0;i < fencePoints.size();i ++){
                    fencePoint += fencePoints.get(i).longitude;
                    fencePoint += ",";
                    fencePoint += fencePoints.get(i).latitude;
                    fencePoint += ";";
                }
                fencePoint += fencePoints.get(0).longitude;
                fencePoint += ",";
                fencePoint += fencePoints.get(0).latitude;
                request.setSAFE_AREA(fencePoint);
                request.setNAME("");
                request.setIS_USING("0");

                request.setSTIME(beginTimeView.getText().toString());
                request.setETIME(endTimeView.getText().toString());

                mEventCallBack.onCallback(4, request);
                break;
            // Resets the local fence and reloads the stored fence through code 2.
            case R.id.relocation:
                //删除电子围栏，重新定位
                onRelocation();
                break;
            // deleteFence returns early when no fence was loaded.
            case R.id.delete_fence:
                //删除电子围栏
                deleteFence();
                break;
            default:
                break;
        }
    }

    public void handleLocation(BDLocation loc) {

    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The SDK's location is used as is, with no GCJ-02 conversion, unlike the server
        // coordinates.
        if (location == null || mapView == null) {
            return;
        }
        currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        // The direction is fixed at 100 rather than taken from the location.
        baiduMap.setMyLocationData(locData);

        //使用地图状态管理来移动地图到定位点
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(currentLocation));
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * The counter is increased before the limit check, so taps beyond the fourth are counted but
     * add no marker and no point.
     */
    private void addFencePoint(LatLng point){
        markerCount ++;

        if(markerCount > maxMarkers){
            return;
        }

        // Points are stored before drawing, so the polygon step below sees all four.
        fencePoints.add(point);

        //绘制点标记
        OverlayOptions overlayOptions = new MarkerOptions()
                .position(point)
                .icon(getMarkerIcon(mContext, markerCount))
                .zIndex(9)
                .draggable(true);
        // Each marker uses the icon numbered by its tap order and is kept so that relocation and
        // deletion can remove it.
        Overlay overlay = baiduMap.addOverlay(overlayOptions);
        markerOverlays.add(overlay);

        //绘制围栏范围
        if(markerCount == maxMarkers){
            // On the fourth point, the points are reordered into a non-crossing loop, drawn as a
            // red-outlined yellow polygon, and copied back into fencePoints in that order.
            OverlayOptions polygonOptions = new PolygonOptions()
                    .points(sortFencePoints(fencePoints))
                    .stroke(new Stroke(5, 0xFFFF0601))
                    .fillColor(0xAAFFFF00);
            Overlay polygonOverlay = baiduMap.addOverlay(polygonOptions);
            polygonOverlays.add(polygonOverlay);
            fencePoints.clear();
            fencePoints.addAll(sortedPoints);

            //显示时间设置控件
            timeSetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Forwards each tap, and addFencePoint enforces the four-point limit.
        addFencePoint(latLng);
    }

    /**
     * Looks up the drawable named "icon_mark" plus the count for counts up to 10 (for example, 3
     * gives "icon_mark3") and "icon_markx" above 10.
     */
    public BitmapDescriptor getMarkerIcon(Context context, int markerCount){
        Resources resources = context.getResources();
        int id;
        if(markerCount <= 10){
            id = resources.getIdentifier("icon_mark" + markerCount, "drawable",
                    context.getPackageName());
        }else{
            id = resources.getIdentifier("icon_markx", "drawable",
                    context.getPackageName());
        }

        return BitmapDescriptorFactory.fromResource(id);
    }

    /**
     * 围栏点从左到右，从上到下排序
     * @param list
     */
    private List<LatLng> sortFencePoints(List<LatLng> list){
        // Sorts the list in place by ascending longitude; equal longitudes compare as 0. The list
        // must hold at least four points.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareLongitude((LatLng)lhs, (LatLng)rhs);
            }

            public int compareLongitude(LatLng lhs, LatLng rhs){
                if(lhs.longitude > rhs.longitude){
                    return 1;
                }else if(lhs.longitude == rhs.longitude){
                    return 0;
                }
                return -1;
            }
        });

        // Orders the points as west-high, west-low, east-low, east-high. For example, (lon,lat)
        // points (1,5), (2,1), (4,2), (3,6) sort to (1,5), (2,1), (3,6), (4,2), and the result is
        // (1,5), (2,1), (4,2), (3,6).
        sortedPoints.clear();

        // The two westmost points go higher latitude first; a tie keeps index 0 first.
        if(list.get(0).latitude >= list.get(1).latitude){
            sortedPoints.add(list.get(0));
            sortedPoints.add(list.get(1));
        }else{
            sortedPoints.add(list.get(1));
            sortedPoints.add(list.get(0));
        }

        // The two eastmost points go lower latitude first, so the loop turns back north without
        // crossing itself.
        if(list.get(2).latitude >= list.get(3).latitude){
            sortedPoints.add(list.get(3));
            sortedPoints.add(list.get(2));
        }else{
            sortedPoints.add(list.get(2));
            sortedPoints.add(list.get(3));
        }

        return sortedPoints;
    }

    /**
     * 重新定位，去除电子围栏
     */
    public void onRelocation() {
        // Removes only the overlays this view tracked and resets the point state, so the next taps
        // start again from marker 1.
        for(Overlay overlay : markerOverlays){
            overlay.remove();
        }
        for(Overlay overlay : polygonOverlays){
            overlay.remove();
        }

        fencePoints.clear();
        markerOverlays.clear();
        polygonOverlays.clear();

        markerCount = 0;

        //移动地图到中心
        JkxGetFenceInfoRequest request = new JkxGetFenceInfoRequest();
        // The code 2 response, once passed to showFenceInfo, recenters the map and redraws any
        // stored fence.
        request.setMEMBER_ID(memberId);

        mEventCallBack.onCallback(2, request);
    }

    public void deleteFence(){
        // Without a loaded response there is no ID to delete.
        if(fenceInfo  == null){
            return;
        }
        // Only an empty string stops here; a null SAFE_AREA continues on to the delete request.
        if("".equals(fenceInfo.getSAFE_AREA())){
            return;
        }
        for(Overlay overlay : markerOverlays){
            overlay.remove();
        }
        for(Overlay overlay : polygonOverlays){
            overlay.remove();
        }

        fencePoints.clear();
        markerOverlays.clear();
        polygonOverlays.clear();

        // The local fence is cleared and the buttons are reset before the delete request is sent,
        // regardless of its outcome.
        markerCount = 0;

        //隐藏时间设置
        timeSetLayout.setVisibility(View.GONE);

        updateFenceButtons("0");

        //删除该组电子围栏
        JkxDeleteFenceRequest request = new JkxDeleteFenceRequest();
        // Deletes by the ID from the last loaded or updated fenceInfo.
        request.setID(fenceInfo.getID());
        mEventCallBack.onCallback(5, request);

    }

    /**
     * These forward the host's lifecycle to the MapView; the host must call them from its own
     * pause, resume and destroy.
     */
    public void pauseMap(){
        mapView.onPause();
    }
    public void resumeMap(){
        mapView.onResume();
    }
    public void destroyMap(){
        // The location layer is turned off before the map view is destroyed.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
    }

    @Override
    public void TransmitStringData(JkxHYPeriodResponse jkxHYPeriodResponse, JkxHYChildPeriodResponse jkxHYChildPeriodResponse) {

    }
}
