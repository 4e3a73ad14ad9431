/*
 * Hosts the question frame built under id 126 and lets the user go back, open page 124, or submit
 * answers as a JkxSignAddHealthKindResultRequest. QuestionActionListener sends the submission
 * through NetManager. onLoadData and onNetError wrap the outcome in Messages for messageHandler,
 * which dismisses the loading indicator, shows a toast with the result, and on success calls
 * gotoAddMember on the view. onAttach requires the host activity to implement OkButtonListener,
 * and onActivityCreated gives the view the location, the optional member id and the handler.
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
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxSignAddHealthKindResultRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxHealthKindQuestionView;

public class JkxSignHealthKindQuestionFragment extends FragmentParent {

	public static final int ACTION_GO_BACK = 1;
	public static final int ACTION_SUBMIT_RESULT = 2;
	public static final int ACTION_OPEN_PAGE_124 = 3;

	/**
	 * For ACTION_SUBMIT_RESULT, info must be the request object; for ACTION_OPEN_PAGE_124 it must
	 * be a Bundle or null, or the cast throws.
	 */
	class QuestionActionListener implements EventCallback {
		@Override
		public void onCallback(int actionType, Object info) {
			switch (actionType) {
				case ACTION_GO_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
				case ACTION_SUBMIT_RESULT: {
					JkxSignAddHealthKindResultRequest request = (JkxSignAddHealthKindResultRequest) info;
					NetRequest nr= NetManager.getInstance(getActivity()).addHealthKindResult(getCallback(),
							request);
					sendRequest(nr, false);
					break;
				}
				case ACTION_OPEN_PAGE_124:
					((JkxContentActivity) getActivity())
							.replaceFragment(124, (Bundle) info);
					break;
			}
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails at attach time when the host activity does not implement OkButtonListener, and
		// replaces the bare cast error with one that names the activity.
		try {
			okListener = (OkButtonListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement onOkButtonPressed");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication())
				.getJkxUiFrameManager().createFrame(126, getActivity(), new QuestionActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		JkxAreaRequest request= this.loadLocation();
		((JkxHealthKindQuestionView)frameView).setAreaRequest(request);

		Bundle bundle= this.getArguments();
		if (bundle!=null) {
			// getString yields null when the arguments lack MEMBER_ID, and that null is still
			// handed to the view.
			String memberId= bundle.getString("MEMBER_ID");
			((JkxHealthKindQuestionView)frameView).setMemberId(memberId);
		}

		((JkxHealthKindQuestionView)frameView).setTitleHandler(messageHandler);
	}

	private OkButtonListener okListener;

	@Override
	protected void onLoadObject(int requestCode, Object obj) {

	}

	@Override
	protected void onLoadData(int requestCode, JkxResponseBase response) {
		Message msg = Message.obtain(messageHandler);
		// The request code is ignored and every reply becomes MSG_RESULT, so the handler treats
		// any reply as the answer to the submission.
		msg.what = MSG_RESULT;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int requestCode, String msg) {
		Message message = Message.obtain(messageHandler);
		message.what = MSG_ERROR;
		message.obj = msg;
		message.sendToTarget();
	}

	@Override
	protected void onCancel2(int requestCode) {

	}

	/**
	 * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
	 * that constructs the fragment.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
				case MSG_RESULT: {
					JkxSignResultResponse response = (JkxSignResultResponse) msg.obj;
					// A null reply and RESULT "0" both show commit_fail; only RESULT "1" shows
					// success and moves the view on, and other values only close the indicator.
					if (response == null) {
						ToastUtil.show(getActivity(), getActivity().getResources()
								.getString(R.string.commit_fail),Toast.LENGTH_SHORT);
						break;
					}
					if ("0".equals(response.getRESULT())) {
						ToastUtil.show(getActivity(), getActivity().getResources()
								.getString(R.string.commit_fail),Toast.LENGTH_SHORT);
					} else if ("1".equals(response.getRESULT())) {
						ToastUtil.show(getActivity(), getActivity().getResources()
								.getString(R.string.commit_success),Toast.LENGTH_SHORT);
						((JkxHealthKindQuestionView)frameView).gotoAddMember();
					}
				}
					break;

				case MSG_ERROR:
					ToastUtil.show(getActivity(), (String) msg.obj,Toast.LENGTH_SHORT);
					break;
			}
		};
	};



	/**
	 * Final instance fields with constant initializers are constant variables, which is why the
	 * case labels above can use them even though they are declared later.
	 */
	private final int MSG_RESULT = 1;
	private final int MSG_ERROR = 2;


}
