/*
 * Shows a personal protocol document and sends the user's signature for it. onActivityCreated
 * picks which protocol to load from the fragment arguments, or else from the msg_id read from the
 * activity's intent bundle in onAttach. ProtocolActionListener turns view actions into navigation
 * or network requests. Every reply and error is posted to messageHandler, whose callback dismisses
 * the loading indicator before showing the protocol (331) or handling the sign result (332). A
 * successful sign resends the last protocol request and deletes the signature file.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxLookPersonalProtocalRequest;
import com.talbevan.client.rqt.obj.JkxPersonalSignRequest;
import com.talbevan.client.rsp.obj.JkxLookPersonalProtocalResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.LookProtocalView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JkxLookProtocalFragment extends FragmentParent {
	/**
	 * Action ids from the view's callback. ACTION_SHOW_PAGE shares its value with MSG_TOAST_ERROR,
	 * but the two are used in different switches.
	 */
	public static final int ACTION_GO_BACK = 0x0001;
	public static final int ACTION_SHOW_PAGE = 0x0002;
	public static final int ACTION_REQUEST_PROTOCOL = 0x0004;
	public static final int ACTION_SIGN = 0x0005;
	public static final int ACTION_OPEN_SYSTEM_APP = 0x0006;
	
	/**
	 * Must differ from LOAD_DATA, 331 and 332 in the handler switch; a clash would not compile as
	 * a duplicate case label.
	 */
	private final int MSG_TOAST_ERROR = 0x0002;

	/**
	 * Kept from the last ACTION_REQUEST_PROTOCOL so that a successful sign can resend the same
	 * request.
	 */
	private JkxLookPersonalProtocalRequest protocolRequest;
	private String msgId;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The intent bundle is read at attach time; without one, msgId stays null and only the
		// arguments can choose a protocol.
		Bundle mBundle = ((JkxContentActivity)getActivity()).getIntentBundle();
		if(mBundle == null){
			return;
		}
		msgId = mBundle.getString("msg_id");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle arguments = getArguments();
		if(arguments != null){
			// Arguments take priority: a msg_id loads by message, otherwise RESIDENT_ID loads by
			// member. Failing both, the view only gets messageHandler, and nothing loads until a
			// LOAD_DATA message requests the current user's protocol.
			if(!TextUtils.isEmpty(arguments.getString("msg_id"))){
				msgId = arguments.getString("msg_id");
				((LookProtocalView) frameView).requestProtocolByMsg(msgId);
			} else {
				if(!TextUtils.isEmpty(arguments.getString("RESIDENT_ID"))){
					((LookProtocalView) frameView).requestProtocolByMember(arguments.getString("RESIDENT_ID"));
				} else {
					((LookProtocalView) frameView).bindHandler(messageHandler);
				}
			}			
		}else{
			// Without arguments, the msg_id taken in onAttach is used if it is present.
			if(!TextUtils.isEmpty(msgId)){
				((LookProtocalView) frameView).requestProtocolByMsg(msgId);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((LookProtocalView) frameView).clearFragments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Frame type 224 comes from the app's frame manager; frameView is cast to LookProtocalView
		// throughout.
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(224, getActivity(), new ProtocolActionListener());
		return frameView.getJkxView();
	}
	
	/**
	 * Public entry point that forwards an image id to the view's requestPersonalSign.
	 */
	public void setSignImage(String imageId) {
		((LookProtocalView) frameView).requestPersonalSign(imageId);
	}
	
	class ProtocolActionListener implements EventCallback{

		@Override
		public void onCallback(int actionId, Object argObj) {
			switch(actionId){
			case ACTION_GO_BACK:
				((JkxContentActivity)getActivity()).goToPrePage();
				break;
			case ACTION_SHOW_PAGE:
				((JkxContentActivity)getActivity()).replaceFragment(109, (Bundle)argObj);
				break;
			case ACTION_REQUEST_PROTOCOL:
				protocolRequest = (JkxLookPersonalProtocalRequest) argObj;
				NetRequest restRequest = NetManager.getInstance(getActivity()).lookPersonalProtocal(getCallback(), protocolRequest);
				setTargetClass(JkxLookPersonalProtocalResponse.class);
				sendRequest(restRequest, false);
				break;
			case ACTION_OPEN_SYSTEM_APP: 
				((JkxContentActivity)getActivity()).startSystemApp(23, null);
				break;
			case ACTION_SIGN:
				JkxPersonalSignRequest request = (JkxPersonalSignRequest) argObj;
				// The sign request carries the view's signature id as the IMG form value, and its
				// reply parses into JkxSignResultResponse.
				NetRequest signRequest = NetManager.getInstance(getActivity()).personalSign(getCallback(), request, buildSignParams());
				setTargetClass(JkxSignResultResponse.class);
				sendRequest(signRequest, false);
				break;
			}
		}
		
	}
	
	private RequestParams buildSignParams() {
		RequestParams params = new RequestParams();
		ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		paramsList.add(new BasicNameValuePair("IMG",
				((LookProtocalView) frameView).getSignatureId()));
		params.setParams(paramsList);
		return params;
	}
	
	@Override
	protected void onLoadData(int requesCode, JkxResponseBase responseBase) {
		// Callbacks only post messages, with what set to the request code so that the handler can
		// route replies by code.
		Message msg = Message.obtain(messageHandler);
		msg.what = requesCode;
		msg.obj = responseBase;
		msg.sendToTarget();		
	}

	
	@Override
	protected void onNetError(int statusCode, String errMsg) {
		Message msg = Message.obtain(messageHandler);
		msg.what = MSG_TOAST_ERROR;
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

	@Override
	protected void onCancel2(int requestCode) {
		
	}

	/**
	 * Declared before messageHandler so that it is already assigned when createHandler runs.
	 */
	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			// The indicator is dismissed for every message, errors included, before the switch
			// runs.
			LoadingUtil.dismiss();
			switch (msg.what) {
			case MSG_TOAST_ERROR:
				ToastUtil.show((String) msg.obj);				
				break;
			case LoadingUtil.LOAD_DATA:
				((LookProtocalView) frameView).requestProtocolByMember(JkxApp
						.getInstance().getJkxUserInfo().residentId);
				break;
			case 331:
				JkxLookPersonalProtocalResponse response = (JkxLookPersonalProtocalResponse) msg.obj;
				if(response != null){
					((LookProtocalView) frameView).showProtocol(response);
				}
				break;
			case 332:
				JkxSignResultResponse jkxSignResultResponse = (JkxSignResultResponse) msg.obj;
				if(jkxSignResultResponse != null){
					// Only a RESULT of "1" counts as success; any other value, or a null response,
					// does nothing.
					if("1".equals(jkxSignResultResponse.getRESULT())){
						ToastUtil.show(getActivity().getResources().getString(R.string.sign_success));
						NetRequest restRequest = NetManager.getInstance(getActivity()).lookPersonalProtocal(getCallback(), protocolRequest);
						setTargetClass(JkxLookPersonalProtocalResponse.class);
						sendRequest(restRequest, false);
						// The local signature file is removed after the protocol request is
						// resent, using the same id that was sent as IMG.
						ImageUtil.deleteFile(((LookProtocalView) frameView).getSignatureId());
					}
				}
				break;		
			}
		}
		
	};
	
	HandlerFactory.WeakCallbackHandler messageHandler = HandlerFactory.createHandler(this, handler);
}
