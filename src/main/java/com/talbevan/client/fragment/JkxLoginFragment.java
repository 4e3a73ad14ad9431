/*
 * Drives the login screen: a frame view built by the UI frame manager sends user actions to
 * UiActionHandler, which starts network requests, and every reply, network error or chat error
 * comes back as a Message on loginHandler2 and is handled in one switch. A login reply fills the
 * shared UserInfo and the session id, asks for the user profile, and schedules the post-login step
 * two seconds later. The message-count reply may lead on to chat registration, chat login and the
 * IPTV connection setup. The post-login step chooses the next page from the host activity and the
 * "Page" value in the intent bundle or fragment arguments. The "conflict" and "isLoingRunning"
 * flags are shared with other screens through the "xmpp_login_config" preferences.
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

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.activity.JkxLoginRegistActivity;
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.bus.TaggedItem;
import com.talbevan.client.easechat.EaseChatHelper;
import com.talbevan.client.event.AppState;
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
import com.talbevan.client.uiframe.LoginView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lanrator.BootBroadcase.MyServiceServer;
import com.lanrator.tool.IPTVUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The host activity is either JkxLoginRegistActivity or JkxContentActivity, and the navigation
 * code casts getActivity() to one or the other.
 */
public class JkxLoginFragment extends FragmentParent {   //登录主界面fragment
	/**
	 * Action codes that the frame view passes to UiActionHandler.onCallback.
	 */
	public final static int ACTION_LOGIN = 1;
	public final static int ACTION_OPEN_HOME = 2;
	public final static int ACTION_OPEN_PAGE = 3;
	public final static int ACTION_BACK = 4;
	public final static int ACTION_LOAD_MESSAGES = 5;

	/**
	 * Switch over message.what. The values are the action codes of network replies (104, 116, 327,
	 * 387), the MSG_ constants below, and LoadingUtil.LOAD_DATA.
	 */
	HandlerFactory.MessageCallback messageHandler;
	HandlerFactory.WeakCallbackHandler loginHandler2 = null;
	/**
	 * Private message codes. They share the what space with the reply action codes, so they must
	 * not equal 104, 116, 327 or 387.
	 */
	private final int MSG_ERROR = 500;
	private final int MSG_ACCOUNT = 100;
	private final int MSG_SHOW_TOAST = 200;
	private final int MSG_AFTER_LOGIN = 201;
	
	/**
	 * Taken from getArguments() in onActivityCreated. navigateAfterLogin reads its "Page" entry
	 * when the activity has no intent bundle.
	 */
	private Bundle arguments = null;
	
