/*
 * Drives the heart recording screen built as UI frame 170. The page reports user actions to
 * RecordActionListener, which either navigates through JkxContentActivity or builds a NetManager
 * request and hands it to sendRequest. Network results come back through onLoadData, onLoadObject
 * and onNetError, and each wraps its result in a Message and posts it to messenger, so that
 * handler processes it. The member id read from the arguments is pushed into the page and is
 * reused when a successful upload moves on to frame 172. Destroying the fragment stops the page's
 * recording and sensor.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHealthCardBindRequest;
import com.talbevan.client.rqt.obj.JkxHeartDetectUploadRequest;
import com.talbevan.client.rqt.obj.JkxValidateCodeAppRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FetalRecordPage;

public class JkxHeartCustodyRecordFragment extends FragmentParent {
	public static final int ACTION_BACK = 1;
	public static final int ACTION_BIND_CARD = 2;
	public static final int ACTION_OPEN_RECORD = 3;
	public static final int ACTION_VALIDATE_CODE = 4;
	public static final int ACTION_UPLOAD_DETECT = 5;
	private final int mode = 2;
	private String memberId;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 提取传过来的参数
		Bundle args = getArguments();
		// Without arguments, memberId stays null and the page is never given an id.
		if (args != null) {
			memberId = args.getString("member_id");
			((FetalRecordPage) frameView).setMemberId(memberId);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only the change to visible reloads. Hiding the fragment does nothing beyond the
		// superclass call.
		if (!hidden) {
			loadAreaInfo();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((FetalRecordPage) frameView).stopRecording();
		((FetalRecordPage) frameView).stopSensor();
	}

	/**
	 * Delegates to the page's own back handling. This class keeps no record list of its own.
	 */
	public void refreshRecords() {

		((FetalRecordPage) frameView).handleBack();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
				.createFrame(170, getActivity(), new RecordActionListener());
		return frameView.getJkxView();
	}

	/**
	 * Must stay declared above messenger. Instance field initializers run in textual order, so
	 * handler already exists when createHandler receives it; declared below, it would still be
	 * null at that point.
	 */
	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message inputMsg) {
			// Every message, success or error, first closes any loading indicator.
			LoadingUtil.dismiss();
			switch (inputMsg.what) {
			// Code 2 is the error message built by onNetError, and its obj is the error text.
			case 2:
				Toast.makeText(getActivity(), (String) inputMsg.obj, Toast.LENGTH_SHORT).show();

				break;
			case 235: {
				JkxSignResultResponse mList = (JkxSignResultResponse) inputMsg.obj;
				// Only "1" counts as success. Null or "0" shows the failure toast, and any other
				// result string falls through with no feedback. Example: RESULT "1" toasts
				// success, stops recording, trims the back stack and opens frame 172.
				if (mList == null || "0".equals(mList.getRESULT())) {
					// 添加失败
					ToastUtil.show(getActivity(), "添加失败!", Toast.LENGTH_SHORT);
					return;
				} else if ("1".equals(mList.getRESULT())) {
					ToastUtil.show(getActivity(), "添加成功", Toast.LENGTH_SHORT);

					((FetalRecordPage) frameView).stopRecording();

					((JkxContentActivity) getActivity()).clearFragmentNoCurAndFirst();
					Bundle args = new Bundle();
					// The id is passed on under "MEMBER_ID", a different key from the lowercase
					// "member_id" read on creation.
					args.putString("MEMBER_ID", memberId);
					((JkxContentActivity) getActivity()).replaceFragment(172, args);
				}
			}
				break;
			}
		}
	};

	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);

	/**
	 * Maps the page's action codes to navigation or requests. Codes without a case reach default
	 * and are ignored.
	 */
	class RecordActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object object) {

			NetRequest request = null;
			switch (action) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_BIND_CARD: {
				JkxHealthCardBindRequest params = (JkxHealthCardBindRequest) object;
				request = NetManager.getInstance(getActivity()).bindHealthCard(getCallback(), params);
				sendRequest(request, false);
			}
				break;
			case ACTION_OPEN_RECORD:
				((JkxContentActivity) getActivity()).replaceFragment(105, null);
				break;
			case ACTION_VALIDATE_CODE: {
				JkxValidateCodeAppRequest param = (JkxValidateCodeAppRequest) object;
				request = NetManager.getInstance(getActivity()).getValidateCode(getCallback(), param);
				sendRequest(request, false);

			}
				break;
			// 提交数据信息
			case ACTION_UPLOAD_DETECT:

				JkxHeartDetectUploadRequest heartDetectUploadRequest = (JkxHeartDetectUploadRequest) object;

				// The request combines the object sent by the page with upload parameters that the
				// page builds at this moment.
				request = NetManager.getInstance(getActivity()).uploadHeartDetect(getCallback(), heartDetectUploadRequest, ((FetalRecordPage) frameView).buildUploadParams());

				// The reply type is set before the request is sent. Case 235 in handler casts its
				// object to this same class.
				setTargetClass(JkxSignResultResponse.class);
				sendRequest(request, false);
				break;

			default:
				break;
			}
		}

	}

	@Override
	protected void onLoadData(int action, JkxResponseBase responseBase) {
		// Posts the result to messenger with the request action as what, so handler can match it
		// against codes such as 235.
		Message msg = new Message();
		msg.what = action;
		msg.obj = responseBase;
		messenger.sendMessage(msg);
	}

	@Override
	protected void onLoadObject(int action, Object object) {
		Message msg = new Message();
		msg.what = action;
		msg.obj = object;
		messenger.sendMessage(msg);
	}

	@Override
	protected void onNetError(int what, String msg) {
		Message restoreMessage = new Message();
		// Every network error becomes code 2 whatever its what value, so the toast shows only msg.
		restoreMessage.what = 2;
		restoreMessage.obj = msg;
		messenger.sendMessage(restoreMessage);
	}

	@Override
	protected void onCancel2(int what) {

	}
}
