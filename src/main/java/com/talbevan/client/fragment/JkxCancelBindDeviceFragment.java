/*
 * Shows one bound device and lets the user unbind it. onCreateView builds the frame view with
 * BindDeviceActionHandler as its event sink, and onActivityCreated fills it from the serialized
 * JkxQueryBindResponse stored under "BindDeviceDetail". When the view raises action 2, an unbind
 * request goes out through NetManager. The reply or error comes back through onLoadData or
 * onNetError, which post it to uiHandler so the toast and page change run on the handler's thread.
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
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxUnbindRequest;
import com.talbevan.client.rsp.obj.JkxQueryBindResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxUnbindResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.CancelBindView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxCancelBindDeviceFragment extends FragmentParent {

	
	
	//处理结果
	public static final int MSG_RESULT = 1;
	//处理错误
	public static final int MSG_ERROR = 2;
	
	private final int resultCode = 1;
	private final int errorCode = 2;
	
	/**
	 * Every message first dismisses the loading indicator, then either reports the unbind result
	 * or shows the network error text carried in msg.obj.
	 */
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			case MSG_RESULT:
				JkxUnbindResponse response = (JkxUnbindResponse) msg.obj;
				// Only a RESULT of exactly "1" counts as success and returns to the previous page;
				// a null response or any other value, such as "0", shows the failure toast and
				// stays on this page.
				if(response != null && "1".equals(response.getRESULT())){
					Toast.makeText(getActivity(),
							getActivity().getResources().getString(R.string.cancel_bind_success),
							Toast.LENGTH_SHORT).show();
					((JkxContentActivity)getActivity()).goToPrePage();
				}else{
					Toast.makeText(getActivity(),
							getActivity().getResources().getString(R.string.cancel_bind_fail),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case MSG_ERROR:
				Toast.makeText(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
	 };
	};
	
	 @Override
	 public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		 if(args != null){
			 JkxQueryBindResponse response = (JkxQueryBindResponse) args.getSerializable("BindDeviceDetail");

			 ((CancelBindView) frameView).showBindInfo(response);
			 
		 }
	}

	 
	@Override
	protected void onLoadData(int code, JkxResponseBase data) {
		// The request code is ignored and MSG_RESULT is always posted, so data must be a
		// JkxUnbindResponse or the cast in uiHandler fails.
		Message msg = Message.obtain(uiHandler);
		msg.what = MSG_RESULT;
		msg.obj = data;
		msg.sendToTarget();
		
	}

	@Override
	protected void onLoadObject(int code, Object data) {
		
	}
	
	@Override
	protected void onNetError(int code, String msg) {
		Message message = Message.obtain(uiHandler);
		message.what = MSG_ERROR;
		message.obj = msg;
		message.sendToTarget();
	}

	@Override
	protected void onCancel2(int requestCode) {
		
	}
	 

	 @Override
	 public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		 
		// frameView must be set here, because onActivityCreated later casts it to CancelBindView.
		frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(195, getActivity(), new BindDeviceActionHandler());
		
		return frameView.getJkxView();
	 }
	 
	class BindDeviceActionHandler implements EventCallback{

		@Override
		public void onCallback(int action, Object data) {
			// Action 1 goes back without a request, action 2 expects a JkxUnbindRequest in data,
			// and any other action is ignored.
			switch (action) {
			case 1:
				((JkxContentActivity)getActivity()).goToPrePage();
				break;
			case 2:
				JkxUnbindRequest requestData = (JkxUnbindRequest) data;
				NetManager manager = NetManager.getInstance(getActivity());
				NetRequest request = manager.unbindDevice(getCallback(), requestData);
				sendRequest(request, false);
				
				break;
			}
			
		}
		
	}

	 
}
