/*
 * Shows the health file frame. Once the activity exists, it asks the view to request the current
 * user's file, sends that request when the view calls back with ACTION_QUERY_FILE, and loads the
 * returned address into the view. Network results and errors are posted to sender as Messages so
 * that handleMessage updates the view. reload steps the view back or closes it, and showData binds
 * data the host passes in.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHealthFileRequest;
import com.talbevan.client.rsp.obj.JkxHealthFileResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthFilePage;

public class JkxHealthArchiveFragment extends FragmentParent {
	
	public static final int ACTION_BACK = 1;
	public static final int ACTION_QUERY_FILE = 2;
    public static final int ACTION_OPEN_PAGE = 3;
	private final int defaultWhat = ACTION_BACK;

	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {

			LoadingUtil.dismiss();
			switch (msg.what) {
				case 321:
					// health file response
					JkxHealthFileResponse daesrd = (JkxHealthFileResponse) msg.obj;
					if(daesrd!=null){
						HealthFilePage dtaer = (HealthFilePage) frameView;
						// URL and PARAM are joined with no separator added; a null response loads
						// nothing.
						dtaer.loadUrl(daesrd.getURL()+daesrd.getPARAM());
					}
					break;
				case ACTION_BACK:
					// Errors arrive here through defaultWhat. The same text is shown as a toast
					// and handed to hideWebView.
					ToastUtil.show((String) msg.obj);
					HealthFilePage page = (HealthFilePage) frameView;
					page.hideWebView((String) msg.obj);
					break;
				default:
					break;
			}
		}
	};

	HandlerFactory.WeakCallbackHandler sender = HandlerFactory.createHandler(this, handler);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Reaches the app through the JkxApp singleton rather than the activity's application
		// object.
		JkxApp mgr = JkxApp.getInstance();
		frameView = mgr.getJkxUiFrameManager().createFrame(310, getActivity(),
                new ArchiveActionListener());
		return frameView.getJkxView();
	}

    /**
     * Calls goBackOrClose on the view; no request is sent.
     */
    public void reload(){
        HealthFilePage dtaeraed = (HealthFilePage) frameView;
        dtaeraed.goBackOrClose();
    }

    public void showData(Object object,String str){
        HealthFilePage dtaeraed = (HealthFilePage) frameView;
        dtaeraed.bindData(object);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the current user info. Its ID number and phone start the file request, with an
        // empty third argument.
        UserInfo dta = JkxApp.getInstance().getJkxUserInfo();
        HealthFilePage dtaer = (HealthFilePage) frameView;
        // getJkxUserInfo must return a user here, since its fields are read without a check.
        dtaer.requestHealthFile(dta.idCard, dta.phoneNumber, "");
    }

    @Override
	protected void onLoadData(int type, JkxResponseBase data) {

		Message msg = Message.obtain(sender);
		msg.what = type;
		msg.obj = data;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int reason) {

	}

	@Override
	protected void onNetError(int type, String error) {

		Message msg = Message.obtain(sender);
		msg.what = defaultWhat;
		msg.obj = error;
		msg.sendToTarget();
	}
	
	@Override
	protected void onLoadObject(int type, Object data) {

		Message msg = Message.obtain(sender);
		msg.what = type;
		msg.obj = data;
		msg.sendToTarget();
	}

	class ArchiveActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object data) {

			switch (action) {
                case ACTION_OPEN_PAGE:
                    JkxContentActivity mant = (JkxContentActivity) getActivity();
                    Bundle bundle = (Bundle) data;
                    // Forwards the view's bundle unchanged to page 109.
                    mant.replaceFragment(109, bundle);
                    break;
				case ACTION_QUERY_FILE:
					JkxHealthFileRequest dta = (JkxHealthFileRequest) data;
					NetRequest request = NetManager.getInstance(getActivity()).requestHealthFile(getCallback(), dta);
					// No target class is set before sending; the handler casts msg.obj to
					// JkxHealthFileResponse in case 321.
					sendRequest(request, true);
					break;
				case ACTION_BACK:
					// Uses the inherited goBack rather than the host's goToPrePage.
					goBack();
					break;
				default:
					break;
			}
		}
	}
}
