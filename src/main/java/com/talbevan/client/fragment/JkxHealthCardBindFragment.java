/*
 * Binds a health card for the signed-in user. The view built by the UI frame manager reports user
 * actions to CardBindActionHandler, which turns the bind, validate-code and generic actions into
 * network requests. Replies come back through onLoadData or onNetError, are wrapped in Messages
 * and posted to messenger, and messageCallback then updates the screen. A successful bind stores
 * the status name and expiry date in the "HealthCardBind" preferences and returns to the previous
 * page.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxHealthCardBindRequest;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rqt.obj.JkxValidateCodeAppRequest;
import com.talbevan.client.rsp.obj.JkxHealthCardBindResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthCardBindView;

public class JkxHealthCardBindFragment extends FragmentParent {

	public static final int ACTION_GO_BACK = 1;

	public static final int ACTION_BIND_CARD = 2;

	public static final int ACTION_OPEN_NEXT_PAGE = 3;

	public static final int ACTION_SEND_VALIDATE_CODE = 4;

	public static final int ACTION_SEND_GENERIC_REQUEST = 6;

	/**
	 * Message code for network errors; it has to equal the error case in messageCallback, which is
	 * 2.
	 */
	private final int errorWhat = 2;
	/**
	 * This field is initialized before the constructor body runs, so it is non-null when the
	 * constructor passes it to createHandler.
	 */
	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, including codes with no case, so any reply or error hides
			// the loading indicator.
			LoadingUtil.dismiss();
			switch (msg.what) {
				case 2:
					// Error.
					String error = (String) msg.obj;
					Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
					break;
				// 208 arrives as msg.what because onLoadData forwards the action code unchanged.
				case 208:
					// Binding result.
					JkxHealthCardBindResponse response = (JkxHealthCardBindResponse) msg.obj;
					if (response != null) {
						// Uses the application context so the stored values do not depend on this
						// fragment; apply writes them asynchronously.
						SharedPreferences sp = getActivity().getApplicationContext().getSharedPreferences("HealthCardBind", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("status_name", response.getC_STATUS_NAME());
						editor.putString("exptime", response.getC_EXPDATE());
						editor.apply();
						Toast.makeText(getActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
						((JkxContentActivity) getActivity()).goToPrePage();
					}
					break;
			}
		}
	};
	HandlerFactory.WeakCallbackHandler messenger;

	public JkxHealthCardBindFragment() {
		messenger = HandlerFactory.createHandler(this, messageCallback);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		JkxApp app = (JkxApp) getActivity().getApplication();
		// Prefills the view's phone field from the app-wide user info, so getJkxUserInfo must
		// return a non-null user here.
		UserInfo userBean = app.getJkxUserInfo();
		((HealthCardBindView) frameView).setPhone(userBean.phoneNumber);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Runs only when the fragment becomes visible again, so the area from loadAreaInfo is
			// pushed to the view each time the user comes back.
			JkxAreaBean area = loadAreaInfo();
			((HealthCardBindView) frameView).setArea(area);
		}
	}

	@Override
	protected void onLoadData(int action, JkxResponseBase jobj) {
		// Wrapping the reply in a Message moves the UI work into messageCallback instead of doing
		// it inside this callback.
		Message msg = new Message();
		msg.what = action;
		msg.obj = jobj;
		messenger.sendMessage(msg);
	}

	@Override
	protected void onCancel2(int requestCode) {

	}

	@Override
	protected void onNetError(int action, String msg) {
		Message message = new Message();
		// The action is dropped, so every failure shares errorWhat and is shown as a toast with
		// msg as its text.
		message.what = errorWhat;
		message.obj = msg;
		messenger.sendMessage(message);
	}

	@Override
	protected void onLoadObject(int code, Object obj) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		JkxApp app = (JkxApp) getActivity().getApplication();
		// 135 selects the card-bind frame; the handler passed here is the only route from view
		// events back to this fragment.
		frameView = app.getJkxUiFrameManager().createFrame(135, getActivity(), new CardBindActionHandler());
		return frameView.getJkxView();
	}

	class CardBindActionHandler implements EventCallback {

		@Override
		public void onCallback(int action, Object data) {
			switch (action) {
				case ACTION_BIND_CARD:
					JkxHealthCardBindRequest request = (JkxHealthCardBindRequest) data;
					// Each request case casts data to the request type it expects, so the view
					// must send the matching class for each action or the cast throws
					// ClassCastException.
					NetRequest netRequest = NetManager.getInstance(getActivity()).bindHealthCard(getCallback(), request);
					sendRequest(netRequest, false);
					break;

				case ACTION_GO_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;

				case ACTION_SEND_GENERIC_REQUEST:
					JkxRequsetBase request2 = (JkxRequsetBase) data;
					NetRequest netRequest2 = NetManager.getInstance(getActivity()).requestCardBindBase(getCallback(), request2);
					sendRequest(netRequest2, false);
					break;

				case ACTION_SEND_VALIDATE_CODE:
					JkxValidateCodeAppRequest validateCodeAppRequest = (JkxValidateCodeAppRequest) data;
					NetRequest netRequest3 = NetManager.getInstance(getActivity()).getValidateCode(getCallback(), validateCodeAppRequest);
					sendRequest(netRequest3, false);
					break;

				case ACTION_OPEN_NEXT_PAGE:
					((JkxContentActivity) getActivity()).replaceFragment(105, null);
					break;

			}
		}
	}
}
