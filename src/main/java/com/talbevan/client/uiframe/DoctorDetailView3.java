/*
 * Builds a doctor detail screen: profile fields, prices, agency name, a weekly schedule grid and
 * up to five evaluations. Every tap is turned into a numbered callback on mEventCallBack, with a
 * Bundle, request object or id as payload. setDoctor must run before most clicks and before
 * requestEvaluations, because they read the doctor field. A consultation click that finds no
 * chatStatus sends code 13 and remembers consultType; the later setChatStatus call replays that
 * click. The location chip starts a location client, and its first fix sends the params map built
 * by fillDoctor with code 8.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.event.AppState;
import com.talbevan.client.event.LoginInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.rqt.obj.JkxSignDoctorEvaluationRequest;
import com.talbevan.client.rqt.obj.JkxSignDoctorRequest;
import com.talbevan.client.rqt.obj.JkxSignedDoctorDetailedRequest;
import com.talbevan.client.rsp.obj.JkxChatStatusResponse;
import com.talbevan.client.rsp.obj.JkxSignDoctorEvaluationResponse;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.tool.FlowLayout;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.ListViewForScrollView;
import com.talbevan.client.view.XulineView;
import com.hyphenate.chat.EMClient;
import com.lanrator.tool.IPTVUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

/**
 * The view keeps its state in the fields below and does not fetch anything itself; every network
 * step is handed to the host through callback codes.
 */
public class DoctorDetailView3 extends JkxBaseView implements View.OnClickListener {

    private CircleImageView avatarView;
    private TextView nameView;
    private TextView sexView;
    private TextView teamView;
    private TextView jobTitleView;
    private TextView addressView;
    private TextView signedNumView;
    private TextView serviceNumView;
    private TextView satisfactionView;
    private TextView goodAtView;
    private TextView videoPriceView;
    private ListViewForScrollView evaluationList;
    private EvaluationAdapter evaluationAdapter;
    private Button signButton;
    private Button cancelSignButton;
    private Button cancelCheckButton;
    private Button waitPayButton;
    private TextView evaluationCountView;
    private LinearLayout moreEvaluationLayout;
    private LinearLayout askLayout;
    private LinearLayout videoLayout;
    private FlowLayout addressLayout;
    private LinearLayout reservationLayout;
    private RatingBar ratingBar;
    private ExpandableTextView briefView;
    private ImageView arrowImage;
    private TextView openMoreView;

    /**
     * Stays null until setChatStatus runs; onClick uses null to choose between fetching the status
     * (code 13) and acting on it at once.
     */
    private JkxChatStatusResponse chatStatus;
    /**
     * Set by setDoctor; requestEvaluations, fillDoctor, the sign buttons and most click cases
     * dereference it.
     */
    private JkxSignDoctorResponse doctor;
    private GridView gridView;
    /**
     * Used only by submitSign and set only through setDoctorId, separately from the doctor object.
     */
    private String doctorId;
    /**
     * "1" for the text consultation and "2" for the video one; written before the chat status is
     * fetched, so setChatStatus can continue the pending click.
     */
    private String consultType;
    private String residentId;
    private String residentName;
    /**
     * Either "0" or "1" and sent as-is by submitSign; fillDoctor chooses the value from the state
     * argument.
     */
    private String signState;
    /**
     * Created lazily by setEvaluations and read by EvaluationAdapter; stays null until the first
     * non-null list arrives.
     */
    private List<JkxSignDoctorEvaluationResponse> evaluations;
    private LocationClient locationClient;
    /**
     * Rebuilt by each fillDoctor call with the doctor's coordinates; the location listener adds
     * "mCity" to it, so fillDoctor must have run before a location fix arrives.
     */
    private HashMap<String, String> params;
    private ScheduleAdapter scheduleAdapter;
    private ScrollView scrollView;

    public DoctorDetailView3(Context context, EventCallback callback) {
        super(context, callback);
        // Defaults to "0", so submitSign sends "0" if no doctor was ever filled.
        signState = "0";
    }

