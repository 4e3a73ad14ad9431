/*
 * Runs the start-up screen: after a one-second delay it shows the agreement popup on first run or
 * asks for location permission, and every permission outcome posts an update check. The update
 * response either shows an optional or forced update prompt or moves on to goToNextPage. That step
 * opens fragment 43 when the installed version code differs from the stored one; otherwise it
 * auto-logs in or opens the main page. Server replies and errors are turned into Messages for the
 * handler, which fills the shared UserInfo, stores state in PreferenceStore and chains the next
 * request. Each stage is started by the previous stage's callback.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxInitNavActivity;
import com.talbevan.client.easechat.EaseChatHelper;
import com.talbevan.client.event.AppState;
import com.talbevan.client.event.BannerInfo;
import com.talbevan.client.event.CountHolder;
import com.talbevan.client.event.LoginInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxUpdateAppRequest;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxUpdateAppResponse;
import com.talbevan.client.rsp.obj.JkxUserInfoResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.WelcomeView;
import com.talbevan.client.view.DownLoadPopupWindow;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lanrator.BootBroadcase.MyServiceServer;
import com.lanrator.tool.IPTVUtils;
import com.tencent.android.tpush.XGPushConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class JkxWelcomeFragment extends FragmentParent {
	/**
	 * MSG_UPDATE_CHECK, MSG_INIT_ERROR and MSG_SERVER_ERROR share one handler with server event
	 * codes, so their values must not equal any event number the handler switches on.
	 */
	private final int MSG_UPDATE_CHECK = 0;
	private final int MSG_INIT_ERROR = 100;
	private final int MSG_SERVER_ERROR = 500;

	private final int MSG_LOGIN_CHECK = 201;
	/**
	 * MSG_PASSWORD_LOGIN and MSG_INIT_ERROR are both 100, so the handler cannot tell them apart: a
	 * showError call runs the chat-login branch and its message text is never shown.
	 */
	private final int MSG_PASSWORD_LOGIN = 100;
	private final int MSG_WARNING = 200;


	//版本更新-用于询问下载
	public static final int ACTION_UPDATE_OPTIONAL = 1;
	//跳转到下一个页面
	public static final int ACTION_GO_NEXT = 2;
	//去申请定位权限
	public static final int ACTION_REQUEST_LOCATION = 5;
	public static final int ACTION_FINISH_APP = 3;
	//版本强制更新
	public static final int ACTION_UPDATE_FORCED = 4;

	public static final int ACTION_EXIT_PROCESS = 6;
	//打开隐私界面
	public static final int ACTION_OPEN_PRIVACY = 7;
	//打开用户协议界面
	public static final int ACTION_OPEN_AGREEMENT = 8;

	/**
	 * Receives user actions from the WelcomeView created in onCreateView; the data argument is
	 * read as the download URL only for the two update actions.
	 */
	class ActionListener implements EventCallback {
		@Override
		public void onCallback(int action, Object data) {
			switch (action) {
			case ACTION_UPDATE_OPTIONAL:
				handleUpdate(false, (String) data);
				break;
			case ACTION_UPDATE_FORCED:
				handleUpdate(true, (String) data);
				break;
			case ACTION_GO_NEXT:
				goToNextPage();
				break;
			case ACTION_REQUEST_LOCATION:
				requestLocationPermission();
				break;
			case ACTION_FINISH_APP:
				((JkxInitNavActivity) getActivity()).finishApp();
				break;
				//结束当前进程
			case ACTION_EXIT_PROCESS:
				// The process is killed after finishing the activity, so the break below is never
				// reached.
				getActivity().finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
				break;
			case ACTION_OPEN_PRIVACY:
				//打开隐私协议
				Uri uri = Uri.parse("http://api.healthapp.example/privacyPolicy.html"); // 创建需要被打开的资源定位uri（一般使用http格式）
				Intent intent = new Intent(Intent.ACTION_VIEW, uri); // 创建Intent实例
				startActivity(intent); // 启动Activity以打开该uri资源
				break;
			case ACTION_OPEN_AGREEMENT:
				Uri uri2 = Uri.parse("http://api.healthapp.example/userAgreement.html");
				Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
				startActivity(intent2);
				break;
			}
		}
	}

	public JkxWelcomeFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Frame 42 is built by the UI frame manager with an ActionListener attached, and frameView
		// is later cast to WelcomeView to show its popups.
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(42, getActivity(),
				new ActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The one-second delay keeps the welcome frame on screen before any popup or permission
		// dialog appears.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				// 判断是否第一次运行app
				String isFirst_string = JkxApp.getInstance().getSharedPreferences("first_use_welcome", Context.MODE_PRIVATE).getString("first_use_welcome", "no");
				//不是第一次运行
				if ("yes".equals(isFirst_string)){
					requestLocationPermission();
				}else {
					((WelcomeView)frameView).showAgreementPopup();
				}
				// common_popup is set to "yes" on every launch, whichever branch ran.
				SharedPreferences.Editor editor = JkxApp.getInstance().getSharedPreferences("common_popup", Context.MODE_PRIVATE).edit();
				editor.putString("common_popup", "yes");
				editor.apply();

			}
		}, 1000);
	}

	/**
	 * Each outcome (already granted, granted, denied, or denied permanently) posts
	 * MSG_UPDATE_CHECK after one second, so a refusal never blocks start-up; it only adds a toast
	 * or a settings popup.
	 */
	public void requestLocationPermission(){
		if(com.hjq.permissions.XXPermissions.isGranted(JkxApp.getInstance(), com.hjq.permissions.Permission.Group.LOCATION)){
			handler.sendEmptyMessageDelayed(MSG_UPDATE_CHECK, 1000);
		}else{
			com.hjq.permissions.XXPermissions.with(getActivity()).permission(com.hjq.permissions.Permission.Group.LOCATION).request(new com.hjq.permissions.OnPermissionCallback() {
				@Override
				public void onGranted(List<String> permissions, boolean allGranted) {
					handler.sendEmptyMessageDelayed(MSG_UPDATE_CHECK, 1000);
				}

				@Override
				public void onDenied(List<String> permissions, boolean doNotAskAgain) {
					if(doNotAskAgain){
						// On a permanent refusal the system dialog can no longer appear, so this
						// popup offers to open the app's permission settings instead.
						com.lxj.xpopup.XPopup.get(getActivity()).asConfirm("权限申请", "在设置-应用-居民健康-权限中开启定位权限，以正常使用居民健康功能", "去设置",  new com.lxj.xpopup.interfaces.OnConfirmListener(){
							@Override
							public void onConfirm() {
								com.hjq.permissions.XXPermissions.startPermissionActivity(JkxApp.getInstance());
							}
						}).show();
						handler.sendEmptyMessageDelayed(MSG_UPDATE_CHECK, 1000);
					}else{
						ToastUtil.show("获取定位权限失败");
						handler.sendEmptyMessageDelayed(MSG_UPDATE_CHECK, 1000);
					}

				}
			});
		}
	}

	@Override
	protected void onLoadData(int nEvent, JkxResponseBase baseResponse) {
		// Server replies are forwarded to the handler with the event code as what, so each
		// response type is handled by its numbered case in messageCallback.
		Message msg = Message.obtain(handler);
        msg.what = nEvent;
        msg.obj = baseResponse;
        msg.sendToTarget();
	}

	@Override
	protected void onNetError(int nEvent, String errorMsg) {
		// Any failed request, whatever its event, becomes MSG_SERVER_ERROR, which shows the error
		// and goes straight to the main page.
		Message msg = Message.obtain(handler);
        msg.what = MSG_SERVER_ERROR;
        msg.obj = errorMsg;
        msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int nEvent) {
		// Does nothing.
	}

	@Override
	protected void onLoadObject(int nEvent, Object obj) {
		// Does nothing.
	}
	
	/**
	 * Declared before handler because field initializers run in text order; swapping the two would
	 * create the handler with a null callback.
	 */
	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_CHECK:
				requestUpdateCheck();
				break;
			case MSG_LOGIN_CHECK:
				// The isLoingRunning flag is written before opening the main page, so it is
				// already stored when that page starts.
				SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("isLoingRunning", true);
				editor.apply();
				((JkxInitNavActivity) getActivity()).goToMainPage();
				break;
			case MSG_PASSWORD_LOGIN:
				UserInfo info1 = JkxApp.getInstance().getJkxUserInfo();
				// The chat account name is the residentId set by the login response, so this
				// branch depends on case 104 having run first.
				loginChat(info1.residentId, "your-chat-password");
				//连接IPTV
				initIptvService();

				break;
			case MSG_SERVER_ERROR:
				ToastUtil.show((String) msg.obj);
				((JkxInitNavActivity) getActivity()).goToMainPage();
				break;
			case MSG_WARNING:
				ToastUtil.show((String) msg.obj);
				break;
			// After a successful registration registerWdChat is marked "1", so the following
			// initIptvService call goes down the registered branch instead of registering again.
			case 387: // 账号注册成功
				UserInfo info3 = JkxApp.getInstance().getJkxUserInfo();
				info3.registerWdChat = "1";
				initIptvService();

				break;
			case 104: {
				//登录成功，请求用户信息
				JkxLoginAppResponse respone = (JkxLoginAppResponse) msg.obj;
				UserInfo info = JkxApp.getInstance().getJkxUserInfo();
				info.sessionId = respone.getmSessionId();
				info.residentId = respone.getResidentId();
				info.memberId = respone.getMEMBER_ID();
				info.name = respone.getmName();
				info.idCard = respone.getmIDCard();
				info.setList(respone.getmList());

				// 用户是否开通了聊天功能
				info.supportChat = respone.getIS_SUPPORTCHAT();

				info.registerIm = respone.getIS_REGISTERIM();

				//是否签了协议
				info.memberProtocol = respone.getIS_MEMBER_PROTOCOL();

				info.registerWdChat = respone.getIS_REGISTER_WDCHAT(); // 该用户是否已经注册微店账号，内容为1时表示已经注册

				info.wdChat = respone.getIS_WDCHAT(); // 是否支持微店，使用0-1表示，内容为1时表示支持，其他为不支持

				com.talbevan.client.net.NetManager.sessionId = respone.getmSessionId();
				// Only supportChat is changed on the stored LoginInfo; the updated object is saved
				// back under the same key_login entry.
				LoginInfo loginInfo = (LoginInfo)PreferenceStore.getInstance().loadItem("key_login");

				loginInfo.setSupportChat(info.supportChat);

				AppState appState = new AppState();
				appState.setStringValue("key_login");
				appState.setObjectValue(loginInfo);
				PreferenceStore.getInstance().saveItem(appState);

				// requestLoginInfo calls getUserInfo; its reply comes back as case 116.
				requestLoginInfo();
				break;
			}
			case 116: {
				UserInfo info2 = JkxApp.getInstance().getJkxUserInfo();
				// The main page opens two seconds later through delayedStartTask, which leaves
				// time for the chat login and registration started below.
				applyUserInfo((JkxUserInfoResponse) msg.obj);
				handler.postDelayed(delayedStartTask, 2000);
				String isHavewdChaohuPassword = info2.registerIm;
				// 判断之前是否注册过微店群聊账号
				if ("0".equals(isHavewdChaohuPassword)) {
					// requestUserInfo sends the registerIm request when the user has no chat
					// account yet.
					requestUserInfo();
				}
				String init_userdata_failed = getActivity().getResources().getString(R.string.init_userdata_failed);
				// This posts what=100, which the handler runs as MSG_PASSWORD_LOGIN, starting the
				// chat login and IPTV setup.
				showError(init_userdata_failed);
				break;
			}
			case 103: {
				//版本更新信息返回，判断版本
				JkxUpdateAppResponse updateResp = (JkxUpdateAppResponse) msg.obj;
				handleUpdateResponse(updateResp);
				break;
			}
			}
		}
	};

	HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, messageCallback);

	Runnable delayedStartTask = new Runnable() {
		@Override
		public void run() {
			Message msg = Message.obtain(handler);
			msg.what = MSG_LOGIN_CHECK;
			msg.sendToTarget();
		}
	};

	/**
	 * 初始化iptv的模块
	 */
	private void initIptvService() {
		// 判断是否需要在微店群聊中
		UserInfo info = JkxApp.getInstance().getJkxUserInfo();

		// Nothing happens unless wdChat is "1"; an unregistered user is registered first and this
		// method runs again from case 387.
		if (TextUtils.equals("1", info.wdChat )) {
			if (TextUtils.equals("1", info.registerWdChat)) {
				// The connection settings are written in both branches; the IPTV module is only
				// initialised when MyServiceServer.m_AppGlobal is still null.
				if(MyServiceServer.m_AppGlobal == null){
					SharedPreferences sharedPreferences = JkxApp.getInstance().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("join_et_server1", "203.0.113.10");
					// The room nickname and room password are both set to residentId.
					editor.putString("join_et_nickname", info.residentId);
					editor.putString("join_et_roompass", info.residentId);
					editor.apply();
					IPTVUtils.getInstance().initIptv(getActivity(), sharedPreferences);
				}else {
					SharedPreferences sharedPreferences = JkxApp.getInstance().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("join_et_server1", "203.0.113.10");
					editor.putString("join_et_nickname", info.residentId);
					editor.putString("join_et_roompass", info.residentId);
					editor.apply();
				}
			} else {
				registerWdChat();
			}
		}
	}

	/**
     * 注册微店群聊账号
     */
    private void registerWdChat() {
        
        sendRequest(NetManager.getInstance(getActivity())
				.requestWdChat(
						getCallback(), null),
				true);
    }

	@Override
	public void requestLoginInfo() {
		// Despite its name, this sends the getUserInfo request whose reply fills UserInfo in
		// applyUserInfo.
		sendRequest(NetManager.getInstance(getActivity())
				.getUserInfo(
						getCallback(), null),
				true);
	}
	

	@Override
	public void requestUserInfo(){
		sendRequest(NetManager.getInstance(getActivity())
				.registerIm(
						getCallback(), null),
				true);
	}
	
	@Override
	public void applyUserInfo(JkxUserInfoResponse infoResponse){
		// A null reply only shows a toast; the fields and age from the login stage stay as they
		// were.
		if(infoResponse == null){
			ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.init_userdata_failed));
			return;
		}
		UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
		userInfo.photo = infoResponse.getmUserPhoto();
		userInfo.name = infoResponse.getmUserName();
		userInfo.sex = infoResponse.getmUserSex();
		userInfo.idCard = infoResponse.getmUserSfcard();
		userInfo.phoneNumber = infoResponse.getmUserPhoneNumber();
		userInfo.marriage = infoResponse.getmUserMarriage();
		userInfo.education = infoResponse.getmUserEducation();
		userInfo.profession = infoResponse.getmUserProfession();
		userInfo.mail = infoResponse.getmUserMail();
		userInfo.medicalCard = infoResponse.getmUserMedicalCard();
		userInfo.city = infoResponse.getmUserCity();
		userInfo.province = infoResponse.getmUserProvince();
		userInfo.gwAcCode = infoResponse.getGW_AC_CODE();
		userInfo.gwAcName = infoResponse.getGW_AC_NAME();
		userInfo.weight = infoResponse.getWEIGHT();
		userInfo.height = infoResponse.getHEIGHT();
		userInfo.address = infoResponse.getmUserAddress();
		userInfo.resType = infoResponse.getRES_TYPE();
		userInfo.cardholderName = infoResponse.getCARDHOLDER_NAME();
		userInfo.cardholderSfcode = infoResponse.getCARDHOLDER_SFCODE();
		userInfo.healthRecordId = infoResponse.getHEALTH_RECORD_ID();

		//签约慢病信息
		if (userInfo.acBunch == null)
		{
			userInfo.acBunch = new ArrayList<>();
		}
		userInfo.acBunch.clear();
		if (infoResponse.getACBUNCH() != null)
		{
			userInfo.acBunch.addAll(infoResponse.getACBUNCH());
		}
		
		// Runs last because it reads the idCard just copied from the reply.
		computeAge(userInfo);
	}
	
	/**
	 * 根据身份证号计算年龄，仅限15位或者18位身份证
	 */
	private void computeAge(UserInfo userInfo){
		String age = null;
		// Age is the current year minus the birth year, ignoring month and day, so anyone not yet
		// past their birthday is counted a year older.
		String sNewTime = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date()) ;
		// A null idCard throws here; a length other than 15 or 18 leaves userInfo.age unchanged.
		if (userInfo.idCard.length() == 15)
		{ // 15位身份证号码
			// Old 15-digit numbers hold a two-digit year at positions 6–7, so "85" becomes 1985.
			String nyear = "19"+userInfo.idCard.substring(6, 8) ;
			int birthday = Integer.parseInt(nyear);
			age = Integer.parseInt(sNewTime) - birthday + "";
			userInfo.age = age;
		}
		else if (userInfo.idCard.length() == 18)
		{
			// 18-digit numbers hold the full four-digit birth year at positions 6–9.
			String sIDs = userInfo.idCard.substring(6, 10) ;
			int birthday = Integer.parseInt(sIDs);
			age = Integer.parseInt(sNewTime) - birthday + "";
			userInfo.age = age;
		}
	}
	
	@Override
	protected void showMessage(String message) {
		// Posts through the handler so the toast is shown on the handler's thread even when called
		// from a network or chat callback.
		Message msg = Message.obtain(handler);
		msg.what = MSG_WARNING;
		msg.obj = message;
		msg.sendToTarget();
	}

	@Override
	protected void showError(String message) {
		Message msg = Message.obtain(handler);
		msg.what = MSG_INIT_ERROR;
		msg.obj = message;
		msg.sendToTarget();
	}
	
	private void loginChat(String name, String pwd){
		// An earlier session is logged out first so the login below uses the current residentId.
		if(EMClient.getInstance().isLoggedInBefore()){
			EMClient.getInstance().logout(false,null);
		}
		EMClient.getInstance().login(name, pwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				//load from db
				EMClient.getInstance().chatManager().loadAllConversations();
				EMClient.getInstance().groupManager().loadAllGroups();
				EaseChatHelper.getInstance().onLoginSuccess();
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {
				showMessage(message);
			}
		});
	}

	/**
	 * Stays true until the tip popup is confirmed or cancelled, and nothing resets it later.
	 */
	private boolean permissionTipPending = true;

	private void handleUpdate(boolean isForce, final String url){
		// While the tip is pending, only the tip is shown and no download starts; the update runs
		// only on a later call after the popup has been closed.
		if(permissionTipPending){
			DownLoadPopupWindow popup = new DownLoadPopupWindow(getActivity());
			popup.setPopData("您的设备可能需要开启以下权限才能正常更新，权限开启方法如下：设置->应用管理->选中居民健康应用->权限管理->开启后台弹出界面", "", "知道了");
			popup.setOnSelectItemOnclickListener(new DownLoadPopupWindow.OnSelectOnclickListener() {
				@Override
				public void onConfim() {
					permissionTipPending = false;
					popup.dismissPop();
				}

				@Override
				public void onCancel() {
					permissionTipPending = false;
				}
			});
			popup.showPopWindow();
		}else{
			if(isForce){
				downloadAndExit(url);
			}else{
				startDownloadWithPermission(url);
			}
		}
	}

	/**
	 * Every outcome ends in goToNextPage, so an optional update never keeps the user on this
	 * screen.
	 */
	private void startDownloadWithPermission(final String url){
		if(com.hjq.permissions.XXPermissions.isGranted(JkxApp.getInstance(), com.hjq.permissions.Permission.Group.STORAGE)){
			((JkxInitNavActivity)getActivity()).startDownloadService(1, url);
			ToastUtil.show("正在后台下载");
			goToNextPage();
		}else{
			com.hjq.permissions.XXPermissions.with(getActivity()).permission(com.hjq.permissions.Permission.Group.STORAGE).request(new com.hjq.permissions.OnPermissionCallback() {
				@Override
				public void onGranted(List<String> permissions, boolean allGranted) {
					if(allGranted){
						((JkxInitNavActivity)getActivity()).startDownloadService(1, url);
						ToastUtil.show("正在后台下载");
						goToNextPage();
					}else{
						ToastUtil.show("存储权限获取失败！无法更新应用");
						goToNextPage();
					}
				}

				@Override
				public void onDenied(List<String> permissions, boolean doNotAskAgain) {
					if(doNotAskAgain){
						com.lxj.xpopup.XPopup.get(getActivity()).asConfirm("权限申请", "在设置-应用-居民健康-权限中开启存储权限，以正常更新应用", "知道了", "", new com.lxj.xpopup.interfaces.OnConfirmListener(){
							@Override
							public void onConfirm() {
								goToNextPage();
							}
						}).show();
					}else{
						goToNextPage();
					}

				}
			});
		}
	}
	
	private void downloadAndExit(final String url){
		// Unlike the optional path, this asks for storage permission without checking it first,
		// and every outcome ends the app through finishApp.
		com.hjq.permissions.XXPermissions.with(getActivity()).permission(com.hjq.permissions.Permission.Group.STORAGE).request(new com.hjq.permissions.OnPermissionCallback() {
			@Override
			public void onGranted(List<String> permissions, boolean allGranted) {
				if(allGranted){
					((JkxInitNavActivity) getActivity()).startDownloadService(1, url);
					ToastUtil.show("正在后台下载");
					((JkxInitNavActivity) getActivity()).finishApp();
				}else{
					ToastUtil.show("存储权限获取失败！");
					((JkxInitNavActivity) getActivity()).finishApp();
				}

			}

			@Override
			public void onDenied(List<String> permissions, boolean doNotAskAgain) {
				if(doNotAskAgain){
					com.lxj.xpopup.XPopup.get(getActivity()).asConfirm("权限申请", "在设置-应用-居民健康-权限中开启存储权限，以正常更新应用", "知道了", "", new com.lxj.xpopup.interfaces.OnConfirmListener(){
						@Override
						public void onConfirm() {
							((JkxInitNavActivity) getActivity()).finishApp();
						}
					}).show();
				}else{
					((JkxInitNavActivity) getActivity()).finishApp();
				}

			}
		});
	}
	
	/**
	 * 请求版本更新检查
	 */
	public void requestUpdateCheck(){
		String channel = JkxApp.getInstance().getChannelValue();
		JkxUpdateAppRequest request = new JkxUpdateAppRequest();
		// The request carries type "7", the build channel and the installed version code for the
		// server to compare.
		request.setmType("7");
		request.setAV_CHANNEL(channel);
		request.setAV_VERSION(getVersionCode() + "");
		sendRequest(NetManager.getInstance(getActivity())
				.requestUpdateCheck(
						getCallback(), request),
				true);
	}
	
	/**
	 * 处理版本更新
	 * @param updateResp 更新信息
	 */
	public void handleUpdateResponse(JkxUpdateAppResponse updateResp){
		// A missing reply or version saves the fixed "NO#NO#NO" resource with an empty SHA-1 and
		// continues start-up.
		if(updateResp == null || updateResp.getmAvVersion() == null){
			saveBannerInfo("NO#NO#NO", "");
			goToNextPage();
			return;
		}
		// The server version is parsed as an integer, so a non-numeric value throws; an equal
		// version counts as up to date.
		if(Integer.parseInt(updateResp.getmAvVersion()) > getVersionCode()){
			// The new package's SHA-1 is kept for DownloadService to check the download against.
			saveBannerInfo(updateResp.getAV_RESOURCE()==null?"NO#NO#NO":updateResp.getAV_RESOURCE(), updateResp.getAPK_SHA1_VALUE());
			// getmAvIsMajor selects the prompt in handleUpdateType; an update is only offered when
			// the server version is higher.
			int type = Integer.parseInt(updateResp.getmAvIsMajor());
			handleUpdateType(updateResp.getmAvUrl(), updateResp.getmAvText(), type);
		}else{

			String av_resource = updateResp.getAV_RESOURCE()==null?"NO#NO#NO":updateResp.getAV_RESOURCE();
			String apk_sha1_value  = updateResp.getAPK_SHA1_VALUE();
			saveBannerInfo(av_resource, apk_sha1_value);
			goToNextPage();
		}
	}
	
	
	/**
	 * 把版本检查返回的资源信息存入PreferenceStore
	 */
	private void saveBannerInfo(String av_resource, String apk_sha1_value){
		// Stores both the resource string and the SHA-1 under key_banner_image, replacing what the
		// previous launch saved.
		BannerInfo bannerInfo = new BannerInfo();
		bannerInfo.setUrl(av_resource);
		bannerInfo.setSha1Value(apk_sha1_value);

		AppState appState = new AppState();
		appState.setStringValue("key_banner_image");
		appState.setObjectValue(bannerInfo);
		PreferenceStore.getInstance().saveItem(appState);
	}
	
	/**
	 * 版本更新类型处理
	 */
	private void handleUpdateType(String url, String text, int type){
		// When the activity reports the download service already working, no prompt is shown.
		boolean isWorkDownloadService = ((JkxInitNavActivity)getActivity()).isWorkedDownloadService();

		switch(type){
		case 2: // 可选更新
			// Optional update already downloading: continue start-up without asking again.
			if(isWorkDownloadService){
				goToNextPage();
			}else{
				((WelcomeView)frameView).showUpdatePopup(url, text);
			}
			break;
		case 1: // 强制更新
			// Forced update already downloading: the app is closed with a long toast.
			if(isWorkDownloadService){
				ToastUtil.show("重大更新！正在下载更新包", Toast.LENGTH_LONG);
				((JkxInitNavActivity)getActivity()).finishApp();
			}else{
				((WelcomeView)frameView).showForceUpdatePopup(url, text);
			}
		}
	}
	
	/**
	 * 前往APP主界面
	 */
	public void goToNextPage(){


		CountHolder countHolder = (CountHolder)PreferenceStore.getInstance(JkxApp.getInstance()).
				loadItem("key_version");
		// The first launch after an install or upgrade stores the new version code and opens
		// fragment 43 with Flag=true instead of logging in.
		if (this.getVersionCode() != countHolder.getCount()){
			CountHolder count = new CountHolder();
			count.setCount(this.getVersionCode());
			AppState appState = new AppState();
			appState.setStringValue("key_version");
			appState.setObjectValue(count);
			PreferenceStore.getInstance(JkxApp.getInstance()).saveItem(appState);

			Bundle bundle = new Bundle();
			bundle.putBoolean("Flag", true);
			((JkxInitNavActivity)getActivity()).replaceFragment(43,bundle);

		}else {
			LoginInfo loginInfo = (LoginInfo) PreferenceStore.getInstance(JkxApp.getInstance()).
					loadItem("key_login");
			String username = loginInfo.getUserName();
			String password = loginInfo.getPassword();
			String loginTime = loginInfo.getLoginTime();

			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date curDate = null;
			try {
				// Formatting then parsing today trims the time, so curDate is midnight; if parsing
				// fails curDate stays null.
				curDate = sdf.parse(sdf.format(new Date()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Auto-login needs a saved user name and password and a loginTime equal to today's
			// "yyyy-MM-dd" string; otherwise the main page opens without logging in.
			if (username!= null && !"".equals(username)
					&&password != null && !"".equals(password)
					&& sdf.format(curDate).equals(loginTime)){
				autoLogin(username,password);
			}else {
				((JkxInitNavActivity)getActivity()).goToMainPage();
			}
		}
	}

	/**
	 * 自动登录
	 */
	private void autoLogin(String username,String password){

		//密码进行MD5加密
		String passwordMD5 = TimeUtils.md5(password);


		JkxLoginAppRequest loginRequest = new JkxLoginAppRequest();
		loginRequest.setmAccount(username);
		loginRequest.setmPasswordMD5(passwordMD5);

		// The push token is sent as the device ID with device type "1".
		String deviceId = XGPushConfig.getToken(JkxApp.getInstance());
		loginRequest.setmDevcieType("1");
		loginRequest.setmDevcieID(deviceId);

		// The login reply returns through onLoadData and is handled as case 104.
		sendRequest(NetManager.getInstance(getActivity())
				.loginApp(
						getCallback(), loginRequest),
				true);
	}


    @Override
	public int getVersionCode() {
		// Stays -1 if the package lookup fails, so that value then goes into update checks and the
		// stored version.
		int versionCode = -1;
		try {
			versionCode = JkxApp.getInstance().getPackageManager().
					getPackageInfo("com.talbevan.client", 0).
					versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	public String getVersionName(){
		// Returns an empty string when the package lookup fails.
		String versionName="";
		try {
			 versionName= JkxApp.getInstance().getPackageManager().getPackageInfo(
					"com.talbevan.client",0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
