/*
 * Shows a searchable, pull-to-refresh list of doctor teams for one agency or one doctor, with a
 * header of agency details above it. requestTeams puts the ids from setAgencyIds into the shared
 * teamRequest and sends it through callback 2. The caller answers with setAgencyInfo, which fills
 * the header and either replaces or extends teams depending on isRefresh. The map, phone and
 * detail actions read agencyInfo, so setAgencyInfo must run first. The map action first needs a
 * location fix, asking for permission if needed, and then sends mapParams through callback 5.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxDoctorTeamRequest;
import com.talbevan.client.rsp.obj.JkxBASEAGENCYRes;
import com.talbevan.client.rsp.obj.JkxDoctorTeamResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.ClearEditText;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class: DoctorTeamListPage
 * Description: 医生团队列表
 */
public class DoctorTeamListPage extends JkxBaseView implements View.OnClickListener,
        AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
    /**
     * Emptied by setAgencyIds when a doctor id is given. An empty agencyId also hides the agency
     * header in setAgencyInfo.
     */
    private String agencyId = "";
    private String doctorId = "";
    /**获取数据的表单*/
    private JkxDoctorTeamRequest teamRequest = new JkxDoctorTeamRequest();
    /**
     * Set only by setAgencyInfo. The detail, map and phone actions all read it.
     */
    private JkxBASEAGENCYRes agencyInfo;
    /**
     * 检索
     */
    private ClearEditText searchEdit;
    /**
     * 无数据时的提示信息TextView
     */
    private TextView emptyView;
    private DragListView listView;
    private TeamAdapter adapter;
    /** 刷新状态 */
    private Boolean isRefresh = true;
    // 基本库信息
    private LinearLayout baseDetailLayout;
    private TextView agencyNameView;
    private TextView teamNumView;
    private TextView addressView;
    // 查看地图
    private TextView mapView;
    // 打电话
    private ImageView phoneView;

    /**
     * Created on the first location request and reused after that, together with the listener
     * registered at creation.
     */
    private LocationClient locationClient;
    // 利用HashMap传递参数
    private HashMap<String, String> mapParams;
    // 存储团队信息
    private ArrayList<JkxDoctorTeamResponse> teams;
    // 当前位置
    private String currentAddress;
    /**
     * Set after the first location fix. Later map clicks then go straight to openMap with the
     * stored city and address.
     */
    private boolean locationReady;

    public DoctorTeamListPage(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    /**
     * 创建默认的主页
     */
    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(
                R.layout.jkx_doctor_team_list_view, null);
    }

    /**
     * 列表项的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter index is the list position minus one, so tapping list position 1 opens team
        // 0. The team id and code go out through callback 3.
        JkxDoctorTeamResponse teamResponse = (JkxDoctorTeamResponse) adapter
                .getItem(position - 1);
        Bundle data = new Bundle();
        data.putString("TeamID", teamResponse.getTEAM_ID());
        data.putString("AC_CODE", teamResponse.getAC_CODE());
        mEventCallBack.onCallback(3, data);
    }

    /**
     * 下拉刷新的数据
     */
    @Override
    public void onRefresh() {
        // A search and a refresh both restart paging: PAGE_No "0" makes the next load-more ask for
        // page "1". The current search text becomes the keyword.
        PAGE_No = "0";
        isRefresh = true;
        teamRequest.setKEYWORD(searchEdit.getText().toString());
        requestTeams();
    }

    // 定位
    private void startLocation() {
        // 判断定位客户端是否已创建
        if (locationClient != null) {
            // An existing client is only restarted, because its listener is already registered.
            locationClient.start();
            return;
        }
        locationClient = new LocationClient(mContext.getApplicationContext());
        // 注册定位监听
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation location) {
                // 现在的城市
                String city = location.getCity();
                // A missing city falls back to a string resource, so mCity is never null.
                if(city==null){
                    city = mContext.getResources().getString(R.string.beijing_city);
                }
                // 现在的位置
                currentAddress = location.getAddrStr();
                // Stored for the map: mCity goes into mapParams here, and currentAddress becomes
                // MapStart in openMap.
                mapParams.put("mCity", city);
                // The client stops after the first fix even though scanSpan asks for one every
                // 1000 ms. The map therefore opens once per location request.
                locationClient.stop();
                locationReady = true;
                openMap();
            }
        });
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setOpenGps(true); // 打开gps
        // 设置坐标系
        locationOption.setCoorType("bd09ll");
        locationOption.setScanSpan(1000);
        // Address type "all" asks for address details with each fix, which the listener reads as
        // city and address text.
        locationOption.setAddrType("all");
        locationClient.setLocOption(locationOption);
        locationClient.start();
    }

    /**
     * 上拉加载更多的数据
     */
    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Moves to the next page, for example from "0" to "1", and reuses the same request with
        // its keyword and ids.
        PAGE_No = (String.valueOf(Integer.parseInt(PAGE_No) + 1));
        teamRequest.setPAGE_NO(PAGE_No);
        mEventCallBack.onCallback(2,
                teamRequest);
    }

    /**
     * 设置基本库id和医生id
     */
    public void setAgencyIds(final String agencyId, final String doctorId) {
        // The doctor id takes priority. For example, ("12", "7") leaves agencyId "" and doctorId
        // "7". A null or empty doctorId keeps the agency id.
        this.agencyId = agencyId;
        this.doctorId = doctorId;
        // 当doctorId不为空是agencyId设置为“”
        if (!"".equals(doctorId) && doctorId != null) {
            this.agencyId = "";
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 返回
            case R.id.jkx_title_left_btn:
                // Callback 1 leaves the page.
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.search_btn:
                // 重新请求数据
                onRefresh();
                break;
            // 基本库详情
            case R.id.look_base_detail:
                Bundle baseData = new Bundle();
                baseData.putSerializable("base_res", agencyInfo);
                mEventCallBack.onCallback(7,
                        baseData);
                break;
            // 查看地图
            case R.id.look_map:
                // After one successful fix the map opens directly. Otherwise location runs first,
                // and openMap is called from the location listener.
                if(locationReady){
                    openMap();
                } else {
                    checkLocationPermission();//检查定位权限
                }
                break;
            // 打电话
            case R.id.phone_call:
                Bundle phoneData = new Bundle();

                // With no phone number, only a toast appears and no call event is sent.
                if (TextUtils.isEmpty(agencyInfo.getPHONE())) {
                    ToastUtil.show(mContext, mContext.getResources()
                            .getString(R.string.agency_phone),
                            Toast.LENGTH_SHORT);
                    return;
                }
                phoneData.putString("phoneNum", agencyInfo.getPHONE());
                mEventCallBack.onCallback(6,
                        phoneData);
                break;

            default:
                break;

        }

    }

    private void checkLocationPermission() {
        // If location permission is already granted, location starts at once. Otherwise permission
        // is requested, and location starts only when every requested permission is granted; a
        // partial grant does nothing. A permanent denial shows a dialog that opens the app's
        // permission settings.
        if (XXPermissions.isGranted(JkxApp.getInstance(), com.hjq.permissions.Permission.Group.LOCATION)) {
            startLocation();
        } else {
            XXPermissions.with((Activity)mContext)
                    .permission(com.hjq.permissions.Permission.Group.LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if(all) {
                                startLocation();
                            }
                        }
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                               com.lxj.xpopup.XPopup.get((Activity) mContext)
                                        .asConfirm("权限申请", "在设置-应用-居民健康-权限中开启定位权限，以正常使用居民健康功能",
                                                "去设置",
                                                new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        XXPermissions.startPermissionActivity(JkxApp.getInstance());
                                                    }
                                                }).show();
                            }
                        }
                    });
        }
    }

    private void openMap(){
        // The destination's coordinates, name and address come from agencyInfo. The start is the
        // address text from the last fix.
        mapParams.put("Shop_Lng", agencyInfo.getLONGITUDE());
        mapParams.put("Shop_Lat", agencyInfo.getLATITUDE());
        mapParams.put("MapStart", currentAddress);
        mapParams.put("MapEndName", agencyInfo.getNAME());
        mapParams.put("MapEndAdress", agencyInfo.getADDRESS());
        mEventCallBack.onCallback(5, mapParams);
    }

    @Override
    protected void initJkxData() {
        initBackButton();
        initViews();
        // mapParams is created here, before any location fix or map click can write to it.
        mapParams = new HashMap<String, String>();
    }

    /**
     * 绑定Handler
     */
    public void bindHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    /**
     * 获取团队列表
     */
    public void requestTeams() {
        // Only the ids are set here. The keyword and page number keep whatever onRefresh or
        // onLoadMore last put into teamRequest.
        teamRequest.setBASEAGENCY_ID(agencyId);
        teamRequest.setDOCTOR_ID(doctorId);
        mEventCallBack.onCallback(2,
                teamRequest);
    }

    /**
     * 初始化返回按钮
     */
    private void initBackButton() {
        Button btnBack = (Button) mJkxView
                .findViewById(R.id.jkx_title_left_btn);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
    }

    /**
     * 下拉、加载完毕
     */
    public void finishRefresh() {
        // isRefresh is true after a refresh or search and false after load-more, which decides
        // which list indicator closes.
        if (isRefresh) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    private void initViews() {
        listView = (DragListView) mJkxView.findViewById(R.id.hospital_list);
        adapter = new TeamAdapter();
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        // With load-more off, the list is filled only by refresh and search.
        listView.setEnableLoadMore(false);
        listView.setAdapter(adapter);
        // 在没有团队时显示
        emptyView = (TextView) mJkxView.findViewById(R.id.search_empty);
        // The empty view replaces the list whenever the adapter has no teams.
        listView.setEmptyView(emptyView);
        searchEdit = (ClearEditText) mJkxView.findViewById(R.id.search);
        // 为输入框设置监听方法
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 有内容时显示清除图标
                searchEdit.setClearIconVisible(s.length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        TextView searchBtn = (TextView) mJkxView.findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(this);

        baseDetailLayout = (LinearLayout) mJkxView
                .findViewById(R.id.base_detail);
        agencyNameView = (TextView) mJkxView.findViewById(R.id.BasegeName);

        teamNumView = (TextView) mJkxView.findViewById(R.id.team_nums);

        addressView = (TextView) mJkxView.findViewById(R.id.hospital_address);

        mapView = (TextView) mJkxView.findViewById(R.id.look_map);
        mapView.setOnClickListener(this);

        phoneView = (ImageView) mJkxView.findViewById(R.id.phone_call);
        phoneView.setOnClickListener(this);

        RelativeLayout baseDetail = (RelativeLayout) mJkxView
                .findViewById(R.id.look_base_detail);
        baseDetail.setOnClickListener(this);

    }

    public void setAgencyInfo(ArrayList<JkxDoctorTeamResponse> content,
                              JkxBASEAGENCYRes agencyInfo) {
        this.agencyInfo = agencyInfo;
        // The header fields come from agencyInfo, and the agency name is passed through
        // StringUtils.formatText.
        agencyNameView.setText(StringUtils.formatText(this.agencyInfo.getBASEAGENCY_NAME()));
        teamNumView.setText(this.agencyInfo.getTEAM_NUM());
        addressView.setText(this.agencyInfo.getADDRESS());
        // 有基本库id时才显示基本信息
        if("".equals(agencyId)){
            // The header shows only when an agency id was kept, meaning no doctor id was given.
            baseDetailLayout.setVisibility(View.GONE);
        } else {
            baseDetailLayout.setVisibility(View.VISIBLE);
        }
        if (teams == null) {
            teams = new ArrayList<JkxDoctorTeamResponse>();
        }
        // A refresh with null content empties the list, and a refresh with content replaces it.
        // Load-more appends and ignores null content.
        if (isRefresh) {
            if (content == null) {
                teams.clear();
                adapter.notifyDataSetChanged();
                return;
            }
            teams.clear();
            teams.addAll(content);
        } else if (content != null) {
            teams.addAll(content);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds teams to rows showing photo, team name, member count, satisfaction, community, signed
     * count and served count. getCount treats a null teams list as empty.
     */
    class TeamAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return teams == null ? 0 : teams.size();
        }

        @Override
        public Object getItem(int position) {
            return teams == null ? null : teams.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TeamViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.jkx_doctor_team_list_item, null);
                viewHolder = new TeamViewHolder();
                viewHolder.imageView = (CircleImageView) convertView
                        .findViewById(R.id.iv_image);
                viewHolder.nameView = (TextView) convertView
                        .findViewById(R.id.tv_name);
                viewHolder.numView = (TextView) convertView
                        .findViewById(R.id.tv_num);
                viewHolder.satisfactionView = (TextView) convertView
                        .findViewById(R.id.tv_satisfaction);
                viewHolder.communityView = (TextView) convertView
                        .findViewById(R.id.tv_community);
                viewHolder.signNumView = (TextView) convertView
                        .findViewById(R.id.tv_sign_num);
                viewHolder.serveNumView = (TextView) convertView
                        .findViewById(R.id.tv_serve_num);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TeamViewHolder) convertView.getTag();
            }
            JkxDoctorTeamResponse teamResponse = (JkxDoctorTeamResponse) this
                    .getItem(position);
            viewHolder.nameView.setText(teamResponse.getTEAM_NAME());
            // Counts are wrapped in resource text. For example, 5 doctors shows "(5" followed by
            // the people string and ")", and a satisfaction of 98 ends in "98%".
            viewHolder.numView.setText("("
                    + teamResponse.getDOCTOR_NUM()
                    + mContext.getResources().getString(R.string.people) + ")");
            viewHolder.satisfactionView.setText(
                    mContext.getResources().getString(
                            R.string.satisfaction_degree)
                            + teamResponse.getSATISFACTION() + "%");
            viewHolder.communityView.setText(teamResponse
                    .getBASEAGENCY_NAME());
            viewHolder.signNumView.setText(
                    mContext.getResources().getString(R.string.sign)
                            + teamResponse.getSIGNED_NUM()
                            + mContext.getResources().getString(
                            R.string.people));
            viewHolder.serveNumView.setText("履约量 "
                    + teamResponse.getSERVER_NUM() + "次");
            // Glide loads the doctor photo as a bitmap, center-cropped into the circle view. The
            // default doctor image shows while the photo loads and if it fails.
            com.bumptech.glide.Glide.with(mContext).load(teamResponse
                    .getDOCTOR_IMG()).asBitmap()
                    .placeholder(R.drawable.ic_doctor_default)
                    .error(R.drawable.ic_doctor_default)
                    .centerCrop().into(viewHolder.imageView);
            return convertView;
        }

        class TeamViewHolder {
            // 医生照片
            CircleImageView imageView;
            // 团队名称
            TextView nameView;
            // 团队人数
            TextView numView;
            // 满意度
            TextView satisfactionView;
            // 社区名
            TextView communityView;
            // 签约人数
            TextView signNumView;
            // 履约量
            TextView serveNumView;
        }
    }
}