	/**
	 * Field initialisers run before this body, so postLoginRunnable already exists here. It reads
	 * loginHandler2 only when it runs, so it sees the handler assigned at the end of this
	 * constructor.
	 */
	public JkxLoginFragment() {
		messageHandler = new HandlerFactory.MessageCallback() {
			@Override
			public void handleMessage(Message msg) {
				UserInfo userInfo = null;

				switch (msg.what) {
				case MSG_ERROR:
					LoadingUtil.dismiss();
					ToastUtil.show((String) msg.obj);
					((LoginView)frameView).setLoginEnabled(true);
					break;

				// Login reply: the fields are copied into the app-wide UserInfo, which the later
				// cases and methods read back.
				case 104:  //登录成功之后 的 回调执行
					JkxLoginAppResponse loginResponse = (JkxLoginAppResponse) msg.obj;
					userInfo =JkxApp.getInstance().getJkxUserInfo();
					userInfo.sessionId=loginResponse.getmSessionId();
					userInfo.residentId=loginResponse.getResidentId();
					userInfo.memberId=loginResponse.getMEMBER_ID();
					userInfo.name=loginResponse.getmName();
					userInfo.idCard=loginResponse.getmIDCard();
					userInfo.setList(loginResponse.getmList());
					userInfo.registerIm=loginResponse.getIS_REGISTERIM();
					userInfo.supportChat=loginResponse.getIS_SUPPORTCHAT();
					userInfo.memberProtocol=loginResponse.getIS_MEMBER_PROTOCOL();
					userInfo.registerWdChat=loginResponse.getIS_REGISTER_WDCHAT();
					userInfo.wdChat=loginResponse.getIS_WDCHAT();
					// The session id goes into NetManager's static field as well as UserInfo.
					NetManager.sessionId = loginResponse.getmSessionId();
					((LoginView)frameView).saveLoginInfo();

					// Navigation waits 2000 ms while the profile request below runs. If its reply
					// (case 116) arrives within that delay, UserInfo is filled before the next
					// page opens.
					loginHandler2.postDelayed(postLoginRunnable, 2000);

					JkxLoginFragment.this.requestLoginInfo();
					break;

				// Message-count reply, requested by ACTION_LOAD_MESSAGES. The count is stored
				// under "key_message". For example, COUNT "3" stores newMessage true and size 3,
				// and "0" stores false and 0.
				case 327:
					JkxMessageResponse mResponse = (JkxMessageResponse) msg.obj;
					if (mResponse != null) {
						// The stored MessageInfo is updated in place and saved back under the same
						// key.
						MessageInfo mInfo = (MessageInfo) PreferenceStore.getInstance().loadItem("key_message");
						AppState saveMessage = new AppState();
						saveMessage.setStringValue("key_message");
						if (StringUtils.toInt(mResponse.getCOUNT()) > 0) {
							mInfo.setNewMessage(true);
							mInfo.setSize(Integer.parseInt(mResponse.getCOUNT()));
						} else {
							mInfo.setNewMessage(false);
							mInfo.setSize(0);
						}
						saveMessage.setObjectValue(mInfo);
						PreferenceStore.getInstance().saveItem(saveMessage);
					}

					// This part runs even when the count reply was null.
					userInfo = JkxApp.getInstance().getJkxUserInfo();

					// Only users with supportChat "1" go on to chat. If registerIm is "0", a
					// registration request is sent first.
					if ("1".equals(userInfo.supportChat)) {
						if ("0".equals(userInfo.registerIm))
							JkxLoginFragment.this.requestUserInfo();
						// showError posts MSG_ACCOUNT here, which starts the chat login and the
						// IPTV setup. The empty string it carries is not read by that case.
						showError("");
					}

					break;

				// Runs from postLoginRunnable after the delay. It ends the loading state,
				// navigates, and posts an empty TaggedItem on the event bus.
				case MSG_AFTER_LOGIN:
					LoadingUtil.dismiss();
					
					((LoginView)frameView).setLoginEnabled(true);
					
					JkxLoginFragment.this.navigateAfterLogin();

					EventBusHelper.post(new TaggedItem<>());

					break;

				case MSG_SHOW_TOAST:
					LoadingUtil.dismiss();
					ToastUtil.show((String) msg.obj);
					break;

				// The resident id is used as the chat user name, with a fixed password.
				case MSG_ACCOUNT :  // 登录聊天服务并连接IPTV服务
					userInfo =JkxApp.getInstance().getJkxUserInfo();
					JkxLoginFragment.this.loginChat(userInfo.residentId, "123456");
					JkxLoginFragment.this.connectIptvServer();
					break;
				// This reply sets registerWdChat to "1", so the repeated connectIptvServer call
				// takes the registered branch and writes the connection preferences.
				case 387:
					userInfo = JkxApp.getInstance().getJkxUserInfo();
					userInfo.registerWdChat = "1";
					JkxLoginFragment.this.connectIptvServer();
					break;
				// Profile reply, requested by requestLoginInfo after login. It is applied to
				// UserInfo before the view is told.
				case 116:  // 请求用户信息 接口的回调
					JkxUserInfoResponse response = (JkxUserInfoResponse) msg.obj; //用户信息实体类
					applyUserInfo(response);
					((LoginView)frameView).dispatchEventFive();
					break;
				// The title view gets this handler in onActivityCreated. A LOAD_DATA message on it
				// starts the fingerprint login.
				case LoadingUtil.LOAD_DATA: // 验证指纹 的回调
					((LoginView)frameView).startFingerLogin(); //开始 指纹登录
					break;	
				default:
					break;
				}
			}
		};
		// Every result path in this class (onLoadData, onLoadObject, onNetError, showMessage,
		// showError, postLoginRunnable) posts to this handler, so all handling happens in
		// messageHandler.
		loginHandler2 = HandlerFactory.createHandler(JkxLoginFragment.this, 
				messageHandler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
	    // Pan mode keeps the window from resizing when the keyboard opens over the login fields.
	    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	    
		// Frame type 2 is created with UiActionHandler as its callback. That is how button actions
		// reach this fragment.
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(2,
				this.getActivity(), new UiActionHandler());

		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		((LoginView)frameView).restoreSavedLogin();
		
		arguments = this.getArguments();
		
		// The fingerprint option is shown only when the stored "key_login" LoginInfo has finger
		// "1".
		if ("1".equals(((LoginInfo) PreferenceStore.getInstance(JkxApp.getInstance()).loadItem("key_login")).getFinger())) {
			((LoginView)frameView).setFingerLoginVisible(true);
			((LoginView)frameView).bindTitleHandler(loginHandler2);
		} else {
			((LoginView)frameView).setFingerLoginVisible(false);
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Re-read on each resume, so the left button follows the latest "conflict" flag.
		Boolean conflict = JkxApp.getInstance()
				.getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE).getBoolean("conflict", false);
		((LoginView)frameView).hideLeftButton(conflict);
	}
	
    @Override
    public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
		// tempMap carries credentials from another screen. It is read once and set to null, so
		// later hide or show changes do not refill the fields.
		if (com.talbevan.client.AppState.tempMap == null) return;
		
		String account = (String) com.talbevan.client.AppState.tempMap.get("Account");
		String psw = (String) com.talbevan.client.AppState.tempMap.get("Password");
		com.talbevan.client.AppState.tempMap = null;
		
		((LoginView)frameView).fillCredentials(account, psw);
	}
	
