/*
 * Collects a person's reservation details for a checkup package and submits them. The arguments
 * fill PeopleReservationView, and view actions reach ReservationActionListener. That listener
 * opens map or dialer apps through the activity, navigates, or sends the reservation request.
 * Replies are posted by request code to messageHandler: a 408 reply opens page 293 with the new
 * id, and errors become toasts. onStart also copies a phone number held by the activity into the
 * form.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxZJKPeopleReservationInformationRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxZJKPeopleReservationInformationResponse;
import com.talbevan.client.rsp.obj.JkxZJKTJTCDetailResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PeopleReservationView;

import java.util.HashMap;

public class JkxZJKPeopleReservationInformationFragment extends FragmentParent
{
	public final static int ACTION_BACK = 1;
	public final static int ACTION_SUBMIT = 2;
	public final static int ACTION_CALL = 3;
	public final static int ACTION_MAP = 4;
	public final static int ACTION_OPEN_RESULT = 5;

	private String shopId;

	/**
	 * Must differ from the request code 408 in messageCallback's switch.
	 */
	private final int toastWhat = 1;


	@Override
	public void onStart()
	{
		super.onStart();
		String mobile = ((JkxContentActivity) getActivity()).getTxlPhoneNumber();
		// A null, empty or all-space number leaves the form unchanged. For example, " 138" trims
		// to length 3 and is set untrimmed, and then the activity's mPhoneNumber is cleared.
		if (null != mobile && mobile.trim().length() >= 1)
		{
			((PeopleReservationView) frameView).setMobile(mobile);
			((JkxContentActivity) getActivity()).mPhoneNumber = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		JkxApp app = JkxApp.getInstance();
		frameView = app.getJkxUiFrameManager().createFrame(296, getActivity(), new ReservationActionListener());
		return frameView.getJkxView();
	}

	public JkxZJKPeopleReservationInformationFragment()
	{

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		if (null != bundle)
		{
			// When arguments exist, "tj_detail_res" must be present, since getShopId is called on
			// it. shopId is kept for the page opened after submission.
			JkxZJKTJTCDetailResponse dto = (JkxZJKTJTCDetailResponse) bundle.getSerializable("tj_detail_res");
			String date = bundle.getString("tj_date");
			shopId = dto.getShopId();
			String latitude = bundle.getString("lat");
			String longitude = bundle.getString("lon");
			((PeopleReservationView) frameView).fillDetail(dto, date, latitude, longitude);
		}
	}

	public void showSignFriends(Object obj, String ReturnCode)
	{
		JkxSignFriendsResponse response = (JkxSignFriendsResponse) obj;
		// A null response leaves the friend info unchanged.
		if (response != null)
		{
			((PeopleReservationView) frameView).fillFriendInfo(response);
		}
	}

	class ReservationActionListener implements EventCallback
	{

		@Override
		public void onCallback(int action, Object params)
		{
			switch (action)
			{
				case ACTION_MAP:
					// params must be a HashMap of strings, passed under "Shop_LatLng". The flag 1
					// << 2 equals 4, while ACTION_CALL passes 1 << 0, which equals 1.
					HashMap<String, String> map = (HashMap<String, String>) params;
					Bundle mapBundle = new Bundle();
					mapBundle.putSerializable("Shop_LatLng", map);
					((JkxContentActivity) getActivity()).startSystemApp(1 << 2, mapBundle);
					break;
				case ACTION_CALL:
					((JkxContentActivity) getActivity()).startSystemApp(1 << 0, null);
					break;
				case ACTION_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
				case ACTION_SUBMIT:
					NetRequest netRequest = NetManager.getInstance(getActivity()).submitReservationInformation(getCallback(), (JkxZJKPeopleReservationInformationRequest) params);
					// The response type is set before sendRequest so the reply is parsed as a
					// reservation response.
					setTargetClass(JkxZJKPeopleReservationInformationResponse.class);
					sendRequest(netRequest, false);
					break;
				case ACTION_OPEN_RESULT:
					((JkxContentActivity) getActivity()).replaceFragment(109, null);
					break;
			}
		}
	}

	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg)
		{
			LoadingUtil.dismiss();
			switch (msg.what)
			{
				// A non-null reply opens page 293 with its id, the stored shopId and a
				// patient-visit marker. A null reply shows the appointment-failed toast.
				case 408:
					JkxZJKPeopleReservationInformationResponse response = (JkxZJKPeopleReservationInformationResponse) msg.obj;
					if (null != response)
					{
						Bundle bundle = new Bundle();
						bundle.putString("id", response.getId());
						bundle.putString("shopId", shopId);
						bundle.putString("FROM_PATIENT_VISIT", "patient_visit");
						((JkxContentActivity) getActivity()).replaceFragment(293, bundle);
					}
					else
					{
						ToastUtil.show(getActivity().getResources().getString(R.string.appointment_failed));
					}
					break;
				case toastWhat:
					ToastUtil.show((String) msg.obj);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * This field must follow messageCallback, because initializers run in order and it would
	 * otherwise be given null.
	 */
	HandlerFactory.WeakCallbackHandler messageHandler = HandlerFactory.createHandler(this, messageCallback);

	@Override
	protected void onLoadData(int requestCode, JkxResponseBase responseBase)
	{
		Message msg = Message.obtain(messageHandler);
		msg.what = requestCode;
		msg.obj = responseBase;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int requestCode, String errorMessage)
	{
		Message msg = Message.obtain(messageHandler);
		// Every error becomes a toast under toastWhat, whatever request failed.
		msg.what = toastWhat;
		msg.obj = errorMessage;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int requestCode, Object object)
	{
		Message msg = Message.obtain(messageHandler);
		msg.what = requestCode;
		msg.obj = object;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int requestCode)
	{
	}
}
