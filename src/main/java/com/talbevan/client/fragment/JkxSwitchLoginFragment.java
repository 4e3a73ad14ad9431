/*
 * Runs the login screen: LoginView2 reports user actions to LoginActionListener, which sends
 * login, message-count and navigation requests. Every network callback (onLoadData, onLoadObject,
 * onNetError, showMessage, showError) only posts a Message to messageHandler, so all view and
 * state updates happen in messageCallback. A login reply fills the app-wide UserInfo and
 * NetManager.sessionId, requests the user profile, and 2000 ms later posts MSG_FINISH_LOGIN to
 * leave the page. The "conflict" flag in the "xmpp_login_config" preferences, together with the
 * hosting activity type, picks which activity to cast to for navigation, and navigation clears
 * that flag.
 */
package com.talbevan.client.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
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
import com.talbevan.client.easechat.EaseChatHelper;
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
import com.talbevan.client.uiframe.LoginView2;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class JkxSwitchLoginFragment extends FragmentParent {
	/**
	 * Private message codes share the Message.what space with the response codes forwarded by
	 * onLoadData and onLoadObject (104, 116, 327), so a new code must not reuse one of those
	 * values.
	 */
	private final int MSG_ERROR = 500;
	private final int MSG_LOGIN_RETRY = 100;
	private final int MSG_TOAST = 200;
	private final int MSG_FINISH_LOGIN = 201;

	/**
	 * Ids that LoginView2 passes to LoginActionListener.onCallback.
	 */
	public static final int ACTION_LOGIN = 1;
	public static final int ACTION_OPEN_FRAGMENT_4 = 2;
	public static final int ACTION_OPEN_FRAGMENT_3 = 3;
	public static final int ACTION_GO_BACK = 4;
	public static final int ACTION_LOAD_MESSAGES = 5;
	/**
	 * Read by navigateAfterLogin only when the content activity has no intent bundle; while it is
	 * null, navigation ends after returning to the previous page.
	 */
	private Bundle pendingBundle = null;
	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
			// Each what value is either a server response code forwarded with its parsed object or
			// one of the private MSG_ codes.
			switch (msg.what) {
			// Login succeeded: the session id is copied both into UserInfo and into the static
			// NetManager.sessionId, so requests sent after this point can use it.
			case 104:
				JkxLoginAppResponse lar = (JkxLoginAppResponse) msg.obj;
				UserInfo info = JkxApp.getInstance().getJkxUserInfo();
				info.sessionId = lar.getmSessionId();
				info.residentId = lar.getResidentId();
				info.memberId = lar.getMEMBER_ID();
				info.name = lar.getmName();
				info.idCard = lar.getmIDCard();
				info.setList(lar.getmList());
				info.registerIm = lar.getIS_REGISTERIM();
				info.supportChat = lar.getIS_SUPPORTCHAT();
				info.memberProtocol = lar.getIS_MEMBER_PROTOCOL();
				NetManager.sessionId = lar.getmSessionId();
				((LoginView2) frameView).onHide();
				// The finish task is posted before requestLoginInfo is sent, so navigation happens
				// after 2000 ms whether or not the profile reply has arrived.
				messageHandler.postDelayed(finishLoginTask,2000);
				requestLoginInfo();
				break;
			case 327:
				final JkxMessageResponse mResponse = (JkxMessageResponse) msg.obj;
				if (mResponse != null) {
					PreferenceStore store = PreferenceStore.getInstance();
					MessageInfo messageInfo = (MessageInfo) store.loadItem("key_message");
					com.talbevan.client.event.AppState item = new com.talbevan.client.event.AppState();
					item.setStringValue("key_message");
					// COUNT is checked with StringUtils.toInt and then parsed again with
					// Integer.parseInt. For example, "3" stores newMessage=true and size 3, while
					// "0" stores false and 0.
					if (StringUtils.toInt(mResponse.getCOUNT()) > 0) {
						messageInfo.setNewMessage(true);
						messageInfo.setSize(Integer.parseInt(mResponse.getCOUNT()));
					} else {
						messageInfo.setNewMessage(false);
						messageInfo.setSize(0);
					}
					item.setObjectValue(messageInfo);
					store.saveItem(item);
				}

				// This runs even when the count reply is null. When chat is supported and
				// registerIm is "0", IM registration is requested; showError("") then posts
				// MSG_LOGIN_RETRY, which starts the chat login.
				info = JkxApp.getInstance().getJkxUserInfo();
				if ("1".equals(info.supportChat)) {
					if ("0".equals(info.registerIm)) {
						requestUserInfo();
					}
					showError("");
				}
				break;
			case MSG_LOGIN_RETRY:
				// The resident id serves as the chat user name.
				info = JkxApp.getInstance().getJkxUserInfo();
				loginChat(info.residentId, "YOUR_CHAT_PASSWORD");
				break;
			case 116:
				// The profile reply is applied before the view is told to switch.
				applyUserInfo((JkxUserInfoResponse) msg.obj);
				((LoginView2) frameView).onSwitchEvent();
				break;
			case MSG_ERROR:
				// The loading dialog is dismissed before the error text is toasted.
				LoadingUtil.dismiss();
				ToastUtil.show((String) msg.obj);
				((LoginView2) frameView).setLeftButtonHidden(true);
				break;
			case MSG_TOAST:
				LoadingUtil.dismiss();
				break;
			case MSG_FINISH_LOGIN:
				// The loading dialog is dismissed, the page navigates, and then a TaggedItem event
				// is posted to other listeners.
				LoadingUtil.dismiss();
				((LoginView2) frameView).setLeftButtonHidden(true);
				navigateAfterLogin();
				EventBusHelper.post(new TaggedItem<>());
				break;
			}
		}

	};

	/**
	 * Field initializers run in declaration order, so messageCallback is already set when it is
	 * handed to HandlerFactory here.
	 */
	HandlerFactory.WeakCallbackHandler messageHandler = HandlerFactory
			.createHandler(this, messageCallback);
	Runnable finishLoginTask = new Runnable() {
		@Override
		public void run() {
			// Message.obtain(messageHandler) binds the message to the handler, which lets
			// sendToTarget deliver it.
			Message msg =  Message.obtain(messageHandler);
			msg.what = MSG_FINISH_LOGIN;
			msg.sendToTarget();

		}
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);// 避免键盘顶上去
		// Frame 284 is built with LoginActionListener as its callback. Every other method casts
		// frameView to LoginView2, so the frame must be of that type.
		frameView = ((JkxApp) JkxApp.getInstance()).getJkxUiFrameManager()
				.createFrame(284, getActivity(),
						new LoginActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((LoginView2) frameView).restoreSavedAccount();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The conflict flag is read again on every resume, and the left button stays hidden while
		// it is true.
		SharedPreferences sp = JkxApp.getInstance().getSharedPreferences(
				"xmpp_login_config", Context.MODE_PRIVATE);
		Boolean conflict = sp.getBoolean(
				"conflict", false);
		((LoginView2)frameView).setLeftButtonHidden(conflict);

	}

	class LoginActionListener implements EventCallback {

		@Override
		public void onCallback(int id, Object content) {
			NetRequest request = null;
			SharedPreferences sp = null;
			Boolean conflict;
			switch (id) {
			case ACTION_LOGIN:
				JkxLoginAppRequest rqt = (JkxLoginAppRequest) content;
				request = NetManager.getInstance(getActivity()).loginApp(
						getCallback(), rqt);
				// The login reply comes back through getCallback() into onLoadData, and then
				// arrives as what 104 in messageCallback.
				sendRequest(request, false);
				break;
			case ACTION_OPEN_FRAGMENT_3:
				sp = JkxApp.getInstance().getSharedPreferences(
						"xmpp_login_config", Context.MODE_PRIVATE);
				conflict = sp.getBoolean(
						"conflict", false);
				// Conflict set, or hosted by the login/register activity: this branch opens page 3
				// there through the 998 overload, sets AppState.enabled, and clears the flag.
				// Otherwise it opens page 3 in the content activity with the flag left as it was.
				if(conflict||getActivity() instanceof JkxLoginRegistActivity){
					AppState.enabled=true;
					((JkxLoginRegistActivity)getActivity()).replaceFragment(998,3, null);
					sp.edit().putBoolean("conflict", false)
					.apply();
				}else{
					AppState.enabled=false;
					((JkxContentActivity)getActivity()).replaceFragment(3, null);
				}
				break;
			case ACTION_OPEN_FRAGMENT_4:
				sp = JkxApp.getInstance().getSharedPreferences(
						"xmpp_login_config", Context.MODE_PRIVATE);
				conflict = sp.getBoolean(
						"conflict", false);
				// Same activity choice as the previous case, but it opens page 4 and leaves both
				// AppState.enabled and the conflict flag unchanged.
				if(conflict||getActivity() instanceof JkxLoginRegistActivity){
					((JkxLoginRegistActivity)getActivity()).replaceFragment(998,4, null);
				}else{
					((JkxContentActivity)getActivity()).replaceFragment(4, null);
				}

				break;
			case ACTION_GO_BACK:
				sp = JkxApp.getInstance().getSharedPreferences(
						"xmpp_login_config", Context.MODE_PRIVATE);
				conflict = sp.getBoolean(
						"conflict", false);
				if(conflict||getActivity() instanceof JkxLoginRegistActivity){
					((JkxLoginRegistActivity)getActivity()).goToPrePage();
				}else{
					((JkxContentActivity)getActivity()).goToPrePage();
				}
				

				break;
			case ACTION_LOAD_MESSAGES:
				request = NetManager.getInstance(getActivity())
						.requestMessageCount(getCallback(), null);
				// The target class is set before the request is sent, matching the
				// JkxMessageResponse cast in case 327.
				setTargetClass(JkxMessageResponse.class);
				sendRequest(request, true);
				break;

			}
			;
		}

	}

	@Override
	public void requestUserInfo() {
		// Asks the server to register the user for IM. It is called from case 327 when chat is
		// supported but registerIm is "0".
		NetRequest request = NetManager.getInstance(getActivity())
				.registerIm(getCallback(), null);
		sendRequest(request, true);
	}

	@Override
	public void applyUserInfo(JkxUserInfoResponse info) {
		// A null reply only shows a toast and leaves UserInfo unchanged.
		if (info == null) {
			ToastUtil.show(getActivity().getResources().getString(
					R.string.init_userdata_failed));
			return;
		} else {
			UserInfo uInfo = JkxApp.getInstance().getJkxUserInfo();
			uInfo.photo = info.getmUserPhoto();
			uInfo.name = info.getmUserName();
			uInfo.sex = info.getmUserSex();
			uInfo.idCard = info.getmUserSfcard();
			uInfo.phoneNumber = info.getmUserPhoneNumber();
			uInfo.marriage = info.getmUserMarriage();
			uInfo.education = info.getmUserEducation();
			uInfo.profession = info.getmUserProfession();
			uInfo.mail = info.getmUserMail();
			uInfo.medicalCard = info.getmUserMedicalCard();
			uInfo.city = info.getmUserCity();
			uInfo.province = info.getmUserProvince();

			uInfo.gwAcCode = info.getGW_AC_CODE();
			uInfo.gwAcName = info.getGW_AC_NAME();
			uInfo.weight = info.getWEIGHT();
			uInfo.height = info.getHEIGHT();
			uInfo.address = info.getmUserAddress();
			uInfo.resType = info.getRES_TYPE();
			uInfo.cardholderName = info.getCARDHOLDER_NAME();
			uInfo.cardholderSfcode = info.getCARDHOLDER_SFCODE();
			uInfo.healthRecordId = info.getHEALTH_RECORD_ID();
			// The existing list is reused: it is created if missing and cleared before refilling.
			// A null ACBUNCH therefore leaves it empty instead of keeping the previous user's
			// entries.
			if(uInfo.acBunch == null){
				uInfo.acBunch = new ArrayList<>();
			}
			uInfo.acBunch.clear();
			if(info.getACBUNCH()!=null){
				uInfo.acBunch.addAll(info.getACBUNCH());
			}

			// Age is derived from the idCard value that was just copied, so it must be called
			// after that assignment.
			computeAge(uInfo);

		}
	}

	// 由身份证号推算年龄，长度不为15或18时保留原值
	private void computeAge(UserInfo info) {
		SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
		Date now = new Date();

		// A 15-character id has a two-digit year at index 6–7, read with a "19" prefix; for
		// example "65" becomes 1965. Age is the current year from sdfYear minus that year.
		if (info.idCard.length() == 15) {
			String year_birth = info.idCard.substring(6, 8);
			int birthYear = Integer.parseInt("19" + year_birth);
			int year = Integer.parseInt(sdfYear.format(now));
			int age = year - birthYear;
			info.age = age + "";
		} else if (info.idCard.length() == 18) {
			// An 18-character id has the four-digit year at index 6–9; for example "1988" gives
			// birthYear 1988.
			String year_birth = info.idCard.substring(6, 10);
			int birthYear = Integer.parseInt(year_birth);
			int year = Integer.parseInt(sdfYear.format(now));
			int age = year - birthYear;
			info.age = age + "";
		}

	}

	@Override
	public void requestLoginInfo() {
		// Requests the user profile. Its reply is handled by the case that calls applyUserInfo.
		NetRequest request = NetManager.getInstance(getActivity())
				.getUserInfo(getCallback(), null);
		sendRequest(request, true);
	}
	
	@SuppressLint("ShowToast")
	private void navigateAfterLogin() {

		SharedPreferences sp = JkxApp.getInstance().getSharedPreferences(
				"xmpp_login_config", Context.MODE_PRIVATE);
		
		Boolean conflict = sp.getBoolean(
				"conflict", false);
		// isLoingRunning is set to true before any branch runs, and both branches clear the
		// conflict flag.
		sp.edit()
		.putBoolean("isLoingRunning", true)
		.apply();
		
		if(conflict||getActivity() instanceof JkxLoginRegistActivity){
			((JkxLoginRegistActivity) getActivity()).goToMainPage();
			sp.edit()
			.putBoolean("conflict", false)
			.apply();
		}else{
			sp.edit()
			.putBoolean("conflict", false)
			.apply();
			((JkxContentActivity)getActivity()).goToPrePage();
			
			Bundle bundle = ((JkxContentActivity) getActivity()).getIntentBundle();
			if(bundle==null){

				if (pendingBundle == null)  {
					return;
				}
				// Page routing: 33 finishes the activity and 68 depends on gwAcCode. 44, 67 and 76
				// open without a bundle, 128 starts system app 26, and any other page receives
				// pendingBundle itself.
				int page = pendingBundle.getInt("Page");
				switch(page){
					case 33:
						openTargetPage();
						break;
					case 44: case 67: case 76:
						((JkxContentActivity) getActivity()).replaceFragment(pendingBundle.getInt("Page"), null);
						break;
					case 68:
						UserInfo loginfo = JkxApp.getInstance()
								.getJkxUserInfo();
						Bundle mBundle = new Bundle();
						mBundle.putString("DistrictID", loginfo.gwAcCode);
						// An empty gwAcCode stores IfHealthDoc=YES in the "zhuanzhenHospital"
						// preferences, shows login_tip1 and opens page 34 instead of 68.
						if ("".equals(loginfo.gwAcCode)) {

							SharedPreferences spZhuan = JkxApp.getInstance()
									.getSharedPreferences("zhuanzhenHospital",
											Context.MODE_PRIVATE);
							spZhuan.edit().putString("IfHealthDoc", "YES")
									.apply();
							ToastUtil.show(
									getActivity().getResources()
											.getString(R.string.login_tip1),
									Toast.LENGTH_LONG);
							((JkxContentActivity) getActivity()).replaceFragment(
									34, null);
						} else {
							((JkxContentActivity) getActivity()).replaceFragment(
									68, mBundle);
						}
						break;
					case 128:
						((JkxContentActivity) getActivity()).startSystemApp(26,null);
						break;
					default:
						((JkxContentActivity) getActivity()).replaceFragment(pendingBundle.getInt("Page"), pendingBundle);
						break;
				}
				
			}else{
				// Pages from the intent bundle go through the 998 overload. This switch has no
				// case 33, so page 33 falls to default and opens with the bundle.
				int page = bundle.getInt("Page");
				switch(page){
				case 44: case 67: case 76:
					((JkxContentActivity) getActivity()).replaceFragment(998, bundle.getInt("Page"), null);
					break;
				case 68:
					UserInfo loginfo = JkxApp.getInstance()
							.getJkxUserInfo();
					Bundle mBundle = new Bundle();
					mBundle.putString("DistrictID", loginfo.gwAcCode);
					if ("".equals(loginfo.gwAcCode)) {

						SharedPreferences spZhuan = JkxApp.getInstance()
								.getSharedPreferences("zhuanzhenHospital",
										Context.MODE_PRIVATE);
						spZhuan.edit().putString("IfHealthDoc", "YES")
								.apply();
						ToastUtil.show(
								JkxApp.getInstance(),
								"\u8bf7\u586b\u5199\u516c\u5171\u536b\u751f\u670d\u52a1\u5730\u4ee5\u83b7\u53d6\u5065\u5eb7\u6863\u6848\u8bb0\u5f55",
								Toast.LENGTH_LONG);
						((JkxContentActivity) getActivity()).replaceFragment(998,
								34, null);
					} else {
						((JkxContentActivity) getActivity()).replaceFragment(998,
								68, mBundle);
					}
					break;
				case 128:
					((JkxContentActivity) getActivity()).startSystemApp(26,null);
					break;
				default:
					((JkxContentActivity) getActivity()).replaceFragment(998,bundle.getInt("Page"), bundle);
					break;
				}

				
			}
			
		}
		
	}

	private void loginChat(String name, String pwd) {
		// Any earlier chat session is logged out first, so the login below starts from a clean
		// client state.
		if (EMClient.getInstance().isLoggedInBefore()) {
			EMClient.getInstance().logout(false, null);
		}
		EMClient.getInstance().login(name, pwd, new EMCallBack() {

			@Override
			public void onSuccess() {
				// Conversations and groups are loaded before EaseChatHelper is notified.
				EMClient.getInstance().chatManager().loadAllConversations();
				EMClient.getInstance().groupManager().loadAllGroups();
				EaseChatHelper.getInstance().onLoginSuccess();
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String error) {
				// Errors go through showMessage to MSG_TOAST, which only dismisses the loading
				// dialog; the error text is not shown.
				showMessage(error);

			}
		});

	}

	

	@Override
	protected void onLoadData(int what, JkxResponseBase result) {
		// Hands each parsed response to messageHandler, so all handling happens in messageCallback
		// under the response's own code.
		Message message = Message.obtain(messageHandler);
		message.what = what;
		message.obj = result;
		message.sendToTarget();

	}

	@Override
	protected void onNetError(int id, String error) {
		Message message = Message.obtain(messageHandler);// 使用Message.obtain来获取Message实例
		// Every network error is funneled into MSG_ERROR, whatever its request id.
		message.what = MSG_ERROR;
		message.obj = error;
		message.sendToTarget();

	}

	@Override
	protected void onCancel2(int id) {
	}

	@Override
	protected void showMessage(String message) {
		Message msg = Message.obtain(messageHandler);
		// The message text is attached, but the MSG_TOAST case does not read it.
		msg.what = MSG_TOAST;
		msg.obj = message;
		msg.sendToTarget();
	}
	@Override
	protected void showError(String error) {
		Message msg = Message.obtain(messageHandler);
		// Posts MSG_LOGIN_RETRY, whose case ignores msg.obj and starts the chat login.
		msg.what = MSG_LOGIN_RETRY;
		msg.obj = error;
		msg.sendToTarget();
	}
	@Override
	protected void onLoadObject(int what, Object o) {
		Message message = Message.obtain(messageHandler);
		message.what = what;
		message.obj = o;
		message.sendToTarget();
	}

    /**
     * After a login asked for by the password change (Page 33): the pages behind are stale, so the
     * app returns to its main page.
     */
    private void openTargetPage() {
        getActivity().finish();
    }
}
