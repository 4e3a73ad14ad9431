/*
 * Builds and drives a personal-space screen. It inflates one layout, binds click handlers to the
 * fixed entries and the title bar, and turns each click into a numbered event for the callback
 * given at construction, sometimes with a request object or Bundle as payload. The host pushes
 * state in through public methods that show or hide login details, the message badge, the logout
 * button and a two-dimension code popup. buildDynamicModules can replace the fixed function list
 * with rows built from a server template, and clicks on those rows go through
 * dispatchDynamicFunction to the same callback. Every lookup relies on mJkxView, so
 * createJkxLayout has to run before initJkxData and before any public method.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.event.AppState;
import com.talbevan.client.event.MessageInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.rqt.obj.JkxQueryBindRequest;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rsp.obj.JkxConsultationDynamicResponse;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxTwoDimenResponse;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.view.ObservableScrollView;
import com.talbevan.client.view.ScrollViewListener;
import com.talbevan.client.view.TwoDimenPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen view for the user's space. It listens to its own widgets, to scrolling of the main scroll
 * view and to the popup's data callback, and reports everything through mEventCallBack.
 */
public class MySpaceView extends JkxBaseView implements View.OnClickListener,
		ScrollViewListener, TwoDimenPopupWindow.TransmitData {
	/**
	 * Kept as a field because buildDynamicModules hides it and shows it again when the template
	 * includes function code 31.
	 */
	private Button leftTitleButton;
	/**
	 * Shown or hidden only through setExitLoginVisible.
	 */
	private Button exitLoginButton;
	/**
	 * After updateLoginVisibility exactly one of loginText and loginLogo is visible, and both send
	 * event 23 when clicked.
	 */
	private TextView loginText;
	private ImageView loginLogo;
	/**
	 * updateUserInfo swaps these two: noLoginLayout is visible when logged out and
	 * loginDetailLayout when logged in.
	 */
	private LinearLayout noLoginLayout;
	private LinearLayout loginDetailLayout;
	/**
	 * Receives one inflated row for each recognised template function in buildDynamicModules.
	 */
	private LinearLayout dynamicModuleLayout;
	/**
	 * Its height follows overscroll in onScrollChanged.
	 */
	private View bottomView;
	/**
	 * Created lazily by either showTwoDimenPopup or runPopupCountdown and shared by both; it is
	 * null until the first of them runs.
	 */
	private TwoDimenPopupWindow twoDimenPopup;

	public MySpaceView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	/**
	 * Inflates without a parent, so the root's own layout attributes are not applied until it is
	 * attached; the lint warning about that is suppressed.
	 */
	@SuppressLint("InflateParams")
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_myspace_view, null);
	}

	/**
	 * The title bar is set up first, then the body. bindClickListeners ends by calling
	 * updateLoginVisibility, which needs the loginLogo and loginText it assigns just before.
	 */
	@Override
	protected void initJkxData() {
		// 导航栏
		initTitleBar();
		bindClickListeners();
	}

	// 初始化标题
	private void initTitleBar() {
		// The left button sends event 19, and both the badge and the right button send event 6
		// with true.
		TextView titleTextView = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		titleTextView.setText(mContext.getResources().getString(
				R.string.jkx_more));

		leftTitleButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		leftTitleButton.setVisibility(View.VISIBLE);
		leftTitleButton.setBackgroundResource(R.drawable.icon_sys);
		leftTitleButton.setOnClickListener(this);

		TextView messageAlert = (TextView) mJkxView
				.findViewById(R.id.message_alert);
		messageAlert.setBackgroundResource(R.drawable.ic_tip);
		messageAlert.setOnClickListener(this);

		TextView rightTextView = (TextView) mJkxView
				.findViewById(R.id.jkx_title_right_btn);
		rightTextView.setBackgroundResource(R.drawable.rh_message_main);
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setOnClickListener(this);
		// Registering this view as the scroll listener is what lets onScrollChanged stretch
		// bottomView on overscroll.
		ObservableScrollView myScrollView = (ObservableScrollView) mJkxView
				.findViewById(R.id.scrollView);
		bottomView = mJkxView.findViewById(R.id.bottom_view);
		myScrollView.setScrollViewListener(this);
	}

	// 绑定事件
	private void bindClickListeners() {
		// Every fixed entry gets this object as its listener so onClick can dispatch by view id.
		// Most views stay local because only their ids matter later.
		loginDetailLayout = (LinearLayout) mJkxView
				.findViewById(R.id.rh_login_deltail);
		noLoginLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_no_login);
		loginText = (TextView) mJkxView.findViewById(R.id.login);
		loginText.setOnClickListener(this);
		LinearLayout rh_myspace_review = (LinearLayout) mJkxView
				.findViewById(R.id.rh_order_my);
		rh_myspace_review.setOnClickListener(this);
		LinearLayout rh_myspace_evaluation = (LinearLayout) mJkxView
				.findViewById(R.id.rh_myspace_evaluation);
		rh_myspace_evaluation.setOnClickListener(this);
		LinearLayout ll_person_info = (LinearLayout) mJkxView
				.findViewById(R.id.ll_person_info);
		ll_person_info.setOnClickListener(this);
		LinearLayout rh_myspace_text1 = (LinearLayout) mJkxView
				.findViewById(R.id.rh_myspace_text1);
		rh_myspace_text1.setOnClickListener(this);

		LinearLayout rh_myspace_text3 = (LinearLayout) mJkxView
				.findViewById(R.id.rh_myspace_text3);
		rh_myspace_text3.setOnClickListener(this);
		LinearLayout ll_look_protocal = (LinearLayout) mJkxView
				.findViewById(R.id.ll_look_protocal);
		ll_look_protocal.setOnClickListener(this);
		LinearLayout rh_myspace_text4 = (LinearLayout) mJkxView
				.findViewById(R.id.rh_myspace_text4);
		rh_myspace_text4.setOnClickListener(this);
		LinearLayout wise_bind = (LinearLayout) mJkxView
				.findViewById(R.id.wise_bind);
		wise_bind.setOnClickListener(this);
		LinearLayout my_set = (LinearLayout) mJkxView.findViewById(R.id.my_set);
		my_set.setOnClickListener(this);
		// 动态模块
		this.dynamicModuleLayout = (LinearLayout) mJkxView
				.findViewById(R.id.ll_dynamic_module);

		LinearLayout rh_myspace_text5 = (LinearLayout) mJkxView
				.findViewById(R.id.rh_myspace_text5);
		rh_myspace_text5.setOnClickListener(this);
		LinearLayout servie_bag_apply_record = (LinearLayout) mJkxView
				.findViewById(R.id.servie_bag_apply_record_layout); // 服务包
		servie_bag_apply_record.setOnClickListener(this);
		LinearLayout health_certificate = (LinearLayout) mJkxView
				.findViewById(R.id.health_certificate); // 健康证明
		health_certificate.setOnClickListener(this);
		LinearLayout second_account = (LinearLayout) mJkxView
				.findViewById(R.id.second_account); // 二级账户
		second_account.setOnClickListener(this);
		LinearLayout rh_myspace_text7 = (LinearLayout) mJkxView
				.findViewById(R.id.rh_myspace_text7);
		rh_myspace_text7.setOnClickListener(this);
		LinearLayout rh_myspace_text8 = (LinearLayout) mJkxView
				.findViewById(R.id.rh_myspace_text8);
		rh_myspace_text8.setOnClickListener(this);
		LinearLayout my_bracelet_device = (LinearLayout) mJkxView
				.findViewById(R.id.my_bracelet_device); // 手环管理
		my_bracelet_device.setOnClickListener(this);
		LinearLayout performance_record = (LinearLayout) mJkxView
				.findViewById(R.id.performance_record); // 履约记录
		performance_record.setOnClickListener(this);
		LinearLayout yydd = (LinearLayout) mJkxView
				.findViewById(R.id.yydd); // 预约订单
		yydd.setOnClickListener(this);
		// This entry is wired but hidden straight away, so its event 10 can fire only if something
		// shows it again.
		LinearLayout rh_myspace_text9 =  (LinearLayout) mJkxView
				.findViewById(R.id.rh_myspace_text9);
		rh_myspace_text9.setOnClickListener(this);
		rh_myspace_text9.setVisibility(View.GONE);
		LinearLayout check_update = (LinearLayout) mJkxView
				.findViewById(R.id.check_update); // 更新
		check_update.setOnClickListener(this);
		View rh_myspace_text6 = mJkxView.findViewById(R.id.rh_myspace_text6); // 关于我们
		rh_myspace_text6.setOnClickListener(this);

		exitLoginButton = (Button) mJkxView
				.findViewById(R.id.jkx_more_exitLogin);
		exitLoginButton.setOnClickListener(this);
		// 登陆logo
		loginLogo = (ImageView) mJkxView.findViewById(R.id.login_logo);
		loginLogo.setOnClickListener(this);
		// 显示登陆
		updateLoginVisibility();
	}

	// 地区编码以1307开头时显示登陆logo，否则显示登陆文字
	public void updateLoginVisibility() {
		// Compares the first four characters of the area code from getUserInCity. For example
		// "130702" shows the logo and "130801" shows the text. An area code shorter than four
		// characters makes substring throw StringIndexOutOfBoundsException.
		if (getUserInCity().getAREA_CODE().substring(0, 4).equals("1307")) {
			loginLogo.setVisibility(View.VISIBLE);
			loginText.setVisibility(View.GONE);
		} else {
			loginLogo.setVisibility(View.GONE);
			loginText.setVisibility(View.VISIBLE);

		}
	}

	// 显示二维码弹窗
	public void showTwoDimenPopup(JkxTwoDimenResponse twoDimen) {
		// Reuses an existing popup and only refreshes its content with setAdapter before showing
		// it at the bottom of the screen view. A popup first created here gets no dismiss
		// listener, so the field keeps it after dismissal.
		if (twoDimenPopup == null) {
			twoDimenPopup = new TwoDimenPopupWindow(mContext);
			twoDimenPopup.setTransmitData(this);
		}
		twoDimenPopup.setAdapter(twoDimen);
		twoDimenPopup.showAtLocation(mJkxView, Gravity.BOTTOM, 0, 0);
	}

	// 设置消息提示是否可见
	public void setMessageAlertVisible(boolean isVisible) {
		// Looks the badge up again on each call instead of holding a field. GONE removes it from
		// the layout rather than only hiding it.
		TextView messageAlert = (TextView) mJkxView
				.findViewById(R.id.message_alert);
		if (isVisible) {
			messageAlert.setVisibility(View.VISIBLE);
		} else
			messageAlert.setVisibility(View.GONE);
	}

	/**
	 * Hides the badge and stores a fresh MessageInfo under key_message with size 0, carrying over
	 * the stored open state. It expects an item to be stored under that key already, because
	 * getOpenState is called on whatever loadItem returns.
	 */
	private void clearMessageAlert() {
		TextView messageAlert = (TextView) mJkxView
				.findViewById(R.id.message_alert);
		messageAlert.setVisibility(View.GONE);
		MessageInfo messageInfo = (MessageInfo) PreferenceStore.getInstance(
				mContext).loadItem("key_message");
		// The saved entry is an AppState whose string value is the key and whose object value is
		// the new MessageInfo.
		AppState appState = new AppState();
		appState.setStringValue("key_message");
		MessageInfo resetInfo = new MessageInfo();
		resetInfo.setSize(0);
		resetInfo.setOpenState(messageInfo.getOpenState());
		appState.setObjectValue(resetInfo);
		PreferenceStore.getInstance(mContext).saveItem(appState);
	}

	/**
	 * Toggles between VISIBLE and GONE, so a hidden button takes no space.
	 */
	public void setExitLoginVisible(boolean isVisible) {
		if (isVisible)
			exitLoginButton.setVisibility(View.VISIBLE);
		else
			exitLoginButton.setVisibility(View.GONE);
	}

	/**
	 * Swaps between the logged-in detail block and the logged-out block. isLogin is unboxed, so a
	 * null Boolean throws. loginInfo is read only in the logged-in branch and may be null
	 * otherwise. Keys read are NAME, MOBILE and PHOTO.
	 */
	public void updateUserInfo(Boolean isLogin, Bundle loginInfo) {
		TextView rh_name_deltail = (TextView) mJkxView
				.findViewById(R.id.rh_name_deltail);
		TextView rh_mobile_detail = (TextView) mJkxView
				.findViewById(R.id.rh_mobile_detail);
		final ImageView iv_image = (ImageView) mJkxView
				.findViewById(R.id.iv_image);
		iv_image.setOnClickListener(this);
		if (isLogin) {
			noLoginLayout.setVisibility(View.GONE);
			loginDetailLayout.setVisibility(View.VISIBLE);
			rh_name_deltail.setText(loginInfo.getString("NAME"));
			// The mobile number is shown through StringUtils.maskMobile rather than as stored.
			rh_mobile_detail.setText(StringUtils.maskMobile(loginInfo.getString("MOBILE")));
			String photo =  loginInfo.getString("PHOTO");
			// Glide shows the default portrait while loading and on failure, and center-crops the
			// bitmap. The custom target then wraps the result in a circular RoundedBitmapDrawable
			// instead of setting the bitmap directly.
			Glide.with(mContext).load(photo).asBitmap()
					.placeholder(R.drawable.rh_headportrait_myspace)
					.error(R.drawable.rh_headportrait_myspace)
					.centerCrop()
					.into(new BitmapImageViewTarget(iv_image) {
						@Override
						protected void setResource(Bitmap resource) {
							RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
									.create(mContext.getResources(),
											resource);
							circularBitmapDrawable.setCircular(true);
							iv_image
									.setImageDrawable(circularBitmapDrawable);
						}
					});
		} else {
			noLoginLayout.setVisibility(View.VISIBLE);
			loginDetailLayout.setVisibility(View.GONE);
			// Clearing the texts and restoring the default portrait keeps the previous user's
			// details off screen after logout.
			rh_name_deltail.setText("");
			rh_mobile_detail.setText("");
			iv_image.setImageResource((R.drawable.rh_headportrait_myspace));
		}

	}

	/**
	 * Creates the popup if needed, without showing it, and calls runSeconds on it. A popup created
	 * here clears twoDimenPopup when dismissed, so the next call to this method or to
	 * showTwoDimenPopup builds a new one.
	 */
	public void runPopupCountdown() {
		if (twoDimenPopup == null) {
			twoDimenPopup = new TwoDimenPopupWindow(mContext);
			twoDimenPopup.setTransmitData(this);
			twoDimenPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					twoDimenPopup = null;
				}
			});
		}
		twoDimenPopup.runSeconds();
	}

	/**
	 * Maps each view id to an event number for mEventCallBack. Several ids share one event; for
	 * example, the three order entries all send 28. Ids with no case do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wise_bind: // 手机绑定
			// Sends the first-page bind query from buildBindRequest as the payload.
			JkxQueryBindRequest request = buildBindRequest();
			mEventCallBack.onCallback(16, request);
			break;
		case R.id.jkx_more_exitLogin:// 退出当前用户
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.rh_order_my:
		case R.id.rh_order_my2: // 预约订单
		case R.id.yydd:
			mEventCallBack.onCallback(28, null);
			break;
		case R.id.rh_myspace_evaluation: // 自诊
		case R.id.rh_myspace_evaluation2:
			mEventCallBack.onCallback(12, null);
			break;
		case R.id.ll_person_info: // 个人信息
		case R.id.rh_myspace_text1:
			mEventCallBack.onCallback(3, null);
			break;
		case R.id.rh_myspace_text2:
			mEventCallBack.onCallback(11, null);
			break;
		case R.id.rh_myspace_text3:
			mEventCallBack.onCallback(24, null);
			break;
		case R.id.rh_myspace_text4:
			mEventCallBack.onCallback(4, null);
			break;
		case R.id.rh_myspace_text5:
			mEventCallBack.onCallback(5, null);
			break;
		case R.id.rh_myspace_text6:
			mEventCallBack.onCallback(7, null);
			break;
		case R.id.rh_myspace_text7:
			mEventCallBack.onCallback(8, null);
			break;
		case R.id.rh_myspace_text8:
			mEventCallBack.onCallback(9, null);
			break;
		case R.id.rh_myspace_text9:
			mEventCallBack.onCallback(10, null);
			break;
		case R.id.ll_look_protocal: // 查看协议
			mEventCallBack.onCallback(21, null);
			break;
		case R.id.my_set: // 设置
			mEventCallBack.onCallback(17, null);
			break;
		case R.id.jkx_title_right_btn: // 跳转消息中心
		case R.id.message_alert:
			// Passes Boolean true as the payload, unlike most events here, which pass null.
			mEventCallBack.onCallback(6, true);
			break;
		case R.id.jkx_title_left_btn: // 二维码入口
			// Sends a new empty JkxRequsetBase; TransmitStringData sends the same event the same
			// way.
			JkxRequsetBase requsetBase = new JkxRequsetBase();
			mEventCallBack.onCallback(19, requsetBase);
			break;
		case R.id.login: // 登陆
		case R.id.login_logo: // 登陆
			mEventCallBack.onCallback(23, null);
			break;
		case R.id.iv_image:// 头像
			mEventCallBack.onCallback(14, null);
			break;
		case R.id.health_certificate:// 健康证明
			mEventCallBack.onCallback(18, null);
			break;
		case R.id.servie_bag_apply_record_layout:// 服务包记录
			mEventCallBack.onCallback(26, null);
			break;
		case R.id.my_bracelet_device: // 手环管理
			// The SDK level comes from JkxApp. Below KitKat (API 19) no event is sent and a toast
			// with bracelet_error_msg is shown instead.
			if (JkxApp.getInstance().android_sdk_int_version() >= Build.VERSION_CODES.KITKAT) {
				mEventCallBack.onCallback(15, null);
			} else {
				String msg = mContext.getResources().getString(
						R.string.bracelet_error_msg);
				Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
				toast.show();
			}
			break;
		case R.id.second_account: // 二级账户
			mEventCallBack.onCallback(20, null);
			break;
		case R.id.performance_record: // 履约记录
			mEventCallBack.onCallback(25, null);
			break;
		case R.id.check_update: // 软件更新
			// The Bundle carries a title and an address under the keys title and url for event 27.
			// There is no break, so control falls into default, which only breaks.
			Bundle bundle = new Bundle();
			bundle.putString("title", "更新");
			bundle.putString("url",
					"https://sj.qq.com/myapp/detail.htm?apkName=com.talbevan.client");
			mEventCallBack.onCallback(27, bundle);
		default:
			break;
		}
	}

	// 构建用户绑定查询
	private JkxQueryBindRequest buildBindRequest() {
		// Every field is a string. The query asks for page 1 with 20 rows and leaves NAME and TYPE
		// empty. The fixed bind entry and dynamic code 22 both send this request.
		JkxQueryBindRequest myQrRequest = new JkxQueryBindRequest();
		myQrRequest.setNAME("");
		myQrRequest.setPAGE_NO("1");
		myQrRequest.setTYPE("");
		myQrRequest.setPAGE_SIZE("20");
		return myQrRequest;
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		// Only a negative y, as seen during overscroll, resizes bottomView to the overscroll
		// distance; for example y = -40 gives a height of 40. A non-negative y leaves the height
		// at whatever the last negative value set.
		if (y < 0) {
			ViewGroup.LayoutParams lp = bottomView.getLayoutParams();
			lp.height = Math.abs(y);
			bottomView.setLayoutParams(lp);

		}
	}

	@Override
	public void TransmitStringData() {
		// Called back by TwoDimenPopupWindow. It sends event 19 with a new JkxRequsetBase, the
		// same as tapping the left title button.
		JkxRequsetBase requsetBase = new JkxRequsetBase();
		mEventCallBack.onCallback(19, requsetBase);
	}

	// 根据模板配置构建动态功能模块
	public void buildDynamicModules(JkxHomeTemplateResponse myspaceTemplate) {
		// A null template leaves the screen untouched, and any IS_DEPLOY other than "1" just shows
		// the fixed function list. With "1", the fixed list, both shortcut entries and both
		// divider lines are hidden first; then each TEMPLATE entry with MENU_CODE "5" supplies the
		// functions to build. Rows are appended to dynamicModuleLayout, and nothing here removes
		// rows added by an earlier call.
		final LinearLayout lineTop = (LinearLayout) mJkxView.findViewById(R.id.ll_dynamic_line);
		final LinearLayout lineBottom = (LinearLayout) mJkxView.findViewById(R.id.ll_dynamic_line2);
		// rh_order_my2 and rh_myspace_evaluation2 are bound to onClick here, where both ids have
		// cases.
		LinearLayout orderMyLayout = (LinearLayout) mJkxView.findViewById(R.id.rh_order_my2);
		orderMyLayout.setOnClickListener(this);
		LinearLayout evaLayout = (LinearLayout) mJkxView.findViewById(R.id.rh_myspace_evaluation2);
		evaLayout.setOnClickListener(this);
		final LinearLayout ll_myspace_function=(LinearLayout) mJkxView.findViewById(R.id.ll_myspace_function);
		final List<JkxConsultationDynamicResponse> functions = new ArrayList<JkxConsultationDynamicResponse>();
		if (myspaceTemplate!=null){
			if ("1".equals(myspaceTemplate.getIS_DEPLOY())){
				ll_myspace_function.setVisibility(View.GONE);
				orderMyLayout.setVisibility(View.GONE);
				evaLayout.setVisibility(View.GONE);
				lineTop.setVisibility(View.GONE);
				lineBottom.setVisibility(View.GONE);

				// isShow records whether any MENU_CODE "5" entry exists. showStep1 and showStep2
				// record whether codes 6 and 4 turned on the order and evaluation entries.
				boolean isShow =false;
				boolean showStep1=false;
				boolean showStep2=false;
				for(int i=0;i<myspaceTemplate.getTEMPLATE().size();i++){
					if ("5".equals(myspaceTemplate.getTEMPLATE().get(i).getMENU_CODE())){
						isShow =true;
						// An empty function list restores the fixed list and the top line and
						// returns at once, leaving the shortcut entries and the bottom line
						// hidden.
						if (myspaceTemplate.getTEMPLATE().get(i).getFUNCTION().isEmpty()){
							ll_myspace_function.setVisibility(View.VISIBLE);
							lineTop.setVisibility(View.VISIBLE);
							return;
						}
						// The functions are copied into the list and sorted by the natural order
						// of JkxConsultationDynamicResponse, so rows appear in that order rather
						// than in template order.
						functions.addAll(myspaceTemplate.getTEMPLATE().get(i).getFUNCTION());
						//调整展示顺序
						Collections.sort(functions);
						// The title-bar left button is hidden once here; case "31" turns it back on.
						leftTitleButton.setVisibility(View.GONE);
						// Tracks the divider of the most recently added row so that the last
						// visible row can lose its divider after the loop.
						View lastRowLine = null;
						for (int f=0;f<functions.size();f++){
							// Each function gets its own inflated row, but only rows that reach
							// addView are shown.
							final View layout = LayoutInflater.from(mContext).inflate(
									R.layout.jkx_myspace_dynamic_view, null);
							// index is the position in the sorted list, so a click reads the code
							// of the same entry the row was built from and dispatchDynamicFunction
							// maps it to an event.
							final int index =f;
							final LinearLayout ll_dynamic=(LinearLayout) layout.findViewById(R.id.ll_dynamic);
							ll_dynamic.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									String func = functions.get(index).getFUNCTION_CODE();
									dispatchDynamicFunction(func);
								}
							});
							TextView tv_dynamic = (TextView) layout.findViewById(R.id.tv_dynamic);
							ImageView iv_dynamic= (ImageView) layout.findViewById(R.id.iv_dynamic);
							View dynamicLine = layout.findViewById(R.id.dynamic_line);

							// Each row case sets the text and icon, shows the divider unless f is
							// the last index, and adds the row. Code 31 only turns the left title
							// button back on, codes 4 and 6 reveal the matching shortcut entries,
							// and any other code builds no row. A null FUNCTION_CODE makes this
							// String switch throw NullPointerException.
							switch (functions.get(f).getFUNCTION_CODE()){
								//我的签约
								case "16":
									tv_dynamic.setText(R.string.rh_myspace_text12);
									iv_dynamic.setBackgroundResource(R.drawable.icon_wodeqianyue);
									if(f == functions.size()-1){
										dynamicLine.setVisibility(View.GONE);
									}else {
										dynamicLine.setVisibility(View.VISIBLE);
									}
									dynamicModuleLayout.addView(layout);
									break;
								//健康证明
								case "17":
									tv_dynamic.setText(R.string.health_certificate);
									iv_dynamic.setBackgroundResource(R.drawable.icon_coupons);
									if(f == functions.size()-1){
										dynamicLine.setVisibility(View.GONE);
									}else {
										dynamicLine.setVisibility(View.VISIBLE);
									}
									dynamicModuleLayout.addView(layout);
									break;
									//二级账户
								case "18":
									tv_dynamic.setText(R.string.second_account);
									iv_dynamic.setBackgroundResource(R.drawable.ejzh);
									if(f == functions.size()-1){
										dynamicLine.setVisibility(View.GONE);
									}else {
										dynamicLine.setVisibility(View.VISIBLE);
									}
									dynamicModuleLayout.addView(layout);
									break;
								case "19":
									tv_dynamic.setText(R.string.rh_myspace_text1);
									iv_dynamic.setBackgroundResource(R.drawable.rh_myspace_text1);
									if(f == functions.size()-1){
										dynamicLine.setVisibility(View.GONE);
									}else {
										dynamicLine.setVisibility(View.VISIBLE);
									}
									dynamicModuleLayout.addView(layout);
									break;
								case "20":
									tv_dynamic.setText(R.string.rh_myspace_text4);
									iv_dynamic.setBackgroundResource(R.drawable.rh_myspace_text4);
									if(f == functions.size()-1){
										dynamicLine.setVisibility(View.GONE);
									}else {
										dynamicLine.setVisibility(View.VISIBLE);
									}
									dynamicModuleLayout.addView(layout);
									break;
								case "21":
									tv_dynamic.setText(R.string.rh_myspace_text3);
									iv_dynamic.setBackgroundResource(R.drawable.rh_myspace_text3);
									if(f == functions.size()-1){
										dynamicLine.setVisibility(View.GONE);
									}else {
										dynamicLine.setVisibility(View.VISIBLE);
									}
									dynamicModuleLayout.addView(layout);
									break;
								//账号绑定
								case "22":
									tv_dynamic.setText(R.string.wise_bind);
									iv_dynamic.setBackgroundResource(R.drawable.icon_zhbd);
									if(f == functions.size()-1){
										dynamicLine.setVisibility(View.GONE);
									}else {
										dynamicLine.setVisibility(View.VISIBLE);
									}
									dynamicModuleLayout.addView(layout);
									break;
								//电子病历
								case "23":
									tv_dynamic.setText(R.string.rh_myspace_text11);
									iv_dynamic.setBackgroundResource(R.drawable.icon_dianzibingli);
									if(f == functions.size()-1){
										dynamicLine.setVisibility(View.GONE);
									}else {
										dynamicLine.setVisibility(View.VISIBLE);
									}
									dynamicModuleLayout.addView(layout);
									break;
								//设置
								case "24":
									tv_dynamic.setText(R.string.rh_myspace_text10);
									iv_dynamic.setBackgroundResource(R.drawable.icon_shezhi);
									if(f == functions.size()-1){
										dynamicLine.setVisibility(View.GONE);
									}else {
										dynamicLine.setVisibility(View.VISIBLE);
									}
									dynamicModuleLayout.addView(layout);
									break;
								//分享
								case "28":
									tv_dynamic.setText(R.string.share);
									iv_dynamic.setBackgroundResource(R.drawable.icon_my_shere);
									if(f == functions.size()-1){
										dynamicLine.setVisibility(View.GONE);
									}else {
										dynamicLine.setVisibility(View.VISIBLE);
									}
									dynamicModuleLayout.addView(layout);
									break;
								//安全中心
								case "29":
									tv_dynamic.setText(R.string.finger_login_tip6);
									iv_dynamic.setBackgroundResource(R.drawable.icon_aqzx_wo);
									if(f == functions.size()-1){
										dynamicLine.setVisibility(View.GONE);
									}else {
										dynamicLine.setVisibility(View.VISIBLE);
									}
									dynamicModuleLayout.addView(layout);
									break;
								//查看协议
								case "30":
									tv_dynamic.setText(R.string.look_protocal_content);
									iv_dynamic.setBackgroundResource(R.drawable.icon_ckxy);
									if(f == functions.size()-1){
										dynamicLine.setVisibility(View.GONE);
									}else {
										dynamicLine.setVisibility(View.VISIBLE);
									}
									dynamicModuleLayout.addView(layout);
									break;
								//履约记录
								case "36":
									tv_dynamic.setText(R.string.performance_record);
									iv_dynamic.setBackgroundResource(R.drawable.icon_lyjl);
									if(f == functions.size()-1){
										dynamicLine.setVisibility(View.GONE);
									}else {
										dynamicLine.setVisibility(View.VISIBLE);
									}
									dynamicModuleLayout.addView(layout);
									break;
								//显示标题栏左侧按钮
								case "31":
									leftTitleButton.setVisibility(View.VISIBLE);
									break;
								//自诊
								case "4":
									evaLayout.setVisibility(View.VISIBLE);
									showStep2=true;
									break;
								//预约订单
								case "6":
									orderMyLayout.setVisibility(View.VISIBLE);
									showStep1=true;
									break;

							}
							// Only rows added to the container have a parent, so codes 31, 4, 6
							// and unknown codes never set lastRowLine.
							if (layout.getParent() != null){
								lastRowLine = dynamicLine;
							}

						}
						// Covers a list whose last entry builds no row. With sorted codes 16, 22,
						// 31, the row for 22 sits at f = 1, not at the last index 2, so its
						// divider was shown and is hidden here.
						if (lastRowLine != null){
							lastRowLine.setVisibility(View.GONE);
						}
					}
				}
				// No MENU_CODE "5" entry means no dynamic rows, so the fixed list and the top line
				// come back.
				if (!isShow){
					ll_myspace_function.setVisibility(View.VISIBLE);
					lineTop.setVisibility(View.VISIBLE);
					return;

				}else {
					// Both shortcut entries visible shows the top line; exactly one shows the
					// bottom line; neither leaves both lines hidden.
					if (showStep1 && showStep2){
						lineTop.setVisibility(View.VISIBLE);
					}else if (showStep1 || showStep2){
						lineBottom.setVisibility(View.VISIBLE);
					}
				}

			}else {
				// Any IS_DEPLOY other than "1", including null, shows the fixed list and changes
				// nothing else.
				ll_myspace_function.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Parses the function code as an int, so a non-numeric code throws NumberFormatException.
	 * Codes without a case, such as 31, send nothing. Event numbers are set per function code and
	 * need not match onClick: code 6 sends 13, whereas rh_order_my2, which that code reveals,
	 * sends 28 when clicked.
	 */
	private void dispatchDynamicFunction(String functionCode){
		switch (Integer.parseInt(functionCode)){
			//我的签约
			case 16:
				mEventCallBack.onCallback(5, null);
				break;
			//健康证明
			case 17:
				mEventCallBack.onCallback(18, null);
				break;
			//二级账户
			case 18:
				mEventCallBack.onCallback(20, null);
				break;
			case 19:
				mEventCallBack.onCallback(3, null);
				break;
			case 20:
				mEventCallBack.onCallback(4, null);
				break;
			case 21:
				mEventCallBack.onCallback(2, null);
				break;
			//账号绑定
			case 22:
				// Sends the same bind query as the fixed wise_bind entry.
				JkxQueryBindRequest request = buildBindRequest();
				mEventCallBack.onCallback(16, request);
				break;
			//电子病历
			case 23:
				mEventCallBack.onCallback(9, null);
				break;
			//设置
			case 24:
				mEventCallBack.onCallback(17, null);
				break;
			//查看协议
			case 30:
				mEventCallBack.onCallback(21, null);
				break;
			//分享
			case 28:
				mEventCallBack.onCallback(8, null);
				break;
			//安全中心
			case 29:
				mEventCallBack.onCallback(24, null);
				break;
			//履约记录
			case 36:
				mEventCallBack.onCallback(25, null);
				break;
			//自诊
			case 4:
				mEventCallBack.onCallback(12, null);
				break;
			case 6:
				mEventCallBack.onCallback(13, null);
				break;
		}

	}

	/**
	 * Lets outside code fire event 22 with no payload; nothing in this class triggers it.
	 */
	public void fireEvent22(){
		mEventCallBack.onCallback(22, null);
	}

}
