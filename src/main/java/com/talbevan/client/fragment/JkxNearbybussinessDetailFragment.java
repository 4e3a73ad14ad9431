/*
 * Shows one nearby business. onActivityCreated takes the JkxCheapBusinessResponse stored under
 * "CheapBusinessDetail" by JkxNearbyBussinesserFragment and hands it to the page together with
 * handler. Page actions go to NearbyBusinessDetailActionListener, which goes back, dials the
 * shop's phone or opens a map. The network hooks are empty, so no request made here posts to
 * handler.
 */
package com.talbevan.client.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxCheapBusinessResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.BusinessDetailView;
import com.talbevan.client.uiframe.EventCallback;

import java.util.HashMap;

/**
 * Description: 附近商家详情页Fragment<br>
 * 
 */
public class JkxNearbybussinessDetailFragment extends FragmentParent {

	/**
	 * 返回
	 */
	public static final int ACTION_BACK = 1;

	/**
	 * 调用系统拨号应用
	 */
	public static final int ACTION_CALL = 2;

	/**
	 * 打开地图
	 */
	public static final int ACTION_OPEN_MAP = 3;

	/**
	 * 事件处理类
	 */
	class NearbyBusinessDetailActionListener implements EventCallback {
		@Override
		public void onCallback(int what, Object obj) {
			// obj is a Bundle holding "phoneNO" for ACTION_CALL and a HashMap of the shop's
			// coordinates for ACTION_OPEN_MAP.
			switch (what) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_CALL:
				Bundle bundle = (Bundle) obj;
				String code = bundle.getString("phoneNO");
				Intent intent = new Intent();
				// "android.intent.action.CALL" places the call at once instead of opening the
				// dialer, and Android requires the CALL_PHONE permission for it.
				intent.setAction("android.intent.action.CALL");
				intent.setData(Uri.parse("tel:" + code));
				startActivity(intent);
				break;
			case ACTION_OPEN_MAP:

				HashMap<String, String> shopAddress = (HashMap<String, String>) obj;
				Bundle shopBundle = new Bundle();
				shopBundle.putSerializable("Shop_LatLng", shopAddress);
				((JkxContentActivity) getActivity()).startSystemApp(4, shopBundle);
				break;
			default:
				break;
			}
		}
	}

	private final int initialCode = 1;

	/**
	 * handler：网络错误提示
	 */
	private final int secondaryCode = 2;

	@Override
	protected void onCancel2(int targetActionId) {
	}

	@Override
	protected void onLoadData(int actionId, JkxResponseBase responseBase) {
	}

	@Override
	protected void onLoadObject(int actionId, Object responseObject) {
	}

	@Override
	protected void onNetError(int actionId, String errMsg) {
	}

	/**
	 * A plain Handler on the creating thread's looper. It is given to the page in
	 * onActivityCreated, and messages with code secondaryCode must carry a String to toast.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Loading退出
			LoadingUtil.dismiss();
			switch (msg.what) {
			case secondaryCode:
				String error = (String) msg.obj;
				Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
				break;
			case LoadingUtil.LOAD_DATA:
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((BusinessDetailView) frameView).bindHandler(handler);
		Bundle rece = getArguments();
		// Without arguments the page is still bound to the handler but is given no business to
		// show.
		if (rece != null) {
			JkxCheapBusinessResponse detail = (JkxCheapBusinessResponse) rece.getSerializable("CheapBusinessDetail");
			((BusinessDetailView) frameView).showBusiness(detail);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((BusinessDetailView) frameView).stopLocation();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		JkxApp app = (JkxApp) getActivity().getApplication();
		frameView = app.getJkxUiFrameManager().createFrame(139, getActivity(),
				new NearbyBusinessDetailActionListener());
		return frameView.getJkxView();
	}
}
