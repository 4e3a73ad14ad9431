/*
 * Drives a MyEvaluationView2 evaluation list: EvaluationListActions turns page actions into
 * NetManager requests, and onLoadData and onNetError post each result or error to handler. The
 * handler dismisses the loading indicator and updates the view. It is bound to the view in
 * onActivityCreated, after onCreateView has set frameView. An error whose text equals the
 * session_expired string resource starts a login request. The login reply stores the new session
 * id and requests the first page again.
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
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxUserEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxMyEvaluationDataResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectDoctorResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.MyEvaluationView2;

import java.util.HashMap;

public class JkxQueryMyEvaluationFragments extends FragmentParent {
	/**
	 * Codes compared in EvaluationListActions; codes 5 and any others have no case there and are
	 * ignored.
	 */
	public static final int ACTION_GO_BACK = 1;
	public static final int ACTION_LOAD_EVALUATIONS = 2;
	public static final int ACTION_QUERY_EVALUATIONS = 3;
	public static final int ACTION_REFRESH_EVALUATIONS = 4;
	public static final int ACTION_DELETE_EVALUATION = 5;
	public static final int ACTION_SELECT_DOCTOR = 6;
	public static final int ACTION_OPEN_PAGE = 7;
	public static final int ACTION_LOGIN = 8;

	private final int responseWhat = 1;
	private final int errorWhat = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Frame 62 is created with EvaluationListActions; the casts below need the frame to be a
		// MyEvaluationView2, or they throw ClassCastException.
		frameView = ((JkxApp) getActivity().getApplication())
				.getJkxUiFrameManager().createFrame(62, getActivity(),
						new EvaluationListActions());
		return frameView.getJkxView();

	}

	/**
	 * bindHandler needs frameView, which onCreateView has already set.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((MyEvaluationView2) frameView).bindHandler(handler);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message dismisses the loading indicator first.
			LoadingUtil.dismiss();
			switch (msg.what) {
			case responseWhat:
				switch (msg.arg1) {
				// Only request type 155 changes the view: items are shown, then loading is
				// finished. Other response types just dismiss the loader.
				case 155:
					JkxMyEvaluationDataResponse response = (JkxMyEvaluationDataResponse) msg.obj;
					((MyEvaluationView2) frameView).showItems(response
							.getMVALUATION());
					((MyEvaluationView2) frameView).finishLoading();
					break;
				}
				break;
			// Loading is also finished on error, so the view does not stay in its loading state.
			case errorWhat:
				((MyEvaluationView2) frameView).finishLoading();
				String result = (String) msg.obj;
				// an expired session triggers a new login
				if (result.equals(getActivity().getResources().getString(R.string.session_expired))) {
					((MyEvaluationView2) frameView)
							.sendLoginRequest(buildLoginRequest());
				} else {
					ToastUtil.show(
							JkxQueryMyEvaluationFragments.this.getActivity(),
							(String) msg.obj, Toast.LENGTH_SHORT);
				}
				break;
			// what 9000 is not produced by onLoadData or onNetError; it reloads the first page.
			case 9000:
				((MyEvaluationView2) frameView).requestFirstPage();
				break;
			// The static NetManager.sessionId is cleared and the new id stored on UserInfo before
			// the first page is requested again.
			case 104:
				JkxLoginAppResponse loginObj = (JkxLoginAppResponse) msg.obj;
				UserInfo info = ((JkxApp) getActivity().getApplication())
						.getJkxUserInfo();
				NetManager.sessionId = null;
				info.sessionId = loginObj.getmSessionId();
				((MyEvaluationView2) frameView).requestFirstPage();
				((JkxContentActivity) getActivity()).clearFragmentNoCur();
				break;
			}
		}
	};

	class EvaluationListActions implements EventCallback {
		@Override
		public void onCallback(int action, Object obj) {
			NetRequest request = null;
			switch (action) {
			case ACTION_QUERY_EVALUATIONS:
				JkxUserEvaluationRequest rqt = (JkxUserEvaluationRequest) obj;
				request = NetManager.getInstance(getActivity()).queryUserEvaluations(getCallback(), rqt);
				sendRequest(request, false);
				break;
			case ACTION_LOAD_EVALUATIONS:
				request = NetManager.getInstance(getActivity()).loadEvaluations(getCallback());
				sendRequest(request, false);
				break;
			// Sends the same query with the same false flag as ACTION_QUERY_EVALUATIONS.
			case ACTION_REFRESH_EVALUATIONS:
				JkxUserEvaluationRequest rqt2 = (JkxUserEvaluationRequest) obj;
				request = NetManager.getInstance(getActivity()).queryUserEvaluations(getCallback(), rqt2);
				sendRequest(request, false);
				break;
			case ACTION_SELECT_DOCTOR:
				JkxSelectDoctorResponse doctorRsp = (JkxSelectDoctorResponse) obj;
				// The chosen doctor reaches fragment 31 through the static cacheMap under the key
				// doctor, replacing any earlier entry.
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
						30, null);
				break;
			case ACTION_LOGIN:
				request = NetManager.getInstance(getActivity()).loginApp(getCallback(),
						(JkxLoginAppRequest) obj);
				sendRequest(request, false);
				break;
			}
		}
	}

	@Override
	protected void onLoadData(int requestType, JkxResponseBase response) {
		// Message.obtain(handler) targets handler; a login reply (104) gets its own what, and
		// other types go under responseWhat with the type in arg1.
		Message message = Message.obtain(handler);
		switch (requestType) {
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
		// No request type is attached, so every failure is handled alike.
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
