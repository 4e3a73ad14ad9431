/*
 * Lets the user edit personal information on frame 34 and save it over the network. View actions
 * arrive at ModifyInfoActionHandler, which sends either a modify request or an area-container
 * query through NetManager. The network callbacks post every result to messenger, and
 * handleMessage acts on it: code 2 shows an error toast, 129 runs the save steps, and 337 hands
 * container data to the view. The field request is shared: it is set when a save starts and read
 * again when code 129 arrives, so a save must be sent before its success is handled.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAcContainerRequest;
import com.talbevan.client.rqt.obj.JkxModifyPersonInfoRequest;
import com.talbevan.client.rsp.obj.JkxAcContainerResList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.ModifyPersonInfoView;

public class JkxModifyPersonInfoFragment extends FragmentParent {

	public static final int ACTION_GO_BACK = 1;
	public static final int ACTION_LOAD_INFO = 2;
	public static final int ACTION_OPEN_TYPE = 4;
	public static final int ACTION_UPLOAD_CONTAINER = 5;

	private final int requestType = 2;

	HandlerFactory.MessageCallback handler;
	HandlerFactory.WeakCallbackHandler messenger;

	{
		// Built in an instance initializer so that handler and messenger exist as soon as the
		// fragment is constructed, before any view callback or network reply can post to them;
		// handleMessage dismisses the loading dialog first for every message, whatever its code.
		handler = new HandlerFactory.MessageCallback() {

			@Override
			public void handleMessage(Message msg) {
				LoadingUtil.dismiss();
				switch (msg.what) {
					case 2:
						String obj = (String) msg.obj;
						// Blank error text falls back to the generic network message; for example
						// msg.obj of "  " trims to length 0, so the resource string is shown
						// instead.
						if (obj == null || obj.trim().length() < 1) {
							ToastUtil.show(getActivity().getResources().getString(R.string.networkException_and_tryAgain));
						} else {
							ToastUtil.show(obj);
						}
						break;
					case 129:
						ModifyPersonInfoView mp = (ModifyPersonInfoView) frameView;
						mp.saveToPersonInfo();
						ToastUtil.show(getActivity().getResources().getString(R.string.save_success));
						// getString returns "" when the key is absent, so a missing flag takes the
						// else branch and simply goes back.
						SharedPreferences mSharedPreferences =  JkxApp.getInstance().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = mSharedPreferences.edit();
						String goToZhuanzhenIfRegister = mSharedPreferences.getString("IfHealthDoc","");
						if (goToZhuanzhenIfRegister.equals("YES")){
							// The flag is cleared before navigating, so the redirect happens once;
							// a later save with the flag unset goes back normally.
							editor.putString("IfHealthDoc", "");
							editor.apply();
							((JkxContentActivity) getActivity()).goToPrePage();
							Bundle bundle = new Bundle();
							bundle.putString("DistrictID", request.getGW_AC_CODE());
							((JkxContentActivity) getActivity()).replaceFragment(998, 68, bundle);
						}else {
							goBack();
						}
						break;
					case 337:
						JkxAcContainerResList acContainer = (JkxAcContainerResList)msg.obj;
						ModifyPersonInfoView view = (ModifyPersonInfoView)frameView;
						view.onAcContainerLoaded(acContainer);
						break;
				}
			}

		};
		messenger = HandlerFactory.createHandler(this, handler);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(34, getActivity(), new ModifyInfoActionHandler());

		return frameView.getJkxView();
	}

	class ModifyInfoActionHandler implements EventCallback {

		@Override
		public void onCallback(int type, Object data) {
			switch (type) {
				case ACTION_LOAD_INFO:
					// 修改个人信息
					request = (JkxModifyPersonInfoRequest) data;
					// The resident address is written to preferences before the request is sent,
					// so it is stored even if the save later fails.
					JkxApp.getInstance().getSharedPreferences("USER_ASSRESS",Context.MODE_PRIVATE).edit().putString("address",request.getRESIDENT_ADDRESS()).apply();
					NetRequest request2 = NetManager.getInstance(getActivity()).modifyPersonInfo(getCallback(), request);
					sendRequest(request2, false);
					break;
				case ACTION_OPEN_TYPE:
					String type2 = (String) data;
					Bundle bundle = new Bundle();
					bundle.putString("type", type2);
					((JkxContentActivity) getActivity()).replaceFragment(105, bundle);
					break;
				case ACTION_UPLOAD_CONTAINER:
					JkxAcContainerRequest containerReq = (JkxAcContainerRequest) data;
					NetRequest request3 = NetManager.getInstance(getActivity()).queryAcContainer(getCallback(), containerReq);
					// The target class is set before sendRequest and matches the cast in case 337
					// of handleMessage.
					setTargetClass(JkxAcContainerResList.class);
					sendRequest(request3,true);
					break;
				case ACTION_GO_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
			}
		}
	}

	/**
	 * Null until the first ACTION_LOAD_INFO; read by case 129 to get the area code for page 68.
	 */
	JkxModifyPersonInfoRequest request;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so frameView is already the ModifyPersonInfoView created there
		// and can be filled from the app's current UserInfo.
		JkxApp app = JkxApp.getInstance();
		UserInfo info = app.getJkxUserInfo();
		ModifyPersonInfoView pi = (ModifyPersonInfoView) frameView; // 回填个人信息到界面
		pi.fillPersonInfo(info);
	}

	@Override
	protected void onCancel2(int tag) {

	}

	@Override
	protected void onLoadData(int handle_code, JkxResponseBase response) {
		// handle_code becomes the message code, so a save reply must carry 129 for the success
		// path to run; codes with no case fall through the switch and only dismiss the loading
		// dialog.
		Message msg = Message.obtain(messenger);
		msg.what =handle_code;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int tag, String msg) {
		Message mess = Message.obtain(messenger);
		mess.what = 2;
		mess.obj = msg;
		mess.sendToTarget();
	}

	@Override
	protected void onLoadObject(int tag, Object response) {
		// Object replies use their tag as the message code, which is how the container result
		// reaches case 337.
		Message mss = Message.obtain(messenger);
		mss.what = tag;
		mss.obj = response;
		mss.sendToTarget();
	}

	/**
	 * Passes the area chosen on 105 (its id, then its name) to the view's public health area.
	 */
	public void loginChat(String areaId, String areaName) {
		((ModifyPersonInfoView) frameView).setPublicHealthArea(areaId, areaName);
	}
}
