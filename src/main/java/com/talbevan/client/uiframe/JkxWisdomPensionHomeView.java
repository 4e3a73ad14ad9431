/*
 * Drives a screen that shows one family member at a time, a map with that member's position, and a
 * bound or unbound panel filled from a home page response. Every request and navigation goes out
 * through mEventCallBack as an integer code with a Bundle or request object, and results come back
 * through public methods such as setFamilyMembers, updateHomePage and showRelocation. Choosing a
 * member, either from a new list or with the arrow buttons, runs showMember, which calls
 * loadMember to request that member's home page. updateHomePage then places a marker and starts a
 * five-minute relocation timer, which destroyMap cancels. familyMembers, currentIndex, memberId
 * and homePageInfo are shared by these paths and by onClick.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxDeviceManagementRequest;
import com.talbevan.client.rqt.obj.JkxOPHomePageRequest;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rqt.obj.JkxRelocationRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxOPHomePageResponse;
import com.talbevan.client.rsp.obj.JkxRelocationResponse;
import com.talbevan.client.tool.CoordinateConverter;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.FocusedTextView;

import java.util.ArrayList;

/**
 * The view registers itself as the listener for its own clicks, Baidu location results and map
 * events.
 */
public class JkxWisdomPensionHomeView extends JkxBaseView implements View.OnClickListener, BDLocationListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback {

    /**
     * The ViewBinder fills these fields when createJkxLayout calls ButterKnife.bind. They are null
     * before that, and they are not private so the binder can assign them.
     */
    @Bind(R.id.bt_pre)
    ImageButton btPre;
    @Bind(R.id.swi_img)
    ImageSwitcher swiImg;
    @Bind(R.id.bt_next)
    ImageButton btNext;
    @Bind(R.id.tv_old_people)
    TextView tvOldPeople;
    @Bind(R.id.step_count)
    TextView step_count;
    @Bind(R.id.iv_add)
    ImageView ivAdd;//添加家人
    @Bind(R.id.bt_bind)
    Button btBind;
    @Bind(R.id.ll_health_record)
    LinearLayout llHealthRecord;
    @Bind(R.id.ll_healthy_file)
    LinearLayout llHealthyFile;
    @Bind(R.id.bind_already)
    LinearLayout bind_already;//已绑定的就布局
    @Bind(R.id.no_bind)
    LinearLayout no_bind;//未绑定的布局
    @Bind(R.id.ll_sys_message)
    LinearLayout ll_sys_message;//系统消息
    /**
     * These views are looked up by hand in initMapView instead of being bound by annotation.
     */
    private ScrollView scrollView;
    private TextureMapView mapView;
    private BaiduMap baiduMap;
    private FocusedTextView msgContent;
    private LatLng currentLatLng;//要显示到地图上的坐标
    private String memberId;//老人ID
    private String memberName;//老人姓名
    /**
     * A private copy made by setFamilyMembers. It stays null until a non-empty list arrives, which
     * is why several click handlers check it first.
     */
    private ArrayList<JkxFamilyMemberResponse> familyMembers;
    /**
     * Kept within 0 to size-1 by the arrow handlers, and reset to 0 whenever a new list is set.
     */
    private int currentIndex = 0;//当前滑动到家人索引
    /**
     * The last response passed to updateHomePage. The system message, device management and
     * measuring clicks read it.
     */
    private JkxOPHomePageResponse homePageInfo;

    public JkxWisdomPensionHomeView(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        // Inflates the layout with no parent and binds the annotated fields to it. Every bound
        // field used elsewhere depends on this having run first.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_wisdom_pension_home_view, null);
        ButterKnife.bind(this, mJkxView);
    }

    @Override
    protected void initJkxData() {
        // initLocation uses baiduMap, which initMapView assigns, so the map must be set up first.
        // initListeners needs the bound fields from createJkxLayout.
        initTitleBar();
        initMapView();
        initLocation();
        initListeners();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The left title button is made visible and routed to onClick, where it sends code 0 with
        // no payload.
        Button left = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        TextView tvHeader = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        tvHeader.setText(R.string.wisdom_pension);
    }

