/*
 * Lets the user send a record to a chosen doctor, or submit an evaluation, from a page built by
 * the UI frame manager. The page raises actions through SendToDoctorActionHandler, which turns
 * them into network requests or navigation. Replies come back through onLoadData and onNetError,
 * are posted as messages to handler, and responseHandler reacts to them. A doctor chosen on
 * another screen arrives through the shared AppState.tempMap when this fragment is shown again.
 * After a confirmed send the fragment goes back and notifies the host activity through
 * OkButtonListener, which onAttach requires the activity to implement.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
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
import com.talbevan.client.rqt.obj.JkxSignEvaluateRequest;
import com.talbevan.client.rqt.obj.JkxSignSendRecordResultRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SendToDoctorPage;

public class JkxSelfHelpSendToDoctorFragment extends FragmentParent {

	public static final int ACTION_GO_BACK = 1;

	public static final int ACTION_SUBMIT_EVALUATE = 2;

	public static final int ACTION_SHOW_TOAST = 3;

	public static final int ACTION_SUBMIT_RECORD = 4;
	public static final int ACTION_OPEN_FRAGMENT = 5;

	/**
	 * Set in onAttach from the host activity and notified with "send_success" once the server
	 * confirms a send.
	 */
	private OkButtonListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast fails when the host activity does not implement OkButtonListener, and the
		// exception is rethrown with a message naming the required method, so attaching to such an
		// activity stops here.
		try {
			listener = (OkButtonListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement onOkButtonPressed");
		}
	}

	/**
	 * Receives the page's actions. The type of obj depends on the action, so a page that sends the
	 * wrong payload type for an action causes a ClassCastException in the matching case.
	 */
	class SendToDoctorActionHandler implements EventCallback {

		@Override
		public void onCallback(int action, Object obj) {
			switch (action) {
			case ACTION_GO_BACK: {
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			}
			case ACTION_SHOW_TOAST: {
				String msg = (String) obj;
				ToastUtil.show(getActivity(), msg, Toast.LENGTH_SHORT);
				break;
			}
			case ACTION_SUBMIT_EVALUATE: {

				JkxSignEvaluateRequest jkxSignEvaluateRequest = (JkxSignEvaluateRequest) obj;
				NetRequest sendSelfHelpToDoctorRequest = NetManager.getInstance(getActivity())
						.signEvaluate(getCallback(), jkxSignEvaluateRequest);
				sendRequest(sendSelfHelpToDoctorRequest, false);
				break;
			}

			case ACTION_SUBMIT_RECORD: {
				JkxSignSendRecordResultRequest jkxSendRecordRequest = (JkxSignSendRecordResultRequest) obj;
				NetRequest sendSelfHelpToDoctorRequest = NetManager.getInstance(getActivity())
						.sendSignRecordResult(getCallback(), jkxSendRecordRequest);
				sendRequest(sendSelfHelpToDoctorRequest, false);
				break;
			}

			case ACTION_OPEN_FRAGMENT: {

				// The page supplies the arguments for the next screen, and 101 is the fragment id
				// passed to the activity.
				Bundle args = (Bundle) obj;
				((JkxContentActivity) getActivity()).replaceFragment(101,
						args);
				break;
			}

			// Action codes with no case are ignored.
			default: {
				break;
			}
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Nothing was picked since the last visit, so the page keeps its current doctor.
			if (AppState.tempMap == null) {
				return;
			}
			// the doctor picked on another page is handed over once, then cleared
			String doctor_id = (String) AppState.tempMap.get("doctor_id");
			String doctor_name = (String) AppState.tempMap.get("doctor_name");
			((SendToDoctorPage) frameView).setDoctor(doctor_id, doctor_name);
			AppState.tempMap = null;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// frameView already exists here because onCreateView runs before onActivityCreated. The
		// arguments name the record to send, and a missing key arrives as null.
		Bundle bundle = getArguments();

		if (bundle != null) {
			String record_id = bundle.getString("RECORD_ID");
			String member_id = bundle.getString("MEMBER_ID");
			String type = bundle.getString("RECORD_TYPE");
			((SendToDoctorPage) frameView).setSendInfo(record_id, member_id, type);
		}
	}

	@Override
	protected void onLoadData(int requestCode, JkxResponseBase response) {
		// Hands the parsed response to handler as a message whose what is the request code, so
		// responseHandler deals with it from the handler's queue instead of inside the network
		// callback.
		Message msg = Message.obtain(handler);
		msg.what = requestCode;
		msg.obj = response;
		msg.sendToTarget();
	}

	HandlerFactory.MessageCallback responseHandler = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {

			// Every reply, success or error, first closes the loading indicator.
			LoadingUtil.dismiss();

			switch (msg.what) {

			// Reply to a send. A null response counts as a failure.
			case 234: {
				JkxSignResultResponse response = (JkxSignResultResponse) msg.obj;

				if (response == null) {
					ToastUtil.show("发送失败!");
					break;
				}

				// RESULT "0" shows the failure toast. RESULT "1" returns to the previous page,
				// notifies the listener and shows the success toast. Any other value only closes
				// the loading indicator.
				if ("0".equals(response.getRESULT())) {
					ToastUtil.show("发送失败!");
				} else if ("1".equals(response.getRESULT())) {
					((JkxContentActivity) getActivity()).goToPrePage();
					if (listener != null) {
						listener.onOKButtonPressed(null, "send_success");
					}

					ToastUtil.show("发送成功");
				}
				break;
			}

			// network error text
			case 2: {

				String responseString = (String) msg.obj;

				ToastUtil.show(responseString);
				break;
			}
			}
		}
	};
	HandlerFactory.WeakCallbackHandler handler;
	/**
	 * Used by onNetError as the message what, and matched by the case 2 branch of responseHandler,
	 * which shows the error text as a toast.
	 */
	private final int resultWhat = 2;

	public JkxSelfHelpSendToDoctorFragment() {
		// responseHandler is already assigned here, because field initializers run before the
		// constructor body.
		handler = HandlerFactory.createHandler(this, responseHandler);
	}

	@Override
	protected void onNetError(int requestCode, String msg) {
		Message mMsg = Message.obtain(handler);
		mMsg.what = resultWhat;
		mMsg.obj = msg;
		mMsg.sendToTarget();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Builds the page for frame id 171 and wires its actions to a new
		// SendToDoctorActionHandler. Other methods cast frameView to SendToDoctorPage, so this
		// frame must be of that type.
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(171,
				getActivity(), new SendToDoctorActionHandler());
		return frameView.getJkxView();
	}

	@Override
	protected void onLoadObject(int requestCode, Object response) {

	}

	@Override
	protected void onCancel2(int requestCode) {
	}

}
