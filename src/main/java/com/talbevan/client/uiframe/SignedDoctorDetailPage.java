/*
 * Shows one doctor's profile, prices, ratings, weekly schedule and evaluations, and turns taps
 * into numbered events sent through mEventCallBack for the host to act on. The host must call
 * bindDoctor before anything that reads doctor, because fillDoctorInfo fills every view from that
 * response and also creates the dParamas map that location results are added to. Some actions are
 * split across a round trip: onClick sends a request event, the host answers through setChatStatus
 * or setEvaluations, and those methods resume the flow. setDoctorIds must be called before
 * requestSignDoctor. The chat flags saved by setChatStatus are later read by stopCall.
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
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.ListViewForScrollView;
import com.hyphenate.chat.EMClient;
import com.lanrator.tool.IPTVUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

public class SignedDoctorDetailPage extends JkxBaseView implements View.OnClickListener {
  private TextView jobTitleView;
  private Button waitReleaseButton;
  private CircleImageView avatarView;
  private TextView nameView;
  private TextView sexView;
  private TextView teamView;
  private FlowLayout addressFlowLayout;
  private TextView addressView;
  private Button signButton;
  private Button cancelSignButton;
  private Button cancelCheckButton;
  private TextView signNumberView;
  private TextView serviceNumberView;
  private TextView satisfactionView;
  private TextView goodAtView;
  private TextView videoPriceView;
  private TextView evaluationNumberView;
  private ExpandableTextView briefView;
  private TextView openMoreView;
  private EvaluationAdapter evaluationAdapter;
  private List<JkxSignDoctorEvaluationResponse> evaluations;
  private String doctorId;
  private String residentId;
  /**
   * Sent as IS_RES_SIGNSTA by requestSignDoctor. It starts as "1" and is set again on each
   * fillDoctorInfo call: "0" when the mode string is "1", otherwise "1".
   */
  private String resSignState = "1";
  private String signId;
  private LinearLayout moreEvaluationLayout;
  private RatingBar ratingBar;
  /**
   * Created anew by each fillDoctorInfo call with the doctor's coordinates, then given "mCity" by
   * the location listener before being sent as event 8.
   */
  private HashMap<String, String> dParamas;

  /**
   * Chat type ("1" text, "2" video) remembered across the event 13 round trip, so setChatStatus
   * knows which chat to resume.
   */
  private String pendingChatType;
  /**
   * Stays null until the host calls setChatStatus; while it is null, each ask or video tap asks
   * the host for it again.
   */
  private JkxChatStatusResponse chatStatus;
  private JkxSignDoctorResponse doctor;
  /**
   * Created on the first location request and reused afterwards, so the listener is registered
   * only once.
   */
  private LocationClient mLocationClient;

  public SignedDoctorDetailPage(Context context, EventCallback eventCallBack) {
    super(context, eventCallBack);
  }

  @Override protected void createJkxLayout() {
    mJkxView = LayoutInflater.from(mContext)
        .inflate(R.layout.jkx_sign_record_doctor_details_view, null);
  }

  @Override protected void initJkxData() {
    initTitleBar();
    bindViews();
  }

  private void initTitleBar() {
    Button button = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
    button.setVisibility(View.VISIBLE);
    button.setOnClickListener(this);
    TextView textView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
    textView.setText(mContext.getResources().getString(R.string.doctor_detail));
  }

  private void bindViews() {
    avatarView = (CircleImageView) mJkxView.findViewById(R.id.iv_image);
    nameView = (TextView) mJkxView.findViewById(R.id.tv_name);
    sexView = (TextView) mJkxView.findViewById(R.id.tv_sex);
    teamView = (TextView) mJkxView.findViewById(R.id.tv_team);
    jobTitleView = (TextView) mJkxView.findViewById(R.id.tv_jobtitle);
    addressView = (TextView) mJkxView.findViewById(R.id.tv_address);
    signNumberView = (TextView) mJkxView.findViewById(R.id.tv_sign_number);
    serviceNumberView = (TextView) mJkxView.findViewById(R.id.tv_service_number);
    satisfactionView = (TextView) mJkxView.findViewById(R.id.tv_satisfaction);
    goodAtView = (TextView) mJkxView.findViewById(R.id.tv_begoodat);
    ListViewForScrollView lvEvaluation = (ListViewForScrollView) mJkxView.findViewById(R.id.evaluation_list);
    // Keeps the nested evaluation list from taking focus inside the scroll view.
    lvEvaluation.setFocusable(false);
    signButton = (Button) mJkxView.findViewById(R.id.bt_sign);
    // 简介
    briefView = (ExpandableTextView) mJkxView.findViewById(R.id.tv_doctor_brief);
    ImageView ivArrowBom = (ImageView) mJkxView.findViewById(R.id.arrow_bom);
    openMoreView = (TextView) mJkxView.findViewById(R.id.open_more);
    cancelSignButton = (Button) mJkxView.findViewById(R.id.bt_cancel_sign);
    cancelCheckButton = (Button) mJkxView.findViewById(R.id.bt_cancel_check);
    waitReleaseButton = (Button) mJkxView.findViewById(R.id.btn_wait_jieyue);
    moreEvaluationLayout = (LinearLayout) mJkxView.findViewById(R.id.tv_more_evaluation);
    evaluationNumberView = (TextView) mJkxView.findViewById(R.id.tv_evaluation_number);
    LinearLayout layoutAsk = (LinearLayout) mJkxView.findViewById(R.id.layout_ask);
    LinearLayout layoutVideo = (LinearLayout) mJkxView.findViewById(R.id.layout_video);
    videoPriceView = (TextView) mJkxView.findViewById(R.id.video_price);
    ratingBar = (RatingBar) mJkxView.findViewById(R.id.doctor_rating);
    LinearLayout layoutReservation =
        (LinearLayout) mJkxView.findViewById(R.id.layout_reservation);
    ScrollView scrollView = (ScrollView) mJkxView.findViewById(R.id.sv);
    // Starts the page scrolled to the top.
    scrollView.smoothScrollTo(0, 0);
    signButton.setOnClickListener(this);
    cancelSignButton.setOnClickListener(this);
    cancelCheckButton.setOnClickListener(this);
    evaluationAdapter = new EvaluationAdapter();
    lvEvaluation.setAdapter(evaluationAdapter);
    openMoreView.setOnClickListener(this);
    moreEvaluationLayout.setOnClickListener(this);
    layoutAsk.setOnClickListener(this);
    layoutVideo.setOnClickListener(this);
    layoutReservation.setOnClickListener(this);
    addressFlowLayout = (FlowLayout) mJkxView.findViewById(R.id.flowlayout);
  }

  public void bindTitleHandler(Handler handler) {
    View title = mJkxView.findViewById(R.id.jkx_title_center);
    // Passes the title view and the caller's handler to LoadingUtil.bind.
    LoadingUtil.bind(title, handler);
  }

  /**
   * Asks the host, through event 2, for one page of 20 evaluations of the bound doctor; the page
   * number comes from the inherited PAGE_No. The host's answer is expected back through
   * setEvaluations.
   */
  public void requestEvaluations() {
    JkxSignDoctorEvaluationRequest request = new JkxSignDoctorEvaluationRequest();
    request.setPAGE_NO(PAGE_No);
    request.setPAGE_SIZE("20");
    request.setDOCTOR_ID(doctor.getDOCTOR_ID());
    mEventCallBack.onCallback(2, request);
  }

  public void onDoctorSet(JkxSignDoctorResponse doctorResponse, String str) {

  }

  /**
   * The str argument picks the mode: "1" shows the sign buttons for the current signed status, and
   * any other value hides all four buttons.
   */
  public void bindDoctor(JkxSignDoctorResponse doctorResponse, String str) {
    this.doctor = doctorResponse;
    fillDoctorInfo(str);
  }

  // 定位.
  private void startLocation(){
    if (mLocationClient != null) {
      mLocationClient.start();
      return;
    }
    mLocationClient = new LocationClient(mContext.getApplicationContext());
    mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
      @Override
      public void onReceiveLocation(BDLocation bdLocation) {
        String city = bdLocation.getCity();
        if (city == null) city = mContext.getResources().getString(R.string.beijing_city);
        dParamas.put("mCity", city);
        mLocationClient.stop();
        mEventCallBack.onCallback(8, dParamas);
      }
    });

    LocationClientOption option = new LocationClientOption();
    option.setOpenGps(true);
    option.setCoorType("bd09ll");
    option.setScanSpan(1000);
    option.setAddrType("all");
    mLocationClient.setLocOption(option);
    mLocationClient.start();
  }

  /**
   * Chips, team, look-for and weekday header views are rebuilt on each call. Their containers are
   * cleared first, so only one set is shown.
   */
  private void fillDoctorInfo(String str) {
    dParamas = new HashMap<>();
    dParamas.put("Shop_Lng", doctor.getDOCTORLng());
    dParamas.put("Shop_Lat", doctor.getDOCTORLat());

    TextView tvVidoeAdvicePrice = (TextView) mJkxView.findViewById(R.id.vedioAskID);
    TextView tvText = (TextView) mJkxView.findViewById(R.id.healthAskID);
    // A price of "0" shows the free string; any other value is followed by the per-time suffix, so
    // "30" shows as "30" plus the yuan_per_time text.
    if (doctor.getVIDEO_PRICE().equals("0")) {
      tvVidoeAdvicePrice.setText(mContext.getResources().getString(R.string.free));
    } else {
      tvVidoeAdvicePrice.setText(doctor.getVIDEO_PRICE() + mContext.getResources().getString(R.string.yuan_per_time));
    }
    if (doctor.getHEALTH_PRICE().equals("0")) {
      tvText.setText(mContext.getResources().getString(R.string.free));
    } else {
      tvText.setText(doctor.getHEALTH_PRICE() + mContext.getResources().getString(R.string.yuan_per_time));
    }
    // 头像
    com.bumptech.glide.Glide.with(mContext).load(doctor.getDOCTOR_IMG()).asBitmap()
        .placeholder(R.drawable.ic_doctor_default)
        .error(R.drawable.ic_doctor_default)
        .centerCrop()
        .into(avatarView);
    nameView.setText(doctor.getDOCTOR_NAME());
    sexView.setText(doctor.getDOCTOR_SEX());
    jobTitleView.setText(doctor.getDOCTOR_JOBTITLE());

    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    addressFlowLayout.removeAllViews();
    // Adds one chip per character of BASEAGENCY_NAME, so a two-character name gives two chips. The
    // team chip and the look-for chip follow in the same flow layout.
    for (int i = 0; i < doctor.getBASEAGENCY_NAME().length(); i++) {
      View mView = LayoutInflater.from(mContext).inflate(R.layout.jkx_doctordetail_address, null);
      addressFlowLayout.addView(mView, layoutParams);
      TextView mTv = (TextView) mView.findViewById(R.id.tv_address);
      String text = "" + doctor.getBASEAGENCY_NAME().charAt(i);
      mTv.setText(text);
    }

    View mView = LayoutInflater.from(mContext).inflate(R.layout.jkx_doctordetail_team, null);
    addressFlowLayout.addView(mView, layoutParams);

    TextView mTv = (TextView) mView.findViewById(R.id.tv_team);
    mTv.setText(doctor.getTEAM_NAME());

    View lookforView = LayoutInflater.from(mContext).inflate(R.layout.jkx_doctordetail_lookfor, null);
    addressFlowLayout.addView(lookforView, layoutParams);
    LinearLayout llLookFor = (LinearLayout) lookforView.findViewById(R.id.ly_look_for);
    // The look-for chip is inflated anew on each call, so its click listener has to be attached
    // again here.
    llLookFor.setOnClickListener(this);
    signNumberView.setText(doctor.getSIGNED_NUM());
    serviceNumberView.setText(doctor.getSERVER_NUM());
    // SATISFACTION is shown with a percent sign appended, so "95" reads "95%".
    satisfactionView.setText(doctor.getSATISFACTION() + "%");

    if (!TextUtils.isEmpty(doctor.getDOCTOR_BEGOODAT())) {
      goodAtView.setText(doctor.getDOCTOR_BEGOODAT());
    } else {
      goodAtView.setText(R.string.zanwu_content);
    }
    if (!TextUtils.isEmpty(doctor.getDOCTOR_BRIEF())) {
      // The brief is parsed as HTML, while the good-at text is shown as plain text.
      briefView.setText(Html.fromHtml(doctor.getDOCTOR_BRIEF()));
    } else {
      briefView.setText(mContext.getResources().getString(R.string.zanwu_content));
    }
    // A value that is not a number leaves stars at 0. For example, "90" gives 4.5 stars, and "abc"
    // gives an empty bar.
    int stars = 0;
    try {
      stars = Integer.valueOf(doctor.getSATISFACTION());
    } catch (NumberFormatException e) {
    }
    // SATISFACTION is a percentage, and the bar has 5 stars: 20% a star.
    ratingBar.setRating(stars / 20f);
    // In mode "1", resSignState "0" goes with visible sign buttons. In any other mode,
    // resSignState "1" goes with every sign button hidden.
    if ("1".equals(str)) {
      resSignState = "0";
      updateSignButtons(doctor.getSIGNED_STATUS());
    } else {
      resSignState = "1";
      signButton.setVisibility(View.GONE);
      cancelSignButton.setVisibility(View.GONE);
      cancelCheckButton.setVisibility(View.GONE);
      waitReleaseButton.setVisibility(View.GONE);
    }
    GridView gridview = (GridView) mJkxView.findViewById(R.id.gridview);
    gridview.setFocusable(false);
    // The grid items are the forenoon label followed by one entry per character of SCHEDULING. An
    // underscore becomes the afternoon label, so "12_0" gives forenoon, "1", "2", afternoon, "0".
    List<String> schedule = new ArrayList<String>();
    List<String> date = new ArrayList<String>();
    // The header row has eight equal-weight cells: the date label, then Monday through Sunday.
    date.add(mContext.getResources().getString(R.string.date));
    date.add(mContext.getResources().getString(R.string.monday));
    date.add(mContext.getResources().getString(R.string.tuesday));
    date.add(mContext.getResources().getString(R.string.wednesday));
    date.add(mContext.getResources().getString(R.string.thursday));
    date.add(mContext.getResources().getString(R.string.friday));
    date.add(mContext.getResources().getString(R.string.saturday));
    date.add(mContext.getResources().getString(R.string.sunday));
    LinearLayout dateLinearLayout = (LinearLayout) mJkxView.findViewById(R.id.date_layout);
    dateLinearLayout.removeAllViews();
    for (int j = 0; j < date.size(); j++) {
      View items = LayoutInflater.from(mContext).inflate(R.layout.jkx_paiban_date_item, null);
      TextView week = (TextView) items.findViewById(R.id.week_no);
      week.setText(date.get(j));
      // Width 0 with weight 1 splits the header row evenly across the eight cells.
      LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
      items.setLayoutParams(p);
      dateLinearLayout.addView(items);
    }
    schedule.add(mContext.getResources().getString(R.string.forenoon));
    for (int i = 0; i < doctor.getSCHEDULING().length(); i++) {
      String status = doctor.getSCHEDULING().substring(i, i + 1);
      if (status.equals("_")) {
        schedule.add(mContext.getResources().getString(R.string.afternoon));
      } else {
        schedule.add(status);
      }
    }
    // A new adapter is set on each fill, so the grid always shows the schedule of the doctor just
    // bound.
    gridview.setAdapter(new ScheduleAdapter(mContext, schedule));
  }

  /**
   * The status argument is not read; the choice comes from doctor.getSIGNED_STATUS(). Statuses 0,
   * 3, 4, 6 and 8 show sign, 1 and 7 show cancel-sign, 2 shows cancel-check and 5 shows
   * wait-release. Any other value leaves the four buttons as they were.
   */
  private void updateSignButtons(String status) {
    if ("0".equals(doctor.getSIGNED_STATUS()) ||
        "3".equals(doctor.getSIGNED_STATUS()) ||
        "4".equals(doctor.getSIGNED_STATUS()) ||
        "6".equals(doctor.getSIGNED_STATUS()) ||
        "8".equals(doctor.getSIGNED_STATUS())) {// 未签约
      signButton.setVisibility(View.VISIBLE);
      cancelSignButton.setVisibility(View.GONE);
      cancelCheckButton.setVisibility(View.GONE);
      waitReleaseButton.setVisibility(View.GONE);
    } else if ("1".equals(doctor.getSIGNED_STATUS()) ||
        "7".equals(doctor.getSIGNED_STATUS())) {// 签约有效
      signButton.setVisibility(View.GONE);
      cancelCheckButton.setVisibility(View.GONE);
      waitReleaseButton.setVisibility(View.GONE);
      cancelSignButton.setVisibility(View.VISIBLE);
    } else if ("2".equals(doctor.getSIGNED_STATUS())) {// 审核中
      signButton.setVisibility(View.GONE);
      cancelSignButton.setVisibility(View.GONE);
      cancelCheckButton.setVisibility(View.VISIBLE);
      waitReleaseButton.setVisibility(View.GONE);
    } else if ("5".equals(doctor.getSIGNED_STATUS())) {// 待解约
      signButton.setVisibility(View.GONE);
      cancelSignButton.setVisibility(View.GONE);
      cancelCheckButton.setVisibility(View.GONE);
      waitReleaseButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  @SuppressLint("NewApi") public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ly_look_for:
        // The permission request casts mContext to Activity, so this page must be created with an
        // Activity context.
        if (!com.hjq.permissions.XXPermissions.isGranted(mContext, com.hjq.permissions.Permission.Group.LOCATION)) {// 判断有无权限
          // 申请
          com.hjq.permissions.XXPermissions.with((Activity) mContext).permission(com.hjq.permissions.Permission.Group.LOCATION)
              .request(new com.hjq.permissions.OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean isAll) {
              // Location starts only when every permission in the location group was granted.
              if (isAll) {
                startLocation();
              }
            }

            @Override
            public void onDenied(List<String> denied, boolean quick) {
              // When the callback's flag is true, a confirm dialog is shown whose button opens the
              // app's permission settings. When it is false, nothing more happens.
              if (quick) {
                com.lxj.xpopup.XPopup.get(mContext)
                    .asConfirm("权限申请", "在设置-应用-居民健康-权限中开启定位权限，以正常使用居民健康功能", "去设置",
                        new com.lxj.xpopup.interfaces.OnConfirmListener() {
                      @Override
                      public void onConfirm() {
                        com.hjq.permissions.XXPermissions.startPermissionActivity(mContext);
                      }
                    }).show();
              }
            }
          });
        } else {
          startLocation();
        }
        break;
      case R.id.bt_sign:
        // Event 3 carries only the doctor id under "doctorID".
        Bundle bundle = new Bundle();
        bundle.putString("doctorID", doctor.getDOCTOR_ID());
        mEventCallBack.onCallback(3, bundle);
        break;
      case R.id.jkx_title_left_btn:
        mEventCallBack.onCallback(1, null);
        break;
      case R.id.tv_more_evaluation:
        mEventCallBack.onCallback(5, doctor.getDOCTOR_ID());
        break;
      case R.id.layout_ask:
        // The pending type is stored before branching. If chat status is not yet known, event 13
        // asks the host for it using residentId, and setChatStatus later resumes with this type.
        pendingChatType = "1";
        if (chatStatus != null) {
          startChat("1");
        } else {
          JkxSignedDoctorDetailedRequest request = new JkxSignedDoctorDetailedRequest();
          request.setResId(residentId);
          mEventCallBack.onCallback(13, request);
        }
        break;
      case R.id.layout_video:
        pendingChatType = "2";
        if (chatStatus != null) {
          startChat("2");
        } else {
          JkxSignedDoctorDetailedRequest request = new JkxSignedDoctorDetailedRequest();
          request.setResId(residentId);
          mEventCallBack.onCallback(13, request);
        }
        break;
      case R.id.layout_reservation:
        // Reservation is refused with a toast unless isSignedStatus accepts the status, so
        // statuses 1, 5 and 7 pass.
        if (!isSignedStatus(doctor.getSIGNED_STATUS())) {
          ToastUtil.show(mContext, mContext.getResources().getString(R.string.you_not_signed), Toast.LENGTH_SHORT);
          return;
        }
        bundle = new Bundle();
        // The keys here start with "Ddoctor", unlike the "doctorID" key used for event 3.
        bundle.putString("DdoctorID", doctor.getDOCTOR_ID());
        bundle.putString("DdoctorName", doctor.getDOCTOR_NAME());
        mEventCallBack.onCallback(7, bundle);
        break;
      default:
        break;
    }
  }

  /**
   * Both chat types need a signed status and a support flag other than "0". Type "1" then sends
   * event 6 with the doctor's USER_ID. Type "2" sends event 12 with the room id when both
   * chat-service flags are "1", and otherwise falls back to startVoiceCall. Any other type,
   * including null, does nothing.
   */
  private void startChat(String str) {
    if ("1".equals(str)) {
      if (!isSignedStatus(doctor.getSIGNED_STATUS())) {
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
    } else if ("2".equals(str)) {
      if (!isSignedStatus(doctor.getSIGNED_STATUS())) {
        ToastUtil.show(mContext.getResources().getString(R.string.you_not_signed));
        return;
      }
      if ("0".equals(chatStatus.getIsSupportchat())) {
        ToastUtil.show(mContext, mContext.getResources().getString(R.string.huanxin_hint), Toast.LENGTH_SHORT);
        return;
      }
      if ("1".equals(chatStatus.getIsWdChat()) && "1".equals(chatStatus.getIsRegisterWdChat())) {
        Bundle bundle = new Bundle();
        bundle.putString("callusername", doctor.getUSER_ID());
        bundle.putString("from_name", JkxApp.getInstance().getJkxUserInfo().name);
        bundle.putString("roomid", doctor.getWD_ROOM_ID());
        mEventCallBack.onCallback(12, bundle);
      } else {
        startVoiceCall();
      }
    }
  }

  /**
   * Besides caching the response, this copies the two chat-service flags into the shared UserInfo,
   * where stopCall reads them. It also writes the support flag into the LoginInfo stored under
   * "key_login" and saves it back wrapped in an AppState. It then resumes the chat that was
   * pending.
   */
  public void setChatStatus(JkxChatStatusResponse response) {
    this.chatStatus = response;
    UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
    userInfo.wdChat = response.getIsWdChat();
    userInfo.registerWdChat = response.getIsRegisterWdChat();
    LoginInfo loginInfo = (LoginInfo) PreferenceStore.getInstance().loadItem("key_login");
    loginInfo.setSupportChat(response.getIsSupportchat());
    AppState appState = new AppState();
    appState.setStringValue("key_login");
    appState.setObjectValue(loginInfo);
    PreferenceStore.getInstance().saveItem(appState);
    startChat(pendingChatType);
  }

  /**
   * Status 5 counts as signed here even though updateSignButtons shows the wait-release button for
   * it. So a doctor pending release can still be chatted with and reserved.
   */
  private boolean isSignedStatus(String status) {
    return "1".equals(status) ||
        "5".equals(status) ||
        "7".equals(status);
  }

  @SuppressLint("ShowToast") private void startVoiceCall() {
    // No call event is sent unless EMClient reports a connection. The callee is the doctor's chat
    // account USER_ID, as for the text chat and the room call.
    if (!EMClient.getInstance().isConnected()) {
      ToastUtil.show(mContext.getResources().getString(R.string.not_connect_to_server));
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("username", doctor.getUSER_ID());
      bundle.putBoolean("isComingCall", false);
      bundle.putString("Displayusername", doctor.getDOCTOR_NAME());
      mEventCallBack.onCallback(11, bundle);
    }
  }

  /**
   * A null list is ignored and keeps the current rows. Any other list replaces the held rows
   * rather than appending to them. For example, 7 evaluations show "(7)" and five rows, and the
   * more link is visible.
   */
  public void setEvaluations(ArrayList<JkxSignDoctorEvaluationResponse> evaluations) {
    if (evaluations == null)
      return;
    if (this.evaluations == null) {
      this.evaluations = new ArrayList<JkxSignDoctorEvaluationResponse>();
    }
    this.evaluations.clear();
    this.evaluations.addAll(evaluations);
    evaluationNumberView.setText("(" + this.evaluations.size() + ")");
    evaluationAdapter.notifyDataSetChanged();
    // The more link is shown only when the adapter's five-row cap hides some rows.
    if (this.evaluations.size() <= 5) {
      moreEvaluationLayout.setVisibility(View.GONE);
    } else {
      moreEvaluationLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Shows at most the first five evaluations; the rest are reached through the more link, which
   * sends event 5.
   */
  class EvaluationAdapter extends BaseAdapter {
    @Override public int getCount() {
      if (evaluations == null) {
        return 0;
      } else {
        if (evaluations.size() <= 5) {
          return evaluations.size();
        } else {
          return 5;
        }
      }
    }

    @Override public Object getItem(int position) {
      // Positions come only from getCount, so they stay below five and within the list.
      return evaluations == null ? null : evaluations.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      EvaluationItemHolder evaluationItemHolder;
      // Row views are reused: a new view and holder are made only when convertView is null, and a
      // reused view gets its holder back from the tag.
      if (convertView == null) {
        convertView =
            LayoutInflater.from(mContext).inflate(R.layout.jkx_evaluation_item, null);
        evaluationItemHolder = new EvaluationItemHolder();
        evaluationItemHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
        evaluationItemHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
        evaluationItemHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
        evaluationItemHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.doctor_rating);
        convertView.setTag(evaluationItemHolder);
      } else {
        evaluationItemHolder = (EvaluationItemHolder) convertView.getTag();
      }
      JkxSignDoctorEvaluationResponse evaluation =
          (JkxSignDoctorEvaluationResponse) getItem(position);
      evaluationItemHolder.nameView.setText(evaluation.getRESIDENT_NAME());
      evaluationItemHolder.timeView.setText(evaluation.getTIME());
      evaluationItemHolder.contentView.setText(evaluation.getCONTENT());
      // SCORE is used directly as the star count, unlike the page rating, which divides a
      // percentage by 20; "4" gives four stars, and a non-numeric score gives none.
      int stars = 0;
      try {
        stars = Integer.valueOf(evaluation.getSCORE());
      } catch (NumberFormatException e) {
      }
      evaluationItemHolder.ratingBar.setRating(stars);
      return convertView;
    }

    class EvaluationItemHolder {
      public TextView nameView;
      public TextView timeView;
      public TextView contentView;
      public RatingBar ratingBar;
    }
  }

  /**
   * Renders the flattened schedule list built in fillDoctorInfo, one cell per item.
   */
  class ScheduleAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<String> items;

    public ScheduleAdapter(Context context, List<String> schedule) {
      this.context = context;
      mInflater = LayoutInflater.from(context);
      // items is always null when the constructor runs, so this builds a new list holding a copy
      // of the schedule.
      if (items == null) {
        items = new ArrayList<String>();
        items.clear();
      } else {
        items.clear();
      }
      items.addAll(schedule);
    }

    @Override public int getCount() {
      if (items == null) {
        return 0;
      } else {
        return items.size();
      }
    }

    @Override public Object getItem(int position) {
      return items == null ? null : items.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      ScheduleItemHolder scheduleItemHolder;
      if (convertView == null) {
        convertView = mInflater.inflate(R.layout.jkx_paiban_item, null);
        scheduleItemHolder = new ScheduleItemHolder();
        scheduleItemHolder.valueView = (TextView) convertView.findViewById(R.id.value);
        convertView.setTag(scheduleItemHolder);

      } else {
        scheduleItemHolder = (ScheduleItemHolder) convertView.getTag();
      }
      // Codes map to cells: "0" is blank, "1" shows the zuoban text in dark grey, and "2" shows
      // the suifang text in light grey. Labels are grey, and any other value is shown as it is in
      // orange.
      if (items.get(position).equals("0")) {
        scheduleItemHolder.valueView.setText("");

      } else if (items.get(position).equals("1")) {
        scheduleItemHolder.valueView.setText(mContext.getResources().getString(R.string.zuoban));
        scheduleItemHolder.valueView.setTextColor(Color.rgb(0x33, 0x33, 0x33));

      } else if (items.get(position).equals("2")) {
        scheduleItemHolder.valueView.setText(mContext.getResources().getString(R.string.suifang));
        scheduleItemHolder.valueView.setTextColor(Color.rgb(0x99, 0x99, 0x99));

      } else {
        if (items.get(position).equals(mContext.getResources().getString(R.string.date))
            || items.get(position).equals(mContext.getResources().getString(R.string.forenoon))
            || items.get(position).equals(mContext.getResources().getString(R.string.afternoon))) {
          scheduleItemHolder.valueView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        } else {
          scheduleItemHolder.valueView.setTextColor(Color.rgb(0xff, 0x94, 0x4d));
        }
        scheduleItemHolder.valueView.setText(items.get(position));
      }
      return convertView;
    }

    class ScheduleItemHolder {
      public TextView valueView;
    }
  }

  /**
   * Stores the ids that requestSignDoctor and the chat-status request read; residentId is used by
   * both.
   */
  public void setDoctorIds(String doctorId, String residentId, String signId) {
    this.doctorId = doctorId;
    this.residentId = residentId;
    this.signId = signId;
  }

  /**
   * Does nothing until setDoctorIds has given a non-null doctorId. The request sends resSignState,
   * so its value depends on the last bindDoctor mode.
   */
  public void requestSignDoctor() {
    if (doctorId == null) {
      return;
    }
    JkxSignDoctorRequest request = new JkxSignDoctorRequest();
    request.setDOCTOR_ID(doctorId);
    request.setRESIDENT_ID(residentId);
    request.setIS_RES_SIGNSTA(resSignState);
    mEventCallBack.onCallback(10, request);
  }

  /**
   * Stops a call only when setChatStatus has recorded both chat-service flags as "1" and a doctor
   * is bound. The callee id is the doctor's USER_ID, the same id used to start calls.
   */
  public void stopCall() {
    UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
    if (TextUtils.equals("1", userInfo.wdChat)
        && TextUtils.equals("1", userInfo.registerWdChat)) {
      if (doctor == null) {
        return;
      }
      IPTVUtils.getInstance().callUserStop(doctor.getUSER_ID());
    }
  }
}
