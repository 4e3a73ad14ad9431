/*
 * Lists the user's signed members in a SignedFriendsPage and drives the health-certificate flow
 * for a selected member. Page events arrive in ActionHandler, which opens member, service-bag or
 * offline-sign pages, or sends member-list and certificate requests. Network results are posted as
 * Messages to messenger and applied in handler. handler shares two fields with the rest of the
 * class: selectedResponse, set when a member detail is opened, and pendingAdd, set by
 * onAddSuccess. After an add, the next non-null member list triggers a single certificate-count
 * query for the selected member. A successful receive opens the success page for that member.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxCertificateReceivedNumRequest;
import com.talbevan.client.rqt.obj.JkxGetFamilyMemberRequest;
import com.talbevan.client.rsp.obj.JkxCertificateReceivedNumResponse;
import com.talbevan.client.rsp.obj.JkxCertificateReceivedResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignFriendsList;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.SignedFriendsPage;
import com.talbevan.client.uiframe.EventCallback;

public class JkxMyServiceBagListFragment extends FragmentParent
{

	public static final int EVENT_BACK = 1;
	public static final int EVENT_LOAD_MEMBERS = 4;
	public static final int EVENT_MEMBER_DETAIL = 2;
	public static final int EVENT_VIEW_SERVICE_BAG = 5; // 查看会员包
	public static final int EVENT_OFFLINE_SIGN = 6;// 线下开签
	public static final int EVENT_QUERY_CERTIFICATE_NUM = 7;// 领取会员健康证前置查询
	public static final int EVENT_RECEIVE_CERTIFICATE = 8;//领取健康证
	/** 选中的签约好友数据 */
	private JkxSignFriendsResponse selectedResponse;
	/**
	 * Set only in onAddSuccess when spCodes is non-empty, and cleared in handler once a non-null
	 * member list arrives.
	 */
	private boolean pendingAdd;// 是否有添加签约

	// 网络错误的消息标识
	private final int MSG_NET_ERROR = 2;

	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback()
	{
		@Override
		public void handleMessage(Message msg)
		{
			LoadingUtil.dismiss();
			switch (msg.what)
			{

			case 177 :
				JkxSignFriendsList friendList = (JkxSignFriendsList) msg.obj;
				// A null list returns before pendingAdd is checked, so a pending add waits for the
				// next non-null list.
				if (friendList == null)
				{
					return;
				}
				((SignedFriendsPage) frameView).setSignFriends(friendList.getPAGE());
				if (pendingAdd)
				{
					// If no member has been selected yet, the flag is still cleared below and no
					// query is made.
					if (selectedResponse != null)
					{
						((SignedFriendsPage) frameView).requestCertificateReceivedNum(selectedResponse.getID());
					}
					// Cleared right after the check, so each add triggers at most one certificate query.
					pendingAdd = false;
				}
				break;
			case MSG_NET_ERROR :
				ToastUtil.show((String) msg.obj);
				break;

			// 显示领取健康证数据
			case 363 :
				JkxCertificateReceivedNumResponse numResponse = (JkxCertificateReceivedNumResponse) msg.obj;
				// A null count response is ignored and no window is shown.
				if (numResponse != null)
				{
					((SignedFriendsPage) frameView).showCertificateReceivedWindow(numResponse);
				}
				break;

			case 364 :
				// msg.obj is not read here. The toast is always shown, but navigation needs
				// selectedResponse for the member id and sfcode, so it happens only after a member
				// detail has been opened.
				ToastUtil.show(JkxApp.getInstance().getString(R.string.health_certificate_receive_sucess));
				if (selectedResponse != null)
				{
					// 跳转到领取健康证成功页面
					Bundle b = new Bundle();
					b.putString("source", "server_bag");
					b.putString("member_id", selectedResponse.getID());
					b.putString("sfcode", selectedResponse.getSFCODE());
					((JkxContentActivity) getActivity()).replaceFragment(274, b);
				}
				break;
				
			// A LOAD_DATA message reloads the member list with the same call that onAddSuccess
			// uses.
			case LoadingUtil.LOAD_DATA :
				((SignedFriendsPage) frameView).requestFamilyMembers(false);
				break;
			}
		}
	};

	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		// Only defers to super, so unlike the other two list fragments this one does not reload
		// when it is shown again.
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(159, getActivity(), new ActionHandler());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		((SignedFriendsPage) frameView).bindTitleHandler(messenger);
	}

	/**
	 * Acts only when sourceFrameName is "add_success", and then obj must be a String. A non-empty
	 * spCodes is passed to the page and sets pendingAdd. An empty or null one skips both steps,
	 * but the member list is reloaded in either case.
	 */
	public void onAddSuccess(Object obj, String sourceFrameName)
	{
		if ("add_success".equals(sourceFrameName))
		{
			String spCodes = (String) obj;
			if (!TextUtils.isEmpty(spCodes))
			{
				((SignedFriendsPage) frameView).setSpCodes(spCodes);
				pendingAdd = true;
			}
			((SignedFriendsPage) frameView).requestFamilyMembers(false);
		}
	}


	@Override
	protected void onLoadData(int requestCode, JkxResponseBase result)
	{
		// The request code becomes msg.what directly, so results land in handler's numeric cases.
		Message msg = Message.obtain(messenger);
		msg.what = requestCode;
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int requestCode, String msg)
	{
		Message ms = Message.obtain(messenger);
		// Every failure uses MSG_NET_ERROR regardless of requestCode, and handler shows the text
		// as a toast.
		ms.what = MSG_NET_ERROR;
		ms.obj = msg;
		ms.sendToTarget();
	}

	class ActionHandler implements EventCallback
	{
		@Override
		public void onCallback(int eventCode, Object data)
		{
			switch (eventCode)
			{
			case EVENT_BACK :
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case EVENT_MEMBER_DETAIL :// 获得成员详情
				// Stored before navigating because handler later reads it for the certificate
				// query and the success page. data must be non-null, or getID throws.
				selectedResponse = (JkxSignFriendsResponse) data;
				Bundle bundle = new Bundle();
				bundle.putString("MEMBER_ID", selectedResponse.getID());
				bundle.putString("SIGN_ID", selectedResponse.getSIGN_ID());
				bundle.putString("JOIN_TYPE", "from_my_service_bag_list");
				bundle.putString("TEAM_ID", selectedResponse.getTEAM_ID());
				// putSerializable requires getBAG to return a Serializable type.
				bundle.putSerializable("service_bag_list", selectedResponse.getBAG());
				((JkxContentActivity) getActivity()).replaceFragment(158, bundle);
				break;

			case EVENT_LOAD_MEMBERS :// 加载签约成员列表
				JkxGetFamilyMemberRequest request = (JkxGetFamilyMemberRequest) data;
				NetRequest req = NetManager.getInstance(getActivity()).getSignFriends(getCallback(), request);
				setTargetClass(JkxSignFriendsList.class);
				// Here the second sendRequest argument comes from request.isLoading(), while the
				// other requests in this class pass a fixed false.
				sendRequest(req, request.isLoading());
				break;

			case EVENT_VIEW_SERVICE_BAG :// 查看会员包
				Bundle b = (Bundle) data;
				((JkxContentActivity) getActivity()).replaceFragment(160, b);
				break;
			case EVENT_OFFLINE_SIGN :// 线下开签
				((JkxContentActivity) getActivity()).replaceFragment(162, null);
				break;

			case EVENT_QUERY_CERTIFICATE_NUM :// 领取会员健康证前置查询
				// data must be a JkxCertificateReceivedNumRequest, and the receive request below
				// casts to the same type.
				NetRequest req2 = NetManager.getInstance(getActivity()).queryCertificateReceivedNum(getCallback(), (JkxCertificateReceivedNumRequest) data);
				setTargetClass(JkxCertificateReceivedNumResponse.class);
				sendRequest(req2, false);
				break;

			case EVENT_RECEIVE_CERTIFICATE :// 领取健康证申请
				NetRequest req3 = NetManager.getInstance(getActivity()).receiveOtherCertificate(getCallback(), (JkxCertificateReceivedNumRequest) data);
				setTargetClass(JkxCertificateReceivedResponseList.class);
				sendRequest(req3, false);
				break;

			}
		}
	}

	@Override
	protected void onCancel2(int requsetType)
	{
		
	}

	@Override
	protected void onLoadObject(int code, Object obj)
	{
		// Delivered objects use their code as msg.what, so they go through the same switch as
		// network results.
		Message msg = Message.obtain(messenger);
		msg.what = code;
		msg.obj = obj;
		msg.sendToTarget();
	}
}
