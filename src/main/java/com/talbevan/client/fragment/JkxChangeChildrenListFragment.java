/*
 * Lists the user's children for vaccination so that one can be chosen. The view raises ACTION_LOAD
 * to fetch the list and ACTION_BACK to leave. The reply comes back through onLoadData or
 * onLoadObject, is posted to messenger and is handled by messageCallback, which passes the page of
 * children to ChildSelectView. Network errors are shown as a toast, and messenger is also given to
 * the view in onActivityCreated.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxVaccinationPageListResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.ChildSelectView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxChangeChildrenListFragment extends FragmentParent {
	
	public static final int ACTION_BACK = 0;
	public static final int ACTION_LOAD = 1;
	private final int MSG_PAGE_LIST = 1;
	private final int MSG_ERROR = 2;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(205, getActivity(), new ChildrenListActionHandler());
		return frameView.getJkxView();
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((ChildSelectView)frameView).bindHandler(messenger);
	}
	/**
	 * Must stay above messenger: field initializers run in textual order, and a later declaration
	 * would hand createHandler a null callback.
	 */
	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case MSG_PAGE_LIST:
                    JkxVaccinationPageListResponse response = (JkxVaccinationPageListResponse)msg.obj;
                    ((ChildSelectView)frameView).setChildren(response.getPAGE());
                    break;
                case MSG_ERROR:
                    ToastUtil.show((String)msg.obj);
                    break;
                case LoadingUtil.LOAD_DATA:
                    ((ChildSelectView)frameView).goBack();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Built from this fragment and messageCallback; every Message.obtain(messenger) in this class
     * targets it, and messageCallback handles what arrives.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(JkxChangeChildrenListFragment.this, messageCallback);
	
	@Override
	protected void onLoadData(int code, JkxResponseBase data) {
		// Both load paths post MSG_PAGE_LIST whatever the code, so data must be a
		// JkxVaccinationPageListResponse or the cast in messageCallback throws.
		Message msg = Message.obtain(messenger);
		msg.what = MSG_PAGE_LIST;
		msg.obj = data;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int code, Object data) {
		Message msg = Message.obtain(messenger);
		msg.what = MSG_PAGE_LIST;
		msg.obj = data;
		msg.sendToTarget();
	}
	
	@Override
	protected void onNetError(int code, String msg) {
		// Posts MSG_ERROR whatever the code, and messageCallback shows the text as a toast.
		Message message = Message.obtain(messenger);
		message.what = MSG_ERROR;
		message.obj = msg;
		message.sendToTarget();
	}

	@Override
	protected void onCancel2(int requestCode) {
		
	}

	class ChildrenListActionHandler implements EventCallback {

		@Override
		public void onCallback(int action, Object data) {
			switch (action) {
			case ACTION_BACK:
				((JkxContentActivity)getActivity()).goToPrePage();
				break;
			case ACTION_LOAD:
				NetManager manager = NetManager.getInstance(getActivity());
				// The children query is sent with no request data.
				NetRequest request = manager.queryVaccinationChildren(getCallback(), null);
				// Set before sendRequest, matching the response type that messageCallback casts to.
				setTargetClass(JkxVaccinationPageListResponse.class);
				sendRequest(request, false);
				break;
			}
		}
	}
}
