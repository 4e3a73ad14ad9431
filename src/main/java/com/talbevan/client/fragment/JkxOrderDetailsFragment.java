/*
 * Shows the details of one order and carries out the user's actions on it. loadOrderDetail stores
 * the order, and onActivityCreated binds it to the view that onCreateView built. Actions from the
 * view arrive at OrderDetailsActionHandler, which either navigates or sends a request through
 * sendRequest. Results and errors come back through onLoadData and onNetError, which wrap them in
 * Messages for messageHandler. messageHandler dismisses the loading indicator and updates the view
 * or page by the message's what code.
 */
package com.talbevan.client.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxQueryDeleteRrderRequest;
import com.talbevan.client.rqt.obj.JkxThridPartAppsInfoRequest;
import com.talbevan.client.rqt.obj.JkxThridPartAppsInfoSaveRequest;
import com.talbevan.client.rsp.obj.JkxAllOrderResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxThirdPartyAppsInfoResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.OrderDetailView;
import com.talbevan.client.AppState;

import java.util.HashMap;

public class JkxOrderDetailsFragment extends FragmentParent {

	public static final int ACTION_SHOW_MAP = 1; //显示地图
	public static final int ACTION_CANCEL_ORDER = 2; //取消订单
	public static final int ACTION_SHARE = 3;
	public static final int ACTION_GO_BACK = 4; 
	public static final int ACTION_SHOW_ORDER_DETAIL = 5; 
	public static final int ACTION_REFRESH_LIST = 6;
	public static final int ACTION_QUERY_APPS = 7;
	public static final int ACTION_OPEN_APP = 8;
	
	private final int firstCode = 1;
	private final int secondCode = 2;
	
	private JkxAllOrderResponse orderDetail;
	
	public JkxOrderDetailsFragment() {
		super();
	}
	
	/**
	 * The order is read from the "order_detail" key, the same key ACTION_SHOW_ORDER_DETAIL writes.
	 * A null bundle leaves any earlier order in place. The call has to come before
	 * onActivityCreated for the order to be shown.
	 */
	public void loadOrderDetail(Bundle arg) {
		if (arg == null) return;
		orderDetail = (JkxAllOrderResponse) arg.getSerializable("order_detail");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The frame manager builds the view and routes its events to a new
		// OrderDetailsActionHandler. Later code casts frameView to OrderDetailView, so this frame
		// must be of that type or those casts throw.
		frameView = ((JkxApp)getActivity().getApplication()).
				getJkxUiFrameManager().createFrame(17, getActivity(), 
						new OrderDetailsActionHandler());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no order, nothing is bound and the title handler is never set, so the view's title
		// gets no link to messageHandler.
		if (orderDetail == null) return;
		((OrderDetailView) frameView).bindOrder(orderDetail);
		((OrderDetailView) frameView).setTitleHandler(messageHandler);
	}
	
	@Override
	protected void onLoadData(int what, JkxResponseBase out) {
		// The response is passed on as a Message rather than handled here. The request's code
		// becomes what, so handleMessage can pick a case by it.
		Message m = Message.obtain(messageHandler);
		m.what = what;
		m.obj = out;
		m.sendToTarget();
	}

	@Override
	protected void onNetError(int netCode, String message) {
		Message m = Message.obtain(messageHandler);
		// Every network error uses secondCode (2), whatever netCode is, so handleMessage shows the
		// error text as a toast.
		m.what = secondCode;
		m.obj = message;
		m.sendToTarget();
	}

	@Override
	protected void onLoadObject(int what, Object out) {
		
	}

	@Override
	protected void onCancel2(int what) {
		
	}
	
