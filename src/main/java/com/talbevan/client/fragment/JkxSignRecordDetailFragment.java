/*
 * Shows one sign record's detail page. onCreateView builds frame 201 through the app's UI frame
 * manager, and onActivityCreated then gives that page the serialized record from the arguments and
 * this fragment's handler. DetailActionHandler receives user actions from the page and either
 * navigates through JkxContentActivity or sends a request through NetManager and sendRequest.
 * Results come back through onLoadData, onLoadObject or onNetError, which wrap them as Messages to
 * handler so that messageCallback can apply them to the page. frameView is set only in
 * onCreateView, so every cast to SignRecordDetailPage depends on that method having run first.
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
import com.talbevan.client.rqt.obj.JkxDoctorTeamRequest;
import com.talbevan.client.rqt.obj.JkxGetSignDetailRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignRecordDetailResponseList;
import com.talbevan.client.rsp.obj.JkxSignRecordResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SignRecordDetailPage;

public class JkxSignRecordDetailFragment extends FragmentParent {

	/** 被点击了返回按钮时需要调用的event */
	public static final int ACTION_GO_BACK = 1;

	/** 出现错误时需要的事件 */
	public static final int MSG_ERROR = 2;

	public static final int ACTION_OPEN_FRAGMENT = 3;

	public static final int ACTION_UNUSED_4 = 4;

	/** 当需要显示详情是需要此事件 */
	public static final int ACTION_LOAD_DETAIL = 5;

	public static final int ACTION_OPEN_CHAT = 6;

	private final int defaultWhat = MSG_ERROR;

	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
			// The loading indicator is dismissed for every message before the switch, including
			// unmatched what values, so a load is closed whether it ends in data, an error or
			// nothing.
			LoadingUtil.dismiss();
			switch (msg.what) {
			// The cast matches the target class set when ACTION_LOAD_DETAIL is raised. A null
			// payload returns after the dismiss above and leaves the page unchanged.
			case 257:

				JkxSignRecordDetailResponseList response = (JkxSignRecordDetailResponseList) msg.obj;
				if (response == null)
					return;
				((SignRecordDetailPage) frameView).setRecords(response.getPAGE());
				break;

			case MSG_ERROR:
				// msg.obj here is the error text that onNetError placed in the message.
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			// The page holds this handler through bindTitleHandler, so it can post LOAD_DATA
			// itself to open its detail view.
			case LoadingUtil.LOAD_DATA:
				((SignRecordDetailPage) frameView).openSignDetail();
				break;
			default:
				break;
			}
		}
	};

	HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, messageCallback);

	public JkxSignRecordDetailFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getSerializable returns null when the key is absent, so bindDoctorInfo can receive null
		// even when arguments exist. bindTitleHandler runs whether or not there are arguments.
		Bundle bundle = getArguments();
		if (bundle != null) {
			JkxSignRecordResponse signInfo = (JkxSignRecordResponse) bundle.getSerializable("signed_list");
			((SignRecordDetailPage) frameView).bindDoctorInfo(signInfo);
		}
		((SignRecordDetailPage) frameView).bindTitleHandler(handler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(201, getActivity(), new DetailActionHandler());
		return frameView.getJkxView();
	}

	class DetailActionHandler implements EventCallback {

		@Override
		public void onCallback(int type, Object data) {
			switch (type) {
			case ACTION_LOAD_DETAIL:
				JkxGetSignDetailRequest req = (JkxGetSignDetailRequest) data;
				NetRequest request = NetManager.getInstance(getActivity()).getSignDetail(getCallback(), req);
				setTargetClass(JkxSignRecordDetailResponseList.class);
				sendRequest(request, false);
				break;
			case ACTION_GO_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_OPEN_FRAGMENT:
				((JkxContentActivity) getActivity()).replaceFragment(83, (Bundle) data);
				break;

			case ACTION_OPEN_CHAT:
				((JkxContentActivity) getActivity()).replaceFragment(260, (Bundle) data);
				break;
			// Literal 2 has the same value as MSG_ERROR, but this switch reads page actions. Here
			// it queries the doctor team without first calling setTargetClass, unlike
			// ACTION_LOAD_DETAIL.
			case 2:

				// 调用医生团队接口
				JkxDoctorTeamRequest docRequest = (JkxDoctorTeamRequest) data;
				NetRequest netRequest = NetManager.getInstance(getActivity()).queryDoctorTeam(getCallback(), docRequest);
				sendRequest(netRequest, false);
				break;

			default:
				break;
			}
		}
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
		// The incoming what is dropped, and every network error becomes MSG_ERROR carrying only
		// errorMsg.
		Message msg = new Message();
		msg.what = MSG_ERROR;
		msg.obj = errorMsg;
		handler.sendMessage(msg);
	}

}
