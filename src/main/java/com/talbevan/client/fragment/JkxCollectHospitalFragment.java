/*
 * Shows the user's collected hospitals on screen frame 67 and opens a chosen one in the hospital
 * detail page. onLoadData, onLoadObject and onNetError all post to the messenger handler. The
 * handler then drives CollectHospitalView: it reloads the first page, fills the list from a 159
 * reply, or ends the refresh on an error. User actions come back through ActionListener, which
 * sends queries and logins or hands the chosen hospital to page 22 through AppState.cacheMap.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.rqt.obj.JkxCollectHospitalRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectCollectHospitalResponse;
import com.talbevan.client.rsp.obj.JkxSelectCollectHospitalResponseList;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.CollectHospitalView;
import com.talbevan.client.uiframe.EventCallback;

import java.util.HashMap;

/**
 * 收藏的医院 (screen 67): the hospitals the user follows, nearest first (159). A hospital opens its
 * departments and schedules (22) through AppState.cacheMap "hospital", as the hospital lists do.
 */
public class JkxCollectHospitalFragment extends FragmentParent {

	public static final int ACTION_OPEN_HOSPITAL = 1;
	public static final int ACTION_QUERY = 2;
	public static final int ACTION_BACK = 5;
	public static final int ACTION_LOGIN = 6;
	/**
	 * Used for errors only; replies arrive under their own request numbers.
	 */
	private static final int MSG_ERROR = 0;

	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			// Every message closes the loading dialog first, whatever its code.
			LoadingUtil.dismiss();
			switch (msg.what) {
				case MSG_ERROR:
					ToastUtil.show((String) msg.obj);
					((CollectHospitalView) frameView).finishRefreshing();
					break;
				case LoadingUtil.LOAD_DATA:
				// A 104 reply reloads the first page, just as the load-data signal does.
				case 104:
					((CollectHospitalView) frameView).loadFirstPage();
					break;
				case 159: {
					// A reply without a list passes null to setHospitals.
					JkxSelectCollectHospitalResponseList list = (JkxSelectCollectHospitalResponseList) msg.obj;
					((CollectHospitalView) frameView).setHospitals(list == null ? null : list.getList());
					((CollectHospitalView) frameView).finishRefreshing();
				}
				break;
				default:
					break;
			}
		}
	});

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(67, getActivity(), new ActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((CollectHospitalView) frameView).attachHandler(messenger);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((CollectHospitalView) frameView).stopLocation();
	}

	@Override
	protected void onLoadData(int what, JkxResponseBase data) {
		// Posting to the handler moves the view work onto the handler's thread, whatever thread
		// the reply arrived on.
		Message msg = Message.obtain(messenger);
		msg.what = what;
		msg.obj = data;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int what, Object data) {
		// The object itself is dropped: the handler gets the code with a null obj, so a 159
		// delivered this way hands setHospitals null.
		onLoadData(what, null);
	}

	@Override
	protected void onNetError(int what, String error) {
		Message msg = Message.obtain(messenger);
		msg.what = MSG_ERROR;
		msg.obj = error;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int what) {
	}

	/** The hospital detail page reads the hospital list's bean. */
	private static JkxSelectHospitalResponse toHospital(JkxSelectCollectHospitalResponse collected) {
		// Copies the collection bean's fields into the hospital-list bean, so page 22 can read it
		// as if it had been picked from a hospital list.
		JkxSelectHospitalResponse hospital = new JkxSelectHospitalResponse();
		hospital.setmHospitalId(collected.getmShop_ID());
		hospital.setmHospitalName(collected.getmTargetName());
		hospital.setmHospitalProvince(collected.getmShop_Province());
		hospital.setmHospitalScore(collected.getmShop_Score());
		hospital.setmHospitalDesc(collected.getmShop_Desc());
		hospital.setmHospitalPic(collected.getmShop_Pic());
		hospital.setmHospitalLong(collected.getmShop_Longitude());
		hospital.setmHospitalLat(collected.getmShop_Latitude());
		hospital.setmHospitalLevel(collected.getmShop_Level());
		hospital.setmHospitalDistance(collected.getmShop_Distance());
		hospital.setmProfessional_filed(collected.getmShop_Professional_Filed());
		// Marked "1" because every hospital on this page comes from the collection.
		hospital.setmIs_Collection("1");
		return hospital;
	}

	class ActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object data) {
			switch (action) {
				case ACTION_OPEN_HOSPITAL:
					// The shared map is created on first use, and the detail page reads the entry
					// stored under "hospital".
					if (AppState.cacheMap == null) {
						AppState.cacheMap = new HashMap<String, Object>();
					}
					AppState.cacheMap.put("hospital", toHospital((JkxSelectCollectHospitalResponse) data));
					((JkxContentActivity) getActivity()).replaceFragment(22, null);
					break;
				case ACTION_QUERY:
					sendRequest(NetManager.getInstance(getActivity()).queryCollectHospitals(getCallback(),
							(JkxCollectHospitalRequest) data), false);
					break;
				case ACTION_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
				case ACTION_LOGIN:
					sendRequest(NetManager.getInstance(getActivity()).loginApp(getCallback(), (JkxLoginAppRequest) data), false);
					break;
				default:
					break;
			}
		}
	}
}
