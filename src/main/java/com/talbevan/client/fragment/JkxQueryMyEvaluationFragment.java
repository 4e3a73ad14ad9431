/*
 * Hosts the evaluation page built by the UI frame manager, turning page actions into network
 * requests and feeding the results back to the page. EvaluationActions receives each action and
 * sends a request through NetManager with this fragment's callback. The inherited onLoadData and
 * onNetError then wrap each result or error in a Message for handler, which dismisses the loading
 * indicator and updates the page. The same handler is given to the page in onActivityCreated, so
 * frameView must already exist by then. An error whose text matches the expired-session message
 * starts a login, and the login reply stores the new session id.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.DeleteEvaluationRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxUserEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxMyEvaluationDataResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectDoctorResponse;
import com.talbevan.client.rsp.obj.JkxUserEvaluationNumberResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.MyEvaluationPage;

import java.util.HashMap;

public class JkxQueryMyEvaluationFragment extends FragmentParent {
	/**
	 * Action codes compared in EvaluationActions.onCallback; the page must pass these exact values
	 * for an action to be handled.
	 */
	public static final int ACTION_GO_BACK = 1;
	public static final int ACTION_LOAD_EVALUATIONS = 2;
	public static final int ACTION_QUERY_EVALUATIONS = 3;
	public static final int ACTION_REFRESH_EVALUATIONS = 4;
	public static final int ACTION_DELETE_EVALUATION = 5;
	public static final int ACTION_SELECT_DOCTOR = 6;
	public static final int ACTION_OPEN_PAGE = 7;
	public static final int ACTION_LOGIN = 8;
	public static final int ACTION_SHOW_TOAST = 9;

	/**
	 * Message.what values used by handler: responseWhat carries a response with its request type
	 * in arg1, and errorWhat carries an error string. Both are constant variables, so they can
	 * serve as case labels.
	 */
	private final int responseWhat = 1;
	private final int errorWhat = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Frame 62 is created with EvaluationActions as its event sink; frameView is later cast to
		// MyEvaluationPage, so the frame made for this id must be of that type or every cast
		// throws ClassCastException.
		frameView = ((JkxApp) getActivity().getApplication())
				.getJkxUiFrameManager().createFrame(62, getActivity(),
						new EvaluationActions());
		return frameView.getJkxView();
	}

	/**
	 * Runs after onCreateView, so frameView is set when the handler is handed to the page.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((MyEvaluationPage) frameView).setTitleHandler(handler);
	}

	/**
	 * A Handler made with no Looper argument binds to the thread constructing the fragment, so
	 * page updates here run on that thread's looper.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message dismisses the loading indicator first, including request types with no
			// case below.
			LoadingUtil.dismiss();
			switch (msg.what) {
			case responseWhat:
				switch (msg.arg1) {
				// Request type 155: finishRefresh is called before the list is filled from the
				// response's evaluation data.
				case 155:
					((MyEvaluationPage) frameView).finishRefresh();
					JkxMyEvaluationDataResponse response = (JkxMyEvaluationDataResponse) msg.obj;
					((MyEvaluationPage) frameView).fillEvaluations(response
							.getMVALUATION());
					break;
				case 154:
					JkxUserEvaluationNumberResponse number = (JkxUserEvaluationNumberResponse) msg.obj;
					((MyEvaluationPage) frameView)
							.showEvaluationCounts(number);
					break;
				// Request type 156: the page removes the evaluation, then a fixed short toast is
				// shown.
				case 156:
					((MyEvaluationPage) frameView).removeEvaluation();
					ToastUtil.show(JkxQueryMyEvaluationFragment.this
							.getActivity(), "删除评论成功", Toast.LENGTH_SHORT);
					break;
				}
				break;
			case errorWhat:
				((MyEvaluationPage) frameView).finishRefresh();
				// equals is called on the error text, so onNetError must never deliver a null
				// string.
				String result = (String) msg.obj;
				// an expired session triggers a new login
				if (result.equals("session已过期!")) {
					((MyEvaluationPage) frameView)
							.requestLogin(buildLoginRequest());
				} else {
					ToastUtil.show(
							JkxQueryMyEvaluationFragment.this.getActivity(),
							(String) msg.obj, Toast.LENGTH_SHORT);
				}
				break;
			// what 9000 is not produced by onLoadData or onNetError, so it comes from another
			// holder of this handler; it notifies the page and clears fragments.
			case 9000:
				((MyEvaluationPage) frameView).notifyBack();
				((JkxContentActivity) getActivity()).clearFragmentNoCur();
				break;
			// Login reply, routed here by onLoadData. The static NetManager.sessionId is reset and
			// the new id stored on the shared UserInfo before the page is closed.
			case 104:
				JkxLoginAppResponse loginObj = (JkxLoginAppResponse) msg.obj;
				UserInfo info = ((JkxApp) getActivity().getApplication())
						.getJkxUserInfo();
				NetManager.sessionId = null;
				info.sessionId = loginObj.getmSessionId();
				((MyEvaluationPage) frameView).notifyBack();
				((JkxContentActivity) getActivity()).clearFragmentNoCur();
				break;
			}
		}
	};

	class EvaluationActions implements EventCallback {
		@Override
		public void onCallback(int action, Object obj) {
			// Stays null for actions that send nothing.
			NetRequest request = null;
			switch (action) {
			case ACTION_QUERY_EVALUATIONS:
				JkxUserEvaluationRequest rqt = (JkxUserEvaluationRequest) obj;
				request = NetManager.getInstance(getActivity()).queryUserEvaluations(
						getCallback(), rqt);
				sendRequest(request, false);
				break;
			case ACTION_LOAD_EVALUATIONS:
				request = NetManager.getInstance(getActivity()).loadEvaluations(
						getCallback());
				sendRequest(request, false);
				break;
			// Builds the same request as ACTION_QUERY_EVALUATIONS; only the second sendRequest
			// argument differs (true here, false there).
			case ACTION_REFRESH_EVALUATIONS:
				JkxUserEvaluationRequest rqt2 = (JkxUserEvaluationRequest) obj;
				request = NetManager.getInstance(getActivity()).queryUserEvaluations(
						getCallback(), rqt2);
				sendRequest(request, true);
				break;
			case ACTION_DELETE_EVALUATION:
				DeleteEvaluationRequest rqt3 = (DeleteEvaluationRequest) obj;
				request = NetManager.getInstance(getActivity()).deleteEvaluation(
						getCallback(), rqt3);
				sendRequest(request, false);
				break;
			case ACTION_SELECT_DOCTOR:
				JkxSelectDoctorResponse doctorRsp = (JkxSelectDoctorResponse) obj;
				// The chosen doctor reaches fragment 31 through the shared static cacheMap under
				// the key doctor; the map is created on first use, and a later selection replaces
				// the earlier entry.
				if (AppState.cacheMap == null) {
					AppState.cacheMap = new HashMap<String, Object>();
				}
				AppState.cacheMap.put("doctor", doctorRsp);
				((JkxContentActivity) getActivity()).replaceFragment(
						31, null);
				break;
			case ACTION_GO_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_OPEN_PAGE:
				((JkxContentActivity) getActivity()).replaceFragment(
						184, null);
				break;
			case ACTION_LOGIN:
				request = NetManager.getInstance(getActivity()).loginApp(
						getCallback(), (JkxLoginAppRequest) obj);
				sendRequest(request, false);
				break;
			case ACTION_SHOW_TOAST:
				String str = (String) obj;
				// A null or all-whitespace string returns early, so no empty toast is shown.
				if (str == null || str.trim().length() < 1)
					return;
				ToastUtil.show(getActivity(), str, Toast.LENGTH_SHORT);
				break;
			}
		}
	}

	@Override
	protected void onLoadData(int requestType, JkxResponseBase response) {
		// Message.obtain(handler) sets handler as the target, so sendToTarget queues the message
		// there.
		Message message = Message.obtain(handler);
		switch (requestType) {
		// Login replies get their own what value so handler can treat them outside the
		// responseWhat switch; every other type goes under responseWhat with the type copied into
		// arg1.
		case 104:
			message.what = 104;
			message.obj = response;
			message.arg1 = requestType;
			message.sendToTarget();
			break;
		default:
			message.what = responseWhat;
			message.obj = response;
			message.arg1 = requestType;
			message.sendToTarget();
			break;
		}
	}

	@Override
	protected void onNetError(int requestType, String errorStr) {
		// The request type is not copied, so handler treats every failure the same way.
		Message message = Message.obtain(handler);
		message.what = errorWhat;
		message.obj = errorStr;
		message.sendToTarget();
	}

	@Override
	protected void onLoadObject(int flow, Object object) {
	}

	@Override
	protected void onCancel2(int flow) {
	}
}
