/*
 * Shows the result page after a device has been bound. onCreateView builds the UI frame, and
 * onActivityCreated then fills it from the fragment arguments; the Fragment lifecycle runs these
 * in that order, so the frame exists before it is cast. The network hooks post to a main-thread
 * Handler, which dismisses the loading indicator and shows error text as a toast. Callback events
 * 1 and 2 from the frame both move on to page 192.
 */
package com.talbevan.client.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.BindDeviceFinishView;
import com.talbevan.client.uiframe.EventCallback;

@SuppressLint("NewApi")
@TargetApi(12)
public class JkxBindDeviceFinishFragment extends FragmentParent
{
	
	public static final int MSG_RESPONSE = 1;
	public static final int MSG_ERROR = MSG_RESPONSE + 1;
	
	
	private final int responseWhat = MSG_RESPONSE;
	private final int errorWhat2 = MSG_ERROR;
	
	private String type = "";
	
	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that
	 * constructs the fragment. Every message closes the loading indicator, but only MSG_ERROR
	 * shows a toast; MSG_RESPONSE does nothing more.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			case MSG_ERROR:
				
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The keys match the ones the binding page puts before it calls replaceFragment(194, ...).
		// RECEIVER is not among them, so that argument arrives as null from there.
		Bundle bundle = getArguments();
		if (bundle != null) {
			String id = bundle.getString("SFCODE");
			((BindDeviceFinishView) frameView).showResult(bundle.getString("SFCODE"), bundle.getString("MOBILE"),
				bundle.getString("RECEIVER"), bundle.getString("DEVICE_ID"), bundle.getString("CREATE_TIME"));
			// Only set when arguments exist; without arguments it keeps its empty default.
			type = bundle.getString("type");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		// Must run before onActivityCreated, which casts frameView to BindDeviceFinishView and
		// calls it.
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(
			194, getActivity(), new FinishListener());
		return frameView.getJkxView();
	}
	
	@Override
	protected void onLoadData(int type, JkxResponseBase data)
	{
		// Hands the response to the handler's thread as MSG_RESPONSE; the handler ignores its
		// content.
		Message msg = Message.obtain(handler);
		msg.what = responseWhat;
		msg.obj = data;
		msg.sendToTarget();
	}
	
	@Override
	protected void onLoadObject(int type, Object data)
	{
		
	}
	
	@Override
	protected void onNetError(int type, String error)
	{
		// The error text travels as msg.obj and is shown as a toast on the handler's looper
		// thread.
		Message msg = Message.obtain(handler);
		msg.what = errorWhat2;
		msg.obj = error;
		msg.sendToTarget();
	}
	
	class FinishListener implements EventCallback
	{
		
		@Override
		public void onCallback(int event, Object param)
		{
			switch (event)
			{
				// Events 1 and 2 run the same three calls: clearFragmentNoCur runs both before and
				// after the replacement with page 192.
				case 1:
					((JkxContentActivity) getActivity()).clearFragmentNoCur();
					((JkxContentActivity) getActivity()).replaceFragment(192, null);
					((JkxContentActivity) getActivity()).clearFragmentNoCur();
					break;
				case 2:
					((JkxContentActivity) getActivity()).clearFragmentNoCur();
					((JkxContentActivity) getActivity()).replaceFragment(192, null);
					((JkxContentActivity) getActivity()).clearFragmentNoCur();
					break;
			}
		}
	}
	
	@Override
	protected void onCancel2(int type)
	{
		
	}
	
}
