/*
 * Shows a signed doctor's details, evaluations and chat status for one resident, and routes the
 * page's actions to other screens, system apps or network calls. onCreateView builds frame 260,
 * and onActivityCreated passes the doctor and resident ids from the arguments to the page before
 * giving it this fragment's handler. DoctorDetailsActionHandler turns page events into
 * replaceFragment or startSystemApp calls or into NetManager requests. Their results return
 * through onLoadData, onLoadObject and onNetError as Messages to handler. messageCallback then
 * updates the page, and a non-null doctor response also triggers the evaluation request, so the
 * doctor is bound before its evaluations are fetched.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxSignDoctorEvaluationRequest;
import com.talbevan.client.rqt.obj.JkxSignDoctorRequest;
import com.talbevan.client.rqt.obj.JkxSignedDoctorDetailedRequest;
import com.talbevan.client.rsp.obj.JkxChatStatusResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignDoctorEvaluationResponseList;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SignedDoctorDetailPage;

import java.util.HashMap;

public class JkxSignRecordDoctorDetailsFragment extends FragmentParent {

	/** 被点击了返回按钮时需要调用的event */
	public static final int ACTION_GO_BACK = 1;
	
	/** 出现错误时需要的事件 */
	public static final int MSG_ERROR = 2;
	
	public static final int ACTION_OPEN_CONSULT = 3;
	
	public static final int ACTION_OPEN_PROFILE = 4;
	
	/**打开签约医生详情*/
	public static final int ACTION_OPEN_DOCTOR_FRAGMENT = 5;
	
	public static final int ACTION_OPEN_RESIDENT = 6;
	
	/**打开GPS地图*/
	public static final int ACTION_OPEN_MAP = 8;
	
	public static final int ACTION_SUBMIT_EVALUATION = 10;
	
	public static final int ACTION_OPEN_ORDER = 7;
	
	public static final int ACTION_OPEN_CHAT_MENU = 9;
	
	public static final int ACTION_START_CALL = 11;
	
	public static final int ACTION_START_VIDEO = 12;
	
	public static final int ACTION_CHAT_STATUS = 13;
	
	private final int defaultWhat = MSG_ERROR;

	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
			// The loading indicator is dismissed for every message before the switch, so each
			// finished request or error closes it.
			LoadingUtil.dismiss();
			switch (msg.what) {
			// A null doctor response returns before requestEvaluations, so evaluations are fetched
			// only after a doctor has been bound with type "1".
			case 173:
				JkxSignDoctorResponse doctorInfo = (JkxSignDoctorResponse) msg.obj;
				if (doctorInfo == null)
					return;
				((SignedDoctorDetailPage) frameView).bindDoctor(doctorInfo, "1");
				((SignedDoctorDetailPage) frameView).requestEvaluations();
				break;
			case MSG_ERROR:
				String mes = (String) msg.obj;
				ToastUtil.show(getActivity(), mes, Toast.LENGTH_SHORT);
				break;
			case 172:
				//得到服务评价信息
				JkxSignDoctorEvaluationResponseList evas = (JkxSignDoctorEvaluationResponseList) msg.obj;
				// A null list returns without touching the evaluations already shown.
				if(evas == null) return;
				((SignedDoctorDetailPage) frameView).setEvaluations(evas.getmList());
				break;
			// The page holds this handler through bindTitleHandler, so it can post LOAD_DATA to
			// start its own doctor request.
			case LoadingUtil.LOAD_DATA:
				((SignedDoctorDetailPage) frameView).requestSignDoctor();
				break;
			// The cast matches the target class set when ACTION_CHAT_STATUS is raised. A null
			// response leaves the current chat status as it is.
			case 416:
				JkxChatStatusResponse sRes = (JkxChatStatusResponse) msg.obj;
				if (sRes != null) {
					((SignedDoctorDetailPage) frameView).setChatStatus(sRes);
				}
				break;
			default:
				break;
			}
		}
	};

	HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, messageCallback);

	public JkxSignRecordDoctorDetailsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(260, getActivity(), new DoctorDetailsActionHandler());
		return frameView.getJkxView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle != null){
			// getString returns null for a missing key, and only doctorId is checked, so the
			// resident id and name can reach the page as null.
			String doctorId = bundle.getString("doctor_id");
			String residentId = bundle.getString("resident_id");
			String residentName = bundle.getString("resident_name");
			
			// With no doctor id the method returns before bindTitleHandler, so the page is not
			// given the handler here. The same happens when there are no arguments at all.
			if(!TextUtils.isEmpty(doctorId)) {
				((SignedDoctorDetailPage) frameView).setDoctorIds(doctorId, residentId, residentName);
			}else{
				return;
			}
			((SignedDoctorDetailPage) frameView).bindTitleHandler(handler);
		}
	}
	
	class DoctorDetailsActionHandler implements EventCallback {
		@Override
		public void onCallback(int type, Object data) {
			switch (type) {
			case ACTION_GO_BACK: //返回
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			// Literal 2 has the same value as MSG_ERROR, but here it is a page action that fetches
			// evaluations. No setTargetClass call comes before this request.
			case 2:
				JkxSignDoctorEvaluationRequest evaRequest = (JkxSignDoctorEvaluationRequest) data;
				NetRequest evaNetRequest = NetManager.getInstance(getActivity()).getDoctorEvaluations(getCallback(), evaRequest);
				sendRequest(evaNetRequest, false);
				break;
			case ACTION_OPEN_CONSULT:
				Bundle consultBundle = (Bundle) data;
				((JkxContentActivity) getActivity()).replaceFragment(
						142, consultBundle);
				break;
			case ACTION_OPEN_DOCTOR_FRAGMENT: //打开签约医生页
				// data must be a String id. It is wrapped again under doctor_id, the same key that
				// onActivityCreated reads.
				String doctorId = (String)data;
				Bundle doctorBundle = new Bundle();
				doctorBundle.putString("doctor_id", doctorId);
				((JkxContentActivity) getActivity()).replaceFragment(
						94, doctorBundle);
				break;
			case ACTION_OPEN_RESIDENT:
				Bundle residentBundle = (Bundle) data;
				((JkxContentActivity) getActivity()).replaceFragment( 997, 82, residentBundle);
				break;
			case ACTION_OPEN_MAP:
				// The page passes a HashMap, which is Serializable, so it can go into the Bundle
				// unchanged under Shop_LatLng.
				HashMap<String ,String> shop = (HashMap<String ,String>)data;
				Bundle mapBundle = new Bundle();
				mapBundle.putSerializable("Shop_LatLng", shop);
				
				((JkxContentActivity) getActivity()).startSystemApp(4, mapBundle);
				break;
			case ACTION_OPEN_ORDER:
				Bundle orderBundle = (Bundle) data;
				((JkxContentActivity) getActivity()).replaceFragment(
						116, orderBundle);
				break;
			case ACTION_SUBMIT_EVALUATION:
				JkxSignDoctorRequest sRequest = (JkxSignDoctorRequest)data;
				NetRequest request = NetManager.getInstance(getActivity()).requestSignDoctor(getCallback(), sRequest);
				// Only this request passes true to sendRequest; every other request in this
				// handler passes false.
				sendRequest(request, true);
				break;
			case ACTION_OPEN_PROFILE:
				Bundle proBundle = (Bundle) data;
				((JkxContentActivity) getActivity()).replaceFragment(
						89, proBundle);
				break;
			case ACTION_OPEN_CHAT_MENU:
				
				JkxSignDoctorResponse doctorInfo = (JkxSignDoctorResponse) data;
				Bundle menuBundle = new Bundle();
				menuBundle.putString("Doctor_Name", doctorInfo.getDOCTOR_NAME());
				menuBundle.putString("Doctor_ID", doctorInfo.getDOCTOR_ID());
				menuBundle.putString("Doctor_Price", doctorInfo.getVIDEO_PRICE());
				break;
			case ACTION_START_CALL:
				((JkxContentActivity) getActivity()).startSystemApp(25, (Bundle) data);
				break;
			case ACTION_START_VIDEO:
				((JkxContentActivity) getActivity()).startSystemApp(27, (Bundle) data);
				break;
			case ACTION_CHAT_STATUS:
				JkxSignedDoctorDetailedRequest dt = (JkxSignedDoctorDetailedRequest) data;
				NetRequest request2 = NetManager.getInstance(getActivity()).getChatStatus(getCallback(), dt);
				setTargetClass(JkxChatStatusResponse.class);
				sendRequest(request2, false);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Lets other code show a doctor on the page. doctor must be a JkxSignDoctorResponse, or the
	 * cast throws ClassCastException.
	 */
	public void showDoctor(Object doctor, String type) {
		((SignedDoctorDetailPage) frameView).onDoctorSet((JkxSignDoctorResponse)doctor, type);
	}
	
	@Override
	public void onDestroy() {
		// stopCall runs after super.onDestroy and depends on frameView having been created in
		// onCreateView.
		super.onDestroy();
		((SignedDoctorDetailPage) frameView).stopCall();
	}

	@Override
	protected void onLoadData(int eventType, JkxResponseBase response) {
		Message msg = Message.obtain(handler);
		msg.what = eventType;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int eventType, Object response) {
		Message msg = Message.obtain(handler);
		msg.what = eventType;
		msg.obj = response;
		msg.sendToTarget();

	}

	@Override
	protected void onCancel2(int eventType) {

	}

	@Override
	protected void onNetError(int what, String errorMsg) {
		// The what argument is dropped, and each network error becomes MSG_ERROR carrying errorMsg
		// for ToastUtil.
		Message msg = Message.obtain(handler);
		msg.what = MSG_ERROR;
		msg.obj = errorMsg;
		msg.sendToTarget();
	}
	
	/**
	 * Returns false for every key without looking at keyCode or event.
	 */
	public boolean onKeyPressed(int keyCode, KeyEvent event) {
		return false;
		
	}
	
}
