/*
 * Shows one appointment order's details and switches its status panels and buttons according to
 * the server response. A host fills the page by calling fillOrderDetail, which stores the response
 * in orderResponse before updateButtonsByStatus and startCountdown read it. The click handlers and
 * stop() read the same field, so they assume a response has already been filled. Actions are
 * passed outward through mEventCallBack.onCallback as a numeric code plus a payload (a request, a
 * Bundle, the HashMap or the response). The map link first checks location permission and takes
 * one location fix, whose city and address go into the shared map before openMap sends it.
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
import com.talbevan.client.rqt.obj.JkxZJKOrderDetailRequest;
import com.talbevan.client.rsp.obj.JkxZJKOrderDetailResponse;
import com.talbevan.client.tool.HighlightText;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.ShowTimeTextView;

import java.util.HashMap;
import java.util.List;

/**
 * 预约详情的界面
 * 
 */
public class OrderDetailPage2 extends JkxBaseView implements
		android.view.View.OnClickListener, ShowTimeTextView.TimeStopListener {
	private TextView receiveDateView;
	private TextView shopNameView;
	private TextView departNameView;
	private TextView doctorNameView;
	private TextView timeView;
	private TextView priceView;
	private TextView receiveNameView;
	private TextView mobileView;
	private TextView sfCodeView;
	private TextView sexView;
	private TextView ageView;
	private TextView orderNoView;
	private TextView orderTimeView;
	private TextView payWayView;
	private TextView payTimeView;
	private ScrollView scrollView;
	/**
	 * Status panels: updateButtonsByStatus shows at most one of these for a given status and hides
	 * the rest.
	 */
	private LinearLayout successLayout, waitPayLayout, payFailLayout;
	private RelativeLayout cancelLayout, evaluateLayout, noVisitLayout,
			evaluatedLayout,examDoneLayout, stopVisitLayout ;
	// 确认支付
	private Button payButton;
	private Button cancelButton;
	/**
	 * Holds the payment-time row (pay_time_ll) that each status branch shows or hides.
	 */
	LinearLayout alreadyPayLayout;
	private LocationClient mLocationClient;
	/**
	 * Address text from the latest location fix, sent as the map's start point; it stays null
	 * until a fix arrives.
	 */
	private String currentAddress;
	/**
	 * Shared parameter map for the map screen: the location listener writes mCity, openMap writes
	 * the shop fields. It is created in initJkxData, so location and openMap must not run before
	 * that.
	 */
	private HashMap<String, String> map;
	private ShowTimeTextView showTimeTextView;
	/**
	 * Last response passed to fillOrderDetail; null until then, and every click branch except the
	 * title and map ones dereferences it.
	 */
	private JkxZJKOrderDetailResponse orderResponse;
	/**
	 * Chooses the back callback code: 7 when true, 1 when false.
	 */
	private boolean fromPatientVisit ;
	// 是否已获取到定位信息
	private boolean locationReceived;
	public OrderDetailPage2(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
	}

	@Override
	protected void createJkxLayout() {
		// Inflates with a null parent, so the layout is not attached here; the base class owns
		// mJkxView from this point on.
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zjk_order_detail_view,
				null);
	}

	@Override
	protected void initJkxData() {
		// The title bar and views must be bound before any fill or status method uses these
		// fields.
		initTitleBar();
		initViews();
		map = new HashMap<String, String>();
	}

	public void bindTitleHandler(Handler handler) {
		// Passes the title's centre view and the caller's handler to LoadingUtil.
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	// 初始化view
	private void initViews() {
		receiveDateView = (TextView) mJkxView.findViewById(R.id.get_number);
		shopNameView = (TextView) mJkxView.findViewById(R.id.hospital_name);
		departNameView = (TextView) mJkxView.findViewById(R.id.depart_name);
		doctorNameView = (TextView) mJkxView.findViewById(R.id.doctor_name);
		timeView = (TextView) mJkxView.findViewById(R.id.time);
		priceView = (TextView) mJkxView.findViewById(R.id.guahao_price);
		receiveNameView = (TextView) mJkxView.findViewById(R.id.jiuzhen_name);
		sexView = (TextView) mJkxView.findViewById(R.id.sex);
		ageView = (TextView) mJkxView.findViewById(R.id.age);
		orderNoView = (TextView) mJkxView.findViewById(R.id.order_no);
		orderTimeView = (TextView) mJkxView.findViewById(R.id.order_time);
		payWayView = (TextView) mJkxView.findViewById(R.id.pay_way);
		payTimeView = (TextView) mJkxView.findViewById(R.id.pay_time);
		sfCodeView = (TextView) mJkxView.findViewById(R.id.sfCODE);
		mobileView = (TextView) mJkxView.findViewById(R.id.mobile);

		scrollView = (ScrollView) mJkxView.findViewById(R.id.scrollview);
		successLayout = (LinearLayout) mJkxView
				.findViewById(R.id.yuyue_success);
		cancelLayout = (RelativeLayout) mJkxView.findViewById(R.id.yuyue_cancel);
		evaluateLayout = (RelativeLayout) mJkxView
				.findViewById(R.id.yuyue_pingjia);
		noVisitLayout = (RelativeLayout) mJkxView.findViewById(R.id.no_jiuzhen);
		evaluatedLayout = (RelativeLayout) mJkxView
				.findViewById(R.id.already_pingjia);
		stopVisitLayout = (RelativeLayout) mJkxView.findViewById(R.id.stop_jiuzhen);
		waitPayLayout = (LinearLayout) mJkxView.findViewById(R.id.wait_pay);
		payFailLayout = (LinearLayout) mJkxView.findViewById(R.id.pay_fail);
		examDoneLayout = (RelativeLayout) mJkxView.findViewById(R.id.already_tijian);

		// The evaluate icon is looked up inside evaluateLayout rather than from the root view.
		ImageView evaluateView = (ImageView) evaluateLayout
				.findViewById(R.id.pingjia);
		evaluateView.setOnClickListener(this);

		cancelButton = (Button) mJkxView.findViewById(R.id.cancel_yuyue);
		cancelButton.setOnClickListener(this);

		alreadyPayLayout = (LinearLayout) mJkxView
				.findViewById(R.id.already_pay_layout);

		showTimeTextView = (ShowTimeTextView) mJkxView.findViewById(R.id.time_calculate);
		showTimeTextView.setListener(this);

		TextView twoLookMapView = (TextView) mJkxView
				.findViewById(R.id.look_map);
		twoLookMapView.setOnClickListener(this);

		// Each tip is built from a pair of rule strings and the highlight color through
		// HighlightText, then set as the TextView's text.
		TextView tvTip1 = (TextView) mJkxView.findViewById(R.id.tip1);
		String aContent = mContext.getResources().getString(
				R.string.appointment_rule_detail6);
		String bContent = mContext.getResources().getString(
				R.string.appointment_rule_detail8);
		HighlightText builder1 = new HighlightText(mContext, aContent,
				bContent, R.color.highlight_color);
		tvTip1.setText(builder1.highlight().getText());
		TextView tvTip2 = (TextView) mJkxView.findViewById(R.id.tip2);
		String cContent = mContext.getResources().getString(
				R.string.appointment_rule_detail7);
		String dContent = mContext.getResources().getString(
				R.string.appointment_rule_detail9);
		HighlightText builder2 = new HighlightText(mContext, cContent,
				dContent, R.color.highlight_color);

		tvTip2.setText(builder2.highlight().getText());
		payButton = (Button) mJkxView.findViewById(R.id.confim_pay);
		payButton.setOnClickListener(this);
	}

	/**
	 * Picks one panel set from odStatus and orderFlow and scrolls to the top. "0" shows the
	 * cancelled panel; "1" with flow "3" branches further on payStatus; flows "8", "4"/"9", "7"
	 * and "5" show success, exam-done, no-visit and evaluated; anything else, including a null
	 * status, shows the stopped panel. Example: status "1", flow "3", payStatus "2" shows the
	 * pay-fail panel, relabels the pay button and starts the countdown.
	 */
	public void updateButtonsByStatus(JkxZJKOrderDetailResponse response) {

		if ("0".equals(response.getOdStatus())) {
			scrollView.scrollTo(0, 0);// 控制scrollview滑动到顶端
			successLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.VISIBLE);
			waitPayLayout.setVisibility(View.GONE);
			examDoneLayout.setVisibility(View.GONE);
			payFailLayout.setVisibility(View.GONE);
			evaluateLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			stopVisitLayout.setVisibility(View.GONE);
			evaluatedLayout.setVisibility(View.GONE);
			noVisitLayout.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			if (TextUtils.isEmpty(response.getPaymentTime())) {
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.GONE);
			} else {
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.VISIBLE);
			}
			// The re-book icon sits inside cancelLayout, so its listener is attached only when
			// this panel is chosen.
			ImageView yueyueAgain = (ImageView) cancelLayout
					.findViewById(R.id.yueyue_again);
			yueyueAgain.setOnClickListener(this);

		} else if ("1".equals(response.getOdStatus())
				&& "3".equals(response.getOrderFlow())) {
			scrollView.scrollTo(0, 0);// 控制scrollview滑动到顶端
			// Reads orderResponse rather than the parameter, so fillOrderDetail must set that
			// field before calling this method.
			if ("0".equals(orderResponse.getPayStatus())) {

				successLayout.setVisibility(View.GONE);
				waitPayLayout.setVisibility(View.VISIBLE);
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.GONE);
				payFailLayout.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				payButton.setVisibility(View.VISIBLE);
				payButton.setText("确认支付");
				// The countdown runs only in the unpaid and pay-failed cases, where the pay button
				// is visible.
				startCountdown();
			} else if ("2".equals(orderResponse.getPayStatus())) {
				successLayout.setVisibility(View.GONE);
				waitPayLayout.setVisibility(View.GONE);
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.GONE);
				payFailLayout.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.GONE);
				payButton.setVisibility(View.VISIBLE);
				payButton.setText("重新支付");
				startCountdown();
			} else {
				successLayout.setVisibility(View.VISIBLE);
				waitPayLayout.setVisibility(View.GONE);
				payFailLayout.setVisibility(View.GONE);
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.VISIBLE);
				cancelButton.setVisibility(View.VISIBLE);
				payButton.setVisibility(View.GONE);

			}
			cancelLayout.setVisibility(View.GONE);
			evaluateLayout.setVisibility(View.GONE);
			examDoneLayout.setVisibility(View.GONE);
			stopVisitLayout.setVisibility(View.GONE);
			evaluatedLayout.setVisibility(View.GONE);
			noVisitLayout.setVisibility(View.GONE);

		} else if ("1".equals(response.getOdStatus())
				&& "8".equals(response.getOrderFlow())) {
			// 代表付款已成功
			scrollView.scrollTo(0, 0);// 控制scrollview滑动到顶端
			successLayout.setVisibility(View.VISIBLE);
			waitPayLayout.setVisibility(View.GONE);
			alreadyPayLayout.setVisibility(View.VISIBLE);
			alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
					View.VISIBLE);
			payFailLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
			evaluateLayout.setVisibility(View.GONE);
			examDoneLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
			stopVisitLayout.setVisibility(View.GONE);
			evaluatedLayout.setVisibility(View.GONE);
			noVisitLayout.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			if (TextUtils.isEmpty(response.getPaymentTime())) {
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.GONE);
			} else {
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.VISIBLE);
			}

		} else if ("1".equals(response.getOdStatus())
				&& ("4".equals(response.getOrderFlow()) || "9".equals(response
						.getOrderFlow()))) {
			// 代表就诊完成
			scrollView.scrollTo(0, 0);// 控制scrollview滑动到顶端
			successLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
			waitPayLayout.setVisibility(View.GONE);
			evaluateLayout.setVisibility(View.GONE);
			examDoneLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			stopVisitLayout.setVisibility(View.GONE);
			evaluatedLayout.setVisibility(View.GONE);
			noVisitLayout.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			payFailLayout.setVisibility(View.GONE);
			if (TextUtils.isEmpty(response.getPaymentTime())) {
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.GONE);
			} else {
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.VISIBLE);
			}

		} else if ("1".equals(response.getOdStatus())
				&& "7".equals(response.getOrderFlow())) {
			// 代表未就诊
			scrollView.scrollTo(0, 0);// 控制scrollview滑动到顶端
			successLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
			examDoneLayout.setVisibility(View.GONE);
			evaluateLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			waitPayLayout.setVisibility(View.GONE);
			stopVisitLayout.setVisibility(View.GONE);
			evaluatedLayout.setVisibility(View.GONE);
			noVisitLayout.setVisibility(View.VISIBLE);
			payButton.setVisibility(View.GONE);
			payFailLayout.setVisibility(View.GONE);
			if (TextUtils.isEmpty(response.getPaymentTime())) {
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.GONE);
			} else {
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.VISIBLE);
			}

		} else if ("1".equals(response.getOdStatus())
				&& "5".equals(response.getOrderFlow())) {
			// 代表已经评价
			scrollView.scrollTo(0, 0);// 控制scrollview滑动到顶端
			successLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
			evaluateLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			waitPayLayout.setVisibility(View.GONE);
			stopVisitLayout.setVisibility(View.GONE);
			evaluatedLayout.setVisibility(View.VISIBLE);
			examDoneLayout.setVisibility(View.GONE);
			noVisitLayout.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			payFailLayout.setVisibility(View.GONE);
			if (TextUtils.isEmpty(response.getPaymentTime())) {
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.GONE);
			} else {
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.VISIBLE);
			}

		} else {
			// 代表停诊
			scrollView.scrollTo(0, 0);// 控制scrollview滑动到顶端
			successLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
			evaluateLayout.setVisibility(View.GONE);
			waitPayLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			stopVisitLayout.setVisibility(View.VISIBLE);
			examDoneLayout.setVisibility(View.GONE);
			evaluatedLayout.setVisibility(View.GONE);
			noVisitLayout.setVisibility(View.GONE);
			payFailLayout.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			if (TextUtils.isEmpty(response.getPaymentTime())) {
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.GONE);
			} else {
				alreadyPayLayout.findViewById(R.id.pay_time_ll).setVisibility(
						View.VISIBLE);
			}

		}

	}

	/**
	 * The first call creates the client, registers the listener and starts it; later calls reuse
	 * the same client and just start it again. The listener stops the client after the first fix,
	 * so the 1000 ms scan span gives one result per start, and each result opens the map.
	 */
	private void startLocation() {
		if (mLocationClient != null) {
			mLocationClient.start();
		} else {
			mLocationClient = new LocationClient(mContext.getApplicationContext());
			mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					String locationCity = location.getCity();
					if (locationCity == null) {
						// 定位不到，默认为北京
						locationCity = mContext.getResources().getString(R.string.beijing_city);
					}
					currentAddress = location
							.getAddrStr();

					// The city goes into the shared map here; openMap then adds the shop
					// coordinates and the address.
					map.put("mCity", locationCity);
					mLocationClient.stop();
					locationReceived = true;
					openMap();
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

	}

	/**
	 * Sends callback code 4 with a request built from the appointment id and shop id.
	 */
	public void requestOrderDetail(String appointId, String shopId) {
		JkxZJKOrderDetailRequest request = new JkxZJKOrderDetailRequest();
		request.setId(appointId);
		request.setShopId(shopId);
		mEventCallBack.onCallback(4, request);
	}

	public void stopCountdown() {
		showTimeTextView.stopRun();
	}
	/**
	 * The countdown window is one hour. With diff = 1200 seconds between ctime and sysTime, 3600 −
	 * 1200 = 2400 seconds remain. When diff is over 3600, code 2 is sent with the order's id and
	 * shop id instead, and no timer is started.
	 */
	private void startCountdown() {     

		long diff = TimeUtils.getIntervalSeconds(
				orderResponse.getCtime(),
				orderResponse.getSysTime());
		if (diff > 3600) {       // 倒计时已结束
			JkxZJKOrderDetailRequest request = new JkxZJKOrderDetailRequest();
			request.setId(orderResponse.getId());
			request.setShopId(orderResponse.getShopId());
			mEventCallBack.onCallback(2, request);
			return;
		}
		long calculateTime = 3600 - TimeUtils
				.getIntervalSeconds(orderResponse.getCtime(),
						orderResponse.getSysTime());

		showTimeTextView.setTime(calculateTime);
		showTimeTextView.beginRun();        
		// ShowTimeTextView is run as a Runnable on a new thread; each call here starts another
		// thread.
		Thread ti = new Thread(showTimeTextView);
		ti.start();
		
	}
	public void fillOrderDetail(JkxZJKOrderDetailResponse response) {
		// Must be stored first, because updateButtonsByStatus and startCountdown read the field
		// rather than the argument.
		orderResponse = response;
		
		receiveDateView.setText(response.getReceiveDate());
		updateButtonsByStatus(orderResponse);
		if (TextUtils.isEmpty(response.getShopName())) {
			shopNameView.setText("暂无");
		} else {
			shopNameView.setText(response.getShopName());
		}

		if (TextUtils.isEmpty(response.getProductName())) {
			departNameView.setText("暂无");
		} else {
			departNameView.setText(response.getProductName());
		}
		timeView.setText(response.getReceiveDate());

		if (TextUtils.isEmpty(response.getPrice())) {
			// An empty price shows as ¥0. Otherwise the ¥ sign is prefixed to the raw price
			// string.
			priceView.setText("\u00a50");
		} else {
			priceView.setText("\u00a5" + response.getPrice());
		}

		if (TextUtils.isEmpty(response.getReceiveName())) {
			receiveNameView.setText("暂无");
		} else {
			receiveNameView.setText(response.getReceiveName());
		}
		String mobile = response.getReceiveMobile();
		// Characters 3 to 6 are replaced by four asterisks, so "13812345678" becomes
		// "138****5678". A 7-character number such as "1234567" becomes "123****". Numbers of 6
		// characters or fewer, and empty ones, show 暂无.
		if (!TextUtils.isEmpty(mobile) && mobile.length() > 6) {
			// 隐藏手机号中间四位
			StringBuilder sbf = new StringBuilder();
			for (int i = 0; i < mobile.length(); i++) {
				char c = mobile.charAt(i);
				if (i >= 3 && i <= 6) {
					sbf.append('*');
				} else {
					sbf.append(c);
				}
			}
			mobileView.setText(sbf.toString());
		} else {
			mobileView.setText("暂无");
		}
		if (TextUtils.isEmpty(response.getReceiveSfcode())) {
			sfCodeView.setText("暂无");
		} else {
			sfCodeView.setText(StringUtils.maskIdCard(response
					.getReceiveSfcode()));
		}

		// Only "1" shows 男; any other value, including null, shows 女.
		if ("1".equals(response.getReceiveGender())) {
			sexView.setText("男");
		} else {
			sexView.setText("女");
		}

		// The age is read from the ID number even when that number is empty; the result depends on
		// StringUtils.
		String age = StringUtils.getAgeFromIdCard(response
				.getReceiveSfcode());
		ageView.setText(age);

		if (TextUtils.isEmpty(response.getOrderNum())) {
			orderNoView.setText("暂无");
		} else {
			orderNoView.setText(response.getOrderNum());
		}

		// Only "1" shows 到院支付; any other value shows 在线支付.
		if ("1".equals(response.getPayChannel())) {
			payWayView.setText("到院支付");
		} else {
			payWayView.setText("在线支付");
		}

		if (TextUtils.isEmpty(response.getPaymentTime())) {
			payTimeView.setText("暂无");
		} else {
			payTimeView.setText(response.getPaymentTime());
		}
		if (TextUtils.isEmpty(response.getCtime())) {
			orderTimeView.setText("暂无");
		} else {
			String cTime = response.getCtime();
			// Keeps only the first 10 characters, so a 19-character timestamp is cut down to its
			// first 10 characters.
			if (cTime.length()>10){
				cTime = cTime.substring(0, 10);
			}
			orderTimeView.setText(cTime);
		}

	}

	private void initTitleBar() {
		Button leftBackView = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		leftBackView.setVisibility(View.VISIBLE);
		leftBackView.setBackgroundResource(R.drawable.bt_back);
		leftBackView.setOnClickListener(this);
		TextView titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText(mContext.getResources().getString(R.string.order_detail));
	}

	public void onBackClicked() {
		if (fromPatientVisit) {
			mEventCallBack.onCallback(7, null);
		}else {
			mEventCallBack.onCallback(1, null);
		}
		
	}
	/**
	 * Only the exact string "patient_visit" sets the flag; null or any other value clears it.
	 */
	public void setFromPatientVisit(String fromPage){
		if ("patient_visit".equals(fromPage)){
			fromPatientVisit = true;
		}else{
			fromPatientVisit = false;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn: // 退出当前界面
			onBackClicked();
			break;
		case R.id.yueyue_again: // 再次预约
			// Each order action, apart from the title and map ones, first checks isDeath. If it is
			// "1", a toast is shown and no callback is sent.
			if ("1".equals(orderResponse.getIsDeath())) {
				ToastUtil.show(JkxApp.getInstance().getResources()
						.getString(R.string.death_toast));
				return;
			}
			mEventCallBack.onCallback(3,
					null);
			break;
		case R.id.cancel_yuyue: // 取消预约
			if ("1".equals(orderResponse.getIsDeath())) {
				ToastUtil.show(JkxApp.getInstance().getResources()
						.getString(R.string.death_toast));
				return;
			}
			// Cancelling goes through a confirm dialog; only onConfirm sends code 2 with the
			// order's id and shop id.
			com.lxj.xpopup.XPopup.get(mContext)
					.asConfirm(mContext.getResources().getString(
							R.string.system_tip),
							mContext.getResources().getString(
									R.string.apply_tip6),
						new com.lxj.xpopup.interfaces.OnConfirmListener() {
							@Override
							public void onConfirm() {

								JkxZJKOrderDetailRequest request = new JkxZJKOrderDetailRequest();
								request.setId(orderResponse.getId());
								request.setShopId(orderResponse
										.getShopId());
								mEventCallBack.onCallback(
										2, request);

							}
						}).show();

			break;
		case R.id.confim_pay: // 待支付订单，确认支付
			if ("1".equals(orderResponse.getIsDeath())) {
				ToastUtil.show(JkxApp.getInstance().getResources()
						.getString(R.string.death_toast));
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putString("record_id", orderResponse.getId());
			bundle.putString("price", orderResponse.getPrice());
			bundle.putString("system_time", orderResponse.getSysTime());
			bundle.putString("ctime", orderResponse.getCtime());
			// The elapsed time from the countdown view is passed along with the record id, price,
			// server time and create time under code 8.
			bundle.putLong("past_time", showTimeTextView.getPastTime());
			mEventCallBack.onCallback(8, bundle);
			break;
		case R.id.pingjia: // 评价
			if ("1".equals(orderResponse.getIsDeath())) {
				ToastUtil.show(JkxApp.getInstance().getResources()
						.getString(R.string.death_toast));
				return;
			}
			mEventCallBack.onCallback(6,
					orderResponse);
			break;
		case R.id.look_map:
			// The first tap goes through the permission check and one location fix; the listener
			// then opens the map itself.
			if (locationReceived) {
				// 已获取到定位信息，直接打开地图
				openMap();
			} else {
				checkLocationPermission();
				
			}

			break;
		default:
			break;
		}

	}

	/**
	 * 跳转到地图
	 */
	private void openMap() {
		// Both the end name and the end address are filled with the shop name. MapStart is null if
		// no fix has arrived.
		map.put("Shop_Lng", orderResponse.getLon());
		map.put("Shop_Lat", orderResponse.getLat());
		map.put("MapStart", currentAddress);
		map.put("MapEndName", orderResponse.getShopName());
		map.put("MapEndAdress", orderResponse
				.getShopName());
		mEventCallBack.onCallback(5, map);
	}

	private void checkLocationPermission() {
		// If permission is already granted, location starts at once. Otherwise mContext is cast to
		// Activity for the request, so this path needs the page to be built with an Activity
		// context.
		if (com.hjq.permissions.XXPermissions.isGranted(JkxApp.getInstance(), com.hjq.permissions.Permission.Group.LOCATION)) {
			// 有定位权限，开始定位
			startLocation();
		} else {
			// 申请定位权限
			com.hjq.permissions.XXPermissions.with((Activity)mContext).permission(com.hjq.permissions.Permission.Group.LOCATION)
					.request(new com.hjq.permissions.OnPermissionCallback(){
				@Override
				public void onGranted(List<String> permissions,
						boolean all) {
					// A partial grant does not start location; it only shows the failure toast.
					if (all){
						startLocation();
					}else{
						ToastUtil.show("获取定位权限失败");
					}
					
				}

				@Override
				public void onDenied(List<String> permissions,
						boolean never) {
					// When the denial is permanent, a dialog offers to open the system permission
					// screen; otherwise only a toast is shown.
					if (never) {
						com.lxj.xpopup.XPopup.get((Activity)mContext)
						.asConfirm("权限申请",
								"在设置-应用-居民健康-权限中开启定位权限，以正常使用居民健康功能",
								"去设置", 
								new com.lxj.xpopup.interfaces.OnConfirmListener() {
								@Override
								public void onConfirm() {
									com.hjq.permissions.XXPermissions.startPermissionActivity(JkxApp.getInstance());
								}
							})
						.show();
					} else {
						ToastUtil.show("获取定位权限失败");
					}
					
				}
				
			});
		}

	}

	@Override
	public void stop() {
		// Sends the same code-2 request with the order's id and shop id that startCountdown sends
		// once the hour has passed; it needs orderResponse to be set.
		JkxZJKOrderDetailRequest request = new JkxZJKOrderDetailRequest();
		request.setId(orderResponse.getId());
		request.setShopId(orderResponse.getShopId());
		mEventCallBack.onCallback(2, request);
	}

}
