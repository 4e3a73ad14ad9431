/*
 * Shows the evaluations of the doctor whose id comes in the "doctor_id" argument. The view sends
 * ACTION_LOAD_EVALUATIONS with a request, and ActionListener sends it through
 * getDoctorEvaluations. onLoadData posts each response with what 1 whatever its mode, and the
 * handler gives its list to the view and ends loading. Network errors are posted with what 2 and
 * shown as a toast.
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
import com.talbevan.client.rqt.obj.JkxSignDoctorEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignDoctorEvaluationResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.MoreEvaluationView;

public class JkxSignMoreEvaluationFragment extends FragmentParent
{
	public static final int ACTION_GO_BACK = 1;
	public static final int ACTION_LOAD_EVALUATIONS = 2;
	/**
	 * Constant finals used as case labels; LoadingUtil.LOAD_DATA must differ from 1 and 2, or the
	 * switch will not compile. The literal case 2 equals errorWhat32.
	 */
	private final int loadWhat = 1;
	private final int errorWhat32 = 2;
	/**
	 * Bound to the Looper of the creating thread; loading is dismissed for every message.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			LoadingUtil.dismiss();
			switch (msg.what)
			{
			case LoadingUtil.LOAD_DATA:
				((MoreEvaluationView) frameView).requestEvaluations();
				break;
			case loadWhat:
				// Only onLoadData posts loadWhat, so obj is expected to be a
				// JkxSignDoctorEvaluationResponseList.
				JkxSignDoctorEvaluationResponseList responses = (JkxSignDoctorEvaluationResponseList) msg.obj;
				((MoreEvaluationView) frameView).setEvaluations(responses
						.getmList());
				((MoreEvaluationView) frameView).finishLoading();
				break;
			case 2:
				ToastUtil.show(getActivity(), (String) msg.obj,
						Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// frameView is cast to MoreEvaluationView in this class, so the frame built for 94 must be
		// of that type.
		frameView = (((JkxApp) getActivity().getApplication())
				.getJkxUiFrameManager()).createFrame(
				94,
				getActivity(), new ActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// getArguments() must not be null. A missing "doctor_id" returns null, so no id is set,
		// and the handler is still bound afterwards.
		String doctorId = (String) getArguments().getSerializable("doctor_id");
		if (doctorId != null)
		{
			((MoreEvaluationView) frameView).setDoctorId(doctorId);
		}
		((MoreEvaluationView) frameView).bindHandler(handler);
	}

	@Override
	protected void onCancel2(int mode)
	{

	}

	@Override
	protected void onLoadData(int mode, JkxResponseBase responseBase)
	{
		// mode is ignored: every response takes the loadWhat branch.
		Message msg = Message.obtain(this.handler); 
		msg.what = loadWhat;
		msg.obj = responseBase;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int mode, Object o)
	{

	}

	@Override
	protected void onNetError(int mode, String errorMsg)
	{
		Message msg = Message.obtain(this.handler);
		msg.what = errorWhat32;
		msg.obj = errorMsg;
		msg.sendToTarget();
	}

	/**
	 * Passes the view's load requests to the network layer; codes other than the two actions are
	 * ignored.
	 */
	class ActionListener implements EventCallback
	{

		@Override
		public void onCallback(int event, Object msg)
		{
			switch (event)
			{
			case ACTION_GO_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_LOAD_EVALUATIONS:
				JkxSignDoctorEvaluationRequest request = (JkxSignDoctorEvaluationRequest) msg;
				NetRequest netRequest = NetManager.getInstance(getActivity()).getDoctorEvaluations(
						getCallback(), request);
				sendRequest(netRequest, false);
			}
		}

	}
}
