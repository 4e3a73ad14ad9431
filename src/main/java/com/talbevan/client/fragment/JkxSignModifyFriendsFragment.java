/*
 * Edits a family member entry passed in as the "friends" argument and submits the change. The view
 * sends a JkxSignAddFriendsRequest through SubmitListener, which goes out via submitSignFriend.
 * The response reaches handler through onLoadData. A RESULT of "1" goes back a page, hands the
 * view's data to the host through OkButtonListener and shows a success toast. The host activity
 * must implement OkButtonListener, or onAttach throws.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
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
import com.talbevan.client.rqt.obj.JkxSignAddFriendsRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.AddFriendsView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxSignModifyFriendsFragment extends FragmentParent
{
	/**
	 * Event codes that the AddFriendsView passes to SubmitListener; ACTION_RESERVED is not handled
	 * by the switch.
	 */
	public static final int ACTION_GO_BACK = 1;
	public static final int ACTION_SUBMIT_FRIEND = 2;
	public static final int ACTION_RESERVED = 3;
	/**
	 * A constant final, so it can serve as a case label; it is the what for network errors.
	 * LOAD_DATA must differ from 178 and 2, or the switch will not compile.
	 */
	private final int submitWhat = 2;
	private OkButtonListener okButtonListener;

	/**
	 * new Handler() with no Looper binds to the Looper of the thread that creates this fragment,
	 * and each message dismisses loading first.
	 */
	Handler handler = new Handler()
	{

		public void handleMessage(Message msg)
		{
			LoadingUtil.dismiss();
			switch (msg.what)
			{
			case LoadingUtil.LOAD_DATA:
				((AddFriendsView) frameView).requestRelations();
				break;
			case 178:
				JkxSignResultResponse response = (JkxSignResultResponse) msg.obj;
				if (response == null)
				{
					return;
				}
				else
				{
					// A result of "1" means success: the page goes back before the modified friend
					// is returned and the toast ("modified successfully") is shown. "0" shows the
					// failure toast, and any other value shows nothing.
					if ("1".equals(response.getRESULT()))
					{
						((JkxContentActivity) getActivity()).goToPrePage();
						((AddFriendsView) frameView)
								.returnModifiedFriend(okButtonListener);
						ToastUtil.show(getActivity(),
								"修改成功！", Toast.LENGTH_SHORT);
					}
					else if ("0".equals(response.getRESULT()))
					{
						ToastUtil.show(getActivity(),
								"修改失败！", Toast.LENGTH_SHORT);
					}
				}
				break;
			case submitWhat:
				String str = (String) msg.obj;
				ToastUtil.show(getActivity(),str,
						Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// frameView is cast to AddFriendsView in this class, so the frame built for 91 must be of
		// that type.
		frameView = (((JkxApp) getActivity().getApplication())
				.getJkxUiFrameManager()).createFrame(
				91, getActivity(),
				new SubmitListener());
		return frameView.getJkxView();
	}
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Keeps the host as OkButtonListener for returnModifiedFriend; any other host fails here
		// with a message that names the activity.
		try
		{
			okButtonListener = (OkButtonListener) activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString()
					+ " must implement onOkButtonPressed");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// getArguments() must not be null. A missing "friends" entry leaves the form empty, and
		// the handler is bound in either case.
		super.onActivityCreated(savedInstanceState);
		((AddFriendsView) frameView).bindHandler(handler);
		JkxSignFriendsResponse response = (JkxSignFriendsResponse) getArguments()
				.getSerializable("friends");
		if (response != null)
		{
			((AddFriendsView) frameView).setFriend(response);
		}
	}

	@Override
	protected void onCancel2(int mode)
	{

	}

	@Override
	protected void onLoadData(int mode, JkxResponseBase responseBase)
	{
		Message msg = Message.obtain(handler);
		msg.what = mode;
		msg.obj = responseBase;
		msg.sendToTarget();
	}

	/**
	 * Results delivered as plain objects are not posted; only onLoadData feeds the handler.
	 */
	@Override
	protected void onLoadObject(int mode, Object o)
	{

	}

	@Override
	protected void onNetError(int mode, String errorMsg)
	{
		Message msg = Message.obtain(handler);
		msg.what = submitWhat;
		msg.obj = errorMsg;
		msg.sendToTarget();
	}

	/**
	 * The submit case needs no break because it is the last case; other codes do nothing.
	 */
	class SubmitListener implements EventCallback
	{

		@Override
		public void onCallback(int event, Object msg)
		{
			switch (event)
			{
			case ACTION_GO_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_SUBMIT_FRIEND:
				JkxSignAddFriendsRequest addFriendsRequest = (JkxSignAddFriendsRequest) msg;
				NetRequest netRequest = NetManager.getInstance(getActivity()).submitSignFriend(
						getCallback(), addFriendsRequest);
				sendRequest(netRequest, false);
			}
		}

	}
}
