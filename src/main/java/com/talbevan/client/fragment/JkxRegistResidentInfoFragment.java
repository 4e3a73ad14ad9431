/*
 * Drives the resident-info step of registration: the page built in onCreateView reports user
 * actions to ResidentInfoActionHandler, which either goes back or sends a registration request.
 * Every network result or error is posted to messageHandler and dispatched by its what code in
 * messageCallback, so all follow-up work runs there. A registration reply (105) fills the global
 * UserInfo, saves login state, asks for user info and schedules loginRunnable, whose message (201)
 * moves on 2000 ms later. A user-info reply (116) copies fields into UserInfo and then either
 * sends an IM registration request or logs into chat; 260 also logs into chat.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.bus.TaggedItem;
import com.talbevan.client.easechat.EaseChatHelper;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxRegistAppRequest;
import com.talbevan.client.rsp.obj.JkxRegistAppResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxUserInfoResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.ResidentInfoPage;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class JkxRegistResidentInfoFragment extends FragmentParent {

	/**
	 * The value 1 serves two roles: it is the page action for going back, and through defaultMode
	 * it is the what code used for network errors, so changing it moves both.
	 */
	public static final int ACTION_LOAD = 1;
	public static final int ACTION_REGISTER = 2;

	private final int defaultMode = ACTION_LOAD;
	/**
	 * Posted only by loginRunnable; it must differ from the other codes handled in messageCallback
	 * (260, 116, 105).
	 */
	private final int loginWhat = 201;

	class ResidentInfoActionHandler implements EventCallback {
		@Override
		public void onCallback(int what, Object param) {
			switch (what) {
			case ACTION_LOAD: {
				goBack();
				break;
			}
			case ACTION_REGISTER: {
				// The page hands over a filled JkxRegistAppRequest as param. setTargetClass runs
				// before sendRequest so the reply is typed as JkxRegistAppResponse, which the 105
				// branch of messageCallback casts to.
				JkxRegistAppRequest request = (JkxRegistAppRequest) param;
				NetRequest Request = NetManager.getInstance(getActivity()).registApp(getCallback(),
						request);
				setTargetClass(JkxRegistAppResponse.class);
				sendRequest(Request, false);
				break;
			}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ADJUST_PAN makes the window pan to keep the focused field visible when the soft keyboard
		// opens, rather than resizing the layout.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		frameView = JkxApp
				.getInstance()
				.getJkxUiFrameManager()
				.createFrame(262,
						getActivity(), new ResidentInfoActionHandler());

		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// Registration data passed in as the "register_info" parcelable is given to the page; with
		// no arguments the page gets no request. This relies on onCreateView having already
		// created frameView.
		if (bundle != null) {
			JkxRegistAppRequest request = bundle.getParcelable("register_info");
			((ResidentInfoPage) frameView).setRequest(request);
		}
	}

	@Override
	public void requestLoginInfo(){
		// Sends the getUserInfo request with no parameter object; called from the 105 branch once
		// the session fields are set.
		NetRequest netRequest = NetManager.getInstance(getActivity())
				.getUserInfo(getCallback(), null);
		sendRequest(netRequest, true);
	}
	@Override
	public void requestUserInfo() {
		// Sends the registerIm request, not a user-info request; called from the 116 branch when
		// uInfo.registerIm is "0".
		NetRequest netRequest = NetManager.getInstance(getActivity()).registerIm(
				getCallback(), null);
		sendRequest(netRequest, true);
	}
	/**
	 * 将获取到的用户信息设置到全局类中
	 */
	@Override
	public void applyUserInfo(JkxUserInfoResponse response) {
		// A null reply only shows the init-failed toast; the global UserInfo keeps its earlier
		// values and age is not recomputed.
		if (response == null) {
			ToastUtil.show(
					getActivity(),
					getActivity().getResources().getString(
							R.string.init_userdata_failed),
					Toast.LENGTH_SHORT);
			return;
		}
		UserInfo uInfo = JkxApp.getInstance().getJkxUserInfo();

		uInfo.photo = response.getmUserPhoto();
		uInfo.name = response.getmUserName();
		uInfo.sex = response.getmUserSex();
		uInfo.idCard = response.getmUserSfcard();
		uInfo.phoneNumber = response.getmUserPhoneNumber();
		uInfo.marriage = response.getmUserMarriage();
		uInfo.education = response.getmUserEducation();
		uInfo.profession = response.getmUserProfession();
		uInfo.mail = response.getmUserMail();
		uInfo.medicalCard = response.getmUserMedicalCard();
		uInfo.city = response.getmUserCity();
		uInfo.province = response.getmUserProvince();

		uInfo.gwAcCode = response.getGW_AC_CODE();
		uInfo.gwAcName = response.getGW_AC_NAME();
		uInfo.weight = response.getWEIGHT();
		uInfo.height = response.getHEIGHT();

		uInfo.address = response.getmUserAddress();
		uInfo.resType = response.getRES_TYPE();
		
		uInfo.cardholderName = response.getCARDHOLDER_NAME();
		uInfo.cardholderSfcode = response.getCARDHOLDER_SFCODE();
		uInfo.healthRecordId = response.getHEALTH_RECORD_ID();

		if (uInfo.acBunch == null) {
			uInfo.acBunch = new ArrayList<>();
		}
		// The list is emptied before refilling so entries from an earlier reply don't remain; a
		// null ACBUNCH leaves it empty.
		uInfo.acBunch.clear();

		if (response.getACBUNCH() != null) {
			uInfo.acBunch.addAll(response.getACBUNCH());
		}
		// Runs last because it reads idCard, which is set above.
		computeAge(uInfo);
	}
	/**
	 * 根据身份证号计算用户年纪
	 */
	private void computeAge(UserInfo uInfo) {
		// 计算年龄
		String days = new SimpleDateFormat("yyyy").format(new Date());
		// Age is the current year minus the birth year only, ignoring month and day. A
		// 15-character id holds a two-digit year at index 6 to 7 that gets a "19" prefix, so "85"
		// becomes 1985; an 18-character id holds all four digits at index 6 to 9. Any other length
		// leaves age as it was.
		if (uInfo.idCard.length() == 15) {
			int age = Integer.parseInt("19" + uInfo.idCard.substring(6, 8));
			uInfo.age = "" + (Integer.parseInt(days) - age);
		} else if (uInfo.idCard.length() == 18) {
			int age = Integer.parseInt(uInfo.idCard.substring(6, 10));
			uInfo.age = "" + (Integer.parseInt(days) - age);
		}
	}
	/**
	 * 登录聊天并加载聊天信息
	 */
	private void loginChat(final String chatID,
			final String password) {
		// 避免重复登录，需要判断一下，如果已经是登录状态
		if (EMClient.getInstance().isLoggedInBefore()) {
			// An earlier session is logged out before the new login so the client does not stay
			// signed in on a previous account.
			EMClient.getInstance().logout(false, null);
		}
		EMClient.getInstance().login(chatID, password,
				new EMCallBack() {
					@Override
					public void onSuccess() {
						// Once login succeeds, stored conversations and groups are loaded before
						// EaseChatHelper is told of the success.
						EMClient.getInstance().chatManager()
								.loadAllConversations();
						EMClient.getInstance().groupManager()
								.loadAllGroups();
						EaseChatHelper.getInstance().onLoginSuccess();
					}

					@Override
					public void onProgress(int progress, String status) {
					}

					@Override
					public void onError(int code, String message) {
						// A login failure only shows the returned message; it does not change the
						// navigation already scheduled through loginRunnable.
						showMessage(message);
					}
				});
	}
	@Override
	protected void onLoadData(int what, JkxResponseBase object) {
		// Every result is posted to messageHandler, so messageCallback handles it instead of the
		// calling thread.
		Message message = Message.obtain(messageHandler);
		message.what = what;
		message.obj = object;
		message.sendToTarget();
	}

	@Override
	protected void onNetError(int code, String message) {
		// Errors use what = defaultMode (1) so messageCallback shows obj as a toast; the code put
		// in arg1 is not read there.
		Message msg = Message.obtain(messageHandler);
		msg.what = defaultMode;
		msg.arg1 = code;
		msg.obj = message;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int what, Object object) {
		Message message = Message.obtain(messageHandler);
		message.what = what;
		message.obj = object;
		message.sendToTarget();
	}

	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message message) {
			// The loading indicator is closed for every message, whatever its code.
			LoadingUtil.dismiss();
			switch (message.what) {
			case defaultMode:// 获取数据异常
				LoadingUtil.dismiss();
				String errInfo = (String) message.obj;
				ToastUtil.show(errInfo);
				break;
			case 260:
				// Chat login uses the residentId already stored in UserInfo, so it depends on the
				// 105 branch having set it.
				UserInfo uInfo = JkxApp.getInstance()
						.getJkxUserInfo();
				// 登录网络聊天
				loginChat(
						uInfo.residentId,"CHAT_PASSWORD_PLACEHOLDER");
				break;
			case 116:
				// applyUserInfo runs first so the UserInfo read next reflects this reply;
				// registerIm itself is not set by applyUserInfo but by the 105 branch.
				applyUserInfo((JkxUserInfoResponse) message.obj);

				uInfo = JkxApp.getInstance()
						.getJkxUserInfo();
				if ("0".equals(uInfo.registerIm)) {// 后台是否已经创建聊天账号
					requestUserInfo();
				} else {
					// 登录网络聊天
					loginChat(
							uInfo.residentId,
							"CHAT_PASSWORD_PLACEHOLDER");
				}
				break;
			case loginWhat:
			{
				LoadingUtil.dismiss();
				// Reached about 2000 ms after a registration reply: posts an empty TaggedItem on
				// the event bus, sets the "isLoingRunning" flag in the "xmpp_login_config"
				// preferences, and replaces the fragment with id 263, the same id
				// JkxRegistSuccessFragment passes to createFrame.
				EventBusHelper.post(new TaggedItem<>());
				JkxApp.getInstance()
						.getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE).edit()
						.putBoolean("isLoingRunning", true).apply();

				((JkxContentActivity) getActivity()).replaceFragment(
						263, null);
				break;
			}
			case 105: {// 重设登陆态
				// A null reply does nothing, so neither the user-info request nor the delayed
				// navigation follows.
				JkxRegistAppResponse resp = (JkxRegistAppResponse) message.obj;
				if (resp != null) {
					UserInfo info = JkxApp.getInstance().getJkxUserInfo();
					// The session id is written into the static NetManager.sessionId as well as
					// into UserInfo, so it is shared beyond this fragment.
					NetManager.sessionId = resp.getSESSION_ID();
					info.residentId = resp.getRESIDENT_ID();
					info.sessionId = resp.getSESSION_ID();
					info.name = resp.getNAME();
					info.idCard = resp.getSFCODE();
					info.phoneNumber = resp.getMOBILE();
					info.familyId = resp.getFAMILY_ID();
					info.registerIm = resp.getIS_REGISTERIM();
					info.supportChat = resp.getIS_SUPPORTCHAT();
					info.memberProtocol = resp.getIS_MEMBER_PROTOCOL();

					((ResidentInfoPage) frameView).saveLoginState();
					
					// The user-info request and the delayed navigation start together;
					// loginRunnable fires after 2000 ms whether or not the user-info reply or the
					// chat login has finished.
					requestLoginInfo();

					messageHandler.postDelayed(loginRunnable, 2000);
				}
				break;
			}
			}
		}
	};
	
	/**
	 * Only posts loginWhat through messageHandler, so the navigation runs in messageCallback like
	 * every other result.
	 */
	private Runnable loginRunnable = new Runnable() {

		@Override
		public void run() {
			Message msg = Message.obtain(messageHandler);
			msg.what = loginWhat;
			msg.sendToTarget();
		}
	};
	
	@Override
	protected void onCancel2(int code) {
	}
	/**
	 * This is declared after messageCallback, so that field is already set when the handler is created;
	 * moved above it, createHandler would receive null.
	 */
	HandlerFactory.WeakCallbackHandler messageHandler = HandlerFactory.createHandler(this, messageCallback);

}
