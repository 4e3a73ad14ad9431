/*
 * Shows an agency's doctor teams in a UI frame and routes the frame's user actions to navigation,
 * system apps or a team query. The agency id comes from two places: the host activity's intent
 * bundle, read in onAttach, and the fragment arguments, read in onActivityCreated. Both are pushed
 * into the page, and the intent value is applied last. Network replies and errors arrive through
 * the FragmentParent callbacks and are posted to messageSender, and uiHandler turns them into page
 * updates or toasts.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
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
import com.talbevan.client.rsp.obj.JkxDoctorTeamResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.DoctorTeamListPage;
import com.talbevan.client.uiframe.EventCallback;

import java.util.HashMap;

/**
 * This fragment shows the doctor teams of an agency
 */
public class JkxDoctorTeamListFragment extends FragmentParent {

	public static final int ACTION_BACK = 1;
	public static final int ACTION_QUERY_TEAM = 2;
	public static final int ACTION_OPEN_FRAGMENT = 3;
	public static final int ACTION_RESERVED_4 = 4;
	
	public static final int ACTION_OPEN_MAP = 5;
	public static final int ACTION_START_SYSTEM_APP = 6;
	public static final int ACTION_OPEN_CONTENT_FRAGMENT = 7;

	private final int errorWhat6 = 2;
	private String agencyId = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The activity is cast to JkxContentActivity, so this fragment only works in that
		// activity. A null intent bundle leaves agencyId null, and onActivityCreated then skips
		// its second setAgencyIds call.
		JkxContentActivity fragmentpar = (JkxContentActivity) getActivity();
		Bundle bundle = fragmentpar.getIntentBundle();
		if(bundle == null) {
			return;
		}
		agencyId = bundle.getString("BASEAGENCY_ID");
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// docId stays "" when there are no arguments, and that value is then used for the intent
		// agency id below. If the arguments lack a key, Bundle.getString returns null for it.
		String asId = "", docId = "";
		Bundle bundle = getArguments();
		if (bundle != null) {
			asId = bundle.getString("BASEAGENCY_ID");
			docId= bundle.getString("doctorID");
			/*参数中传过来的是BASEAGENCY_ID*/
			((DoctorTeamListPage) frameView).setAgencyIds(asId, docId);
		}
		// This runs after the arguments branch, so an agency id from the intent replaces the one
		// from the arguments but keeps their docId.
		if (agencyId != null){
			/*Intent中传进来的BASEAGENCY_ID*/
			((DoctorTeamListPage) frameView).setAgencyIds(agencyId, docId);
		}
		((DoctorTeamListPage) frameView).bindHandler(messageSender);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// onCreateView runs before onActivityCreated, so frameView exists when it is cast to
		// DoctorTeamListPage there. Frame 142 must be of that type.
		frameView = JkxApp.getInstance().getJkxUiFrameManager()
				.createFrame(142, getActivity(),
						new DoctorTeamActionListener());
		return frameView.getJkxView();
	}

	class DoctorTeamActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object param) {
			switch (action) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_QUERY_TEAM:
				JkxDoctorTeamRequest request = (JkxDoctorTeamRequest) param;
				NetRequest p = NetManager.getInstance(getActivity()).queryDoctorTeam(
						getCallback(), request);
				sendRequest(p, false);
				break;
			case ACTION_OPEN_FRAGMENT:
				Bundle bundle = (Bundle) param;
				((JkxContentActivity) getActivity()).replaceFragment(
						83, bundle);
				break;
			case ACTION_OPEN_MAP:
				// The unchecked cast needs param to be a HashMap of strings. The map is passed on
				// as a serializable value under "Shop_LatLng".
				HashMap<String, String> shopLatLng = (HashMap<String, String>) param;
				Bundle bundleLatLng = new Bundle();
				bundleLatLng.putSerializable("Shop_LatLng", shopLatLng);
				((JkxContentActivity) getActivity()).startSystemApp(
						4, bundleLatLng);
				break;
			case ACTION_START_SYSTEM_APP:
				((JkxContentActivity) getActivity()).startSystemApp(
						24,
						(Bundle) param);
				break;
			case ACTION_OPEN_CONTENT_FRAGMENT:
				((JkxContentActivity) getActivity()).replaceFragment(
						257, (Bundle) param);
				break;
			}
		}

	}

	HandlerFactory.MessageCallback uiHandler = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
			// Every message dismisses the loading indicator first, including errors and LOAD_DATA.
			LoadingUtil.dismiss();
			switch (msg.what) {
			case errorWhat6:
				Toast.makeText(getActivity(), (String) msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			// onLoadData uses the job id as the message code, so this case takes the reply of job
			// 213. A null reply returns before finishRefresh is called.
			case 213:
				JkxDoctorTeamResponseList rsp = (JkxDoctorTeamResponseList) msg.obj;
				if (rsp == null) {
					return;
				}
				((DoctorTeamListPage) frameView).setAgencyInfo(
						rsp.getmList(),
						rsp.getBASEAGENCY());
				((DoctorTeamListPage) frameView).finishRefresh();
				break;
			case LoadingUtil.LOAD_DATA:
				((DoctorTeamListPage) frameView).requestTeams();
				break;
			}
		}
	};
	/**
	 * This is declared after uiHandler because field initializers run in text order. If the two
	 * were swapped, createHandler would receive a null callback.
	 */
	HandlerFactory.WeakCallbackHandler messageSender = HandlerFactory
			.createHandler(this, uiHandler);

	@Override
	protected void onLoadData(int jobId, JkxResponseBase responseObj) {
		Message message = Message.obtain(messageSender);
		message.what = jobId;
		message.obj = responseObj;
		message.sendToTarget();
	}

	@Override
	protected void onLoadObject(int jobId, Object responseObj) {

	}

	@Override
	protected void onCancel2(int jobId) {

	}

	@Override
	protected void onNetError(int jobId, String errorMsg) {
		// Errors are posted under errorWhat6 whatever the jobId, so any failed job ends in a toast
		// of errorMsg.
		Message msg = new Message();
		msg.what = errorWhat6;
		msg.obj = errorMsg;
		messageSender.sendMessage(msg);
	}

}
