/*
 * Runs the login screen. The frame view raises user actions through LoginActionListener. Every
 * network reply and internal signal is posted as a Message to messageHandler, and its callback
 * drives the login sequence. A login reply (104) fills the shared UserInfo and session id,
 * requests the profile, and schedules MSG_LOGIN_SUCCESS two seconds later; that step re-enables
 * the form and routes onward through navigateAfterLogin. A message-count reply (327) stores the
 * count and, for chat-enabled users, can send the registerIm request before signing into the
 * EMClient chat service. The "conflict" flag in the xmpp_login_config preferences decides each
 * time whether routing goes through JkxLoginRegistActivity or JkxContentActivity.
 */
package com.talbevan.client.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.activity.JkxLoginRegistActivity;
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.bus.TaggedItem;
import com.talbevan.client.event.LoginInfo;
import com.talbevan.client.event.MessageInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxMessageResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxUserInfoResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.LoginSwitchView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class JkxLoginFragments extends FragmentParent {
	/**
	 * Action ids the frame view sends into LoginActionListener.onCallback; each one maps to one
	 * case there.
	 */
	public static final int ACTION_LOGIN = 1;
	public static final int ACTION_OPEN_NEXT = 2;
	public static final int ACTION_OPEN_THIRD = 3;
	public static final int ACTION_GO_BACK = 4;
	public static final int ACTION_LOAD_MESSAGES = 5;
	
	/**
	 * These codes share the handler switch with request codes 327, 116 and 104, so all of them
	 * must differ; a repeated value would be a duplicate case label and fail to compile.
	 */
	private final int MSG_ERROR = 500;
	private final int MSG_AUTO_LOGIN = 100;
	private final int MSG_HIDE_LOADING = 200;
	private final int MSG_LOGIN_SUCCESS = 201;
	
	/**
	 * Kept from getArguments in onActivityCreated so navigateAfterLogin can read its "Page" entry
	 * later; it is null when the fragment was created without arguments.
	 */
	private Bundle arguments = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Pan mode slides the login form up when the soft keyboard opens, instead of resizing the
		// layout.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Frame type 2 comes from the app's frame manager, and its events arrive in
		// LoginActionListener; frameView is cast to LoginSwitchView everywhere below.
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(2, getActivity(), new LoginActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		arguments = getArguments();
		if(arguments != null){
			// A non-empty "account" argument prefills that name; otherwise the name comes from the
			// LoginInfo stored under "key_login".
			String tempName = arguments.getString("account");
			if(!StringUtils.isEmpty(tempName)){
				((LoginSwitchView) frameView).switchAccount(tempName);
			} else {
				LoginInfo loginInfo = (LoginInfo) PreferenceStore.getInstance().loadItem("key_login");
				((LoginSwitchView) frameView).switchAccount(loginInfo.getUserName());
			}
		} else {
			LoginInfo loginInfo = (LoginInfo) PreferenceStore.getInstance().loadItem("key_login");
			((LoginSwitchView) frameView).switchAccount(loginInfo.getUserName());
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		SharedPreferences sharedPreferences = JkxApp.getInstance().getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE);
		// The view's left button is hidden while the "conflict" flag is set; the flag reads as
		// false when it was never written.
		Boolean isShow = sharedPreferences.getBoolean("conflict", false);
		((LoginSwitchView) frameView).hideLeftButton(isShow);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// tempMap is a one-shot handoff: it is nulled before the fields are filled, so the same
		// account and password are applied only once.
		if(AppState.tempMap != null){
			String tempName = (String) AppState.tempMap.get("Account");
			String password = (String) AppState.tempMap.get("Password");
			AppState.tempMap = null;
			((LoginSwitchView) frameView).fillCredentials(tempName, password);
		}
	}
	
	class LoginActionListener implements EventCallback{

		@Override
		public void onCallback(int actionId, Object argObj) {
			switch(actionId) {
			case ACTION_LOGIN:
				JkxLoginAppRequest request = (JkxLoginAppRequest) argObj;
				// Unlike ACTION_LOAD_MESSAGES, no target class is set here; the handler's 104 case
				// expects a JkxLoginAppResponse.
				NetRequest loginRequest = NetManager.getInstance(getActivity()).loginApp(getCallback(), request);
				sendRequest(loginRequest, false);
				break;
			case ACTION_OPEN_NEXT:
				SharedPreferences sharedPreferences = JkxApp.getInstance().getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE);
				Boolean isShow = sharedPreferences.getBoolean("conflict", false);
				// This routing test is shared with the other cases and with navigateAfterLogin.
				// Only with no conflict and a host that is not JkxLoginRegistActivity does the
				// JkxContentActivity path run; otherwise the 998 overload on
				// JkxLoginRegistActivity is used.
				if(!isShow && !(getActivity() instanceof JkxLoginRegistActivity)){
					((JkxContentActivity) getActivity()).replaceFragment(4, null);
				}else{
					((JkxLoginRegistActivity) getActivity()).replaceFragment(998, 4, null);
				}
				break;
			case ACTION_OPEN_THIRD:
				SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE);
				Boolean flag = sp.getBoolean("conflict", false);
				if(!flag && !(getActivity() instanceof JkxLoginRegistActivity)){
					// AppState.enabled records which path opened page 3: false for the content
					// path, true for the register path.
					AppState.enabled = false;
					((JkxContentActivity) getActivity()).replaceFragment(3, null);
				}else{
					AppState.enabled = true;
					((JkxLoginRegistActivity) getActivity()).replaceFragment(998, 3, null);
					// Opening page 3 on the register path clears the conflict flag, so the next
					// check can take the content path.
					sp.edit().putBoolean("conflict", false).apply();
				}
				break;
			case ACTION_GO_BACK:
				SharedPreferences osp = JkxApp.getInstance().getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE);
				Boolean show = osp.getBoolean("conflict", false);
				if(!show && !(getActivity() instanceof JkxLoginRegistActivity)){
					((JkxContentActivity) getActivity()).goToPrePage();	
				} else {
					((JkxLoginRegistActivity) getActivity()).goToPrePage();	
				}
				break;
			case ACTION_LOAD_MESSAGES:
				// The target class is set before sendRequest so that the reply parses as
				// JkxMessageResponse, which the 327 case casts to.
				NetRequest request0 = NetManager.getInstance(getActivity()).requestMessageCount(getCallback(), null);
				setTargetClass(JkxMessageResponse.class);
				sendRequest(request0, true);
				break;
			}
		}
		
	}
	
	@Override
	protected void onLoadData(int requesCode, JkxResponseBase responseBase) {
		// Each callback only posts a Message with what set to the request code; all UI work
		// happens in the handler callback.
		Message msg = Message.obtain(messageHandler);
		msg.what = requesCode;
		msg.obj = responseBase;
		msg.sendToTarget();		
	}

	
	@Override
	protected void onNetError(int statusCode, String errMsg) {
		Message msg = Message.obtain(messageHandler);
		msg.what = MSG_ERROR;
		msg.obj = errMsg;
		msg.sendToTarget();		
	}
	@Override
	protected void showMessage(String message) {
		Message msg = Message.obtain(messageHandler);
		msg.what = MSG_HIDE_LOADING;
		msg.obj = message;
		msg.sendToTarget();
	}
	
	@Override
	protected void showError(String errMsg) {
		Message msg = Message.obtain(messageHandler);
		msg.what = MSG_AUTO_LOGIN;
		msg.obj = errMsg;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int requesCode, Object obj) {
		Message msg = Message.obtain(messageHandler);
		msg.what = requesCode;
		msg.obj = obj;
		msg.sendToTarget();	
	}
	
	
	/**
	 * Declared before messageHandler because field initializers run in textual order, so this
	 * callback is already assigned when createHandler receives it.
	 */
	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 327:
				JkxMessageResponse messageResponse = (JkxMessageResponse) msg.obj;
				if(messageResponse != null){
					MessageInfo message = (MessageInfo) PreferenceStore.getInstance().loadItem("key_message");
					com.talbevan.client.event.AppState saveItem = new com.talbevan.client.event.AppState();
					saveItem.setStringValue("key_message");
					// For example, COUNT "3" sets newMessage to true and size to 3, while "0" sets
					// false and 0. The MessageInfo is then written back under the same
					// "key_message" key.
					if(StringUtils.toInt(messageResponse.getCOUNT()) > 0){
						message.setNewMessage(true);
						message.setSize(Integer.parseInt(messageResponse.getCOUNT()));
					}else{
						message.setNewMessage(false);
						message.setSize(0);
					}
					saveItem.setObjectValue(message);
					PreferenceStore.getInstance().saveItem(saveItem);
				}
				UserInfo jkxUserInfo = JkxApp.getInstance().getJkxUserInfo();
				// The chat steps run only when supportChat is "1". With registerIm "0" the
				// registerIm request goes out first, and the chat login is signalled in either
				// case.
				if("1".equals(jkxUserInfo.supportChat)){//是否支持聊天
					if("0".equals(jkxUserInfo.registerIm)){
						requestUserInfo();
					}
					showError("");
				}
				break;
			case 116:
				// applyUserInfo returns early on a null response, but dispatchEventFive still
				// runs.
				applyUserInfo((JkxUserInfoResponse) msg.obj);
				((LoginSwitchView) frameView).dispatchEventFive();
				break;
			case 104:
				JkxLoginAppResponse jkxLoginAppResponse = (JkxLoginAppResponse) msg.obj;
				UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
				// The session id is stored in two places: on the shared UserInfo and in
				// NetManager's static sessionId field.
				userInfo.sessionId = jkxLoginAppResponse.getmSessionId();
				userInfo.residentId = jkxLoginAppResponse.getResidentId();
				userInfo.memberId = jkxLoginAppResponse.getMEMBER_ID();
				userInfo.name = jkxLoginAppResponse.getmName();
				userInfo.idCard = jkxLoginAppResponse.getmIDCard();
				userInfo.setList(jkxLoginAppResponse.getmList());
				userInfo.registerIm = jkxLoginAppResponse.getIS_REGISTERIM();
				userInfo.supportChat = jkxLoginAppResponse.getIS_SUPPORTCHAT();
				userInfo.memberProtocol = jkxLoginAppResponse.getIS_MEMBER_PROTOCOL();
				NetManager.sessionId = jkxLoginAppResponse.getmSessionId();
				((LoginSwitchView) frameView).saveLoginInfo();
				// The success step is timed, not chained: MSG_LOGIN_SUCCESS fires after 2000 ms
				// whether or not the profile request sent next has answered.
				messageHandler.postDelayed(delayedLoginTask, 2000);
				requestLoginInfo();
				break;
			case MSG_AUTO_LOGIN:
				UserInfo jkxUser = JkxApp.getInstance().getJkxUserInfo();
				// The chat account name is the residentId written by the 104 case.
				String userName = jkxUser.residentId;
				loginChat(userName, "<chat-password>");
				break;
			case MSG_HIDE_LOADING:
				LoadingUtil.dismiss();
				break;
			case MSG_LOGIN_SUCCESS:
				LoadingUtil.dismiss();
				((LoginSwitchView) frameView).setLoginEnabled(true);
				navigateAfterLogin();
				EventBusHelper.post(new TaggedItem<>());
				break;
			case MSG_ERROR:
				LoadingUtil.dismiss();
				// Shows the error text and re-enables the login control so that the user can try
				// again.
				ToastUtil.show((String) msg.obj);
				((LoginSwitchView) frameView).setLoginEnabled(true);
				break;
			}
		}
		
		
	};

	HandlerFactory.WeakCallbackHandler messageHandler = HandlerFactory.createHandler(this, handler);
	
	@Override
	public void requestUserInfo() {
		// Sends the registerIm request with no request object; its reply comes back through the
		// shared callback.
		NetRequest userRequest = NetManager.getInstance(getActivity()).registerIm(getCallback(), null);
		sendRequest(userRequest, true);
	}

	@Override
	public void applyUserInfo(JkxUserInfoResponse jkxUserInfoResponse) {
		// On a null profile only the failure toast is shown, and UserInfo keeps its previous
		// values.
		if (jkxUserInfoResponse == null) {
			ToastUtil.show(getActivity().getResources().getString(R.string.init_userdata_failed));
			return;
		}
		UserInfo jkxUserInfo = JkxApp.getInstance().getJkxUserInfo();
		jkxUserInfo.photo = jkxUserInfoResponse.getmUserPhoto();
		jkxUserInfo.name = jkxUserInfoResponse.getmUserName();
		jkxUserInfo.sex = jkxUserInfoResponse.getmUserSex();
		jkxUserInfo.idCard = jkxUserInfoResponse.getmUserSfcard();
		jkxUserInfo.phoneNumber = jkxUserInfoResponse.getmUserPhoneNumber();
		jkxUserInfo.marriage = jkxUserInfoResponse.getmUserMarriage();
		jkxUserInfo.education = jkxUserInfoResponse.getmUserEducation();
		jkxUserInfo.profession = jkxUserInfoResponse.getmUserProfession();
		jkxUserInfo.mail = jkxUserInfoResponse.getmUserMail();
		jkxUserInfo.medicalCard = jkxUserInfoResponse.getmUserMedicalCard();
		jkxUserInfo.city = jkxUserInfoResponse.getmUserCity();
		jkxUserInfo.province = jkxUserInfoResponse.getmUserProvince();
		jkxUserInfo.gwAcCode = jkxUserInfoResponse.getGW_AC_CODE();
		jkxUserInfo.gwAcName = jkxUserInfoResponse.getGW_AC_NAME();
		jkxUserInfo.weight = jkxUserInfoResponse.getWEIGHT();
		jkxUserInfo.height = jkxUserInfoResponse.getHEIGHT();
		jkxUserInfo.address = jkxUserInfoResponse.getmUserAddress();
		jkxUserInfo.resType = jkxUserInfoResponse.getRES_TYPE();
		jkxUserInfo.cardholderName = jkxUserInfoResponse.getCARDHOLDER_NAME();//持卡人姓名
		jkxUserInfo.cardholderSfcode = jkxUserInfoResponse.getCARDHOLDER_SFCODE();//持卡人身份证号
		jkxUserInfo.healthRecordId = jkxUserInfoResponse.getHEALTH_RECORD_ID();
		if(jkxUserInfo.acBunch == null){
			jkxUserInfo.acBunch = new ArrayList<>();
		}
		// The list is cleared and refilled rather than replaced, so the same instance is kept and
		// no old entries remain; a null list in the response leaves it empty.
		jkxUserInfo.acBunch.clear();
		if(jkxUserInfoResponse.getACBUNCH() != null){
			jkxUserInfo.acBunch.addAll(jkxUserInfoResponse.getACBUNCH());	
		}
		// Age is derived from the idCard value assigned just above.
		computeAge(jkxUserInfo);
	}
	
	/**
	 * Age is the current year minus a birth year read from idCard, so months and days are ignored.
	 * A 15-character number gives two digits at index 6–7, and "19" is prefixed to them. An
	 * 18-character number gives four digits at index 6–9. Any other length leaves age unchanged.
	 */
	private void computeAge(UserInfo jkxUserInfo) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		
		String sYearNow = sdf.format(new Date());
		
		if(jkxUserInfo.idCard.length() == 15){
			String sYearBorn = jkxUserInfo.idCard.substring(6, 8);
			sYearBorn = "19" + sYearBorn;	
			int age = Integer.parseInt(sYearNow) - Integer.parseInt(sYearBorn);
			jkxUserInfo.age = age + "";
		}else if(jkxUserInfo.idCard.length() == 18){
			String sYearBorn = jkxUserInfo.idCard.substring(6, 10);
			int age = Integer.parseInt(sYearNow) - Integer.parseInt(sYearBorn);
			jkxUserInfo.age = age + "";
		}
	}

	@Override
	public void requestLoginInfo() {
		NetRequest restRequest = NetManager.getInstance(getActivity()).getUserInfo(getCallback(), null);
		sendRequest(restRequest, true);	
	}
	
	/**
	 * Posts MSG_LOGIN_SUCCESS to messageHandler; the 104 case schedules it.
	 */
	Runnable delayedLoginTask = new Runnable() {
		@Override
		public void run() {
			Message msg = Message.obtain(messageHandler);
			msg.what = MSG_LOGIN_SUCCESS;
			msg.sendToTarget();
		}
	};
	
	@SuppressLint("ShowToast")
	private void navigateAfterLogin() {
		SharedPreferences sharedPreferences = JkxApp.getInstance().getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE);
		Boolean isShow = sharedPreferences.getBoolean("conflict", false);
		// The "isLoingRunning" flag is set to true on every call, before any routing decision.
		sharedPreferences.edit().putBoolean("isLoingRunning", true).apply();
		if(!isShow && !(getActivity() instanceof JkxLoginRegistActivity)){
			
			// On the content path it clears conflict, pops the login page, then opens the
			// requested page. "Page" comes from the activity's intent bundle if there is one,
			// otherwise from arguments; with neither, the method stops after going back.
			sharedPreferences.edit().putBoolean("conflict", false).apply();
			((JkxContentActivity)getActivity()).goToPrePage();
			Bundle intentBundle = ((JkxContentActivity)getActivity()).getIntentBundle();
			
			if(intentBundle == null){
				if(arguments == null){
					return;
				}
				// Page 33 finishes the activity, and 68 needs a district code. Pages 44, 67 and 76
				// open without extras, and 128 starts system app 26. Any other page opens with the
				// arguments bundle passed through.
				switch(arguments.getInt("Page")){
				case 33:
					openLoginTargetPage();
					break;
				case 68:
					UserInfo jkxUserInfo = JkxApp.getInstance().getJkxUserInfo();
					Bundle bundle = new Bundle();
					bundle.putString("DistrictID", jkxUserInfo.gwAcCode);
					// Only an empty gwAcCode counts as missing. It sets IfHealthDoc to "YES" in
					// the zhuanzhenHospital preferences, shows a tip and opens page 34 instead of
					// 68; a null code still opens 68.
					if("".equals(jkxUserInfo.gwAcCode)){
						SharedPreferences.Editor sp = JkxApp.getInstance().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE).edit();
						sp.putString("IfHealthDoc", "YES");
						sp.apply();
						ToastUtil.show(getActivity().getResources().getString(R.string.login_tip1),Toast.LENGTH_LONG);
						((JkxContentActivity)getActivity()).replaceFragment(34, null);
					}else{
						((JkxContentActivity)getActivity()).replaceFragment(68, bundle);
					}
					break;
				case 44:
				case 67:
				case 76:
					((JkxContentActivity)getActivity()).replaceFragment(arguments.getInt("Page"), null);
					break;
				case 128:
					((JkxContentActivity)getActivity()).startSystemApp(26, null);
					break;
				default:
					((JkxContentActivity)getActivity()).replaceFragment(arguments.getInt("Page"), arguments);
				}
			} else {
				// This switch mirrors the arguments switch but uses the 998 overload and passes
				// intentBundle through by default. It has no page 33 case, so 33 falls to the
				// default.
				switch(intentBundle.getInt("Page")){
				case 68:
					UserInfo jkxUserInfo = JkxApp.getInstance().getJkxUserInfo();
					Bundle bundle = new Bundle();
					bundle.putString("DistrictID", jkxUserInfo.gwAcCode);
					if("".equals(jkxUserInfo.gwAcCode)){
						SharedPreferences.Editor sp = JkxApp.getInstance().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE).edit();
						sp.putString("IfHealthDoc", "YES");
						sp.apply();
						ToastUtil.show(JkxApp.getInstance(), "\u8bf7\u586b\u5199\u516c\u5171\u536b\u751f\u670d\u52a1\u5730\u4ee5\u83b7\u53d6\u5065\u5eb7\u6863\u6848\u8bb0\u5f55", Toast.LENGTH_LONG);
						((JkxContentActivity)getActivity()).replaceFragment(998, 34, null);
					}else{
						((JkxContentActivity)getActivity()).replaceFragment(998, 68, bundle);
					}
					break;
				case 44:
				case 67:
				case 76:
					((JkxContentActivity)getActivity()).replaceFragment(998, intentBundle.getInt("Page"), null);
					break;
				case 128:
					((JkxContentActivity)getActivity()).startSystemApp(26, null);
					break;
				default:
					((JkxContentActivity)getActivity()).replaceFragment(998, intentBundle.getInt("Page"), intentBundle);
				}
			}
		}else{
			((JkxLoginRegistActivity)getActivity()).goToMainPage();
			sharedPreferences.edit().putBoolean("conflict", false).apply();
		}
		
	}
	
	/**
	 * 调用环信登录
	 */
	private void loginChat(String userName,String userPwd) {
		// If either value is empty, the chat login is skipped entirely.
		if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPwd)) {
			//异步登陆方法
			if (EMClient.getInstance().isLoggedInBefore()) {
				// Any earlier chat session is logged out before the new login starts.
				EMClient.getInstance().logout(false, null);//先退出
			}			
			EMClient.getInstance().login(userName, userPwd, new EMCallBack() {
				@Override
				public void onSuccess() {
					// After a successful login, all conversations and groups are loaded into the
					// chat client's managers.
					EMClient.getInstance().chatManager().loadAllConversations();
					EMClient.getInstance().groupManager().loadAllGroups();
				}
				
				@Override
				public void onProgress(int progress, String status) {
					
				}
				
				@Override
				public void onError(int code, String message) {
					// A chat login error only dismisses the loading indicator through showMessage.
					showMessage(message);
				}
			});
		}
	}

	@Override
	protected void onCancel2(int requesCode) {
		
	}

	/**
	 * After a login asked for by the password change (Page 33): the pages behind are stale, so the
	 * app returns to its main page.
	 */
	private void openLoginTargetPage() {
		getActivity().finish();
	}
}
