/*
 * Shows a hospital detail view (frame 183) for the hospital named by the fragment arguments "ID",
 * "LONGITUDE" and "LATITUDE". The view's actions become item or detail requests, a map launch, a
 * switch to fragment 266, or a step back. onLoadData and onLoadObject post results to the handler
 * using the request code as the message code unchanged. The handler uses only code 243, which it
 * casts to a detail response, and error code 2. Results with any other code are dismissed from the
 * loading indicator and otherwise dropped.
 */
package com.talbevan.client.fragment;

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
import com.talbevan.client.rqt.obj.JkxHospitalDetailRequest;
import com.talbevan.client.rqt.obj.JkxQueryHospitalXqRequest;
import com.talbevan.client.rsp.obj.JkxHospitalDetailResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HospitalDetailView;

import java.util.HashMap;

public class JkxHospitalGhXqFragments extends FragmentParent {

	/**
	 * Action codes received from the view in GhXqFragmentsActionListener.onCallback.
	 */
	public static final int	ACTION_QUERY		= 1;
	public static final int	MSG_ERROR			= 2;
	public static final int	ACTION_GO_BACK		= 5;
	public static final int	ACTION_DETAIL		= 4;
	public static final int	ACTION_OPEN_PAGE		= 6;
	/****************** 消息标识 ***************/
	private final int		queryWhat			= 1;
	/**
	 * Handler code used for every network error, whatever the request.
	 */
	private final int		errorWhat18			= 2;

	Handler					handler				= new Handler() {

													@Override
													public void handleMessage(android.os.Message msg) {
														LoadingUtil.dismiss();
														switch (msg.what) {
														case errorWhat18:
															ToastUtil.show(getActivity(), (String) msg.obj,
																	Toast.LENGTH_SHORT);
															break;
														case 243:
															// A null detail leaves the view unchanged. Only the
															// loading indicator is dismissed.
															JkxHospitalDetailResponse detailResponse = (JkxHospitalDetailResponse) msg.obj;												
															if (detailResponse != null) {
																HospitalDetailView detailView = (HospitalDetailView) frameView;
																detailView.showDetail(detailResponse);
															}
															break;
														}
													}
												};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = ((JkxApp) this.getActivity().getApplication()).getJkxUiFrameManager().createFrame(183,
				getActivity(), new GhXqFragmentsActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle b = getArguments();
		// Without arguments, the view is never given a hospital id or location.
		if(b!=null){
			((HospitalDetailView)frameView).setHospitalArgs(b.getString("ID"), b.getString("LONGITUDE"), b.getString("LATITUDE"));
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	class GhXqFragmentsActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object o) {
			NetRequest rqt;
			switch (action) {
			case ACTION_QUERY:
				JkxQueryHospitalXqRequest jkxQueryHospitalXqRequest = (JkxQueryHospitalXqRequest) o;
				rqt = NetManager.getInstance(getActivity()).queryHospitalXq(getCallback(), jkxQueryHospitalXqRequest);
				sendRequest(rqt, false);
				break;
			case ACTION_GO_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_DETAIL:
				JkxHospitalDetailRequest detailRequest = (JkxHospitalDetailRequest) o;
				rqt = NetManager.getInstance(getActivity()).queryHospitalDetail(getCallback(), detailRequest);
				// The response class is set after the request is built and before it is sent. The
				// handler later casts the code-243 result to this same type.
				setTargetClass(JkxHospitalDetailResponse.class);
				sendRequest(rqt, false);
				break;
			case MSG_ERROR:// 启动地图
				@SuppressWarnings("unchecked")
				HashMap<String, String> map = (HashMap<String, String>) o;
				Bundle navParam = new Bundle();
				navParam.putSerializable("Shop_LatLng", map);
				((JkxContentActivity) getActivity()).startSystemApp(4, navParam);
				break;
			case ACTION_OPEN_PAGE:
				Bundle bundle = (Bundle) o;
				((JkxContentActivity) getActivity()).replaceFragment(266, bundle);
				break;
			}
		}
	}

	@Override
	protected void onCancel2(int what) {
	}

	@Override
	protected void onNetError(int what, String errorStr) {
		// Every request's error is shown as a toast through the same message code.
		Message msg = Message.obtain(handler);
		msg.what = errorWhat18;
		msg.obj = errorStr;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int what, Object resultObj) {
		// The request code is passed through as the message code, so the handler's case labels
		// must match request codes such as 243.
		Message msg = Message.obtain(handler);
		msg.what = what;
		msg.obj = resultObj;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadData(int what, JkxResponseBase rsp) {
		Message msg = Message.obtain(handler);
		msg.what = what;
		msg.obj = rsp;
		msg.sendToTarget();
	}
}
