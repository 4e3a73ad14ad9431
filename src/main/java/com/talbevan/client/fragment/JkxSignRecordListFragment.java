/*
 * Lists one resident's sign records and lets the user open related pages or cancel a renewal or an
 * application. onCreateView builds frame 199, and onActivityCreated gives the list the resident id
 * and name from the arguments along with this fragment's handler. onHiddenChanged calls
 * attachHandler again each time the fragment is shown. RecordListActionHandler turns list events
 * into replaceFragment calls or NetManager requests, and it sets the expected response class
 * before each request. Results and errors come back through onLoadData, onLoadObject and
 * onNetError as Messages to handler, and messageCallback then fills the list, shows cancel results
 * and ends the list's loading state.
 */
package com.talbevan.client.fragment;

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
import com.talbevan.client.rqt.obj.JkxCancelSigningRequest;
import com.talbevan.client.rqt.obj.JkxSignRecordListRequest;
import com.talbevan.client.rsp.obj.JkxCancelSignResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignRecordListResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SignRecordListView;

public class JkxSignRecordListFragment extends FragmentParent {

	/** 被点击了返回按钮时需要调用的event */
	public static final int ACTION_GO_BACK = 1;

	/** 出现错误时需要的事件 */
	public static final int MSG_ERROR = 2;

	/** 只当打开对应ID的view时使用的事件 */
	public static final int ACTION_OPEN_FRAGMENT = 3;

	public static final int ACTION_UNUSED_4 = 4;

	/** 打开详情页的事件 */
	public static final int ACTION_OPEN_DETAIL = 5;
	
	public static final int MSG_CANCEL_RESULT = 6;
	
	public static final int ACTION_CANCEL_RENEWAL = 7;
	
	public static final int ACTION_OPEN_RECORD = 8;
	
	public static final int ACTION_CANCEL_SIGN = 9;

