/*
 * Shows the doctors signed with a resident in a SignDoctorPage and lets the user open a signing's
 * details or apply to sign. The resident id and name come from the fragment arguments and are
 * handed to the page before the messenger is bound. Page events reach ActionHandler, which either
 * sends the list request through NetManager or navigates. Results and errors are posted as
 * Messages to messenger and applied in handler, and the list is refreshed whenever the fragment is
 * shown again.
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
import com.talbevan.client.rqt.obj.JkxSignDoctorRequest;
import com.talbevan.client.rsp.obj.JkxMySignDoctorResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.SignDoctorPage;
import com.talbevan.client.uiframe.EventCallback;

/**
 * 与我签约的医生列表界面
 */
public class JkxMySignDoctorListFragment extends FragmentParent
{

	public static final int EVENT_BACK = 1;// 返回上一页
	public static final int EVENT_LOAD_MORE = 2;// 加载更多
	public static final int EVENT_SIGN_DETAIL = 3;// 跳转
	public static final int EVENT_APPLY_SIGN = 4;// 申请签约

	private final int MSG_NET_ERROR = 2;

	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback()
	{
		@Override
		public void handleMessage(Message msg)
		{
			LoadingUtil.dismiss();
			switch (msg.what)
			{

			case 182 :
				JkxMySignDoctorResponseList mlist = (JkxMySignDoctorResponseList) msg.obj;
				// A null list skips showing signed doctors, but the near-doctor section is still
				// cleared with null and completeRefresh always runs, so the refresh ends either
				// way.
				if (mlist != null)
				{
					((SignDoctorPage) frameView).showMySignDoctors(mlist.getmList());
				}
				((SignDoctorPage) frameView).showNearDoctors(null);
				((SignDoctorPage) frameView).completeRefresh();
				break;

			case MSG_NET_ERROR :
				ToastUtil.show((String) msg.obj);
				break;

			// A LOAD_DATA message re-requests the signed doctors.
			case LoadingUtil.LOAD_DATA :
				((SignDoctorPage) frameView).requestSignDoctors();
				break;
			}
		}
	};

	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(93, getActivity(), new ActionHandler());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{

		super.onActivityCreated(savedInstanceState);
		// Arguments are optional, and with none setResident is not called. A missing key makes
		// getString return null for that value.
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			String id = bundle.getString("RESIDENT_ID");
			String name = bundle.getString("RESIDENT_NAME");
			((SignDoctorPage) frameView).setResident(id, name);
		}
		((SignDoctorPage) frameView).bindTitleHandler(messenger);
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// The page refreshes each time the fragment becomes visible again.
		if (!hidden)
		{
			((SignDoctorPage) frameView).onRefresh();
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();

	}

	@Override
	protected void onLoadData(int requestCode, JkxResponseBase result)
	{
		Message msg = Message.obtain(messenger);
		msg.what = requestCode;
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int requestCode, String msg)
	{
		// Every failure uses MSG_NET_ERROR, and its text is shown as a toast.
		Message ms = Message.obtain(messenger);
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
	
				case EVENT_LOAD_MORE :
					// data must be a JkxSignDoctorRequest. It is sent with a fixed false flag.
					JkxSignDoctorRequest request = (JkxSignDoctorRequest) data;
					NetRequest req = NetManager.getInstance(getActivity()).getMySignDoctors(getCallback(), request);
					sendRequest(req, false);
					break;
	
				case EVENT_SIGN_DETAIL :// 查看签约详情
					JkxSignDoctorResponse response = (JkxSignDoctorResponse) data;
					Bundle bundle = new Bundle();
					// putSerializable requires JkxSignDoctorResponse to be Serializable. The
					// response is stored under "sign_doctor" for the detail page.
					bundle.putSerializable("sign_doctor", response);
					((JkxContentActivity) getActivity()).replaceFragment(84, bundle);
					break;
	
				case EVENT_APPLY_SIGN :// 申请签约
					// This reuses the bundle local declared in the EVENT_SIGN_DETAIL case. All
					// cases of a switch share one scope, so it must be assigned here before it is
					// used.
					bundle = (Bundle) data;
					((JkxContentActivity) getActivity()).replaceFragment(89, bundle);
	
				default :
					break;
			}
		}
	}

	/**
	 * Left empty, so objects delivered here never reach handler. Only network results and errors
	 * update the page.
	 */
	@Override
	protected void onLoadObject(int code, Object obj)
	{
		
	}

	@Override
	protected void onCancel2(int requsetType)
	{
		
	}

}
