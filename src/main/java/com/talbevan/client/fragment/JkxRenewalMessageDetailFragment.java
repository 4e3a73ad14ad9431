/*
 * Shows one renewal message and lets the user sign it. The message id comes from the activity's
 * intent bundle in onAttach and is replaced by the "msg_id" fragment argument when one is given;
 * the page then receives the id and messageHandler. Page actions send a detail request or a sign
 * request, and every reply or error is posted to messageHandler. There, 282 shows the detail, 283
 * shows a prompt when signing returns "1", LoadingUtil.LOAD_DATA makes the page request the detail
 * again, and errors arrive as code 1 and show a toast.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxNotificationDetailRequest;
import com.talbevan.client.rqt.obj.JkxRenewalMessageDetailRequest;
import com.talbevan.client.rsp.obj.JkxRenewalMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.RenewalMessageDetailPage;

public class JkxRenewalMessageDetailFragment extends FragmentParent {
	public static final int ACTION_REQUEST_DETAIL = 1;// 请求详情
	public static final int ACTION_SIGN = 2;// 签收
	public static final int ACTION_BACK = 0;// 关闭页面

	/**
	 * Errors reuse 1, the detail-request action, as their what code, so it has to stay distinct
	 * from 282, 283 and LoadingUtil.LOAD_DATA in messageCallback.
	 */
	private final int defaultMode = ACTION_REQUEST_DETAIL;

	private String msgId;

	class RenewalActionHandler implements EventCallback {
		@Override
		public void onCallback(int what, Object param) {
			switch (what) {
			case ACTION_BACK: {
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			}
			case ACTION_REQUEST_DETAIL:
				// The page supplies a JkxNotificationDetailRequest. setTargetClass comes before
				// sendRequest so the reply parses as JkxRenewalMessageDetailResponse, which the
				// 282 branch reads.
				JkxNotificationDetailRequest request = (JkxNotificationDetailRequest) param;
				NetRequest Request = NetManager
						.getInstance(getActivity()).queryRenewalMessageDetail(
								getCallback(), request);
				setTargetClass(JkxRenewalMessageDetailResponse.class);
				sendRequest(Request, false);
				break;
			case ACTION_SIGN:
				NetRequest request2 = NetManager
						.getInstance(getActivity()).signRenewalMessage(
								getCallback(),
								(JkxRenewalMessageDetailRequest) param);
				// Signing expects a JkxRenewalMessageDetailRequest as param and types its reply as
				// JkxSignResultResponse for the 283 branch.
				setTargetClass(JkxSignResultResponse.class);
				sendRequest(request2, false);
				break;
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The host is cast to JkxContentActivity here. With no intent bundle, msgId stays null
		// unless fragment arguments set it later.
		Bundle mBundle = ((JkxContentActivity) getActivity()).getIntentBundle();
		if (mBundle == null) {
			return;
		}
		msgId = mBundle.getString("msg_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication())
				.getJkxUiFrameManager()
				.createFrame(220,
						getActivity(), new RenewalActionHandler());

		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle bundle = getArguments();
		// Fragment arguments override the intent bundle because this runs after onAttach.
		if (bundle != null) {
			msgId = bundle.getString("msg_id");
		}

		((RenewalMessageDetailPage) frameView).setMessageId(msgId);
		((RenewalMessageDetailPage) frameView).bindHandler(messageHandler);
	}

	@Override
	protected void onLoadData(int what, JkxResponseBase obj) {
		Message msg = Message.obtain(messageHandler);
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int code, String errorMessage) {
		Message msg = Message.obtain(messageHandler);
		msg.what = defaultMode;
		msg.obj = errorMessage;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int what, Object object) {
		Message message = Message.obtain(messageHandler);
		message.what = what;
		message.obj = object;
		message.sendToTarget();
	}

	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message message) {
			LoadingUtil.dismiss();
			switch (message.what) {
			case defaultMode:
				ToastUtil.show(getActivity(), (String) message.obj,
						Toast.LENGTH_SHORT);
				break;
			// This code can come from any holder of messageHandler, including the page it is bound
			// to through bindHandler; it makes the page fetch the detail again.
			case LoadingUtil.LOAD_DATA:// 重新拉取消息详情
				((RenewalMessageDetailPage) frameView).requestMessageDetail();
				break;
			case 283:
				JkxSignResultResponse response = (JkxSignResultResponse) message.obj;
				// A null reply or a RESULT other than "1" shows nothing.
				if (response == null) {
					break;
				}
				if ("1".equals(response.getRESULT())) {
					((RenewalMessageDetailPage) frameView)
							.showPromptDialog(response.getMSG());
					break;
				}
				break;
			case 282:
				JkxRenewalMessageDetailResponse response2 = (JkxRenewalMessageDetailResponse) message.obj;
				// A null detail reply leaves the page as it was.
				if (response2 != null) {
					((RenewalMessageDetailPage) frameView)
							.showDetail(response2);
				}
				break;
			}

		}
	};

	/**
	 * This is declared after messageCallback, so the callback is already set when the handler is built.
	 */
	HandlerFactory.WeakCallbackHandler messageHandler = HandlerFactory
			.createHandler(this, messageCallback);

	@Override
	protected void onCancel2(int code) {
	}
}