	/**
	 * The no-argument Handler runs handleMessage on the looper of the thread that creates this
	 * fragment.
	 */
	Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The loading indicator is dismissed for every message, including codes that match no
			// case.
			LoadingUtil.dismiss();
			switch (msg.what) {
			case 113:
				ToastUtil.show(getActivity(), "订单已取消", Toast.LENGTH_SHORT);
				// The "delect" flag is put into the shared AppState.tempMap before going back, and
				// the map is created first if it is null. The flag stays there for whatever code
				// reads tempMap next.
				if (AppState.tempMap == null)
					AppState.tempMap = new HashMap<String, Object>();
				AppState.tempMap.put("delect", true);
				((JkxContentActivity)getActivity()).goToPrePage();
				break;
			case secondCode:
				ToastUtil.show(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
				break;
			case 164:
				JkxThirdPartyAppsInfoResponseList rsp = (JkxThirdPartyAppsInfoResponseList) msg.obj;
				// A null response returns at once, after the loading indicator has already been
				// dismissed.
				if (rsp == null){
					return ;
				}
				((OrderDetailView) frameView).setWindowManager(getActivity().getWindowManager());
	        	((OrderDetailView) frameView).showApps(rsp.getmList());
				break;
			default:
				break;
			}
		}
	};

	class OrderDetailsActionHandler implements EventCallback {

		@Override
		public void onCallback(int code, Object out) {
			switch (code) {
			case ACTION_SHOW_MAP:
				// The view must pass a HashMap here. It is forwarded under "Shop_LatLng" to
				// startSystemApp with code 2.
				HashMap<String,Object> map = (HashMap<String, Object>) out;
				Bundle arg = new Bundle();
				arg.putSerializable("Shop_LatLng", map);
				((JkxContentActivity)getActivity()).startSystemApp(2, arg);
				break;
			case ACTION_CANCEL_ORDER:
				JkxQueryDeleteRrderRequest request  = (JkxQueryDeleteRrderRequest) out;
				// The view supplies only part of the cancel request; the area id and level from
				// loadAreaInfo are added before it is sent.
				JkxAreaBean area = loadAreaInfo();
				request.setAREA_ID(area.getAREA_ID());
				request.setAREA_LEVEL(area.getAREA_LEVEL());
				NetRequest rqt = NetManager.getInstance(getActivity())
						.deleteOrder(getCallback(), request);
				sendRequest(rqt, false);
				break;
			case ACTION_GO_BACK:
				((JkxContentActivity)getActivity()).goToPrePage();
				break;
			case ACTION_SHARE: // why the order cannot be rated
				ToastUtil.show(getActivity(), (String) out, Toast.LENGTH_SHORT);
				break;
			case ACTION_SHOW_ORDER_DETAIL:
				// The current order is handed on under "order_detail", the key loadOrderDetail
				// reads.
				Bundle newNopkg = new Bundle();
				newNopkg.putSerializable("order_detail", orderDetail);
				((JkxContentActivity)getActivity())
					.replaceFragment(46, newNopkg);
				break;
			case ACTION_REFRESH_LIST:
				((OrderDetailView) frameView).showCancelDialog();
				break;
			case ACTION_QUERY_APPS:
				JkxThridPartAppsInfoRequest req = (JkxThridPartAppsInfoRequest)out;
				NetRequest rqt2 = NetManager.getInstance(getActivity())
						.queryThirdPartyApps(getCallback(), req);
				sendRequest(rqt2, false);				
				break;
			case ACTION_OPEN_APP:
				Bundle bd = (Bundle) out;
				String appName = bd.getString("name");
				String appId = bd.getString("id");
				// out must be a Bundle whose "name" is a package name and whose "id" is the app
				// id. getLaunchIntentForPackage returns null when that package has no launch
				// activity, for example when it is not installed.
				PackageManager manager = getActivity().getPackageManager();
				Intent launch = manager.getLaunchIntentForPackage(appName);
				if(launch != null){
					// The save request is sent before the app starts, and its result is not
					// awaited before startActivity.
					JkxThridPartAppsInfoSaveRequest dataRequest = new JkxThridPartAppsInfoSaveRequest();
					dataRequest.setmApp_Id(appId);
					NetRequest rqt3 = NetManager.getInstance(getActivity())
							.saveThirdPartyApp(getCallback(), dataRequest);
					sendRequest(rqt3, false);
					startActivity(launch);
				}
				else{
					ToastUtil.show(getActivity(), "请先下载安装这个App！", 2000);
				}
				break;
			}
		}
		
	}

}
