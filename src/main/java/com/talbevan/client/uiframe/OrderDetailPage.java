/*
 * Shows the detail page for one appointment order and turns user actions into
 * mEventCallBack.onCallback calls, each with an integer code and a payload. initJkxData binds the
 * views once. showOrderDetail then stores a JkxGetOrderDetailResponse, fills the text fields, and
 * lets updateStatusViews choose which status panels and buttons are visible. The stored
 * orderDetail is shared by the click handlers, the countdown and the map code, so showOrderDetail
 * must run before any of them. The map button first gets location permission and a one-shot Baidu
 * location fix, then sends the hospital and start data in mapParams.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxCancelOrderRequest;
import com.talbevan.client.rqt.obj.JkxGetOrderDetailRequest;
import com.talbevan.client.rsp.obj.JkxGetOrderDetailResponse;
import com.talbevan.client.tool.HighlightText;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.ShowTimeTextView;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for every button it wires up, and acts as the countdown listener for
 * countdownView.
 */
public class OrderDetailPage extends JkxBaseView implements View.OnClickListener,
        ShowTimeTextView.TimeStopListener {

    /**
     * Holds the last response passed to showOrderDetail. Stays null until then, and the click
     * handlers, startCountdown, openMap and stop all dereference it.
     */
    private JkxGetOrderDetailResponse orderDetail;
    private TextView getNumberText;
    private TextView hospitalNameText;
    private TextView departNameText;
    private TextView doctorNameText;
    private TextView visitTimeText;
    private TextView priceText;
    private TextView patientNameText;
    private TextView sfCodeText;
    private TextView mobileText;
    private TextView orderNoText;
    private TextView payWayText;
    private TextView payTimeText;
    private TextView orderTimeText;
    private LinearLayout payFailLayout;
    LinearLayout alreadyPayLayout;
    private RelativeLayout stopLayout;
    private RelativeLayout cancelLayout;
    private RelativeLayout noVisitLayout;
    private RelativeLayout reviewDoneLayout;
    private RelativeLayout reviewLayout;
    private LinearLayout successLayout;
    private ScrollView scrollView;
    private LinearLayout waitPayLayout;
    private Button confirmPayButton;
    private ShowTimeTextView countdownView;
    /**
     * True only when setPatientVisit received "patient_visit". onBackAction uses it to choose
     * between callback codes 7 and 1.
     */
    private boolean patientVisit;
    private Button cancelButton;
    private LocationClient locationClient;
    /**
     * Holds the address string from the last location fix. openMap sends it under MapStart, so it
     * stays null if the map opens before any fix.
     */
    private String currentAddress;

    /**
     * Created once in initJkxData and reused. Each openMap call overwrites the same keys, and
     * mCity is written only by the location listener.
     */
    private HashMap<String, String> mapParams;
    /**
     * Set to true after the first location callback. Later look_map clicks then go straight to
     * openMap, with no permission check or new fix.
     */
    private boolean locationReady;

    public OrderDetailPage(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        // Inflated with a null parent, so the layout is built without root layout params.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_make_order_detail, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
        // Created after initViews, so the map parameters exist before any look_map click can reach
        // openMap.
        mapParams = new HashMap<>();

    }

    /**
     * Passes the title TextView and the caller's Handler to LoadingUtil.bind. This needs mJkxView,
     * so it only works after createJkxLayout.
     */
    public void bindTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * Finds every view once and registers this page as the click listener on the review, cancel,
     * confirm-pay and look-map controls. The re-book button is wired later, in updateStatusViews.
     */
    private void initViews() {
        getNumberText = (TextView) mJkxView.findViewById(R.id.get_number);
        hospitalNameText = (TextView) mJkxView.findViewById(R.id.hospital_name);
        departNameText = (TextView) mJkxView.findViewById(R.id.depart_name);
        doctorNameText = (TextView) mJkxView.findViewById(R.id.doctor_name);
        visitTimeText = (TextView) mJkxView.findViewById(R.id.time);
        priceText = (TextView) mJkxView.findViewById(R.id.guahao_price);
        patientNameText = (TextView) mJkxView.findViewById(R.id.jiuzhen_name);
        sfCodeText = (TextView) mJkxView.findViewById(R.id.sfCODE);
        mobileText = (TextView) mJkxView.findViewById(R.id.mobile);
        orderNoText = (TextView) mJkxView.findViewById(R.id.order_no);
        payWayText = (TextView) mJkxView.findViewById(R.id.pay_way);
        payTimeText = (TextView) mJkxView.findViewById(R.id.pay_time);
        orderTimeText = (TextView) mJkxView.findViewById(R.id.order_time);

        scrollView = (ScrollView) mJkxView.findViewById(R.id.scrollview);
        successLayout = (LinearLayout) mJkxView.findViewById(R.id.yuyue_success);
        cancelLayout = (RelativeLayout) mJkxView.findViewById(R.id.yuyue_cancel);
        reviewLayout = (RelativeLayout) mJkxView.findViewById(R.id.yuyue_pingjia);
        noVisitLayout = (RelativeLayout) mJkxView.findViewById(R.id.no_jiuzhen);
        reviewDoneLayout = (RelativeLayout) mJkxView.findViewById(R.id.already_pingjia);
        stopLayout = (RelativeLayout) mJkxView.findViewById(R.id.stop_jiuzhen);

        waitPayLayout = (LinearLayout) mJkxView.findViewById(R.id.wait_pay);
        payFailLayout = (LinearLayout) mJkxView.findViewById(R.id.pay_fail);
        alreadyPayLayout = (LinearLayout) mJkxView.findViewById(R.id.already_pay_layout);

        countdownView = (ShowTimeTextView) mJkxView.findViewById(R.id.time_calculate);
        // Registers this page with countdownView, so the page gets the timer's callbacks.
        countdownView.setListener(this);
        ImageView gotoReviewButton = (ImageView) reviewLayout
                .findViewById(R.id.pingjia);
        gotoReviewButton.setOnClickListener(this);
        cancelButton = (Button) mJkxView.findViewById(R.id.cancel_yuyue);
        cancelButton.setOnClickListener(this);
        confirmPayButton = (Button) mJkxView.findViewById(R.id.confim_pay);
        confirmPayButton.setOnClickListener(this);
        TextView lookMapText = (TextView) mJkxView.findViewById(R.id.look_map);
        lookMapText.setOnClickListener(this);
        TextView tip1 = (TextView) mJkxView.findViewById(R.id.tip1);
        String tip11 = mContext.getResources().getString(R.string.appointment_rule_detail1);
        String tip12 = mContext.getResources().getString(R.string.appointment_rule_detail2);
        // Each tip TextView gets the text built by HighlightText from two string resources and
        // R.color.highlight_color.
        HighlightText builder1 = new HighlightText(mContext, tip11, tip12, R.color.highlight_color);
        tip1.setText(builder1.highlight()
                .getText());

        TextView tip2 = (TextView) mJkxView.findViewById(R.id.tip2);
        String tip21 = mContext.getResources().getString(R.string.appointment_rule_detail3);
        String tip22 = mContext.getResources().getString(R.string.appointment_rule_detail4);
        HighlightText builder2 = new HighlightText(mContext, tip21, tip22, R.color.highlight_color);
        tip2.setText(builder2.highlight()
                .getText());
    }

    /**
     * Lets the host stop the countdown, for example when leaving the page. It calls
     * countdownView.stopRun directly.
     */
    public void stopCountdown() {
        countdownView.stopRun();
    }

    /**
     * Allows 60 * 60 = 3600 seconds, counted from ORDER_CTIME to the server's SYSTIME. Past that
     * limit the order is cancelled; otherwise the remaining seconds are counted down.
     */
    private void startCountdown() {
        // getIntervalSeconds is computed once here and again in the else branch, with the same two
        // arguments.
        if (TimeUtils.getIntervalSeconds(orderDetail.getORDER_CTIME(), orderDetail
                .getSYSTIME()) > 60 * 60) {
            JkxCancelOrderRequest request = new JkxCancelOrderRequest();
            request.setORDER_ID(orderDetail.getORDER_ID());
            request.setHOS_ID(orderDetail.getHOS_ID());
            // Code 2 carries a cancel request that has ORDER_ID and HOS_ID. stop() and the cancel
            // confirmation dialog send the same request.
            mEventCallBack.onCallback(2, request);
        } else {
            // Remaining time is 3600 minus the elapsed seconds. For example, 600 seconds since
            // creation gives a countdown of 3000.
            countdownView.setTime(60 * 60 - TimeUtils.getIntervalSeconds(orderDetail
                    .getORDER_CTIME(), orderDetail.getSYSTIME()));
            countdownView.beginRun();
            // countdownView is run on a new background Thread, so a new thread starts each time
            // this branch is reached.
            Thread thread = new Thread(countdownView);
            thread.start();
        }
    }

    //展示不同的订单信息页，从这点可以区分当前订单的类型
    public void updateStatusViews(JkxGetOrderDetailResponse orderDetail) {
        // Tests each status in turn, and the first match wins. ORDER_STATUS "0" shows the
        // cancelled panel. ORDER_STATUS "1" then splits on ORDER_FLOW "8", "3", "4"/"9", "7" and
        // "5". Anything else falls through to the stop panel. Every branch sets all ten panels and
        // buttons, so no visibility is left over from an earlier call.
        if ("0".equals(orderDetail.getORDER_STATUS())) {
            scrollView.scrollTo(0, 0);
            successLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.VISIBLE);
            reviewLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            payFailLayout.setVisibility(View.GONE);
            stopLayout.setVisibility(View.GONE);
            reviewDoneLayout.setVisibility(View.GONE);
            waitPayLayout.setVisibility(View.GONE);
            confirmPayButton.setVisibility(View.GONE);
            noVisitLayout.setVisibility(View.GONE);
            // The pay-time row is shown only when PAYMENT_TIME is non-empty. Every branch repeats
            // this check at its end.
            if (TextUtils.isEmpty(orderDetail
                    .getPAYMENT_TIME())) {
                alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.GONE);
            } else {
                alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.VISIBLE);
            }
            // The re-book button is looked up inside cancelLayout, and its listener is set here
            // each time this branch runs, not in initViews.
            ImageView gotoAgainButton = (ImageView) cancelLayout
                    .findViewById(R.id.yueyue_again);
            gotoAgainButton.setOnClickListener(this);
        } else if ("1".equals(orderDetail.getORDER_STATUS())
                && "8"
                .equals(orderDetail.getORDER_FLOW())) {
            // Unlike the other branches, this one does not scroll the page back to the top.
            successLayout.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.GONE);
            reviewLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            payFailLayout.setVisibility(View.GONE);
            stopLayout.setVisibility(View.GONE);
            reviewDoneLayout.setVisibility(View.GONE);
            waitPayLayout.setVisibility(View.GONE);
            confirmPayButton.setVisibility(View.GONE);
            noVisitLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(orderDetail
                    .getPAYMENT_TIME())) {
                alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.GONE);
            } else {
                alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.VISIBLE);
            }
        } else if ("1".equals(orderDetail.getORDER_STATUS())
                && "3"
                .equals(orderDetail.getORDER_FLOW())) {
            scrollView.scrollTo(0, 0);
            // HOS_ISPAY "0" shows the same success panel as flow "8". Any other value makes the
            // result depend on PAY_STATUS.
            if ("0".equals(orderDetail.getHOS_ISPAY())) {
                successLayout.setVisibility(View.VISIBLE);
                cancelLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                payFailLayout.setVisibility(View.GONE);
                stopLayout.setVisibility(View.GONE);
                reviewDoneLayout.setVisibility(View.GONE);
                waitPayLayout.setVisibility(View.GONE);
                confirmPayButton.setVisibility(View.GONE);
                noVisitLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(orderDetail
                        .getPAYMENT_TIME())) {
                    alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.GONE);
                } else {
                    alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.VISIBLE);
                }
            } else {
                // PAY_STATUS "0" shows the waiting panel and "2" shows the payment-failed panel.
                // Both show the pay button and start the countdown. Any other value shows the
                // success panel.
                if ("0".equals(orderDetail.getPAY_STATUS())) {
                    successLayout.setVisibility(View.GONE);
                    waitPayLayout.setVisibility(View.VISIBLE);
                    alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.GONE);
                    payFailLayout.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    confirmPayButton.setVisibility(View.VISIBLE);
                    confirmPayButton.setText("确认支付");
                    // Runs after the panels are set. If the 3600-second limit has passed, it sends
                    // cancel code 2 at once instead of starting a timer.
                    startCountdown();
                } else if ("2".equals(this.orderDetail.getPAY_STATUS())) {
                    successLayout.setVisibility(View.GONE);
                    waitPayLayout.setVisibility(View.GONE);
                    alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.GONE);
                    payFailLayout.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                    confirmPayButton.setVisibility(View.VISIBLE);
                    confirmPayButton.setText("重新支付");
                    startCountdown();
                } else {
                    successLayout.setVisibility(View.VISIBLE);
                    waitPayLayout.setVisibility(View.GONE);
                    payFailLayout.setVisibility(View.GONE);
                    alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                    confirmPayButton.setVisibility(View.GONE);
                }

                cancelLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.GONE);
                stopLayout.setVisibility(View.GONE);
                reviewDoneLayout.setVisibility(View.GONE);
                noVisitLayout.setVisibility(View.GONE);
                // Runs after the PAY_STATUS branches, so the pay-time row ends up depending only
                // on PAYMENT_TIME, whatever the branches set above.
                if (TextUtils.isEmpty(orderDetail
                        .getPAYMENT_TIME())) {
                    alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.GONE);
                } else {
                    alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.VISIBLE);
                }

            }
        } else if ("1".equals(orderDetail.getORDER_STATUS())
                && ("4"
                .equals(orderDetail.getORDER_FLOW()) || "9"
                .equals(orderDetail.getORDER_FLOW()))) {
            // Flows "4" and "9" both show only the review panel, with the cancel button hidden.
            scrollView.scrollTo(0, 0);
            successLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            confirmPayButton.setVisibility(View.GONE);
            waitPayLayout.setVisibility(View.GONE);
            reviewLayout.setVisibility(View.VISIBLE);
            payFailLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            stopLayout.setVisibility(View.GONE);
            reviewDoneLayout.setVisibility(View.GONE);
            noVisitLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(orderDetail
                    .getPAYMENT_TIME())) {
                alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.GONE);
            } else {
                alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.VISIBLE);
            }
        } else if ("1".equals(orderDetail.getORDER_STATUS())
                && "7"
                .equals(orderDetail.getORDER_FLOW())) {
            scrollView.scrollTo(0, 0);
            successLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            reviewLayout.setVisibility(View.GONE);
            waitPayLayout.setVisibility(View.GONE);
            confirmPayButton.setVisibility(View.GONE);
            payFailLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            stopLayout.setVisibility(View.GONE);
            reviewDoneLayout.setVisibility(View.GONE);
            noVisitLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(orderDetail
                    .getPAYMENT_TIME())) {
                alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.GONE);
            } else {
                alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.VISIBLE);
            }
        } else if ("1".equals(orderDetail.getORDER_STATUS())
                && "5"
                .equals(orderDetail.getORDER_FLOW())) {
            scrollView.scrollTo(0, 0);
            successLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            confirmPayButton.setVisibility(View.GONE);
            reviewLayout.setVisibility(View.GONE);
            waitPayLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            payFailLayout.setVisibility(View.GONE);
            stopLayout.setVisibility(View.GONE);
            reviewDoneLayout.setVisibility(View.VISIBLE);
            noVisitLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(orderDetail
                    .getPAYMENT_TIME())) {
                alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.GONE);
            } else {
                alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.VISIBLE);
            }
        } else {
            // Reached for any other ORDER_STATUS or ORDER_FLOW, including null values. It shows
            // only the stop panel.
            scrollView.scrollTo(0, 0);
            successLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            reviewLayout.setVisibility(View.GONE);
            waitPayLayout.setVisibility(View.GONE);
            payFailLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            confirmPayButton.setVisibility(View.GONE);
            stopLayout.setVisibility(View.VISIBLE);
            reviewDoneLayout.setVisibility(View.GONE);
            noVisitLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(orderDetail
                    .getPAYMENT_TIME())) {
                alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.GONE);
            } else {
                alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The first call creates the client, registers the listener and sets the options. Later calls
     * only restart the existing client, which the listener stops again after each fix.
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.start();
        } else {
            locationClient = new LocationClient(mContext.getApplicationContext());
            locationClient.registerLocationListener(new BDAbstractLocationListener() {

                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    String currentCity = bdLocation.getCity();
                    // A null city is replaced by the beijing_city string resource, so mCity is
                    // never stored as null.
                    if (currentCity == null) {
                        currentCity = mContext.getResources().getString(R.string.beijing_city);
                    }
                    currentAddress = bdLocation.getAddrStr();
                    mapParams.put("mCity", currentCity);
                    // The client is stopped after the first result, so the 1000 ms scan span
                    // produces one fix per start. The fix then opens the map straight away.
                    locationClient.stop();
                    locationReady = true;
                    openMap();

                }
            });
            // Asks for GPS, bd09ll coordinates and full address info. getAddrStr relies on that
            // address setting.
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            option.setAddrType("all");
            locationClient.setLocOption(option);
            locationClient.start();
        }
    }

    /**
     * Any value other than "patient_visit", null included, sets the flag to false.
     */
    public void setPatientVisit(String patientVisit) {
        if ("patient_visit".equals(patientVisit)) {
            this.patientVisit = true;
        } else {
            this.patientVisit = false;
        }
    }

    /**
     * Code 4 asks the host to fetch the detail for this id. The response is expected to come back
     * through showOrderDetail.
     */
    public void requestOrderDetail(String order_id) {
        JkxGetOrderDetailRequest request = new JkxGetOrderDetailRequest();
        request.setORDER_ID(order_id);
        mEventCallBack.onCallback(4,
                request);
    }

    public void showOrderDetail(JkxGetOrderDetailResponse orderDetail) {
        // Stored before updateStatusViews runs, because that method and every click handler read
        // the field.
        this.orderDetail = orderDetail;
        updateStatusViews(this.orderDetail);
        getNumberText.setText(orderDetail.getIN_STIME());
        hospitalNameText.setText(orderDetail.getHOS_NAME());
        departNameText.setText(orderDetail.getDEPT_NAME());
        doctorNameText.setText(orderDetail.getPRODUCT_NAME());
        // Keeps IN_ETIME from index 11 to the end, and the visit time shows as IN_STIME-tail. It
        // throws if IN_ETIME is null or shorter than 11 characters.
        String timeEnd
                = orderDetail.getIN_ETIME().substring(11, orderDetail.getIN_ETIME().length());
        visitTimeText.setText(orderDetail.getIN_STIME() + "-" + timeEnd);
        priceText.setText(mContext.getResources().getString(R.string.rmb) + " " + orderDetail.getPRODUCT_PRICE());
        patientNameText.setText("   " + orderDetail.getRECEIVE_NAME());
        String mobile = orderDetail.getRECEIVE_MOBILE();
        // Numbers of 7 or more characters get indexes 3 through 6 replaced by '*'. For example,
        // "1234567" becomes "123****". Shorter or empty values show a placeholder text.
        if (!TextUtils.isEmpty(mobile)&&mobile.length()>6){
            StringBuilder mobileBuilder = new StringBuilder();
            for (int i = 0; i < mobile.length(); i++) {
                char c = mobile.charAt(i);
                if (i >= 3 && i <= 6) {
                    mobileBuilder.append('*');
                } else {
                    mobileBuilder.append(c);
                }
            }
            mobileText.setText(mobileBuilder.toString());
        }else{
            mobileText.setText("暂无");
        }

        // The ID code is masked by StringUtils.maskIdCard before it is shown.
        sfCodeText.setText(StringUtils.maskIdCard(orderDetail.getRECEIVE_SFCODE()));
        if (TextUtils.isEmpty(orderDetail.getORDER_NUM())) {
            orderNoText.setText("暂无");
        } else {
            orderNoText.setText(orderDetail.getORDER_NUM());
        }

        // PAY_CHANNEL "1" selects the pay-at-hospital label. Any other value, null included, shows
        // the online label.
        if ("1".equals(orderDetail.getPAY_CHANNEL())) {
            payWayText.setText("到院支付");
        } else {
            payWayText.setText("在线支付");
        }

        if (TextUtils.isEmpty(orderDetail.getPAYMENT_TIME())) {
            payTimeText.setText("暂无");
        } else {
            payTimeText.setText(orderDetail.getPAYMENT_TIME());
        }

        if (TextUtils.isEmpty(orderDetail.getORDER_CTIME())) {
            orderTimeText.setText("暂无");
        } else {
            orderTimeText.setText(orderDetail.getORDER_CTIME());
        }
    }

    /**
     * The left title button is made visible with a back icon and routed to onBackAction through
     * onClick.
     */
    private void initTitleBar() {
        Button leftButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setBackgroundResource(R.drawable.bt_back);
        leftButton.setOnClickListener(this);
        TextView centerTitle = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        centerTitle.setText(mContext.getResources().getString(R.string.order_detail));
    }

    /**
     * Code 7 is sent when the page was opened with "patient_visit". Otherwise code 1 is sent. Both
     * carry no payload.
     */
    public void onBackAction() {
        if (patientVisit) {
            mEventCallBack
                    .onCallback(7, null);
        } else {
            mEventCallBack.onCallback(1, null);
        }

    }

    @Override
    public void onClick(View view) {
        // The review, re-book, cancel and pay cases first check getIsDeath. A value of "1" shows
        // death_toast and sends no callback.
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                onBackAction();
                break;
            case R.id.pingjia:
                if ("1".equals(orderDetail.getIsDeath())) {
                    ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                    return;
                }
                mEventCallBack.onCallback(6, orderDetail);
                break;
            case R.id.yueyue_again:
                //挂号
                if ("1".equals(orderDetail.getIsDeath())) {
                    ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                    return;
                }
                mEventCallBack
                        .onCallback(3, null);
                break;
            case R.id.cancel_yuyue:
                if ("1".equals(orderDetail.getIsDeath())) {
                    ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                    return;
                }
                // The cancel request is built only when the user confirms the dialog. Closing the
                // dialog sends nothing.
                com.lxj.xpopup.XPopup.get(mContext)
                        .asConfirm(mContext.getResources().getString(R.string.system_tip),
                                mContext.getResources().getString(R.string.apply_tip6),
                                new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        JkxCancelOrderRequest request = new JkxCancelOrderRequest();
                                        request.setORDER_ID(orderDetail.getORDER_ID());
                                        request.setHOS_ID(orderDetail.getHOS_ID());
                                        mEventCallBack
                                                .onCallback(2,
                                                        request);
                                    }
                                }).show();
                break;

            case R.id.look_map:
                // After the first fix, the cached mCity and currentAddress are reused and no new
                // location is taken.
                if (locationReady) {
                    openMap();
                } else {
                    checkLocationPermission();
                }
                break;
            case R.id.confim_pay:
                if ("1".equals(orderDetail.getIsDeath())) {
                    ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                } else {
                    // The pay handoff sends code 9 with the order id, price, server time, creation
                    // time and the countdown's elapsed time.
                    Bundle bundle = new Bundle();
                    bundle.putString("record_id", orderDetail.getORDER_ID());
                    bundle.putString("price", orderDetail.getPRODUCT_PRICE());
                    bundle.putString("system_time", orderDetail.getSYSTIME());
                    bundle.putString("ctime", orderDetail.getORDER_CTIME());
                    // getPastTime is read from countdownView, so the value reflects whatever the
                    // timer last recorded.
                    bundle.putLong("past_time", countdownView.getPastTime());
                    mEventCallBack
                            .onCallback(9, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reuses the shared mapParams, so mCity from the location listener stays beside the hospital
     * coordinates. MapEndAdress is filled with the hospital name, and the map is sent with code 5.
     */
    private void openMap() {
        mapParams.put("Shop_Lng", orderDetail.getHOS_LONGITUDE());
        mapParams.put("Shop_Lat", orderDetail.getHOS_LATITUDE());
        mapParams.put("MapStart", currentAddress);
        mapParams.put("MapEndName", orderDetail.getHOS_NAME());
        mapParams.put("MapEndAdress", orderDetail.getHOS_NAME());
        mEventCallBack.onCallback(5, mapParams);
    }

    /**
     * If the location group is already granted, location starts at once. Otherwise a request is
     * made, which needs mContext to be an Activity because of the casts.
     */
    private void checkLocationPermission() {
        if (com.hjq.permissions.XXPermissions.isGranted(JkxApp.getInstance(), com.hjq.permissions.Permission.Group.LOCATION)) {
            startLocation();
        } else {
            com.hjq.permissions.XXPermissions.with((Activity) mContext)
                    // 申请单个权限
                    .permission(com.hjq.permissions.Permission.Group.LOCATION)
                    .request(new com.hjq.permissions.OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Location starts only when every permission in the group is granted.
                            // A partial grant shows a failure toast.
                            if (all) {
                                startLocation();
                            } else {
                                ToastUtil.show("获取定位权限失败");
                            }

                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // When the denial is permanent, a dialog offers to open the app's
                            // permission settings. Otherwise only a failure toast is shown.
                            if (never) {
                                com.lxj.xpopup.XPopup.get((Activity) mContext)
                                        .asConfirm("权限申请", "在设置-应用-居民健康-权限中开启定位权限，以正常使用居民健康功能"
                                                , "去设置", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                com.hjq.permissions.XXPermissions.startPermissionActivity(JkxApp.getInstance());
                                            }
                                        }).show();
                            } else {
                                ToastUtil.show("获取定位权限失败");
                            }
                        }
                    });
        }
    }

    @Override
    public void stop() {

        // Sends the same cancel request, code 2, as an expired order in startCountdown. It
        // dereferences orderDetail, so it needs showOrderDetail to have run first.
        JkxCancelOrderRequest request = new JkxCancelOrderRequest();
        request.setORDER_ID(orderDetail.getORDER_ID());
        request.setHOS_ID(orderDetail.getHOS_ID());
        mEventCallBack
                .onCallback(2,
                        request);
    }
}