	@Override
	public void requestUserInfo(){
		// Sends the chat-registration request through registerIm, not a profile request. Case 327
		// calls this when registerIm is "0".
		NetRequest request = NetManager.getInstance(getActivity()).registerIm(getCallback(),null);
		this.sendRequest(request, true);
	}
	
	private void connectIptvServer(){
		UserInfo curInfo = JkxApp.getInstance().getJkxUserInfo();
		// Nothing happens unless wdChat is "1". If registerWdChat is not "1" yet, a request is
		// sent first, and case 387 calls this method again.
		if (TextUtils.equals("1", curInfo.wdChat)) {
			if (TextUtils.equals("1", curInfo.registerWdChat)) {
				// Both branches write the same server, nickname and room password (the resident
				// id) into "loginInfo". IPTV is initialised only when MyServiceServer.m_AppGlobal
				// is null.
				if (MyServiceServer.m_AppGlobal == null) {
					SharedPreferences preferences = JkxApp.getInstance().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
					SharedPreferences.Editor editorPrefer = preferences.edit();
					
					editorPrefer.putString("join_et_server1", "203.0.113.10");
					
					editorPrefer.putString("join_et_nickname", curInfo.residentId);
					editorPrefer.putString("join_et_roompass", curInfo.residentId);
					editorPrefer.apply();
					IPTVUtils.getInstance().initIptv(this.getActivity(), preferences);
				} else {
					SharedPreferences preferences = JkxApp.getInstance().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
					SharedPreferences.Editor editorPrefer = preferences.edit();
					
					editorPrefer.putString("join_et_server1", "203.0.113.10");
					
					editorPrefer.putString("join_et_nickname", curInfo.residentId);
					editorPrefer.putString("join_et_roompass", curInfo.residentId);
					editorPrefer.apply();
				}
			} else {
				requestMemberProtocol();
			}
		}
	}
	
	private void requestMemberProtocol(){
		// Sends the requestWdChat request, used when the user has not yet registered for this
		// service.
		NetRequest request = NetManager.getInstance(getActivity()).requestWdChat(getCallback(),null);
		this.sendRequest(request, true);
	}

