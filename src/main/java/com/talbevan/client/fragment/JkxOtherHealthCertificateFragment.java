/*
 * Looks up another person's health certificate and shows the page it points to. A query from the
 * view goes out through sendRequest with a target response class. onLoadData, onLoadObject and
 * onNetError post the outcome as Messages to messenger, a handler that HandlerFactory builds
 * around messageHandler. messageHandler shows a toast for errors, or passes the response's getDz()
 * value to the view.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHealthCertificateRequest;
import com.talbevan.client.rsp.obj.JkxOtherHealthCertificateResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthCertificateView;

public class JkxOtherHealthCertificateFragment extends FragmentParent {
	
	public static final int ACTION_GO_BACK = 1;
	public static final int ACTION_QUERY_CERTIFICATE = 2;
	
	/**
	 * initialCode (1) matches case 1 in messageHandler, so every network error is shown as a
	 * toast.
	 */
	private final int initialCode = 1;
	
	/**
	 * messageHandler is declared above messenger on purpose. Field initializers run in textual
	 * order, so it is already set when createHandler receives it.
	 */
	HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
		
		@Override
		public void handleMessage(Message msg) {
		    LoadingUtil.dismiss();
			switch (msg.what) {
			case 1:
				ToastUtil.show(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
				break;

			case 329:
				// Code 329 carries the certificate response. A null response stops here; otherwise
				// getDz() is handed to the view's showUrl.
				JkxOtherHealthCertificateResponse rsp = (JkxOtherHealthCertificateResponse) msg.obj;
				if(rsp == null) {
					return;
				}
				((HealthCertificateView)frameView).showUrl(rsp.getDz());
				break;
			default:
				break;
			}
			
		}
	};
	
	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, messageHandler);
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager()
				.createFrame(259, getActivity(), new CertificateActionHandler());
		return frameView.getJkxView();
	}

	/**
	 * This works only after onCreateView has set frameView; the view then sends the query through
	 * ACTION_QUERY_CERTIFICATE.
	 */
	public void setCertNumber(String number) {
		((HealthCertificateView)frameView).requestCertificate(number);
	}
	
	/**
	 * Delegates to the view's goBack and returns its result.
	 */
	public boolean isValid() {
		return ((HealthCertificateView)frameView).goBack();
	}

	@Override
	protected void onLoadData(int what, JkxResponseBase out) {
		Message m = Message.obtain(messenger);
		m.what = what;
		m.obj = out;
		m.sendToTarget();
	}

	@Override
	protected void onNetError(int netCode, String message) {
		Message m = Message.obtain(messenger);
		m.what = initialCode;
		m.obj = message;
		m.sendToTarget();
	}

	@Override
	protected void onCancel2(int what) {
		
	}

	@Override
	protected void onLoadObject(int what, Object out) {
		// Unlike onLoadData, objects that are not JkxResponseBase are also forwarded, under the
		// same what code.
		Message m = Message.obtain(messenger);
		m.what = what;
		m.obj = out;
		m.sendToTarget();
	}

	class CertificateActionHandler implements EventCallback {

		@Override
		public void onCallback(int code, Object out) {
			switch (code) {
			case ACTION_GO_BACK:
				((JkxContentActivity)getActivity()).goToPrePage();
				break;
				
			case ACTION_QUERY_CERTIFICATE:
				JkxHealthCertificateRequest rqt = (JkxHealthCertificateRequest) out;
				NetRequest nr = NetManager.getInstance(getActivity())
				    .queryHealthCertificate(getCallback(), rqt);
				// The target class set here is the same type that case 329 casts msg.obj to.
				setTargetClass(JkxOtherHealthCertificateResponse.class);
				sendRequest(nr, true);
				break;
			}
			
		}
		
	}
}
