/*
 * Lets the user pick an area on a CitySelectPage and keeps the choice in the stored area info.
 * onActivityCreated shows the stored area and reads an optional "type" argument. "GW" and "JD"
 * hide the location layout and make a saved area go into AppState.tempMap instead of drilling down
 * into its cities. Area lists come back through onLoadData. The city detail comes back through
 * onLoadObject with its own what code, is merged into the stored area, and is saved. The save then
 * fires a CodeHolder(0) event and the page closes.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.bus.CodeHolder;
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxSelectCityDetailResponse;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rsp.obj.JkxQueryAreaResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.CitySelectPage;
import com.talbevan.client.uiframe.EventCallback;

import java.util.HashMap;

public class JkxSelectCityFragment extends FragmentParent {

	public static final int		ACTION_SELECT_AREA		= 1;
	public static final int		ACTION_SHOW_ERROR		= 2;
	public static final int		ACTION_LOAD_AREAS		= 3;
	public static final int		ACTION_SAVE_AREA		= 4;
	public static final int		ACTION_REQUEST_AREAS	= 6;
	public static final int		ACTION_CLOSE			= 7;
	public static final int		ACTION_QUERY_DETAIL		= 8;
	
	private final int			MSG_LIST				= 1;
	private final int			MSG_ERROR				= 2;
	/**
	 * Handles four kinds of message: area lists, LoadingUtil.LOAD_DATA, the city detail matched by
	 * its own what code, and errors.
	 */
	HandlerFactory.MessageCallback			resultHandler			= new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
				case MSG_LIST:
					// onLoadData tags every response as MSG_LIST, so any response reaching it must
					// be a JkxQueryAreaResponseList or this cast fails. The loading indicator
					// closes only after the provinces are shown.
					JkxQueryAreaResponseList x = (JkxQueryAreaResponseList) msg.obj;
					((CitySelectPage) frameView).showProvinces(x.getmList());
					LoadingUtil.dismiss();
					break;
				case LoadingUtil.LOAD_DATA:
					((CitySelectPage) frameView).returnToPrevious();
					break;
				case 362: // 地址明细
					LoadingUtil.dismiss();
					JkxSelectCityDetailResponse x2 = (JkxSelectCityDetailResponse) msg.obj;
					if(x2 != null){
						// Starts from the stored area and overwrites the fields below. Any field
						// the detail does not carry keeps its old value when saveAreaInfo writes
						// the bean back.
						JkxAreaBean areaBean = loadAreaInfo();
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
						saveAreaInfo(areaBean);
					}
					// The event and the return happen even when the detail is null; in that case
					// the stored area is left as it was.
					EventBusHelper.post(new CodeHolder(0));
					goBack();
					break;
				case MSG_ERROR:
					LoadingUtil.dismiss();
					String error = (String) msg.obj;
					// A null, empty or whitespace-only message such as "  " falls back to the
					// generic network-error string from resources.
					if (error == null || error.trim().length() < 1) {
						error = getActivity().getResources().getString(R.string.networkException_and_tryAgain);
					}
					ToastUtil.show(error);
					break;
			}
		}
	};

	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, resultHandler);
	
	/**
	 * Read from the "type" argument. It stays null when there are no arguments, which makes
	 * ACTION_SAVE_AREA drill down into the chosen area's cities.
	 */
	private String type;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(105, getActivity(), new UiActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		JkxAreaBean areaBean = loadAreaInfo();
		((CitySelectPage) frameView).showSelectedArea(areaBean);
		((CitySelectPage) frameView).bindTitleHandler(messenger);
		Bundle bundle = getArguments();
		if(bundle != null){
			type = bundle.getString("type");
			if("GW".equals(type) || "JD".equals(type)){
				((CitySelectPage) frameView).hideLocationLayout();
			}
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((CitySelectPage) frameView).stopLocation();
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
		// Unlike onLoadData, this keeps the request's own what code, which is how the detail
		// response reaches its own case in resultHandler.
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
					// Posts CodeHolder(0) and closes the page; nothing is saved on this path.
					EventBusHelper.post(new CodeHolder(0));
					goBack();
					break;
				case ACTION_SHOW_ERROR:
					ToastUtil.show(getActivity(), (String) obj, Toast.LENGTH_SHORT);
					break;
				case ACTION_LOAD_AREAS:
					NetRequest x = NetManager.getInstance(getActivity()).queryAreaList(getCallback(), null);
					sendRequest(x, false);
					break;
				case ACTION_SAVE_AREA:
					JkxAreaBean areaBean = (JkxAreaBean) obj;
					
					if (!TextUtils.isEmpty(type)) {
						switch (type) {
							case "GW":
								AppState.modifyFragment.loginChat(areaBean.getAREA_ID(), areaBean.getAREA_NAME());
								// A new map replaces AppState.tempMap each time, so only the
								// latest AREA_ID and AREA_NAME remain. GW first calls loginChat on
								// AppState.modifyFragment with the same id and name, so that field
								// must be set.
								AppState.tempMap = new HashMap<>();
								AppState.tempMap.put("AREA_ID", areaBean.getAREA_ID());
								AppState.tempMap.put("AREA_NAME", areaBean.getAREA_NAME());
								goBack();
								break;
							case "JD":
								AppState.tempMap = new HashMap<>();
								AppState.tempMap.put("AREA_ID", areaBean.getAREA_ID());
								AppState.tempMap.put("AREA_NAME", areaBean.getAREA_NAME());
								goBack();
								break;
							// A non-empty type other than GW or JD matches no case, so the chosen
							// area is ignored.
							default:
								break;
						}
					} else {
						((CitySelectPage) frameView).requestCityList(areaBean.getAREA_ID());
					}
					break;
				case ACTION_REQUEST_AREAS:
					JkxAreaRequest areaRequest = (JkxAreaRequest) obj;
					// obj must be a JkxAreaRequest; it is handed to saveLocation unchanged.
					saveLocation(areaRequest);
					break;
				case ACTION_CLOSE:
					goBack();
					break;
				case ACTION_QUERY_DETAIL:
					// x is declared in the ACTION_LOAD_AREAS case. A switch block is one scope, so
					// this case can reuse the name by assigning it first; wrapping that earlier
					// case in braces would break this line.
					x = NetManager.getInstance(getActivity()).queryCityDetail(getCallback(), (JkxSelectCityRequest)obj);
					// Set to the class the detail case in resultHandler casts msg.obj to, before
					// the request is sent.
					setTargetClass(JkxSelectCityDetailResponse.class);
					sendRequest(x, true);
					break;
			}
		}
	}
}