	private final int defaultWhat = MSG_ERROR;

	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
			// Runs for every message before the switch, including what values that no case
			// handles.
			LoadingUtil.dismiss();
			switch (msg.what) {
			// The cast matches the class set for action 2. finishLoading comes after
			// updateRecords, so the list leaves its loading state only once the new page is in
			// place.
			case 254:

				JkxSignRecordListResponse mResponse = (JkxSignRecordListResponse) msg.obj;
				// On a null response loading is finished and the method returns before updateRecords.
				if (mResponse == null) {
					((SignRecordListView) frameView).finishLoading();
					return;
				}
				((SignRecordListView) frameView).updateRecords(mResponse.getPAGE());
				((SignRecordListView) frameView).finishLoading();
				break;
				
			case 286:
				JkxCancelSignResponse response = (JkxCancelSignResponse) msg.obj;
				// A null response returns without a toast, and a RESULT other than "1" shows
				// nothing either.
				if (response == null)
					return;
				String result = response.getRESULT();
				// On RESULT "1" the handler is given to the view again, the same call that
				// onActivityCreated and onHiddenChanged make.
				if("1".equals(result)){
					ToastUtil.show(getActivity().getResources().
							getString(R.string.cancel_renewal_success));
					((SignRecordListView) frameView).attachHandler(handler);
				}
				break;
			case 256:
				JkxCancelSignResponse response2 = (JkxCancelSignResponse) msg.obj;
				// Unlike case 286, both a null response and any RESULT other than "1" show the
				// failure toast here.
				if(response2 != null && "1".equals(response2.getRESULT())){
					ToastUtil.show(getActivity().getResources().
							getString(R.string.cancel_sign_apply_success));
					((SignRecordListView) frameView).attachHandler(handler);
				}else{
					ToastUtil.show(getActivity().getResources().
							getString(R.string.cancel_sign_apply_fail));
				}
				break;

			case MSG_ERROR:
				// The text comes from onNetError. finishLoading is called here too, so a failed
				// load does not leave the list in its loading state.
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				((SignRecordListView) frameView).finishLoading();
				break;
			// The list holds this handler through attachHandler, so it can post LOAD_DATA to
			// request its records.
			case LoadingUtil.LOAD_DATA:
				((SignRecordListView) frameView).requestRecords();
				break;
			
			default:
				break;
			}
		}
	};

	HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, messageCallback);

	public JkxSignRecordListFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments, neither the resident fields nor the handler are set here, and the
		// view then gets the handler only through onHiddenChanged.
		if (bundle != null) {
			((SignRecordListView) frameView).setResidentId(bundle.getString("RESIDENT_ID"));
			((SignRecordListView) frameView).setResidentName(bundle.getString("RESIDENT_NAME"));
			((SignRecordListView) frameView).attachHandler(handler);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(199, getActivity(), new RecordListActionHandler());
		return frameView.getJkxView();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Acts only when the fragment becomes visible; hiding it changes nothing.
		if(!hidden){
			((SignRecordListView) frameView).attachHandler(handler);
		}
	}

	class RecordListActionHandler implements EventCallback {
		@Override
		public void onCallback(int type, Object data) {
			switch (type) {
			case ACTION_GO_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_OPEN_FRAGMENT:
				Bundle fragBundle = (Bundle) data;
				((JkxContentActivity) getActivity()).replaceFragment(83, fragBundle);
				break;
			case ACTION_CANCEL_RENEWAL:
				Bundle rule = (Bundle) data;
				((JkxContentActivity) getActivity()).replaceFragment(201, rule);
				break;
			case ACTION_OPEN_DETAIL:
				Bundle detailBundle = (Bundle) data;
				((JkxContentActivity) getActivity()).replaceFragment(200, detailBundle);
				break;
				
			case ACTION_OPEN_RECORD:
				Bundle detailBundle2 = (Bundle) data;
				((JkxContentActivity) getActivity()).replaceFragment(219, detailBundle2);
				break;
				
			case 2:
				// data must be a JkxSignRecordListRequest. The response class set next matches the
				// cast in case 254.
				NetRequest recordRequest = NetManager.getInstance(getActivity()).getSignRecordList(getCallback(), (JkxSignRecordListRequest)data);
				setTargetClass(JkxSignRecordListResponse.class);
				sendRequest(recordRequest, false);
				break;
			// MSG_CANCEL_RESULT is used here as an action: the view raises it to withdraw an
			// application or a termination (TYPE "1" or "2"), which cancelSignApply (256) sends.
			// Both cancel actions expect a JkxCancelSignResponse, the type that the 286 and 256
			// cases cast to.
			case MSG_CANCEL_RESULT :
				JkxCancelSigningRequest p = (JkxCancelSigningRequest) data;
				NetRequest request2 = NetManager.getInstance(getActivity()).cancelSignApply(getCallback(), p);
				setTargetClass(JkxCancelSignResponse.class);
				sendRequest(request2, false);
				break;
			// The view raises this to cancel a renewal, which cancelSigning (286) sends.
			case ACTION_CANCEL_SIGN :
				JkxCancelSigningRequest pa = (JkxCancelSigningRequest) data;
				NetRequest requesta = NetManager.getInstance(getActivity()).cancelSigning(getCallback(), pa);
				setTargetClass(JkxCancelSignResponse.class);
				sendRequest(requesta, false);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onLoadData(int eventType, JkxResponseBase response) {
		Message msg = Message.obtain(handler);
		msg.what = eventType;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int eventType, Object response) {
		Message msg = Message.obtain(handler);
		msg.what = eventType;
		msg.obj = response;
		msg.sendToTarget();

	}

	@Override
	protected void onCancel2(int eventType) {

	}

	@Override
	protected void onNetError(int what, String errorMsg) {
		// The what argument is dropped, and each network error becomes MSG_ERROR carrying only
		// errorMsg.
		Message msg = new Message();
		msg.what = MSG_ERROR;
		msg.obj = errorMsg;
		handler.sendMessage(msg);
	}
	
}
