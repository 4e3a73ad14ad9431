/*
 * Shows a signed doctor and lets the user end the signing, choosing from reasons fetched from the
 * server. onAttach requires the host activity to implement OkButtonListener. onActivityCreated
 * fills the view from the "sign_doctor" argument and hands it uiHandler. Network replies come back
 * through onLoadData with the request code as the message id, and uiHandler dispatches on it: 180
 * fills the reason list, 181 reports the cancel result, errors show their text, and
 * LoadingUtil.LOAD_DATA sends the view back.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxCancelSignDoctorRequest;
import com.talbevan.client.rqt.obj.JkxSignAddFriendsRequest;
import com.talbevan.client.rsp.obj.JkxCancelSignReasonResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.CancelSignDoctorView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxCancelSignDoctorFragment extends FragmentParent {

	/**
	 * Set in onAttach from the host activity, and passed to the view once a cancel succeeds.
	 */
	private OkButtonListener listener;
	
	//处理结果
	public static final int MSG_RESULT = 1;
	//处理错误
	public static final int MSG_ERROR = 2;
	//解除签约
	public static final int MSG_SIGN_ACTION = 3;
	
	/**
	 * Same value as MSG_ERROR, so the errorCode case in uiHandler catches what onNetError posts;
	 * it must stay a compile-time constant to be usable as a case label.
	 */
	private final int errorCode = 2;
	
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
				case 180:
					JkxCancelSignReasonResponseList response = (JkxCancelSignReasonResponseList)msg.obj;
					if(response!=null){
						((CancelSignDoctorView)frameView).setReasons(response.getmList());
					}
					break;
				case 181:
					JkxSignResultResponse response2 = (JkxSignResultResponse)msg.obj;
					// A null result and RESULT "0" both show the failure toast, and "1" goes back,
					// confirms through listener and shows success; any other value only dismisses
					// the loading indicator.
					if(response2==null){
						ToastUtil.show(getActivity(), "解约失败!", Toast.LENGTH_SHORT);
						break;
					}
					if("0".equals(response2.getRESULT())){
						ToastUtil.show(getActivity(), "解约失败!", Toast.LENGTH_SHORT);
					} else if("1".equals(response2.getRESULT())) {
						((JkxContentActivity)getActivity()).goToPrePage();
						((CancelSignDoctorView)frameView).confirmCancel(listener);
						ToastUtil.show(getActivity(), "解约成功!", Toast.LENGTH_SHORT);
					}
					break;
				case errorCode:
					ToastUtil.show(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
					break;
				// This class never posts LOAD_DATA itself, so it can only come from other code
				// holding uiHandler, which onActivityCreated gives to the view.
				case LoadingUtil.LOAD_DATA:
					((CancelSignDoctorView)frameView).goBack();
					break;	
			}
		};
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(89, getActivity(), new CancelSignActionHandler());
		
		return frameView.getJkxView();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement OkButtonListener fails here at attach time, with the
			// activity named in the exception message.
			listener = (OkButtonListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement onOkButtonPressed");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// getArguments is not null-checked, so the fragment must be created with arguments; only a
		// missing "sign_doctor" entry is tolerated.
		JkxSignDoctorResponse response = (JkxSignDoctorResponse) bundle.getSerializable("sign_doctor");
		if(response!=null){
			((CancelSignDoctorView)frameView).setSignDoctor(response);
		}
		((CancelSignDoctorView)frameView).bindHandler(uiHandler);
	}
	
	@Override
	protected void onLoadData(int code, JkxResponseBase data) {
		Message msg = Message.obtain(uiHandler);
		// The request code becomes the message id, so the 180 and 181 cases depend on the codes
		// NetManager gives these two requests.
		msg.what = code;;
		msg.obj = data;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int code, Object data) {
		
	}
	
	@Override
	protected void onNetError(int code, String msg) {
		Message message = Message.obtain(uiHandler);
		message.what = MSG_ERROR;
		message.obj = msg;
		message.sendToTarget();
	}

	@Override
	protected void onCancel2(int requestCode) {
		
	}
	 

	class CancelSignActionHandler implements EventCallback{

		@Override
		public void onCallback(int action, Object data) {
			// Action 2 (raised once the page shows) asks for the reasons (180) and action 3 sends
			// cancelSignDoctor. Each casts data
			// to its own request type.
			switch (action) {
			case 1:
				((JkxContentActivity)getActivity()).goToPrePage();
				break;
			case 2:
				JkxSignAddFriendsRequest requestData = (JkxSignAddFriendsRequest) data;
				
				NetManager manager = NetManager.getInstance(getActivity());
				NetRequest request = manager.queryCancelSignReasons(getCallback(), requestData);
				sendRequest(request, false);
				break;
			case 3:
				JkxCancelSignDoctorRequest requestData2 = (JkxCancelSignDoctorRequest) data;
				NetManager manager2 = NetManager.getInstance(getActivity());
				NetRequest request2 = manager2.cancelSignDoctor(getCallback(), requestData2);
				sendRequest(request2, false);
				
				break;
			}
			
		}
		
	}
	
}