    /**
     * 为标题栏绑定Handler
     */
    public void bindTitleHandler(Handler myHandler) {
        // Hands the title's centre view and the caller's Handler to LoadingUtil.bind.
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), myHandler);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        btNext.setOnClickListener(this);
        btPre.setOnClickListener(this);
        // The factory must be set before setImageResource, because the switcher draws its image
        // views from it. Each view fills the frame and stretches its picture with FIT_XY.
        swiImg.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                return imageView;
            }
        });
        // This default picture stays until showMember picks one based on the member's SEX value.
        swiImg.setImageResource(R.drawable.img_zhyl_tx);
        swiImg.setInAnimation(mContext, android.R.anim.fade_in);
        swiImg.setOutAnimation(mContext, android.R.anim.fade_out);
        swiImg.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        btBind.setOnClickListener(this);
        llHealthRecord.setOnClickListener(this);
        llHealthyFile.setOnClickListener(this);
        btBind.setOnClickListener(this);
        ll_sys_message.setOnClickListener(this);
    }

    private void initMapView() {
        mapView = (TextureMapView) mJkxView.findViewById(R.id.map);
        mapView.getChildAt(2).setPadding(0, 0, 0, 0);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);
        msgContent = (FocusedTextView) mJkxView.findViewById(R.id.msg_content);
        scrollView = (ScrollView) mJkxView.findViewById(R.id.scrollView);
        // While a finger is down on the map, the enclosing ScrollView is told not to intercept
        // touches, so drags move the map instead of scrolling. On ACTION_UP, interception is
        // allowed again.
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    // 通知其他控件不要拦截我的事件
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event unconsumed, so the map still receives it.
                return false;
            }
        });
        ((TextView) mJkxView.findViewById(R.id.look_orbit)).setOnClickListener(this);
        ((LinearLayout) mJkxView.findViewById(R.id.qinqing_number)).setOnClickListener(this);
        ((LinearLayout) mJkxView.findViewById(R.id.fence_set)).setOnClickListener(this);
        ((LinearLayout) mJkxView.findViewById(R.id.time_monitor)).setOnClickListener(this);
        ((LinearLayout) mJkxView.findViewById(R.id.sound_warning)).setOnClickListener(this);
        ((LinearLayout) mJkxView.findViewById(R.id.health_record)).setOnClickListener(this);
        ((LinearLayout) mJkxView.findViewById(R.id.health_file)).setOnClickListener(this);
        ((LinearLayout) mJkxView.findViewById(R.id.health_report)).setOnClickListener(this);
        ((LinearLayout) mJkxView.findViewById(R.id.device_manage)).setOnClickListener(this);
        ((LinearLayout) mJkxView.findViewById(R.id.ll_call_phone)).setOnClickListener(this);
        ((LinearLayout) mJkxView.findViewById(R.id.ll_measuring)).setOnClickListener(this);
    }

    public void initLocation() {
        // NORMAL mode with direction enabled and a null custom icon. Enabling the layer lets
        // onReceiveLocation's data be drawn.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.setMyLocationEnabled(true);//设置启用定位图层
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn://回退
                // Each case forwards a fixed code to mEventCallBack, usually with a Bundle keyed
                // by member_id taken from the last loadMember call. That value is null until a
                // member has been loaded.
                mEventCallBack.onCallback(0, null);
                break;
            case R.id.look_orbit://查看轨迹
                Bundle bundleTrace = new Bundle();
                bundleTrace.putString("member_id", memberId);
                mEventCallBack.onCallback(9, bundleTrace);
                break;
            case R.id.qinqing_number://亲情号码
                Bundle bundleLoopNumber = new Bundle();
                bundleLoopNumber.putString("member_id", memberId);
                mEventCallBack.onCallback(11, bundleLoopNumber);
                break;
            case R.id.fence_set://电子围栏设置
                Bundle bundleFence = new Bundle();
                bundleFence.putString("member_id", memberId);
                mEventCallBack.onCallback(10, bundleFence);
                break;
            case R.id.time_monitor://时间监护
            {
                Bundle bundleTM = new Bundle();
                bundleTM.putString("member_id", memberId);
                bundleTM.putString("member_name", memberName);
                mEventCallBack.onCallback(20, bundleTM);
                break;
            }
            case R.id.health_record://健康档案
            case R.id.ll_health_record://健康档案
            {
                // The health record and health file pages both need a non-empty SFCODE. Without
                // one, a toast is shown and nothing is sent. Both read familyMembers and do
                // nothing until setFamilyMembers has supplied a list.
                if (familyMembers == null) {
                    break;
                }
                if (TextUtils.isEmpty(familyMembers.get(currentIndex).getSFCODE())) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.toast_no_sfcode), Toast.LENGTH_SHORT);
                    // Returning here has the same effect as breaking, since nothing follows the
                    // switch.
                    return;
                }
                Bundle bundleHRecord = new Bundle();
                bundleHRecord.putSerializable("family_info", familyMembers.get(currentIndex));
                mEventCallBack.onCallback(2, bundleHRecord);
                break;
            }
            case R.id.health_file://电子健康档案
            case R.id.ll_healthy_file://电子健康档案
            {
                if (familyMembers == null) {
                    break;
                }
                if (TextUtils.isEmpty(familyMembers.get(currentIndex).getSFCODE())) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.toast_no_sfcode), Toast.LENGTH_SHORT);
                    return;
                }
                Bundle bundleHFile = new Bundle();
                bundleHFile.putSerializable("family_info", familyMembers.get(currentIndex));
                mEventCallBack.onCallback(3, bundleHFile);
                break;
            }
            case R.id.health_report://健康报告
            {
                Bundle bundleHReport = new Bundle();
                bundleHReport.putString("member_id", memberId);
                mEventCallBack.onCallback(19, bundleHReport);
                break;
            }
            case R.id.bt_pre:
                // At index 0 the press is ignored. Otherwise the index moves back, the arrows
                // update, and the new member is loaded.
                if (currentIndex != 0) {
                    currentIndex--;//往前滑动
                    updateArrows();
                    showMember(currentIndex);
                }
                break;
            case R.id.bt_next:
                // With three members and index 1, a press moves to 2, and updateArrows then
                // disables this button. With no list yet, nothing happens.
                if (familyMembers != null && currentIndex != familyMembers.size() - 1) {
                    currentIndex++;//往后滑动
                    updateArrows();
                    showMember(currentIndex);
                }
                break;
            case R.id.swi_img:
            {
                if (familyMembers == null) {
                    break;
                }
                // Unlike the other cases, this sends the member object itself as the payload with
                // code 18.
                JkxFamilyMemberResponse member = familyMembers.get(currentIndex);
                mEventCallBack.onCallback(18, member);
                break;
            }
            case R.id.ll_sys_message: //点击系统通知
            {
                // Reads homePageInfo, so it relies on updateHomePage having run. MSG_TYPE 42, 43
                // or 46 sends code 6 with the message id and type. 45 sends code 20, as the time
                // monitor case does. Any other type does nothing.
                if ("42".equals(homePageInfo.getMSG_TYPE()) || "43".equals(homePageInfo.getMSG_TYPE()) ||
                        "46".equals(homePageInfo.getMSG_TYPE())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("msg_id", homePageInfo.getMSG_ID());
                    bundle.putString("msg_type", homePageInfo.getMSG_TYPE());
                    bundle.putString("source", "from_home_page");
                    mEventCallBack.onCallback(6, bundle);
                } else if ("45".equals(homePageInfo.getMSG_TYPE())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("member_id", memberId);
                    bundle.putString("member_name", memberName);
                    mEventCallBack.onCallback(20, bundle);
                }
                break;
            }
            case R.id.bt_bind://绑定设备
            {
                Bundle bundleBinding = new Bundle();
                bundleBinding.putString("member_id", memberId);
                mEventCallBack.onCallback(4, bundleBinding);
                break;
            }
            case R.id.sound_warning://语音报警
            {
                // The name comes from the label that showMember set, and the sex comes from the
                // current list entry rather than from homePageInfo.
                if (familyMembers == null) {
                    break;
                }
                Bundle bundleSW = new Bundle();
                bundleSW.putString("member_id", memberId);
                bundleSW.putString("name", tvOldPeople.getText().toString());
                bundleSW.putString("sex", familyMembers.get(currentIndex).getSEX());//人员性别
                mEventCallBack.onCallback(12, bundleSW);
                break;
            }
            case R.id.device_manage://设备管理
            {
                Bundle bundleDM = new Bundle();
                bundleDM.putString("member_id", memberId);
                // The device type comes from the last home page response, not from the member
                // list.
                bundleDM.putString("device_type", homePageInfo.getDEVICE_TYPE());
                bundleDM.putString("name", tvOldPeople.getText().toString());
                mEventCallBack.onCallback(13, bundleDM);
                break;
            }
            case R.id.ll_call_phone:
            {
                // This case and the next send typed request objects instead of Bundles.
                JkxDeviceManagementRequest request = new JkxDeviceManagementRequest();
                request.setMEMBER_ID(memberId);
                mEventCallBack.onCallback(14, request);
                break;
            }
            case R.id.ll_measuring://测量心率
            {
                JkxOPHomePageRequest request = new JkxOPHomePageRequest();
                // Asks for heart rate data for the device named in the last home page response.
                request.setACTION("get_heartratedata");
                request.setDEVICE_ID(homePageInfo.getDEVICE_ID());
                mEventCallBack.onCallback(15, request);
                break;
            }
            case R.id.iv_add://添加家人
                mEventCallBack.onCallback(17, null);
                break;
            default:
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

    /**
     * 移动标记到指定位置
     */
    private void moveMarker(double lat, double lng) {
        // The coordinates pass through CoordinateConverter.gcj02ToBd09, and the result is read as
        // index 0 for latitude and index 1 for longitude.
        double[] latLng = CoordinateConverter.gcj02ToBd09(lat, lng);
        BDLocation location = new BDLocation();
        location.setLatitude(latLng[0]);
        location.setLongitude(latLng[1]);
        if (mapView == null) {
            return;
        }
        // currentLatLng is shared with onReceiveLocation, so whichever ran last decides its value.
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_zhyl_dingwei);
        // Clearing all overlays before adding one means at most one marker is left, at the latest
        // position.
        baiduMap.clear();
        MarkerOptions options = new MarkerOptions().position(currentLatLng)
                .icon(bitmap)
                .zIndex(9).draggable(true);
        baiduMap.addOverlay(options);
    }

    public void showLocation(BDLocation location) {
    }

    /**
     * 刷新显示指定定位点
     */
    public void showRelocation(JkxRelocationResponse response) {
        // The response holds coordinates as strings. Double.parseDouble throws
        // NumberFormatException for text that is not a number, and NullPointerException for null.
        moveMarker(Double.parseDouble(response.getLATITUDE()), Double.parseDouble(response.getLONGITUDE()));
    }

    /**
     * 更新主页信息
     */
    public void updateHomePage(JkxOPHomePageResponse data) {
        homePageInfo = data;
        // Only the exact string "0" counts as unbound. Any other value, including null, shows the
        // bound panel and system message row.
        if ("0".equals(data.getIS_BIND())) {//老人未绑定
            no_bind.setVisibility(View.VISIBLE);
            bind_already.setVisibility(View.GONE);
            ll_sys_message.setVisibility(View.GONE);
        } else {//老人已经绑定
            no_bind.setVisibility(View.GONE);
            bind_already.setVisibility(View.VISIBLE);
            ll_sys_message.setVisibility(View.VISIBLE);
            msgContent.setText(data.getMSG_TEXT());
            // A missing or empty step count is shown as "0" rather than as blank.
            if (TextUtils.isEmpty(data.getNUMBER())) {
                step_count.setText("0");
            } else {
                step_count.setText(data.getNUMBER());
            }
            if (!TextUtils.isEmpty(homePageInfo.getLATITUDE()) && !TextUtils.isEmpty(homePageInfo.getLONGITUDE())) {
                // The marker moves only when both coordinates are non-empty. Without them the
                // timer is not started either.
                moveMarker(Double.parseDouble(homePageInfo.getLATITUDE()), Double.parseDouble(homePageInfo.getLONGITUDE()));
                // Removing the runnable before posting it again keeps repeated updates from
                // stacking several timers. 1000 * 60 * 5 = 300000 ms, so the first relocation
                // request comes five minutes after the latest update.
                refreshHandler.removeCallbacks(refreshRunnable);
                refreshHandler.postDelayed(refreshRunnable, 1000 * 60 * 5);
            }
        }
    }

    /**
     * 加载指定老人信息
     */
    public void loadMember(String memberId, String memberName) {
        // memberId and memberName are stored before the request is sent, so later clicks and
        // relocation requests use this member even before the response arrives.
        this.memberId = memberId;
        this.memberName = memberName;
        JkxOPHomePageRequest request = new JkxOPHomePageRequest();
        request.setMEMBER_ID(memberId);
        mEventCallBack.onCallback(5, request);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this view. Any message it receives triggers requestRelocation, and the message contents are
     * ignored.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            requestRelocation();
        }
    };

    /**
     * 获取重定位信息
     */
    public void requestRelocation() {
        // The reply is expected to come back through showRelocation, which moves the marker.
        JkxRelocationRequest relocationRequest = new JkxRelocationRequest();
        relocationRequest.setMEMBER_ID(memberId);
        mEventCallBack.onCallback(8, relocationRequest);
    }

    /**
     * Each run sends one message that triggers a relocation request, then reposts itself for
     * another five minutes. It keeps repeating until destroyMap removes it.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshHandler.sendEmptyMessage(0);
            refreshHandler.postDelayed(this, 1000 * 60 * 5);//每隔五分钟刷新一次
        }

    };

    /**
     * 定位结果回调
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Null results are dropped, and so are results that arrive before initMapView has set
        // mapView.
        if (location == null || mapView == null) {
            return;
        }
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The fix's radius is used as the accuracy, the direction is always 100, and the map then
        // recentres on the fix.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        baiduMap.setMyLocationData(locData);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * pauseMap and resumeMap forward the host's lifecycle to the map view.
     */
    public void pauseMap() {
        mapView.onPause();
    }

    public void resumeMap() {
        mapView.onResume();
    }

    public void destroyMap() {
        baiduMap.setMyLocationEnabled(false);
        // Passing null removes every pending message and runnable, which stops the repeating
        // relocation timer before the map is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
    }

    public void showMap() {
        mapView.setVisibility(View.VISIBLE);
    }

    public void hideMap() {
        mapView.setVisibility(View.GONE);
    }

    /**
     * 查询家庭成员列表
     */
    public void queryFamilyList() {
        // Requests page 1 with a page size of 10000 and RESIDENT_TYPE "1", sent as code 16. The
        // list is expected back through setFamilyMembers.
        JkxQueryListRequest familyListRequest = new JkxQueryListRequest();
        familyListRequest.setPAGE_NO("1");
        familyListRequest.setPAGE_SIZE("10000");
        familyListRequest.setRESIDENT_TYPE("1");
        mEventCallBack.onCallback(16, familyListRequest);
    }

    public void setFamilyMembers(ArrayList<JkxFamilyMemberResponse> familyMembers) {
        // A null or empty list is ignored, so the previously shown members and index stay as they
        // were.
        if (familyMembers == null || familyMembers.size() < 1) {
            return;
        }
        if (this.familyMembers == null) {
            this.familyMembers = new ArrayList<>();
        }
        // Copying into this view's own list means later changes to the caller's list do not affect
        // it. The index then resets to 0, and the first member is shown and requested.
        this.familyMembers.clear();
        this.familyMembers.addAll(familyMembers);
        currentIndex = 0;//初始化当前索引
        showMember(currentIndex);
        updateArrows();//更新切换箭头的状态
    }

    public void refreshCurrent() {
        // Requests the current member's home page again through showMember and loadMember.
        showMember(currentIndex);
    }

    /**
     * 显示指定索引的人员信息
     */
    private void showMember(int index) {
        // The index must be valid for familyMembers. The callers keep it within range, or reset it
        // to 0 on a non-empty list.
        JkxFamilyMemberResponse familyMember = familyMembers.get(index);
        if (familyMember != null) {
            tvOldPeople.setText(familyMember.getMEMBER_NAME());
            if ("1".equals(familyMember.getSEX())) {
                swiImg.setImageResource(R.drawable.old_people_man);
            } else {
                swiImg.setImageResource(R.drawable.old_people_woman);
            }
        }
        loadMember(familyMembers.get(index).getID(), familyMembers.get(index).getMEMBER_NAME());
    }

    /**
     * 更新左右箭头状态
     */
    private void updateArrows() {
        // Each arrow's enabled state and picture depend on the index. With two members at index 0,
        // next is enabled and previous is disabled. With a single member, both are disabled.
        if (currentIndex < familyMembers.size() - 1) {//可向右滑动
            btNext.setEnabled(true);
            btNext.setImageResource(R.drawable.icon_kdj_yjt);
        } else {//不能向右滑动
            btNext.setEnabled(false);
            btNext.setImageResource(R.drawable.icon_bkx_yjt);
        }
        if (currentIndex == 0) {
            btPre.setEnabled(false);
            btPre.setImageResource(R.drawable.icon_bkx_zjt);

        } else {
            btPre.setEnabled(true);
            btPre.setImageResource(R.drawable.icon_kdj_zjt);
        }
    }


}