	@Override
	public void applyUserInfo(JkxUserInfoResponse response) {
		// A null response shows the load-failure toast and leaves UserInfo unchanged.
		if (response != null) {
			UserInfo info = JkxApp.getInstance().getJkxUserInfo();
			info.photo = response.getmUserPhoto();
			info.name = response.getmUserName();
			info.sex = response.getmUserSex();
			info.idCard = response.getmUserSfcard();
			info.phoneNumber = response.getmUserPhoneNumber();
			info.marriage = response.getmUserMarriage();
			info.education = response.getmUserEducation();
			info.profession = response.getmUserProfession();
			info.mail = response.getmUserMail();
			info.medicalCard = response.getmUserMedicalCard();
			info.city = response.getmUserCity();
			info.province = response.getmUserProvince();
			info.gwAcCode=response.getGW_AC_CODE();
			info.gwAcName=response.getGW_AC_NAME();
			info.weight=response.getWEIGHT();
			info.height=response.getHEIGHT();
			info.address=response.getmUserAddress();
			info.resType=response.getRES_TYPE();
			info.cardholderName=response.getCARDHOLDER_NAME();
			info.cardholderSfcode=response.getCARDHOLDER_SFCODE();
			info.healthRecordId=response.getHEALTH_RECORD_ID();
			// acBunch is cleared and refilled, so it matches the latest reply. A null list in the
			// reply leaves it empty.
			if(info.acBunch==null){
				info.acBunch=new ArrayList<>();
			}
			info.acBunch.clear();
			if(response.getACBUNCH()!=null){
				info.acBunch.addAll(response.getACBUNCH());
			}
			// The age is worked out from the id card just set above.
			computeAge(info);
		} else {
			//加载用户信息失败
			ToastUtil.show(this.getActivity().getResources().getString(R.string.init_userdata_failed));
		}
	}

