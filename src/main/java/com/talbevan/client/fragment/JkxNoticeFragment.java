/*
 * Shows the feedback submission page and reports how the submission went. The page's events reach
 * NoticeActionCallback: command successWhat carries a JkxNoticeRequest, which is sent through
 * NetManager.submitNotice; backWhat returns to the previous page; errorWhat19 shows the given text
 * as a toast. Results of the request come back through onLoadData or onNetError, which post
 * successWhat or errorWhat19 to the handler. The handler's switch shows a toast and, on success,
 * clears the page's input.
 */
package com.talbevan.client.fragment;

import android.annotation.SuppressLint;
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
import com.talbevan.client.rqt.obj.JkxNoticeRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FeedbackPage;

@SuppressLint("HandlerLeak")
public class JkxNoticeFragment extends FragmentParent {

	//http错误
	public static final int errorWhat19 = 2;
	//提交反馈
	public static final int successWhat = 1;
	//返回按钮
	public static final int backWhat = 3;

	private final int initialWhat = 1;

	private final int unusedWhat = 2;

	/**
	 * 处理反馈提交结果
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
				case successWhat:
					// 提交成功提示

					String success = getActivity().getResources().getString(R.string.fankui_content_success);
					Toast.makeText(getActivity(),success ,Toast.LENGTH_SHORT).show();
					((FeedbackPage) frameView).clearInput();
					break;
				// 网络错误
				case errorWhat19:
					String err2 = (String) msg.obj;
					// A null or blank error text, such as "  ", falls back to the stock
					// network-error string.
					if (err2 == null || err2.trim().length() < 1){
						err2 = getActivity().getResources().getString(R.string.networkException_and_tryAgain);
					}
					Toast.makeText(getActivity(),err2,Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	/**
	 * 创建fragment
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		JkxApp app = (JkxApp) getActivity().getApplication();
		// Builds the page through the app's frame manager and passes a NoticeActionCallback, so
		// every event the page raises arrives in onCallback below.
		frameView = app.getJkxUiFrameManager().createFrame(29, getActivity(), new NoticeActionCallback());
		return frameView.getJkxView();
	}

	class NoticeActionCallback implements EventCallback{
		@Override
		public void onCallback(int command, Object data) {
			switch (command) {
				// 返回
				case backWhat:
					((JkxContentActivity)getActivity()).goToPrePage();
					break;

				case successWhat:
					JkxNoticeRequest downordrreq = (JkxNoticeRequest) data;
					NetManager netManager = NetManager.getInstance(getActivity());
					NetRequest request = netManager.submitNotice(getCallback(), downordrreq);
					sendRequest(request,false);
					break;

				case errorWhat19:
					ToastUtil.show(getActivity(), (String) data, Toast.LENGTH_SHORT);
					break;

			}
		}
	}


	@Override
	protected void onLoadObject(int what, Object obj) {

	}

	@Override
	protected void onLoadData(int what, JkxResponseBase obj) {
		// Posts successWhat no matter what the what code or the response body is, so any response
		// delivered here counts as a successful submission and clears the input.
		handler.sendEmptyMessage(successWhat);
	}

	@Override
	protected void onCancel2(int what) {

	}

	@Override
	protected void onNetError(int what, String err) {
		// The what of the failed request is dropped. Only the error text travels, as msg.obj, to
		// the errorWhat19 case.
		Message msg = new Message();
		msg.what = errorWhat19;
		msg.obj = err;
		handler.sendMessage(msg);
	}

}
