/*
 * Shows a business list in a CheapBusinessPage (frame 136). The page reports user events to
 * FragmentTemplateActionHandler, and it also posts messages straight to messageHandler once
 * bindHandler has run. Event 2 fills a JkxCheapBusinessRequest with the current area and location
 * and sends it. The response comes back through onLoadData as what 209 and replaces the list. A
 * LoadingUtil.LOAD_DATA message makes the page load the list again, and network errors become a
 * toast.
 */
package com.talbevan.client.fragment;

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
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxCheapBusinessRequest;
import com.talbevan.client.rsp.obj.JkxCheapBusinessResponse;
import com.talbevan.client.rsp.obj.JkxCheapBusinessResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.CheapBusinessPage;
import com.talbevan.client.uiframe.EventCallback;

/**
 * 
 * 标签开发模板
 *
 */
public class JkxFragmentTemplate extends FragmentParent {
	
	public final static int ACTION_BACK = 1;
	
	public final static int ACTION_SHOW_TOAST = 2;
	
	public final static int ACTION_OPEN_DETAIL = 3;
	
	private final int pageType = 2;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after onCreateView, so frameView already holds the page; binding here lets the page
		// post LOAD_DATA messages to messageHandler.
		super.onActivityCreated(savedInstanceState);
		((CheapBusinessPage) frameView).bindHandler(messageHandler);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(136, getActivity(), new FragmentTemplateActionHandler());
		return frameView.getJkxView();
	}

	@Override
	protected void onLoadData(int action, JkxResponseBase response) {
		// Forwards the response under its action code; messageHandler only acts on 209 and ignores
		// other codes.
		Message msg = Message.obtain(messageHandler);
		msg.what = action;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int action, String result) {
		// Errors are sent as ACTION_SHOW_TOAST (2) so the handler shows the error text; action
		// values in the event switch use a separate numbering.
		Message msg = new Message();
		msg.what = ACTION_SHOW_TOAST;
		msg.obj = result;
		messageHandler.sendMessage(msg);
	}

	@Override
	protected void onCancel2(int action) {
		 
		
	}

	@Override
	protected void onLoadObject(int action, Object result) {
		
		
	}
	/**
	 * 商家列表界面的回调处理
	 *
	 */
	class FragmentTemplateActionHandler implements EventCallback {

		@Override
		public void onCallback(int action, Object data) {
			switch (action) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;				
			// In this switch, 2 is the page's load-list event, even though ACTION_SHOW_TOAST has
			// the same value in messageHandler.
			case 2:
				JkxCheapBusinessRequest rqt = (JkxCheapBusinessRequest) data;
				JkxAreaBean bean = loadAreaInfo();
				JkxAreaRequest pathInfo = loadLocation();
				rqt.setAREA_ID(bean.getAREA_ID());
				rqt.setAREA_LEVEL(bean.getAREA_LEVEL());
				// The keyword is always sent empty, and the two coordinates are turned into
				// strings by concatenation, so a latitude of 31.2 is sent as "31.2".
				rqt.setKEYWORD("");
				rqt.setLATITUDE(pathInfo.getmLatitude()+"");
				rqt.setLONGITUDE(pathInfo.getmLongitude()+"");
				NetRequest request2 = NetManager.getInstance(getActivity()).requestCheapBusiness(getCallback(), rqt);
				sendRequest(request2, false);
				break;
			case ACTION_OPEN_DETAIL:
				JkxCheapBusinessResponse response = (JkxCheapBusinessResponse) data;
				Bundle businessBundle = new Bundle();
				// The tapped response is passed to page 139 as a Serializable under the key
				// "CheapBusinessDetail".
				businessBundle.putSerializable("CheapBusinessDetail", response);
				((JkxContentActivity) getActivity()).replaceFragment(139, businessBundle);
				break;
			default:
				break;
			}
			
		}
	}
	
	/**
	 * The no-argument Handler constructor binds this handler to the Looper of the thread that
	 * creates the fragment.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismisses the loading indicator for every message, including LOAD_DATA and messages
			// it does not handle.
			LoadingUtil.dismiss();
			int what = msg.what;
			switch (what) {
			
			case ACTION_SHOW_TOAST:
				//弹出相应错误提示
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
				
			case 209:
				//加载商家
				JkxCheapBusinessResponseList cheapBusinessResponseList = (JkxCheapBusinessResponseList) msg.obj;
				// A null list is skipped, and finishRefresh is called only after the businesses
				// have been updated.
				if (cheapBusinessResponseList != null) {
					((CheapBusinessPage) frameView).updateBusinesses(cheapBusinessResponseList.getmList());
					//结束刷新
					((CheapBusinessPage) frameView).finishRefresh();
					
				}
				break;
				
			case LoadingUtil.LOAD_DATA:
				//刷新商家
				((CheapBusinessPage) frameView).loadBusinesses();
				break;

			default:
				break;
			}
			
		}
	};
}
