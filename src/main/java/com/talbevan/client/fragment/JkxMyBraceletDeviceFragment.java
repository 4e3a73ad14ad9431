/*
 * Drives the bracelet device page (frame 155): navigation to related pages and uploading bracelet
 * data. onActivityCreated passes the current UserInfo to the view, and each time the page is shown
 * again the view re-reads the battery. An upload action shows a loading dialog and sends the
 * request. onLoadData and onNetError post the outcome to messenger, whose handleMessage dismisses
 * the dialog and then shows an error toast for code 2 or a success toast for 217. Object responses
 * are ignored because onLoadObject is empty.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxBraceletDataUploadRequest;
import com.talbevan.client.rsp.obj.JkxBraceletDataUploadResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.BraceletDeviceView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxMyBraceletDeviceFragment extends FragmentParent {

	public static final int ACTION_BACK = 1;
	public static final int ACTION_OPEN_PAGE_147 = 2;
	public static final int ACTION_OPEN_PAGE_154 = 3;
	public static final int ACTION_OPEN_PAGE_153 = 4;
	public static final int ACTION_OPEN_PAGE_156 = 5;
	public static final int ACTION_OPEN_PAGE_156_ALT = 6;
	public static final int ACTION_UPLOAD_DATA = 7;

	HandlerFactory.MessageCallback handler;
	HandlerFactory.WeakCallbackHandler messenger;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		JkxApp jkxApp = (JkxApp) getActivity().getApplication();
		UserInfo info = jkxApp.getJkxUserInfo();
		((BraceletDeviceView) frameView).refreshIfProfileSet(info);
		((BraceletDeviceView) frameView).applyUserProfile(info);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs only on hide/show transitions, not on first creation.
		if (!hidden) {
			((BraceletDeviceView) frameView).refreshBattery();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(155, getActivity(), new BraceletActionHandler());
		return frameView.getJkxView();
	}


	private final int pageType = 2;

	@Override
	protected void onLoadData(int handle_code, JkxResponseBase response) {
		// The reply's handle_code becomes the message code; only 217 is acted on in handleMessage,
		// and other codes just close the loading dialog.
		Message msg = new Message();
		msg.what = handle_code;
		msg.obj = response;
		messenger.sendMessage(msg);
	}


	@Override
	protected void onNetError(int tag, String msg) {
		Message mss = new Message();
		mss.what = 2;
		mss.obj = msg;
		messenger.sendMessage(mss);
	}


	@Override
	protected void onLoadObject(int tag, Object response) {
	}

	@Override
	protected void onCancel2(int tag) {
	}


	{
		// Set up in an instance initializer so messenger is ready before any upload reply can
		// arrive.
		handler = new HandlerFactory.MessageCallback() {

			@Override
			public void handleMessage(Message msg) {
				LoadingUtil.dismiss();
				switch (msg.what) {
					case 2:
						// The error text is shown as given, with no fallback for empty text.
						Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
						break;
					case 217:
						JkxBraceletDataUploadResponse response  = (JkxBraceletDataUploadResponse)msg.obj;
						// A null reply produces no toast and leaves the view's upload state
						// unchanged.
						if (response!=null){
							ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.data_upload_success), Toast.LENGTH_SHORT);
							((BraceletDeviceView) frameView).markUploadedToday();
						}
						break;
				}
			}

		};
		messenger = HandlerFactory.createHandler(this, handler);
	}

	class BraceletActionHandler implements EventCallback {

		@Override
		public void onCallback(int type, Object data) {
			switch (type) {
				case ACTION_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
				case ACTION_OPEN_PAGE_147:
					((JkxContentActivity) getActivity()).replaceFragment(147, null);
					break;
				case ACTION_OPEN_PAGE_153:
					((JkxContentActivity) getActivity()).replaceFragment(153, null);
					break;
				case ACTION_OPEN_PAGE_154:
					((JkxContentActivity) getActivity()).replaceFragment(154, null);
					break;
				// Two action codes, this one and ACTION_OPEN_PAGE_156_ALT, open the same page 156.
				case ACTION_OPEN_PAGE_156:
					((JkxContentActivity) getActivity()).replaceFragment(156, null);
					break;
				case ACTION_OPEN_PAGE_156_ALT:
					((JkxContentActivity) getActivity()).replaceFragment(156, null);
					break;
				case ACTION_UPLOAD_DATA:
					JkxBraceletDataUploadRequest mRequest = (JkxBraceletDataUploadRequest) data;
					NetRequest request = NetManager.getInstance(getActivity()).uploadBraceletData(getCallback(),mRequest);
					// show is called before setLoadingText, which reaches the dialog through the
					// static LoadingUtil.loadingDialog field; handleMessage dismisses it on
					// success and on error alike.
					LoadingUtil.show(getActivity());
					LoadingUtil.loadingDialog.setLoadingText(getActivity().getResources().getString(R.string.uploading_data));
					sendRequest(request,true);
					break;
			}
		}
	}
}
