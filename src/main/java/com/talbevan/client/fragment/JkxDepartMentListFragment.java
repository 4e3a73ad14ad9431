/*
 * Shows a hospital's department list and handles department choice, map and system-app launches,
 * and collect or cancel-collect requests. onActivityCreated reads the arguments: a serialized
 * hospital is shown directly, otherwise departments are loaded by hospital ID. Actions from the
 * DepartmentPage reach ActionListener, which either sends network requests through the parent
 * class or navigates through JkxContentActivity. Results and errors return through onLoadData,
 * onLoadObject and onNetError, are posted to messageSender, and handleMessage updates the page or
 * shows a toast depending on msg.what.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.talbevan.client.rqt.obj.JkxCillectRequest;
import com.talbevan.client.rqt.obj.JkxDepartMentRequest;
import com.talbevan.client.rsp.obj.JkxCillectResponse;
import com.talbevan.client.rsp.obj.JkxDepartMentResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponses;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.DepartmentPage;
import com.talbevan.client.uiframe.EventCallback;

import java.util.HashMap;

public class JkxDepartMentListFragment extends FragmentParent {

	public static final int ACTION_BACK = 1;
	public static final int ACTION_QUERY = 2;
	public static final int ACTION_OPEN_PAGE = 3;
	public static final int ACTION_SELECT_DEPARTMENT = 4;
	public static final int ACTION_SHOW_MAP = 5;
	public static final int ACTION_SYSTEM_APP = 6;
	public static final int ACTION_QUERY_COLLECT = 7;
	public static final int ACTION_COLLECT = 8;
	public static final int ACTION_CANCEL_COLLECT = 9;

	/**
	 * Handled as a no-op, because results are posted under their parent type code instead (see
	 * onLoadData).
	 */
	private final int MSG_DATA = 1;
	/**
	 * Posted by onNetError with the error text in msg.obj.
	 */
	private final int MSG_ERROR = 2;

	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
			// Each message hides the loading indicator before its own handling.
			LoadingUtil.dismiss();
			switch (msg.what) {
				case MSG_DATA:
					break;

				// msg.what carries the type code given to onLoadData or onLoadObject, so this case
				// handles results delivered with type 224. A null list shows a failure toast
				// instead of updating the page.
				case 224:
					JkxDepartMentResponseList departMentResponseList = (JkxDepartMentResponseList) msg.obj;
					if (departMentResponseList != null) {
						((DepartmentPage) frameView).showDepartments(departMentResponseList.getmList());
					} else {
						ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.obtain_department_failed), Toast.LENGTH_SHORT);
					}
					break;

				case MSG_ERROR:
					ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
					break;

				// Types 226 and 227 both show their own toast and then call the page's collect().
				case 226:
					//关注成功
					ToastUtil.show(getActivity(),getActivity().getResources().getString(R.string.focus_on_success),Toast.LENGTH_SHORT);
					((DepartmentPage) frameView).collect();
					break;
				case 227:
					//取消关注成功
					ToastUtil.show(getActivity(),getActivity().getResources().getString(R.string.cancel_focus_on_success),Toast.LENGTH_SHORT);
					((DepartmentPage) frameView).collect();
					break;
				// Type 225 passes the COUNT field of the collect-query response to
				// updateCollectIcon.
				case 225:
					JkxCillectResponse cillectResponse = (JkxCillectResponse) msg.obj;
					((DepartmentPage) frameView).updateCollectIcon(cillectResponse.getCOUNT());

					break;
			}

		}

	};

	HandlerFactory.WeakCallbackHandler messageSender = HandlerFactory.createHandler(this, handler);

	/**
	 * Set only when the arguments carry no serialized hospital, and then used to load the
	 * departments.
	 */
	private String hospitalId;
	
	/**
	 * Built from the int argument "fragmentId"; getInt yields 0 when the key is absent, so the
	 * string is then "0".
	 */
	private String fragmentId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(164, getActivity(),new ActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without arguments nothing is shown or loaded, and departmentType keeps its "" default.
		Bundle bundle = getArguments();
		if (bundle != null) {
			JkxSelectHospitalResponses.Hospital serializable = (JkxSelectHospitalResponses.Hospital) bundle.getSerializable("hospital_detail");
			// getString gives null when "type" is missing, and null never matches "1" in
			// ACTION_SELECT_DEPARTMENT.
			departmentType = bundle.getString("type");
			// A hospital passed whole is shown as it is; the list is fetched by ID only when that
			// hospital is absent.
			if (serializable != null) {
				((DepartmentPage) frameView).showHospital(serializable);
			} else {
				hospitalId = bundle.getString("hospitalID");
				fragmentId = bundle.getInt("fragmentId")+"";
				((DepartmentPage) frameView).loadDepartments(hospitalId);
			}
		}
	}

	class ActionListener implements EventCallback {

		@Override
		public void onCallback(int type, Object obj) {
			switch (type) {

				case ACTION_QUERY:
					// 查询科室列表
					JkxDepartMentRequest request = (JkxDepartMentRequest) obj;
					NetRequest recordRequest = NetManager.getInstance(getActivity()).getDepartments(getCallback(), request);
					sendRequest(recordRequest, false);
					break;

				case ACTION_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;

				case ACTION_OPEN_PAGE:
					((JkxContentActivity) getActivity()).replaceFragment(183, (Bundle) obj);
					break;
				case ACTION_SELECT_DEPARTMENT:
					//选择科室
					Bundle bundle = (Bundle) obj;
					// With type "1", the choice is written to the "zhuanzhenHospital" preferences
					// as mentName and mentID, and the page goes back. Any other type, including
					// null, opens page 165 with the same bundle.
					if("1".equals(departmentType)){
						// 修改转诊科室
						Activity activity = getActivity();
						SharedPreferences  sharedPreferences = activity.getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = sharedPreferences.edit();
						edit.putString("mentName", bundle.getString("pacteNAME"));
						edit.putString("mentID", bundle.getString("pcateID"));
						// commit writes synchronously, so the values are stored before goToPrePage
						// runs.
						edit.commit();
						((JkxContentActivity) getActivity()).goToPrePage();

					}else{
						((JkxContentActivity) getActivity()).replaceFragment(165, bundle);

					}
					break;

				case ACTION_SHOW_MAP:
					// The map data is wrapped under "Shop_LatLng" and handed to startSystemApp
					// with code 4.
					HashMap<String, Object> shop_latlng = (HashMap<String, Object>) obj;
					Bundle bundle1 = new Bundle();
					bundle1.putSerializable("Shop_LatLng", shop_latlng);
					((JkxContentActivity) getActivity()).startSystemApp(4, bundle1);
					break;

				//使用系统功能
				case ACTION_SYSTEM_APP:
					((JkxContentActivity) getActivity()).startSystemApp(24, (Bundle) obj);
					break;
				case ACTION_QUERY_COLLECT:
					JkxCillectRequest collectRequest7 = (JkxCillectRequest) obj;
					NetRequest  netRequest7 = NetManager.getInstance(getActivity()).queryCollectCount(getCallback(), collectRequest7);
					// The response class is set before sending, so case 225 can cast the result to
					// JkxCillectResponse.
					setTargetClass(JkxCillectResponse.class);
					sendRequest(netRequest7, false);
					break;
				case ACTION_COLLECT:
					// The request is sent only while isLoginRunning is true; otherwise page 2 is
					// opened with no arguments and nothing is sent.
					if (isLoginRunning()){
						JkxCillectRequest collectRequest8 = (JkxCillectRequest) obj;
						NetRequest  netRequest8 = NetManager.getInstance(getActivity()).collect(getCallback(), collectRequest8);
						sendRequest(netRequest8, false);
					}else{
						JkxContentActivity activity = (JkxContentActivity) getActivity();
						activity.replaceFragment(2,null);
					}
					break;
				case ACTION_CANCEL_COLLECT:
					// Same login check as ACTION_COLLECT, applied to the cancel request.
					if (isLoginRunning()){
						JkxCillectRequest collectRequest9 = (JkxCillectRequest) obj;
						NetRequest  netRequest9 = NetManager.getInstance(getActivity()).cancelCollect(getCallback(), collectRequest9);
						sendRequest(netRequest9, false);
					}else{
						((JkxContentActivity) getActivity()).replaceFragment(2,null);
					}
					break;
			}
		}

	}

	@Override
	protected void onLoadData(int type, JkxResponseBase jkxResponseBase) {
		Message msg = Message.obtain(messageSender);
		msg.what = type;
		msg.obj = jkxResponseBase;
		// The type is also copied into arg1, though handleMessage switches only on msg.what.
		msg.arg1 = type;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int type) {

	}

	@Override
	protected void onNetError(int type, String errorDesString) {
		Message msg = Message.obtain(messageSender);
		msg.what = MSG_ERROR;
		msg.obj = errorDesString;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int type, Object loadData) {
		// Posts exactly as onLoadData does, so both routes reach the same cases of the handler.
		Message msg = Message.obtain(messageSender);
		msg.what = type;
		msg.obj = loadData;
		msg.sendToTarget();
	}

	/**
	 * The "" default means a fragment without arguments never takes the "1" branch.
	 */
	private String departmentType = "";
}
