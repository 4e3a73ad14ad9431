/*
 * Shows one hospital's detail page (frame 22) with its booking items and a collect toggle. On
 * activity creation it shows the hospital that the list page put in AppState.cacheMap. Page
 * actions become requests (query items, collect, uncollect) or page changes (map, web page,
 * fragment 24). Responses and errors come back through onLoadData and onNetError keyed by request
 * codes 118, 158 and 160. They are posted to the handler, which updates the page and shows toasts.
 * A collect while logged out opens the login fragment and sets pendingCollect, so the collect is
 * tried again once the page is shown after login.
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
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHospitalCollectRequest;
import com.talbevan.client.rqt.obj.JkxQueryHospitalXqRequest;
import com.talbevan.client.rsp.obj.HospitalXq;
import com.talbevan.client.rsp.obj.JkxQueryHospitalXqResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HospitalAppointmentPage;

import java.util.HashMap;

public class JkxHospitalGhXqFragment extends FragmentParent {

	/**
	 * In onCallback these values are action codes. For example, 2 opens fragment 266 with a title
	 * and URL, 3 starts the map and 4 opens fragment 24, whatever the names say.
	 */
	public static final int	MSG_QUERY_RESULT	= 1;
	public static final int	MSG_ERROR			= 2;
	public static final int	MSG_COLLECT_OK		= 3;
	public static final int	MSG_CANCEL_OK		= 4;
	public static final int	ACTION_GO_BACK		= 5;
	public static final int	ACTION_COLLECT		= 6;
	public static final int	ACTION_UNCOLLECT	= 7;

	/****************** 消息标识 ***************/
	private final int		queryWhat			= 1;
	/**
	 * Handler codes. onLoadData maps 118 to 1, 160 to 3 and 158 to 4, and onNetError sends every
	 * error as 2.
	 */
	private final int		errorWhat17			= 2;
	private final int		collectWhat			= 3;
	private final int		cancelWhat			= 4;
	/**
	 * Set when a collect is tried while logged out. Cleared only by a later collect made while
	 * logged in.
	 */
	private boolean			pendingCollect		= false;

	Handler					handler				= new Handler() {

													@Override
													public void handleMessage(android.os.Message msg) {
														LoadingUtil.dismiss();
														switch (msg.what) {
														case queryWhat:
															// The item list and the collection flag come from
															// the same response, so the items and the collect
															// state are set together.
															JkxQueryHospitalXqResponse rsp = (JkxQueryHospitalXqResponse) msg.obj;
															((HospitalAppointmentPage) frameView).appendXqItems(
																	rsp.getmHospitalXqList(), rsp.getIS_COLLECTION());
															break;
														case errorWhat17:
															String error = (String) msg.obj;
															// A null or blank error is replaced with a generic
															// "network error, try later" message.
															if (error == null || error.trim().length() < 1)
																error = "网络通讯异常，请稍后再试!";
															// The server's "already collected, can't collect
															// again" reply is shown as "collected successfully",
															// and the page is marked collected, so a repeat
															// collect still ends in the collected state.
															if (error.equals("您已收藏过该内容不能再次收藏")) {
																error = "收藏成功";
																((HospitalAppointmentPage) frameView)
																		.setCollectedState(true);
															}
															Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT)
																	.show();
															break;
														case collectWhat:
															// With no message, a default success text is shown.
															// The page is then marked collected.
															String message = (String) msg.obj;
															if (message == null)
																message = "收藏成功 ！";
															ToastUtil.show(getActivity(), message, Toast.LENGTH_SHORT);
															((HospitalAppointmentPage) frameView)
																	.setCollectedState(true);
															break;
														case cancelWhat:
															// Same pattern for uncollect: default text when
															// null, then the collected state is cleared.
															String messge = (String) msg.obj;
															if (messge == null)
																messge = "取消成功！";
															ToastUtil.show(getActivity(), messge, Toast.LENGTH_SHORT);
															((HospitalAppointmentPage) frameView)
																	.setCollectedState(false);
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
		frameView = ((JkxApp) this.getActivity().getApplication()).getJkxUiFrameManager().createFrame(22,
				getActivity(), new GhXqActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs on every hide or show. The collect is repeated only if one was deferred and the
		// user is now logged in.
		if (pendingCollect && isLoginRunning()) {
			HospitalAppointmentPage detailPage = (HospitalAppointmentPage) frameView;
			detailPage.onCollectClick();
		}
	}

	class GhXqActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object o) {
			NetRequest rqt;
			switch (action) {
			case MSG_QUERY_RESULT:
				JkxQueryHospitalXqRequest jkxQueryHospitalXqRequest = (JkxQueryHospitalXqRequest) o;
				rqt = NetManager.getInstance(getActivity()).queryHospitalXq(getCallback(), jkxQueryHospitalXqRequest);
				sendRequest(rqt, false);
				break;
			case ACTION_GO_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case MSG_ERROR:
				// The chosen item's title and URL are passed to fragment 266.
				HospitalXq xq = (HospitalXq) o;
				Bundle bundle = new Bundle();
				bundle.putString("title", xq.getTITLE());
				bundle.putString("url", xq.getURL());
				((JkxContentActivity) getActivity()).replaceFragment(266, bundle);
				break;
			case MSG_COLLECT_OK:// 启动地图
				@SuppressWarnings("unchecked")
				HashMap<String, String> map = (HashMap<String, String>) o;
				Bundle navParam = new Bundle();
				navParam.putSerializable("Shop_LatLng", map);
				((JkxContentActivity) getActivity()).startSystemApp(2, navParam);
				break;
			case MSG_CANCEL_OK:
				Bundle arg = new Bundle();
				arg.putBoolean("child_menu", false);
				((JkxContentActivity) getActivity()).replaceFragment(24, arg);
				break;
			case ACTION_COLLECT:// 收藏
				// When logged in, the collect goes straight out. When not, fragment 2 is opened
				// with "Page"=22, and pendingCollect makes onHiddenChanged retry.
				if (isLoginRunning()) {
					pendingCollect = false;
					JkxHospitalCollectRequest collectRequest = (JkxHospitalCollectRequest) o;
					rqt = NetManager.getInstance(getActivity()).collectHospital(getCallback(), collectRequest);
					sendRequest(rqt, false);
				} else {
					pendingCollect = true;
					Bundle b = new Bundle();
					b.putInt("Page", 22);
					((JkxContentActivity) getActivity()).replaceFragment(2, b);
				}
				break;
			case ACTION_UNCOLLECT:// 取消收藏
				JkxHospitalCollectRequest cancRequest = (JkxHospitalCollectRequest) o;
				rqt = NetManager.getInstance(getActivity()).cancelCollectHospital(getCallback(), cancRequest);
				sendRequest(rqt, false);
				break;
			}
		}
	}

	@Override
	protected void onCancel2(int what) {
	}

	@Override
	protected void onNetError(int what, String errorStr) {
		Message msg;
		// All three request codes show their error through the same handler case. Errors from any
		// other code are ignored.
		switch (what) {
		case 118:
			msg = new Message();
			msg.what = errorWhat17;
			msg.obj = errorStr;
			handler.sendMessage(msg);
			break;
		case 158:
			msg = new Message();
			msg.what = errorWhat17;
			msg.obj = errorStr;
			handler.sendMessage(msg);
			break;
		case 160:
			msg = new Message();
			msg.what = errorWhat17;
			msg.obj = errorStr;
			handler.sendMessage(msg);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onLoadObject(int what, Object resultObj) {
	}

	@Override
	protected void onLoadData(int what, JkxResponseBase rsp) {
		Message msg;
		// Example: a response with code 160 becomes message 3, which sets the page to collected. A
		// response with code 158 becomes message 4.
		switch (what) {
		case 118:
			msg = new Message();
			msg.what = queryWhat;
			msg.obj = rsp;
			this.handler.sendMessage(msg);
			break;
		case 160:
			msg = new Message();
			msg.what = collectWhat;
			msg.obj = rsp;
			this.handler.sendMessage(msg);
			break;
		case 158:
			msg = new Message();
			msg.what = cancelWhat;
			msg.obj = rsp;
			this.handler.sendMessage(msg);
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// cacheMap is filled by the list page before it opens this page. If cacheMap or its
		// "hospital" entry is null, nothing is shown.
		// Booking from here is by hospital: drop the mark a doctor page left for its own booking.
		if (AppState.savedArgs != null && AppState.savedArgs.getBoolean("doctor_details"))
			AppState.savedArgs = null;
		// Without cacheMap the page stays empty. A missing "hospital" entry has the same effect
		// through the null check below.
		if (AppState.cacheMap == null)
			return;
		JkxSelectHospitalResponse rsp = (JkxSelectHospitalResponse) AppState.cacheMap.get("hospital");
		if (rsp != null) {
			HospitalAppointmentPage detailPage = (HospitalAppointmentPage) frameView;
			detailPage.showHospital(rsp);
		}
	}
}
