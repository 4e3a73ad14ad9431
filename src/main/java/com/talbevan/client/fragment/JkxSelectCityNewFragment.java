/*
 * Lets the user pick an area on a JkxSelectAreaView and hands the chosen area's details to the
 * host activity instead of storing them. The host must implement OkButtonListener, and the
 * fragment needs arguments carrying the current area's name and id. Province lists come in through
 * onLoadData, and picking a city drills down through the view. Querying a city's detail returns a
 * JkxSelectCityDetailResponse through onLoadObject. That response is copied into a new
 * JkxAreaBean, the page closes, and the bean goes to the listener.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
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
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxSelectCityDetailResponse;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rsp.obj.JkxQueryAreaResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.JkxSelectAreaView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxSelectCityNewFragment extends FragmentParent {

	public static final int		ACTION_SELECT_AREA		= 1;
	public static final int		ACTION_SHOW_ERROR		= 2;
	public static final int		ACTION_LOAD_AREAS		= 3;
	public static final int		ACTION_SELECT_CITY		= 4;
	public static final int		ACTION_QUERY_DETAIL		= 5;
	
	private final int			MSG_LIST				= 1;
	private final int			MSG_ERROR				= 2;
	HandlerFactory.MessageCallback			resultHandler			= new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
				case MSG_LIST:
					JkxQueryAreaResponseList x = (JkxQueryAreaResponseList) msg.obj;
					((JkxSelectAreaView) frameView).setProvinces(x.getmList());
					LoadingUtil.dismiss();
					break;
				case LoadingUtil.LOAD_DATA:
					((JkxSelectAreaView) frameView).requestProvinces();
					break;
				case 362: // 地址明细
					JkxSelectCityDetailResponse x2 = (JkxSelectCityDetailResponse) msg.obj;
					if(x2 != null){
						// Builds a fresh bean from the detail alone and saves nothing, unlike
						// JkxSelectCityFragment, which merges into the stored area. A null detail
						// neither closes the page nor reaches the listener.
						JkxAreaBean areaBean = new JkxAreaBean();
						areaBean.setAREA_ID(x2.getAREA_ID());
						areaBean.setAREA_CODE(x2.getAREA_CODE());
						areaBean.setAREA_LEVEL(x2.getAREA_LEVEL());
						areaBean.setAREA_NAME(x2.getAREA_NAME());
						areaBean.setIS_SHOW(x2.getIS_SHOW());
						areaBean.setIS_RECORD(x2.getIS_RECORD());
						areaBean.setIS_DRUG_CIRCULATION(x2.getIS_DRUG_CIRCULATION());
						areaBean.setIS_USING_WITHNURSE(x2.getIS_USING_WITHNURSE());
						areaBean.setIS_REGISTRATION(x2.getIS_REGISTRATION());
						areaBean.setIS_USING_ZNDZ(x2.getIS_USING_ZNDZ());
						areaBean.setFACE_MFRS(x2.getFACE_MFRS());
						areaBean.setIS_OPEN_DCWJ(x2.getIS_OPEN_DCWJ());
						// The page is left before the listener receives the bean with a null
						// second argument.
						goBack();
						if(okListener != null){
							okListener.onOKButtonPressed(areaBean, null);
						}
					}
					break;
				case MSG_ERROR:
					LoadingUtil.dismiss();
					String error = (String) msg.obj;
					if (error == null || error.trim().length() < 1) {
						error = getActivity().getResources().getString(R.string.networkException_and_tryAgain);
					}
					ToastUtil.show(error);
					break;
			}
		}
	};

	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, resultHandler);
	private OkButtonListener okListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement OkButtonListener; otherwise attaching fails with a
			// ClassCastException that names the activity.
			okListener = (OkButtonListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement onOkButtonPressed");
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(106, getActivity(), new UiActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Bundle bundle = getArguments();
		
		// getArguments() is used without a null check, so this fragment must be created with
		// arguments. A missing key gives a null name or id.
		String area_name = bundle.getString("area_name");
		String area_id = bundle.getString("area_id");
		((JkxSelectAreaView) frameView).setSelectedArea(area_name, area_id);
		((JkxSelectAreaView) frameView).setTitleHandler(messenger);
		
	}


	@Override
	protected void onLoadData(int what, JkxResponseBase obj) {
		Message x = new Message();
		x.what = MSG_LIST;
		x.obj = obj;
		messenger.sendMessage(x);
	}

	@Override
	protected void onNetError(int whatRequest, String error) {
		Message x = new Message();
		x.what = MSG_ERROR;
		x.obj = error;
		messenger.sendMessage(x);
	}

	@Override
	protected void onLoadObject(int what, Object data) {
		// Keeps the request's own what code, so the detail response reaches its own case rather
		// than MSG_LIST.
		Message m = Message.obtain(messenger);
		m.what = what;
		m.obj = data;
		m.sendToTarget();
	}

	@Override
	protected void onCancel2(int what) {
	}

	class UiActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object obj) {
			switch (action) {
				case ACTION_SELECT_AREA:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
				case ACTION_SHOW_ERROR:
					ToastUtil.show((String) obj);
					break;
				case ACTION_LOAD_AREAS:
					NetRequest x = NetManager.getInstance(getActivity()).queryNewAreaList(getCallback(), null);
					sendRequest(x, false);
					break;
				case ACTION_SELECT_CITY:
					((JkxSelectAreaView) frameView).requestCities(((JkxAreaBean)obj).getAREA_ID()); 
					break;
				case ACTION_QUERY_DETAIL:
					// x is declared in the ACTION_LOAD_AREAS case, and the switch block shares one
					// scope. This case reuses the name by assigning it first; adding braces round
					// the earlier case would break this line.
					x = NetManager.getInstance(getActivity()).queryCityDetail(getCallback(), (JkxSelectCityRequest)obj);
					setTargetClass(JkxSelectCityDetailResponse.class);
					sendRequest(x, true);
					break;
			}
		}
	}
}
