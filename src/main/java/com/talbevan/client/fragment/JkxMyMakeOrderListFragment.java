/*
 * Shows the user's order list inside a frame built by the UI frame manager and keeps it in sync
 * with the server. The page reports user actions to ActionHandler, which goes back, opens a detail
 * page or sends a list request through NetManager. Network results return through the inherited
 * onLoadData, onNetError and onLoadObject callbacks. Those callbacks wrap each result in a Message
 * on messenger, so handler updates the page there rather than inside the callback. The created
 * frame must be a MyOrderPage, or the casts on frameView fail.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rsp.obj.JkxGetOrderDetailResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.MyOrderPage;
import com.talbevan.client.uiframe.EventCallback;

/**
 * 我的下单列表
 */
public class JkxMyMakeOrderListFragment extends FragmentParent
{

	public static final int EVENT_BACK = 1;// 返回上一页
	public static final int EVENT_GET_ORDER_LIST = 2;// 获得订单详情
	public static final int EVENT_ORDER_DETAIL = 3;// 进入详情页

	private final int MSG_SUCCESS = 1;
	private final int MSG_NET_ERROR = 2;

	/**
	 * msg.what is either a request code passed straight through from onLoadData or onLoadObject,
	 * or one of the local codes such as MSG_NET_ERROR or LoadingUtil.LOAD_DATA.
	 */
	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Dismissed before the switch, so the loading indicator is hidden for every message,
			// whether it is a result, an error or a reload.
			LoadingUtil.dismiss();
			switch (msg.what)
			{

			case 247:
				JkxGetOrderDetailResponseList obj = (JkxGetOrderDetailResponseList) msg.obj;
				// A null body skips the update but still calls finishLoading, so the page's
				// loading state ends even when nothing is added.
				if(obj != null)
					((MyOrderPage)frameView).updateOrders(obj.getPAGE());
				((MyOrderPage)frameView).finishLoading();
				break;

			case MSG_NET_ERROR:
				ToastUtil.show((String) msg.obj);
				break;

			// A LOAD_DATA message, which can arrive through the messenger handed to the page,
			// restarts the list from the first page.
			case LoadingUtil.LOAD_DATA:
				((MyOrderPage)frameView).requestFirstPage();
				break;
			}
		}
	};

	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(188, getActivity(), new ActionHandler());
		return frameView.getJkxView();
	}

	

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// Reloads the first page each time the fragment is shown again, so returning to it shows
		// fresh data.
		if (!hidden)
		{
			((MyOrderPage)frameView).requestFirstPage();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Runs after onCreateView, so frameView already exists when the messenger is handed to the
		// page.
		super.onActivityCreated(savedInstanceState);
		((MyOrderPage)frameView).setTitleHandler(messenger);
	}

	// 获得网络请求返回的数据
	@Override
	protected void onLoadData(int requestCode, JkxResponseBase result)
	{
		Message msg = Message.obtain(messenger);
		// handler's numeric cases are matched against the request code. The code is also copied
		// into arg1, which handler does not read.
		msg.what = requestCode;
		msg.obj = result;
		msg.arg1 = requestCode;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int requestCode, String msg)
	{
		Message ms = Message.obtain(messenger);
		// Every failure uses the fixed MSG_NET_ERROR code whatever the request was, and its text
		// is shown as a toast.
		ms.what = MSG_NET_ERROR;
		ms.obj = msg;
		ms.sendToTarget();
	}

	@Override
	protected void onLoadObject(int code, Object obj)
	{
		Message msg = Message.obtain(messenger);
		msg.what = code;
		msg.obj = obj;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int requsetType)
	{
		
	}

	class ActionHandler implements EventCallback
	{
		@Override
		public void onCallback(int eventCode, Object data)
		{
			switch (eventCode)
			{
				case EVENT_BACK :// 返回
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
	
				case EVENT_GET_ORDER_LIST :// 获得订单详情
					NetRequest req = NetManager.getInstance(getActivity()).getOrderDetailList(getCallback(), (JkxRequsetBase) data);
					// The target class is set after the request is built and before sendRequest,
					// so it is in place when the request goes out.
					setTargetClass(JkxGetOrderDetailResponseList.class);
					sendRequest(req, false);
					break;
	
				case EVENT_ORDER_DETAIL :// 进入详情页
					// data must be a Bundle. It is forwarded unchanged to the page opened by
					// replaceFragment.
					Bundle bundle = (Bundle) data;
					((JkxContentActivity) getActivity()).replaceFragment(180, bundle);
				default :
					break;
			}
		}
	}

}
