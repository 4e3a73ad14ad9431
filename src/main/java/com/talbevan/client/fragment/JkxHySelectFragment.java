/*
 * Shows a schedule view and lets the user pick an entry or a time slot from it. The UI frame
 * reports user actions to HySelectActions. Query actions get the area stamped onto the request and
 * are sent through NetManager. A pick is cached in AppState.cacheMap before the activity swaps
 * pages. Network results and errors come back through onLoadData and onNetError, which post
 * Messages to handler. handler then dismisses the loading indicator and pushes slots, schedules or
 * an error toast to the AppointmentScheduleView.
 */
package com.talbevan.client.fragment;

import android.annotation.SuppressLint;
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
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxQueryHyRequest;
import com.talbevan.client.rsp.obj.JkxHyResponse;
import com.talbevan.client.rsp.obj.JkxQueryHyResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.AppointmentScheduleView;
import com.talbevan.client.uiframe.EventCallback;

/**
 * 护医选择时间
 */
public class JkxHySelectFragment extends FragmentParent{

	public static final int MSG_LIST = 1;
	public static final int MSG_ERROR = 2;
	public static final int MSG_PERIOD_STATUS = 3;

	public static final int ACTION_QUERY_ALT = 4;
	public static final int ACTION_TIME_SELECT = 5;
	public static final int ACTION_TOAST = 6;

	/**
	 * Static, so one value is shared by every instance; this class only ever clears it, in
	 * onDestroy.
	 */
	public static boolean sVisible = false;

	/**
	 * Kept between messages: if a period-status reply arrives as null, the last stored status is
	 * passed to showSchedules again.
	 */
	private String periodStatus;
	private final int firstKind = 1, secondKind = 2, thirdKind = 3;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							   Bundle savedInstanceState) {
		// The frame is built with kind 26 and HySelectActions as its callback; handler later casts
		// frameView to AppointmentScheduleView, so the frame returned for 26 must be of that type.
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
				.createFrame(26, this.getActivity(),
						new HySelectActions());
		return frameView.getJkxView();
	}

	@Override
	protected void onLoadData(int action, JkxResponseBase response) {
		// Results are posted to handler rather than applied here, so view updates run on the
		// thread whose looper handler was created on; any action other than 120 or 157 is dropped.
		switch (action) {
			case 120:
				Message msg =new Message();
				msg.what = MSG_LIST;
				msg.obj = response;
				handler.sendMessage(msg);
				break;
			case 157:
				Message msg1 =new Message();
				msg1.what = MSG_PERIOD_STATUS;
				msg1.obj = response;
				handler.sendMessage(msg1);

				break;
		}
	}

	@Override
	protected void onLoadObject(int action, Object response) {
	}

	@Override
	protected void onNetError(int action, String message) {
			// Every failure is sent as MSG_ERROR whatever the action, so handler cannot tell which
			// request failed.
			Message msg2 =new Message();
			msg2.what = MSG_ERROR;
			msg2.obj = message;
			handler.sendMessage(msg2);
	}

	@Override
	protected void onCancel2(int action) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		sVisible = false;

	}

	class HySelectActions implements EventCallback {

		@Override
		public void onCallback(int code, Object obj) {
			switch (code) {
				case 1:
					// Case 1 and ACTION_QUERY_ALT prepare the request the same way, with the area
					// ID and level from loadAreaInfo; only the NetManager query differs, and its
					// reply arrives under a different action code.
					JkxQueryHyRequest lRequest = (JkxQueryHyRequest) obj;
					JkxAreaBean area = loadAreaInfo();
					lRequest.setAREA_ID(area.getAREA_ID());
					lRequest.setAREA_LEVEL(area.getAREA_LEVEL());
					NetRequest listRequest = NetManager.getInstance(getActivity())
							.queryHyList(
									getCallback(), lRequest);
					sendRequest(listRequest, false);
					break;

				case ACTION_QUERY_ALT:
					JkxQueryHyRequest lRequestPeriod = (JkxQueryHyRequest) obj;
					JkxAreaBean area2 = loadAreaInfo();
					lRequestPeriod.setAREA_ID(area2.getAREA_ID());
					lRequestPeriod.setAREA_LEVEL(area2.getAREA_LEVEL());
					NetRequest listRequestPeriod = NetManager.getInstance(getActivity())
							.queryHyPeriodStatus(getCallback(), lRequestPeriod);
					sendRequest(listRequestPeriod, false);
					break;

				case 2:
					// The chosen entry is cached under "hy_select" first, so after a login the page
					// passed under "Page", 27, finds it.
					JkxHyResponse hResponse = (JkxHyResponse)obj;
					AppState.cacheMap.put("hy_select", hResponse);
					if(isLoginRunning()) {
						((JkxContentActivity)getActivity()).replaceFragment(27, null);
					}else{
						Bundle bundle = new Bundle();
						bundle.putInt("Page",27);
						((JkxContentActivity)getActivity()).replaceFragment(2, bundle);
					}
					break;

				case 3:
					((JkxContentActivity) getActivity())
							.goToPrePage();
					break;

				case ACTION_TOAST:
					ToastUtil.show(getActivity(), (String)obj, Toast.LENGTH_SHORT);
					break;

				case ACTION_TIME_SELECT:
					// This follows case 2, but caches under "hy_select_time" and opens 66. The
					// slot is cached first, so after a login the page passed under "Page", 66,
					// finds it.
					JkxHyResponse hResponse2 = (JkxHyResponse)obj;
					AppState.cacheMap.put("hy_select_time", hResponse2);
					if(isLoginRunning()) {
						((JkxContentActivity) getActivity()).replaceFragment(66,
								null);
					}else{
						Bundle bundle = new Bundle();
						bundle.putInt("Page",66);
						((JkxContentActivity)getActivity()).replaceFragment(2, bundle);
					}
					break;
			}

		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, so the indicator is closed before the reply of any request
			// is shown.
			LoadingUtil.dismiss();
			switch(msg.what){
				case MSG_LIST:
					JkxQueryHyResponseList list = (JkxQueryHyResponseList)msg.obj;
					((AppointmentScheduleView)frameView).showDaySlots(list.getmList());
					break;
				case MSG_ERROR:
					String error = (String) msg.obj;
					// A null, empty or blank message such as "   " falls back to the fixed text
					// below, so the toast is never empty.
					if(error == null || error.trim().length() < 1){
						error = "网络通讯异常，请稍后再试!";
					}
					Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
					break;
				case MSG_PERIOD_STATUS:
					final JkxQueryHyResponseList rsp=(JkxQueryHyResponseList)msg.obj;
					// A non-null reply replaces the stored status; with a null reply the schedule
					// list passed on is null.
					if(rsp !=null) {
						periodStatus=rsp.getmPeriodStatus();
					}
					((AppointmentScheduleView)frameView).showSchedules(rsp != null ? rsp.getmList() : null, periodStatus);
					break;

			}

		}
	};

}
