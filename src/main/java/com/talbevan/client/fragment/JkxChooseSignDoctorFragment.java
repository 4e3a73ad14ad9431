/*
 * Lets the user choose a doctor to sign with and report the signing record. Arguments go to
 * ChooseDoctorView, which also receives uiHandler. The view's actions either fetch the doctor
 * list, send the record result, or save a map into AppState and go back. Replies come through
 * onLoadData with the request code as the message id, so uiHandler handles 182 as the doctor list
 * and 234 as the send result, while onNetError posts errorCode.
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

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxSignDoctorRequest;
import com.talbevan.client.rqt.obj.JkxSignSendRecordResultRequest;
import com.talbevan.client.rsp.obj.JkxMySignDoctorResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.ChooseDoctorView;
import com.talbevan.client.uiframe.EventCallback;

import java.util.HashMap;

public class JkxChooseSignDoctorFragment extends FragmentParent {
	/**
	 * Posted by onNetError and matched in uiHandler, so it must stay a compile-time constant to be
	 * a case label.
	 */
	private final int errorCode = 2;

	public static final int ACTION_BACK = 1;
	public static final int ACTION_SIGN = 2;
	public static final int ACTION_SEND_RECORD = 3;
	public static final int ACTION_SAVE_MAP = 4;
	
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			case 182:
				JkxMySignDoctorResponseList response = (JkxMySignDoctorResponseList)msg.obj;
				if(response!=null){
					((ChooseDoctorView)frameView).setDoctors(response.getmList());
				}
				((ChooseDoctorView)frameView).finishLoading();
				break;
			case 234:
				JkxSignResultResponse response2 = (JkxSignResultResponse)msg.obj;
				if(response2==null){
					ToastUtil.show(getActivity(), "发送失败!", Toast.LENGTH_SHORT);
					break;
				}
				// Null and "0" show the send-failure toast, and "1" goes back and shows success;
				// any other value only dismisses the loading indicator.
				if("0".equals(response2.getRESULT())){
					ToastUtil.show(getActivity(), "发送失败!", Toast.LENGTH_SHORT);
				} else if("1".equals(response2.getRESULT())) {
					((JkxContentActivity)getActivity()).goToPrePage();
					ToastUtil.show(getActivity(), "发送成功", Toast.LENGTH_SHORT);
				}
				break;
			case errorCode:
				ToastUtil.show(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
				break;
			case LoadingUtil.LOAD_DATA:
				((ChooseDoctorView)frameView).requestDoctors();
				break;
			}
	 };
	};
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = ((JkxApp)getActivity().getApplication())
				.getJkxUiFrameManager().createFrame(
						101, getActivity(), new ChooseSignActionHandler());
		
		return frameView.getJkxView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// Arguments are optional here, but the handler is always bound.
		if(bundle!=null){
			((ChooseDoctorView) frameView).setArgs(bundle);
		}
		((ChooseDoctorView) frameView).bindHandler(uiHandler);
	}
	
	@Override
	protected void onLoadData(int code, JkxResponseBase data) {
		Message msg = Message.obtain(uiHandler);
		// The request code becomes the message id, matching the 182 and 234 cases.
		msg.what = code;
		msg.obj = data;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int code, Object data) {
		
	}
	
	@Override
	protected void onNetError(int code, String msg) {
		Message message = Message.obtain(uiHandler);
		message.what = errorCode;
		message.obj = msg;
		message.sendToTarget();
	}

	@Override
	protected void onCancel2(int requestCode) {
		
	}

	class ChooseSignActionHandler implements EventCallback{

		@Override
		public void onCallback(int action, Object data) {
			switch (action) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_SIGN:
				JkxSignDoctorRequest requestData = (JkxSignDoctorRequest) data;
				NetManager manager = NetManager.getInstance(getActivity());
				// ACTION_SIGN sends getMySignDoctors with a JkxSignDoctorRequest taken from data.
				NetRequest request = manager.getMySignDoctors(getCallback(), requestData);
				sendRequest(request, false);
				
				break;
			case ACTION_SEND_RECORD:
				JkxSignSendRecordResultRequest requestData2 = (JkxSignSendRecordResultRequest) data;
				NetManager manager2 = NetManager.getInstance(getActivity());
				NetRequest request2 = manager2.sendSignRecordResult(getCallback(), requestData2);
				sendRequest(request2, false);
				
				break;
			case ACTION_SAVE_MAP:
				// data must be a HashMap or the cast throws; the map is kept in the static
				// AppState.tempMap, so it outlives this fragment and stays there after
				// goToPrePage.
				AppState.tempMap = null;
				AppState.tempMap = (HashMap) data;
				((JkxContentActivity) getActivity()).goToPrePage();
				
				break;
			}
		}
		
	}

}
