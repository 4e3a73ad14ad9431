/*
 * Shows a hospital list page, sends its actions out as requests or page changes, and brings
 * network results back to the page through a main-thread Handler. A query action adds the current
 * location and a type flag taken from fragmentId, then sends refreshHospitals. A result with code
 * 162 reaches the handler, which fills the list. Opening a hospital stores it in the shared
 * AppState.cacheMap under "hospital", where JkxHospitalGhXqFragment reads it, and remembers its
 * id. When this page is shown again, the id is looked up in AppState.tempMap. A connectivity
 * receiver lives from onCreate to onDestroy.
 */
package com.talbevan.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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
import com.talbevan.client.rqt.obj.JkxSelectHospitalRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.NetworkUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HospitalSelectPage;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class JkxHospitalFillterFragment extends FragmentParent {

	/**
	 * Action codes that the page passes to FillterActionListener.onCallback.
	 */
	public static final int	MSG_LIST_LOADED					= 1;
	public static final int	ACTION_GO_BACK					= 5;
	public static final int	MSG_TOAST						= 6;
	public static final int	ACTION_QUERY_HOSPITAL			= 9;
	/**
	 * Handler message codes. They share values with the action codes, such as 1, but are matched
	 * in a different switch, so the two sets do not clash.
	 */
	private final int		listWhat						= 1;
	private final int		errorWhat16						= 2;

	/****************** id in current Activity ***************/
	private int				fragmentId;
	/**
	 * Id of the last hospital opened from this list. onHiddenChanged uses it to find that
	 * hospital's entry in AppState.tempMap when the user comes back.
	 */
	private String			hospitalId;

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		// The activity must be a JkxContentActivity, or this cast throws. The id is saved here
		// because the query later picks the hospital type from it.
		fragmentId = ((JkxContentActivity) act).getFragmentId();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// fragment.
		registerConnectivityReceiver();
	}

	public void registerConnectivityReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		getActivity().registerReceiver(connectivityReceiver, filter);
	}

	/**
	 * On each connectivity change, the page's image display is switched to match whether a network
	 * is available.
	 */
	private BroadcastReceiver	connectivityReceiver	= new BroadcastReceiver() {

															@Override
															public void onReceive(Context context, Intent intent) {
																if (intent.getAction()
																		.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
																	boolean isConnected = NetworkUtil.isNetworkAvailable(context);
																	HospitalSelectPage page = (HospitalSelectPage) frameView;
																	page.setShowImages(isConnected);
																}
															}
														};
														
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs on both hide and show, because hidden is not checked. It only acts when a hospital
		// was opened and some other code has filled tempMap.
		if(AppState.tempMap!=null&&hospitalId!=null){
			String state = (String) AppState.tempMap.get(hospitalId);
			// Calling equals on the constant also handles a missing entry: a null state is simply
			// not "0".
			if("0".equals(state)){
				HospitalSelectPage page = (HospitalSelectPage) frameView;
				page.removeHospital(hospitalId);
			}			
			// tempMap is cleared whatever the state was, so one entry is applied at most once.
			AppState.tempMap = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The frame is created with code 74 and wired to this fragment's listener. Every other
		// method casts frameView to HospitalSelectPage.
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(74, getActivity(),
				new FillterActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(connectivityReceiver);
		HospitalSelectPage fPage = (HospitalSelectPage) frameView;
		fPage.stopLocation();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The collection toggle follows the login state. The search handler is bound only while
		// logged in.
		if (isLoginRunning()) {
			HospitalSelectPage h = (HospitalSelectPage) frameView;
			h.onCollectionToggled(true);
			h.bindSearchHandler(handler);
		} else {
			HospitalSelectPage h = (HospitalSelectPage) frameView;
			h.onCollectionToggled(false);
		}
	}

	Handler	handler	= new Handler() {

						@Override
						public void handleMessage(android.os.Message msg) {
							// The loading indicator is dismissed for every message, even when the
							// list result is null and nothing else happens.
							LoadingUtil.dismiss();
							switch (msg.what) {
							case listWhat:
								JkxSelectHospitalResponseList inObject = (JkxSelectHospitalResponseList) msg.obj;
								if (inObject == null)
									return;

								((HospitalSelectPage) frameView).updateHospitals(inObject.getmList());
								((HospitalSelectPage) frameView).finishLoading();
								break;
							case errorWhat16:
								((HospitalSelectPage) frameView).finishLoading();
								ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
								break;
							// A reload request from the page is honoured only if the user is still
							// logged in.
							case LoadingUtil.LOAD_DATA:
								if (isLoginRunning()) {
									((HospitalSelectPage) frameView).requestHospitals();
								}
								break;
							}
						}
					};

	class FillterActionListener implements EventCallback {
		@Override
		public void onCallback(int action, Object o) {
			NetRequest rqt;

			switch (action) {
			case ACTION_QUERY_HOSPITAL:
				JkxSelectHospitalRequest ghRqt = (JkxSelectHospitalRequest) o;
				double longitude = loadLocation().getmLongitude();
				double latitude = loadLocation().getmLatitude();
				ghRqt.setmLongitude(Double.toString(longitude));
				ghRqt.setmLatitude(Double.toString(latitude));
				// Example: fragmentId 14 gives "1", and any other id gives "2".
				String hospType = fragmentId == 14 ? "1" : "2";
				ghRqt.setmHospitalType2(hospType);
				rqt = NetManager.getInstance(getActivity()).refreshHospitals(getCallback(), ghRqt);
				sendRequest(rqt, true);
				break;
			case ACTION_GO_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case MSG_LIST_LOADED:
				JkxSelectHospitalResponse info = (JkxSelectHospitalResponse) o;
				// If tempMap holds an entry for the hospital being opened, it is taken off the
				// list and out of the map before the detail page opens.
				if (AppState.tempMap != null) {
					if (AppState.tempMap.get(info.getmHospitalId()) != null) {
						HospitalSelectPage page = (HospitalSelectPage) frameView;
						page.removeHospital(info.getmHospitalId());
						AppState.tempMap.remove(info.getmHospitalId());
					}
					
				}
				// cacheMap is created on first use. It is the channel that passes the chosen
				// hospital to the detail page (fragment 22).
				if(AppState.cacheMap==null){
					AppState.cacheMap = new HashMap<>();
				}
				AppState.cacheMap.put("hospital", info);
				hospitalId = info.getmHospitalId();
				((JkxContentActivity) getActivity()).replaceFragment(22, null);
				break;
			case MSG_TOAST:
				ToastUtil.show(getActivity(), (String) o, Toast.LENGTH_SHORT);
				break;
			}
		}
	}

	@Override
	protected void onCancel2(int what) {
	}

	@Override
	protected void onNetError(int what, String errorStr) {
		// Message.obtain targets the handler, so the toast and finishLoading run on the main
		// thread. Errors are handled the same way whatever the request code.
		Message msg = Message.obtain(handler);
		msg.what = errorWhat16;
		msg.obj = errorStr;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int what, Object resultObj) {
	}

	@Override
	protected void onLoadData(int what, JkxResponseBase rsp) {
		// Only responses with code 162 are forwarded as the hospital list. Any other code is
		// dropped.
		if (what == 162) {
			Message msg = Message.obtain(handler);
			msg.what = listWhat;
			msg.obj = rsp;
			msg.sendToTarget();
		}
	}

}