    @Override
    protected void createJkxLayout() {
        // The layout is inflated with no parent, so its root layout parameters are applied only
        // when the view is attached.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_doctor_details_view, null);
    }

    @Override
    protected void initJkxData() {
        // Both steps look views up in mJkxView, so createJkxLayout must have run first.
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        Button backButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        TextView titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        titleView.setText(mContext.getResources().getString(R.string.doctor_detail));
    }

    private void initViews() {
        avatarView = (CircleImageView) mJkxView.findViewById(R.id.iv_image);
        nameView = (TextView) mJkxView.findViewById(R.id.tv_name);
        sexView = (TextView) mJkxView.findViewById(R.id.tv_sex);
        teamView = (TextView) mJkxView.findViewById(R.id.tv_team);
        jobTitleView = (TextView) mJkxView.findViewById(R.id.tv_jobtitle);
        addressView = (TextView) mJkxView.findViewById(R.id.tv_address);
        signedNumView = (TextView) mJkxView.findViewById(R.id.tv_sign_number);
        serviceNumView = (TextView) mJkxView.findViewById(R.id.tv_service_number);
        satisfactionView = (TextView) mJkxView.findViewById(R.id.tv_satisfaction);
        goodAtView = (TextView) mJkxView.findViewById(R.id.tv_begoodat);
        evaluationList = (ListViewForScrollView) mJkxView.findViewById(R.id.evaluation_list);
        // The list sits inside a ScrollView; taking focus away keeps the list from pulling focus
        // when its rows change.
        evaluationList.setFocusable(false);
        signButton = (Button) mJkxView.findViewById(R.id.bt_sign);
        // 展开更多
        briefView = (ExpandableTextView) mJkxView.findViewById(R.id.tv_doctor_brief);
        arrowImage = (ImageView) mJkxView.findViewById(R.id.arrow_bom);
        openMoreView = (TextView) mJkxView.findViewById(R.id.open_more);
        cancelSignButton = (Button) mJkxView.findViewById(R.id.bt_cancel_sign);
        cancelCheckButton = (Button) mJkxView.findViewById(R.id.bt_cancel_check);
        waitPayButton = (Button) mJkxView.findViewById(R.id.btn_wait_jieyue);

        moreEvaluationLayout = (LinearLayout) mJkxView.findViewById(R.id.tv_more_evaluation);
        evaluationCountView = (TextView) mJkxView.findViewById(R.id.tv_evaluation_number);
        askLayout = (LinearLayout) mJkxView.findViewById(R.id.layout_ask);
        videoLayout = (LinearLayout) mJkxView.findViewById(R.id.layout_video);
        videoPriceView = (TextView) mJkxView.findViewById(R.id.video_price);
        ratingBar = (RatingBar) mJkxView.findViewById(R.id.doctor_rating);
        reservationLayout = (LinearLayout) mJkxView.findViewById(R.id.layout_reservation);
        scrollView = (ScrollView) mJkxView.findViewById(R.id.sv);
        // Starts the page at the top.
        scrollView.smoothScrollTo(0, 0);

        signButton.setOnClickListener(this);
        cancelSignButton.setOnClickListener(this);
        cancelCheckButton.setOnClickListener(this);

        evaluationAdapter = new EvaluationAdapter();
        evaluationList.setAdapter(evaluationAdapter);

        openMoreView.setOnClickListener(this);
        moreEvaluationLayout.setOnClickListener(this);
        askLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        reservationLayout.setOnClickListener(this);

        // The doctor flow layout is cleared and refilled by fillDoctor, so it starts empty here.
        addressLayout = (FlowLayout) mJkxView.findViewById(R.id.flowlayout);
        // 居民的姓名
        residentName = JkxApp.getInstance().getJkxUserInfo().name;
    }

