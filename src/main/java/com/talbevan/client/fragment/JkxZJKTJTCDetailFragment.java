/*
 * Shows the detail of a checkup package for one shop. The arguments supply the shop, hospital name
 * and coordinates, and ComboDetailView is asked to load the package detail. The view reports
 * actions to TJTCDetailActionListener, which sends detail, period or list requests, or opens the
 * map, login, date or reservation pages. Replies return as Messages keyed by request code.
 * messageCallback fills the view and adds the stored shopId and hospital name to the detail reply.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHYPeriodRequest;
import com.talbevan.client.rqt.obj.JkxRecommandHYRequest;
import com.talbevan.client.rqt.obj.JkxZJKTJTCDetailRequest;
import com.talbevan.client.rsp.obj.JkxHYListResponseList;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxZJKTJTCDetailResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.ComboDetailView;
import com.talbevan.client.uiframe.EventCallback;

import java.util.HashMap;

public class JkxZJKTJTCDetailFragment extends FragmentParent
{

	/**
	 * The values are distinct and not in numeric order. onCallback matches on them.
	 */
	public final static int ACTION_BACK = 1;
	public final static int ACTION_PERIOD_REQUEST = 2;
	public final static int ACTION_LIST_REQUEST = 5;
	public final static int ACTION_SHOW_MAP = 4;
	public final static int ACTION_OPEN_PAGE = 3;

	public final static int ACTION_OPEN_WITH_LOCATION = 6;

	public final static int ACTION_DETAIL_REQUEST = 8;

	private final int toastWhat = 1;

	/**
	 * Set only from the arguments. The coordinates are forwarded to page 296, and shopId and
	 * hospitalName are added to the detail reply.
	 */
	private String shopId, hospitalName, latitude, longitude;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		JkxApp app = (JkxApp) getActivity().getApplication();
		frameView = app.getJkxUiFrameManager().createFrame(291, getActivity(), new TJTCDetailActionListener());
		return frameView.getJkxView();
	}

	public JkxZJKTJTCDetailFragment()
	{

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		if (null != bundle)
		{
			shopId = bundle.getString("shopId");
			hospitalName = bundle.getString("hos_name");
			latitude = bundle.getString("lat");
			longitude = bundle.getString("lon");
			((ComboDetailView) frameView).requestComboDetail(bundle.getString("shopId"), bundle.getString("comboCode"));
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
	}

	class TJTCDetailActionListener implements EventCallback
	{
		@Override
		public void onCallback(int action, Object params)
		{
			switch (action)
			{
				case ACTION_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
				case ACTION_PERIOD_REQUEST:
					JkxHYPeriodRequest request = (JkxHYPeriodRequest) params;
					NetRequest netRequest = NetManager.getInstance(getActivity()).queryHYPeriod(getCallback(), request);
					setTargetClass(JkxHYPeriodResponse.class);
					sendRequest(netRequest, false);
					break;
				case ACTION_OPEN_PAGE:
					if (isLoginRunning())
					{
						// params must be a Bundle in both branches. When not logged in, the same
						// Bundle object gains "Page"=166 before it goes to page 2.
						Bundle tjDateBundle = (Bundle) params;
						((JkxContentActivity) getActivity()).replaceFragment(166, tjDateBundle);
					}
					else
					{
						// not logged in: go to the login page, which then opens page 166
						Bundle loginBundle = (Bundle) params;
						loginBundle.putInt("Page", 166);
						((JkxContentActivity) getActivity()).replaceFragment(2, loginBundle);
					}
					break;
				case ACTION_SHOW_MAP:
					// The static AppState.tempMap carries the coordinates to page 182, which gets
					// no arguments. Each show-map action replaces it.
					AppState.tempMap = null;
					AppState.tempMap = (HashMap<String, String>) params;
					((JkxContentActivity) getActivity()).replaceFragment(182, null);
					break;
				case ACTION_LIST_REQUEST:
					JkxRecommandHYRequest requestData = (JkxRecommandHYRequest) params;
					NetRequest hyNetRequest = NetManager.getInstance(getActivity()).getRecommandHYList(getCallback(), requestData);
					setTargetClass(JkxHYListResponseList.class);
					sendRequest(hyNetRequest, false);
					break;
				case ACTION_OPEN_WITH_LOCATION:
					Bundle bundle = (Bundle) params;
					// The view's bundle gets the stored coordinates. They are null if the
					// arguments lacked "lat" or "lon".
					bundle.putString("lat", latitude);
					bundle.putString("lon", longitude);
					((JkxContentActivity) getActivity()).replaceFragment(296, bundle);
					break;

				case ACTION_DETAIL_REQUEST:
					JkxZJKTJTCDetailRequest detailRequest = (JkxZJKTJTCDetailRequest) params;
					NetRequest detailNetRequest = NetManager.getInstance(getActivity()).requestTJTCDetail(getCallback(), detailRequest);
					setTargetClass(JkxZJKTJTCDetailResponse.class);
					sendRequest(detailNetRequest, false);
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
				case 231:
					JkxHYListResponseList hyListResponse = (JkxHYListResponseList) msg.obj;
					break;
				case 229:
					// A null period reply shows no popup.
					JkxHYPeriodResponse periodResponse = (JkxHYPeriodResponse) msg.obj;
					if (null != periodResponse)
					{
						((ComboDetailView) frameView).showPeriodPopup(periodResponse);
					}
					break;
				case 398:
					JkxZJKTJTCDetailResponse tjBriefDTO = (JkxZJKTJTCDetailResponse) msg.obj;
					if (null != tjBriefDTO)
					{
						// The reply gets this fragment's shopId and hospitalName before binding,
						// so the view receives them together with the detail.
						tjBriefDTO.setShopId(shopId);
						tjBriefDTO.setHos_name(hospitalName);
						((ComboDetailView) frameView).bindComboDetail(tjBriefDTO);
					}
					break;
				case toastWhat:
					// Uses the activity context and a short toast.
					ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Must be declared after messageCallback, because field initializers run top to bottom.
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
		// Every error is shown as a toast under toastWhat, and its request code is dropped.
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