	private void computeAge(UserInfo info) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String currYear = sdf.format(new Date());
		String birthYear = "";
		// The birth year comes from the id card. A 15-character id gives "19" plus the characters
		// at 6–7, so "85" becomes 1985. An 18-character id gives the characters at 6–9. The age is
		// the current year minus that year. Any other length leaves age unchanged.
		if (info.idCard.length() == 15) {
			birthYear = "19" + info.idCard.substring(6, 8);
			info.age = "" + (Integer.parseInt(currYear) - Integer.parseInt(birthYear));
		} else if (info.idCard.length() == 18) {
			birthYear = info.idCard.substring(6, 10);
			info.age = "" + (Integer.parseInt(currYear) - Integer.parseInt(birthYear));
		}
	}

	@Override
	public void requestLoginInfo(){
		NetRequest request = NetManager.getInstance(getActivity()).getUserInfo(getCallback(), null);
		this.sendRequest(request, true);
	}
	
	@SuppressLint("ShowToast")
	private void navigateAfterLogin() {
		SharedPreferences sp = JkxApp.getInstance()
				.getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE);
		Boolean conflict = sp.getBoolean("conflict", false);
		// Marks a login as running and clears "conflict" in both branches below.
		sp.edit().putBoolean("isLoingRunning", true).apply();

		// The login/register activity goes straight to the main page. In the content activity, it
		// first goes back a page and then may open a page taken from the saved "Page" value.
		if (this.getActivity() instanceof JkxLoginRegistActivity) {
			((JkxLoginRegistActivity) this.getActivity()).goToMainPage();
			sp.edit().putBoolean("conflict", false).apply();
		} else {
			sp.edit().putBoolean("conflict", false).apply();
			((JkxContentActivity) getActivity()).goToPrePage();
			// The intent bundle, if present, takes priority over the fragment arguments.
			// Bundle.getInt returns 0 for a missing "Page", so that case falls through to the
			// final else.
			Bundle data = ((JkxContentActivity) getActivity()).getIntentBundle();
			if (data == null) {
				// With neither an intent bundle nor arguments, going back a page is the only step.
				if (arguments == null) return;
				
				int page = arguments.getInt("Page");
				// Page 33 is handled only on this arguments path. The bundle path below has no
				// case for 33, so there it falls through to the final else.
				if (page == 33) {
					navigateToHome();
				} else if(page == 44 || page == 76 || page == 67){
					((JkxContentActivity)this.getActivity()).replaceFragment(arguments.getInt("Page"), null);
				} else if(page == 68){
					UserInfo curInfo = JkxApp.getInstance().getJkxUserInfo();
					Bundle bundle2 = new Bundle();
					bundle2.putString("DistrictID", curInfo.gwAcCode);
					// Page 68 needs gwAcCode. When it is empty, "IfHealthDoc" is set to "YES", a
					// hint toast is shown, and page 34 opens instead.
					if ("".equals(curInfo.gwAcCode)) {
						SharedPreferences shared = JkxApp.getInstance().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
				        SharedPreferences.Editor editor = shared.edit();
				        editor.putString("IfHealthDoc", "YES");
				        editor.apply();
						ToastUtil.show(this.getActivity().getResources().getString(R.string.login_tip1), Toast.LENGTH_LONG);
						((JkxContentActivity)this.getActivity()).replaceFragment(34, null);
					} else {
						((JkxContentActivity)this.getActivity()).replaceFragment(68, bundle2);
					}
				} else if (page == 128){
					((JkxContentActivity) this.getActivity()).startSystemApp(26, null);
				} else {
					((JkxContentActivity)this.getActivity()).replaceFragment(arguments.getInt("Page"), arguments);
				}
			} else {
				int page = data.getInt("Page");
				// Same choices as above, but each page opens through the three-argument
				// replaceFragment, with 998 as the first argument.
				if (page == 44 || page == 76 || page == 67) {
					 ((JkxContentActivity)this.getActivity()).replaceFragment(
						 998, data.getInt("Page"), null);
				} else if(page == 68){
					UserInfo curInfo = JkxApp.getInstance().getJkxUserInfo();
					Bundle bundle2 = new Bundle();
					bundle2.putString("DistrictID", curInfo.gwAcCode);
					if ("".equals(curInfo.gwAcCode)) {
						SharedPreferences shared = JkxApp.getInstance().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
				        SharedPreferences.Editor editor = shared.edit();
				        editor.putString("IfHealthDoc", "YES");
				        editor.apply();
						ToastUtil.show(JkxApp.getInstance(), "请填写公共卫生服务地以获取健康档案记录", Toast.LENGTH_LONG);
						((JkxContentActivity)this.getActivity()).replaceFragment(998, 34, null);
						
					} else {
						((JkxContentActivity)this.getActivity()).replaceFragment(998, 68, bundle2);
					}
				} else if (page == 128){
					((JkxContentActivity) this.getActivity()).startSystemApp(26, null);
				} else {
					 ((JkxContentActivity)this.getActivity()).replaceFragment(
						 998, data.getInt("Page"), data);
				}
			}
		}
	}

	private void loginChat(String username, String password) {
		// A session left from an earlier login is logged out first, so the new resident id logs in
		// on a clean client.
		if (EMClient.getInstance().isLoggedInBefore()) {
			EMClient.getInstance().logout(false, null);
		}
		EMClient.getInstance().login(username, password, new EMCallBack() {
			@Override
			public void onError(int code, String error) {
				// Chat errors go through the handler as MSG_SHOW_TOAST, so the toast shows up in
				// handleMessage.
				JkxLoginFragment.this.showMessage(error);
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onSuccess() {
				// After a successful login, all conversations and groups are loaded before the
				// chat helper is told.
				EMClient.getInstance().chatManager().loadAllConversations();
				EMClient.getInstance().groupManager().loadAllGroups();
				EaseChatHelper.getInstance().onLoginSuccess();
			}
		});
	}
	
	@Override
	protected void onLoadData(int action, JkxResponseBase newData) {
		// Network replies are routed by their action code. The what value decides which case in
		// handleMessage reads obj.
		Message message = Message.obtain(loginHandler2);
		message.what = action;
		message.obj = newData;
		message.sendToTarget();
	}

	@Override
	protected void onCancel2(int messageId) {
	}
	
	@Override
	protected void onNetError(int errorCode, String errorMessage) {
		// Any network error, from any request, ends the loading state and turns the login button
		// back on through MSG_ERROR.
		Message message = Message.obtain(loginHandler2);
		message.what = MSG_ERROR;
		message.obj = errorMessage;
		message.sendToTarget();
	}

	@Override
	protected void showMessage(String message) {
		Message msg = Message.obtain(loginHandler2);
		msg.what = MSG_SHOW_TOAST;
		msg.obj = message;
		msg.sendToTarget();
	}

	@Override
	protected void showError(String error) {
		Message msg = Message.obtain(loginHandler2);
		// Posts MSG_ACCOUNT, which starts the chat login and IPTV setup rather than showing the
		// error text.
		msg.what = MSG_ACCOUNT;
		msg.obj = error;
		msg.sendToTarget();
	}	

	@Override
	protected void onLoadObject(int action, Object newData) {
		Message message = Message.obtain(loginHandler2);
		message.what = action;
		message.obj = newData;
		message.sendToTarget();
	}

		/**
		 * Posted with a 2000 ms delay by the login-reply case. It only sends MSG_AFTER_LOGIN to
		 * the handler.
		 */
		Runnable postLoginRunnable = new Runnable() {
			@Override
			public void run() {
				Message message = Message.obtain(loginHandler2);
				message.what = MSG_AFTER_LOGIN;
				message.sendToTarget();
			}
		};

	class UiActionHandler implements EventCallback {
		@Override
		public void onCallback(int action, Object extra) {
			switch (action) {
			case ACTION_LOGIN:   // 去做登录的请求 
				// extra must be a JkxLoginAppRequest built by the view. Its reply comes back
				// through onLoadData as case 104.
				JkxLoginAppRequest req = (JkxLoginAppRequest) extra;
				NetRequest request = NetManager.getInstance(getActivity()).loginApp(getCallback(), req);
				sendRequest(request, false);

				break;

			case ACTION_OPEN_HOME:
				SharedPreferences sp = JkxApp.getInstance()
						.getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE);
				Boolean conflict = sp.getBoolean("conflict", false);
				
				if (JkxLoginFragment.this.getActivity() instanceof JkxLoginRegistActivity) {
					((JkxLoginRegistActivity) JkxLoginFragment.this.getActivity()).replaceFragment(
							998, 4, null);
				} else {
					((JkxContentActivity) JkxLoginFragment.this.getActivity()).replaceFragment(
							4, null);
				}
				break;

			case ACTION_OPEN_PAGE:
				SharedPreferences sp1 = JkxApp.getInstance()
						.getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE);
				Boolean conflict1 = sp1.getBoolean("conflict", false);
				
				// Opening page 3 sets AppState.enabled to true and clears "conflict" in the
				// login/register activity. In the content activity it sets enabled to false and
				// leaves the flag unchanged.
				if (JkxLoginFragment.this.getActivity() instanceof JkxLoginRegistActivity) {
					com.talbevan.client.AppState.enabled = true;
					((JkxLoginRegistActivity) JkxLoginFragment.this.getActivity()).replaceFragment(
							998, 3, null);
					sp1.edit().putBoolean("conflict", false).apply();
				} else {
					com.talbevan.client.AppState.enabled = false;
					((JkxContentActivity) JkxLoginFragment.this.getActivity()).replaceFragment(
							3, null);
				}
				break;

			case ACTION_BACK:
				SharedPreferences sp2 = JkxApp.getInstance()
						.getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE);
				Boolean conflict2 = sp2.getBoolean("conflict", false);
				
				if (JkxLoginFragment.this.getActivity() instanceof JkxLoginRegistActivity) {
					((JkxLoginRegistActivity) JkxLoginFragment.this.getActivity()).goToPrePage();
				} else {
					((JkxContentActivity) JkxLoginFragment.this.getActivity()).goToPrePage();
				}
				break;

			case ACTION_LOAD_MESSAGES:
				NetRequest mRequest = NetManager.getInstance(getActivity()).requestMessageCount(getCallback(), null);
				// The target class is set before sending, and case 327 casts its reply to
				// JkxMessageResponse.
				setTargetClass(JkxMessageResponse.class);
				JkxLoginFragment.this.sendRequest(mRequest, true);
				break;
			}
		}
	}

	/**
	 * After a login asked for by the password change (Page 33): the pages behind are stale, so the
	 * app returns to its main page.
	 */
	private void navigateToHome() {
		// Closing the host activity drops the pages behind the login screen.
		getActivity().finish();
	}
}