    public void bindTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * Asks for page PAGE_No with 20 items per page, although the adapter shows at most 5. Needs
     * setDoctor first for the doctor id; the request goes out with code 2.
     */
    public void requestEvaluations() {
        JkxSignDoctorEvaluationRequest request = new JkxSignDoctorEvaluationRequest();
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        request.setDOCTOR_ID(doctor.getDOCTOR_ID());
        mEventCallBack.onCallback(2, request);
    }

    /**
     * Replaces residentName and residentId with the doctor record's values, overriding the
     * logged-in user's name from initViews. residentId is later sent with the chat status request.
     */
    public void setDoctor(JkxSignDoctorResponse doctor, String state) {
        this.doctor = doctor;
        residentName = doctor.getRESIDENT_NAME();
        residentId = doctor.getRESIDENT_ID();
        fillDoctor(state);
    }

    public void refreshDoctor(JkxSignDoctorResponse doctor, String state) {

    }

    /**
     * Reuses an existing client, so the listener is registered only once. A repeat click only
     * restarts the client.
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.start();
            return;
        }
        locationClient = new LocationClient(mContext.getApplicationContext());
        // The listener stops the client on the first fix it receives, so each start gives one
        // callback even though the scan span asks for a fix every 1000 ms.
        locationClient.registerLocationListener(new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // Falls back to a fixed string resource when the fix carries no city, so the map
                // always holds an "mCity" value.
                String cityCode = location.getCity();
                cityCode = null == cityCode ? mContext.getResources().getString(R.string.beijing_city) : cityCode;
                params.put("mCity", cityCode);
                locationClient.stop();
                // Sends the whole params map, with the doctor's longitude and latitude from
                // fillDoctor plus the resident's city.
                mEventCallBack.onCallback(8, params);
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setAddrType("all");
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private void fillDoctor(final String state) {

        // A fresh map each time drops a city from an earlier fix, so a new doctor never inherits
        // an old location result.
        params = new HashMap<>();
        params.put("Shop_Lng", doctor.getDOCTORLng());
        params.put("Shop_Lat", doctor.getDOCTORLat());
        params.put("MapEndName", "查询路线");

        TextView videoAsk = mJkxView.findViewById(R.id.vedioAskID);
        TextView freeAndPrice = mJkxView.findViewById(R.id.healthAskID);
        // A price of exactly "0" shows the free label; otherwise the raw price is followed by the
        // per-visit suffix. For example, "30" shows "30" plus the suffix.
        if (doctor.getVIDEO_PRICE().equals("0")) {
            videoAsk.setText(mContext.getResources().getString(R.string.free));
        } else {
            videoAsk.setText(doctor.getVIDEO_PRICE() + mContext.getResources().getString(R.string.yuan_per_time));
        }
        if (doctor.getHEALTH_PRICE().equals("0")) {
            freeAndPrice.setText(mContext.getResources().getString(R.string.free));
        } else {
            freeAndPrice.setText(doctor.getHEALTH_PRICE() + mContext.getResources().getString(R.string.yuan_per_time));
        }

        // The placeholder and the error image are the same default, so a missing or broken image
        // URL looks like a doctor with no photo.
        com.bumptech.glide.Glide.with(mContext).load(doctor.getDOCTOR_IMG()).asBitmap().placeholder(R.drawable.ic_doctor_default).error(R.drawable.ic_doctor_default).centerCrop().into(avatarView);
        nameView.setText(doctor.getDOCTOR_NAME());
        // The gender shown is derived from DOCTOR_SFCODE through two StringUtils steps: first a
        // code, then a display name.
        sexView.setText(StringUtils.getGenderName(StringUtils.getGenderCode(doctor.getDOCTOR_SFCODE())));
        jobTitleView.setText(doctor.getDOCTOR_JOBTITLE());

        // One layout-params object is shared by every chip added below.
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        // 根据所属机构名称的字数动态添加，每个字一个视图
        addressLayout.removeAllViews();
        // For an agency name of four characters, four one-character views are added, then the team
        // chip, then the look-for chip. Because the flow layout is cleared first, a second
        // setDoctor rebuilds the chips instead of appending to them.
        for (int i = 0; i < doctor.getBASEAGENCY_NAME().length(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.jkx_doctordetail_address, null);
            addressLayout.addView(view, mlp);
            TextView textView = view.findViewById(R.id.tv_address);
            textView.setText(doctor.getBASEAGENCY_NAME().charAt(i) + "");
        }
        // 流布局显示科室
        View teamView = LayoutInflater.from(mContext).inflate(R.layout.jkx_doctordetail_team, null);
        addressLayout.addView(teamView, mlp);
        TextView team_name = teamView.findViewById(R.id.tv_team);
        team_name.setText(doctor.getTEAM_NAME());
        // 流布局显示查找
        View locationView = LayoutInflater.from(mContext).inflate(R.layout.jkx_doctordetail_lookfor, null);
        addressLayout.addView(locationView, mlp);
        LinearLayout looklocation = locationView.findViewById(R.id.ly_look_for);
        // The chip's id is ly_look_for, which onClick routes to the permission check and the
        // location request.
        looklocation.setOnClickListener(this);

        signedNumView.setText(doctor.getSIGNED_NUM());
        serviceNumView.setText(doctor.getSERVER_NUM());
        // SATISFACTION is shown raw with a percent sign; the star bar below converts the same
        // value.
        satisfactionView.setText(doctor.getSATISFACTION() + "%");
        if (!TextUtils.isEmpty(doctor.getDOCTOR_BEGOODAT())) {
            goodAtView.setText(doctor.getDOCTOR_BEGOODAT());
        } else {
            goodAtView.setText(R.string.zanwu_content);
        }
        if (!TextUtils.isEmpty(doctor.getDOCTOR_BRIEF())) {
            // The brief is parsed as HTML, so markup in it is rendered, not shown as text.
            briefView.setText(Html.fromHtml(doctor.getDOCTOR_BRIEF()));
        } else {
            briefView.setText(mContext.getResources().getString(R.string.zanwu_content));
        }

        int rating;
        try {
            // A non-numeric value gives 0 stars; "90" gives 90 / 20 = 4.5 stars.
            rating = Integer.valueOf(doctor.getSATISFACTION());
        } catch (NumberFormatException e) {
            rating = 0;
        }
        // SATISFACTION is a percentage, and the bar has 5 stars: 20% a star.
        ratingBar.setRating(rating / 20f);

        // 是否能签约
        if ("1".equals(state)) {
            // Only state "1" allows signing: signState becomes "0" and the buttons follow
            // SIGNED_STATUS. Any other state, null included, sets "1" and hides all four buttons.
            this.signState = "0";
            updateSignButtons(doctor.getSIGNED_STATUS());
        } else {
            signState = "1";// 1不能,0能
            signButton.setVisibility(View.GONE);
            cancelSignButton.setVisibility(View.GONE);
            cancelCheckButton.setVisibility(View.GONE);
            waitPayButton.setVisibility(View.GONE);
        }

        // The grid is looked up on each fill, and a fresh adapter is set at the end.
        gridView = (GridView) mJkxView.findViewById(R.id.gridview);
        gridView.setFocusable(false);

        List<String> scheduleItem = new ArrayList<>();
        List<String> weekDayList = new ArrayList<>();

        // Eight header cells: a date label, then Monday to Sunday in that order.
        weekDayList.add(mContext.getResources().getString(R.string.date));
        weekDayList.add(mContext.getResources().getString(R.string.monday));
        weekDayList.add(mContext.getResources().getString(R.string.tuesday));
        weekDayList.add(mContext.getResources().getString(R.string.wednesday));
        weekDayList.add(mContext.getResources().getString(R.string.thursday));
        weekDayList.add(mContext.getResources().getString(R.string.friday));
        weekDayList.add(mContext.getResources().getString(R.string.saturday));
        weekDayList.add(mContext.getResources().getString(R.string.sunday));

        LinearLayout date_layout = mJkxView.findViewById(R.id.date_layout);
        date_layout.removeAllViews();
        for (int i = 0; i < weekDayList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.jkx_paiban_date_item, null);
            TextView help = view.findViewById(R.id.week_no);
            help.setText(weekDayList.get(i));
            // Zero width with weight 1 gives all eight headers equal widths across the row.
            view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            date_layout.addView(view);
        }

        // The grid data starts with the forenoon label. Each character of SCHEDULING is appended,
        // and "_" is swapped for the afternoon label. For example, "1020000_0001200" yields 16
        // items: forenoon, 1,0,2,0,0,0,0, afternoon, 0,0,0,1,2,0,0.
        scheduleItem.add(mContext.getResources().getString(R.string.forenoon));
        for (int i = 0; i < doctor.getSCHEDULING().length(); i++) {
            // substring(i, i + 1) takes exactly one character as a String, so ScheduleAdapter can
            // compare it with "0", "1" and "2".
            String item = doctor.getSCHEDULING().substring(i, i + 1);
            if (item.equals("_")) {
                scheduleItem.add(mContext.getResources().getString(R.string.afternoon));
            } else {
                scheduleItem.add(item);
            }
        }
        scheduleAdapter = new ScheduleAdapter(mContext, scheduleItem);
        gridView.setAdapter(scheduleAdapter);
    }

    /**
     * The choice is made from doctor.getSIGNED_STATUS(). Statuses 0, 3, 4, 6 and 8 show the sign
     * button; 1 and 7 show cancel-sign; 2 shows cancel-check; 5 shows the wait-pay button. Any
     * other value leaves visibility as it was.
     */
    private void updateSignButtons(String status) {
        if ("0".equals(doctor.getSIGNED_STATUS()) || "3".equals(doctor.getSIGNED_STATUS()) || "4".equals(doctor.getSIGNED_STATUS()) || "6".equals(doctor.getSIGNED_STATUS()) || "8".equals(doctor.getSIGNED_STATUS())) {
            signButton.setVisibility(View.VISIBLE);
            cancelSignButton.setVisibility(View.GONE);
            cancelCheckButton.setVisibility(View.GONE);
            waitPayButton.setVisibility(View.GONE);
        } else if ("1".equals(doctor.getSIGNED_STATUS()) || "7".equals(doctor.getSIGNED_STATUS())) {
            signButton.setVisibility(View.GONE);
            cancelCheckButton.setVisibility(View.GONE);
            waitPayButton.setVisibility(View.GONE);
            cancelSignButton.setVisibility(View.VISIBLE);
        } else if ("2".equals(doctor.getSIGNED_STATUS())) {
            signButton.setVisibility(View.GONE);
            cancelSignButton.setVisibility(View.GONE);
            cancelCheckButton.setVisibility(View.VISIBLE);
            waitPayButton.setVisibility(View.GONE);
        } else if ("5".equals(doctor.getSIGNED_STATUS())) {
            signButton.setVisibility(View.GONE);
            cancelSignButton.setVisibility(View.GONE);
            cancelCheckButton.setVisibility(View.GONE);
            waitPayButton.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Each case only builds a payload and passes it to the host with a numeric code; the
        // screen does not navigate itself.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            // Code 3 carries the doctor id under "doctorID".
            case R.id.bt_sign: {
                Bundle bundle = new Bundle();
                bundle.putString("doctorID", doctor.getDOCTOR_ID());
                mEventCallBack.onCallback(3, bundle);
                break;
            }
            case R.id.layout_ask: {
                // consultType is stored before the branch. If the status still has to be fetched,
                // setChatStatus can then replay this choice.
                consultType = "1";
                if (chatStatus != null) {
                    handleChatClick(consultType);
                } else {
                    JkxSignedDoctorDetailedRequest request = new JkxSignedDoctorDetailedRequest();
                    // residentId comes from setDoctor; it stays null if setDoctor was never
                    // called.
                    request.setResId(residentId);
                    mEventCallBack.onCallback(13, request);
                }
                break;
            }
            case R.id.layout_video: {
                consultType = "2";
                if (chatStatus != null) {
                    handleChatClick(consultType);
                } else {
                    JkxSignedDoctorDetailedRequest request = new JkxSignedDoctorDetailedRequest();
                    request.setResId(residentId);
                    mEventCallBack.onCallback(13, request);
                }
                break;
            }
            case R.id.layout_reservation: {
                // Only an IS_EXIST_SIGN of exactly "0" blocks the booking with a toast. Any other
                // value, null included, goes on to code 7 with the doctor's id and name.
                if ("0".equals(doctor.getIS_EXIST_SIGN())) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.you_not_signed), Toast.LENGTH_SHORT);
                    return;
                }
                Bundle bd = new Bundle();
                bd.putString("DdoctorID", doctor.getDOCTOR_ID());
                bd.putString("DdoctorName", doctor.getDOCTOR_NAME());// 保存医生ID和名字
                mEventCallBack.onCallback(7, bd);
                break;
            }
            case R.id.tv_more_evaluation:
                // Code 5 passes the bare doctor id string, not a Bundle.
                mEventCallBack.onCallback(5, doctor.getDOCTOR_ID());
                break;
            case R.id.ly_look_for:
                // 判断是否已授予定位权限
                if (com.hjq.permissions.XXPermissions.isGranted(mContext, com.hjq.permissions.Permission.Group.LOCATION)) {
                    startLocation();
                } else {
                    // 弹起权限请求页面
                    com.hjq.permissions.XXPermissions.with((Activity) mContext).permission(com.hjq.permissions.Permission.Group.LOCATION).request(new com.hjq.permissions.OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // start location
                            if (allGranted) {
                                startLocation();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // A denial without "do not ask again" does nothing, so the next tap
                            // asks again. A permanent denial shows a confirm dialog whose button
                            // opens the app's permission settings.
                            if (doNotAskAgain) {
                                // 权限被拒绝并勾选不再提示，弹框引导用户去设置界面
                                com.lxj.xpopup.XPopup.get(mContext).asConfirm("权限申请", "在设置-应用-居民健康-权限中开启定位权限，以正常使用居民健康功能", "去设置", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        com.hjq.permissions.XXPermissions.startPermissionActivity(mContext);
                                    }
                                }).show();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both consultation types need a signed status and chat support other than "0", and each
     * failed check shows its own toast. Text goes out as code 6. Video uses code 12 with the room
     * id when both video flags are "1"; otherwise it goes through startCall. A null or other
     * consultType does nothing.
     */
    private void handleChatClick(String consultType) {
        if ("1".equals(consultType)) {
            // isSignedStatus accepts 1, 5 and 7, so status 5 counts as signed even though
            // updateSignButtons shows the wait-pay button for it.
            boolean signed = isSignedStatus(doctor.getSIGNED_STATUS());
            if (!signed) {
                ToastUtil.show(mContext.getResources().getString(R.string.you_not_signed));
                return;
            }
            if ("0".equals(chatStatus.getIsSupportchat())) {
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.huanxin_hint), Toast.LENGTH_SHORT);
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("userId", doctor.getUSER_ID());
            bundle.putString("userName", doctor.getDOCTOR_NAME());
            mEventCallBack.onCallback(6, bundle);
        } else if ("2".equals(consultType)) {
            boolean signed = isSignedStatus(doctor.getSIGNED_STATUS());
            if (!signed) {
                ToastUtil.show(mContext.getResources().getString(R.string.you_not_signed));
                return;
            }
            if ("0".equals(chatStatus.getIsSupportchat())) {
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.huanxin_hint), Toast.LENGTH_SHORT);
                return;
            }
            // Both flags must equal "1"; any other pair, nulls included, falls back to startCall.
            if ("1".equals(chatStatus.getIsWdChat()) && "1".equals(chatStatus.getIsRegisterWdChat())) {
                Bundle bd = new Bundle();
                bd.putString("callusername", doctor.getUSER_ID());
                bd.putString("from_name", JkxApp.getInstance().getJkxUserInfo().name);
                bd.putString("roomid", doctor.getWD_ROOM_ID());
                mEventCallBack.onCallback(12, bd);
            } else {
                startCall();
            }
        }
    }

    /**
     * Returns true only for statuses "1", "5" and "7"; null and every other value give false.
     */
    private boolean isSignedStatus(String status) {
        if ("1".equals(status) || "5".equals(status) || "7".equals(status)) {
            return true;
        }
        return false;
    }

    @SuppressLint("ShowToast")
    private void startCall() {
        // The call is refused with a toast when the chat client has no live server connection.
        // Otherwise code 11 carries the callee and isComingCall=false.
        if (!EMClient.getInstance().isConnected()) {
            ToastUtil.show(mContext.getResources().getString(R.string.not_connect_to_server));
            return;
        }

        Bundle bd = new Bundle();
        bd.putString("username", doctor.getUSER_ID());
        bd.putBoolean("isComingCall", false);
        bd.putString("Displayusername", doctor.getDOCTOR_NAME());
        mEventCallBack.onCallback(11, bd);
    }

    /**
     * A null list is ignored and keeps the current rows. Otherwise the stored list is replaced,
     * not appended to, and the count shows the full size. For example, 12 items show "(12)" and
     * the more link, while the adapter still draws only five rows.
     */
    public void setEvaluations(ArrayList<JkxSignDoctorEvaluationResponse> evaluations) {
        if (null == evaluations) {
            return;
        }
        if (null == this.evaluations) {
            this.evaluations = new ArrayList<>();
        }
        this.evaluations.clear();
        this.evaluations.addAll(evaluations);
        evaluationCountView.setText("(" + this.evaluations.size() + ")");
        evaluationAdapter.notifyDataSetChanged();

        // The threshold of 5 matches the cap in EvaluationAdapter.getCount, so the link appears
        // exactly when some rows are hidden.
        if (this.evaluations.size() <= 5) {
            moreEvaluationLayout.setVisibility(View.GONE);
        } else {
            moreEvaluationLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the video chat flags into the shared user info, which stopCall later reads. Writes
     * the chat-support flag back into the login record stored under "key_login". Then resumes the
     * consultation the user tapped, if consultType was set.
     */
    public void setChatStatus(JkxChatStatusResponse chatStatus) {
        this.chatStatus = chatStatus;
        UserInfo userinfo = JkxApp.getInstance().getJkxUserInfo();
        userinfo.wdChat = chatStatus.getIsWdChat();
        userinfo.registerWdChat = chatStatus.getIsRegisterWdChat();
        LoginInfo loginInfo = (LoginInfo) PreferenceStore.getInstance().loadItem("key_login");
        loginInfo.setSupportChat(chatStatus.getIsSupportchat());
        AppState appState = new AppState();
        appState.setStringValue("key_login");
        appState.setObjectValue(loginInfo);
        PreferenceStore.getInstance().saveItem(appState);
        handleChatClick(consultType);
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Does nothing until setDoctorId has run. The resident id comes from the logged-in user, not
     * from the doctor record. signState reflects the last fillDoctor call.
     */
    public void submitSign() {
        if (null == doctorId) {
            return;
        }
        JkxSignDoctorRequest request = new JkxSignDoctorRequest();
        request.setDOCTOR_ID(doctorId);
        String resId = JkxApp.getInstance().getJkxUserInfo().residentId;
        request.setRESIDENT_ID(resId);
        // 0-能签约，1-不能
        request.setIS_RES_SIGNSTA(signState);
        mEventCallBack.onCallback(10, request);
    }

    /**
     * Hangs up only when both video flags stored by setChatStatus are "1" and a doctor is set;
     * otherwise nothing is sent.
     */
    public void stopCall() {
        UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
        if (TextUtils.equals("1", userInfo.wdChat) && TextUtils.equals("1", userInfo.registerWdChat) && null != doctor) {
            IPTVUtils.getInstance().callUserStop(doctor.getUSER_ID());
        }
    }

    /**
     * Reads the outer evaluations list directly, so setEvaluations must call notifyDataSetChanged
     * after changing it.
     */
    class EvaluationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Shows at most five rows; 12 evaluations give 5, 3 give 3, and a null list gives 0.
            if (null == evaluations) {
                return 0;
            }
            if (evaluations.size() <= 5) {
                return evaluations.size();
            } else {
                return 5;
            }
        }

        @Override
        public Object getItem(int position) {
            return null == evaluations ? null : evaluations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EvaluationHolder holder;
            // A recycled row reuses the holder stored in its tag, which avoids repeated
            // findViewById calls.
            if (null == convertView) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_evaluation_item, null);
                holder = new EvaluationHolder();
                holder.lineView = (XulineView) convertView.findViewById(R.id.xu_line);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                holder.ratingView = (RatingBar) convertView.findViewById(R.id.doctor_rating);
                convertView.setTag(holder);
            } else {
                holder = (EvaluationHolder) convertView.getTag();
            }
            // The dashed divider is hidden above the first row only; a recycled row resets it
            // either way.
            if (0 == position) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }

            JkxSignDoctorEvaluationResponse evaluation = (JkxSignDoctorEvaluationResponse) getItem(position);
            holder.nameView.setText(evaluation.getRESIDENT_NAME());
            holder.timeView.setText(evaluation.getTIME());
            holder.contentView.setText(evaluation.getCONTENT());
            int score;
            try {
                // Unlike the header bar, the score is used directly as a star count, so "4" shows
                // four stars. A non-numeric score shows zero.
                score = Integer.valueOf(evaluation.getSCORE());
            } catch (NumberFormatException e) {
                score = 0;
            }
            holder.ratingView.setRating(score);
            return convertView;
        }

        class EvaluationHolder {
            XulineView lineView;
            TextView nameView;
            TextView timeView;
            TextView contentView;
            RatingBar ratingView;
        }

    }

    /**
     * Draws the schedule cells built in fillDoctor: header labels, on-duty codes and blanks.
     */
    class ScheduleAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        private List<String> items;

        public ScheduleAdapter(Context context, List<String> items) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            // At construction this.items is always null, so the first branch always runs and the
            // adapter keeps its own copy of the list.
            if (this.items == null) {
                this.items = new ArrayList<>();
                this.items.clear();
            } else {
                this.items.clear();
            }
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            return null == items ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null == items ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ScheduleHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.jkx_paiban_item, null);
                holder = new ScheduleHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.value);
                convertView.setTag(holder);
            } else {
                holder = (ScheduleHolder) convertView.getTag();
            }

            // "0" shows a blank cell. "1" and "2" show their labels in a yellow tone. Forenoon,
            // afternoon and date labels are grey, and any other character is shown as-is in
            // orange.
            if (items.get(position).equals("0")) {
                // This branch sets no color; a recycled cell keeps its old color, but the text is
                // empty.
                holder.textView.setText("");
            } else if (items.get(position).equals("1")) {
                holder.textView.setText(mContext.getResources().getString(R.string.zuoban));
                holder.textView.setTextColor(Color.rgb(240, 230, 140));
            } else if (items.get(position).equals("2")) {
                holder.textView.setText(mContext.getResources().getString(R.string.suifang));
                holder.textView.setTextColor(Color.rgb(240, 230, 140));
            } else {
                if (items.get(position).equals(mContext.getResources().getString(R.string.date)) || items.get(position).equals(mContext.getResources().getString(R.string.forenoon)) || items.get(position).equals(mContext.getResources().getString(R.string.afternoon))) {
                    holder.textView.setTextColor(Color.rgb(153, 153, 153));
                } else {
                    holder.textView.setTextColor(Color.rgb(255, 148, 77));
                }
                holder.textView.setText(items.get(position));
            }
            return convertView;
        }

        class ScheduleHolder {
            TextView textView;
        }
    }

}
