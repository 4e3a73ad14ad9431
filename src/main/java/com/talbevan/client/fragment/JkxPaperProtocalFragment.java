/*
 * Shows the protocol-signing page along with images the user has picked. The protocol comes from
 * the "protocal_res" argument or through setProtocol, and both bind it to the view. Picked photos
 * live in the static BitmapUtil.selectedPhotos. Whenever the fragment is shown or hidden and that
 * list is not empty, the view loads the images in the background. onDestroy resets the shared
 * BitmapUtil and ActivityStack state. Network results are posted to messenger, whose callback only
 * dismisses the loading indicator.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rsp.obj.JkxLookProtocalResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ActivityStack;
import com.talbevan.client.tool.BitmapUtil;
import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PaperProtocolView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class JkxPaperProtocalFragment extends FragmentParent {

	public static final int ACTION_BACK = 1;
	public static final int ACTION_SHOW_MESSAGE = 2;
	public static final int ACTION_OPEN_PROTOCOL = 3;
	public static final int ACTION_OPEN_DETAIL = 4;
	public static final int ACTION_START_APP = 5;
	public static final int ACTION_ACCEPT = 6;
	public static final int ACTION_DECLINE = 7;
	
	/**
	 * stateCode (2) marks network errors; messageHandler has no case for it, so an error only
	 * dismisses the loading indicator.
	 */
	private final int stateCode = 2;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = ((JkxApp)getActivity().getApplication()).
				getJkxUiFrameManager().createFrame(222, getActivity(), 
						new PaperProtocolActionHandler());
		return frameView.getJkxView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        Bundle b = getArguments();
        // A missing arguments bundle and a missing response both leave the view unbound;
        // setProtocol can bind it later.
        if (b == null) return;
        JkxLookProtocalResponse res = (JkxLookProtocalResponse) b.getSerializable("protocal_res");
        if (res == null) return;
        ((PaperProtocolView) frameView).bindProtocol(res);
	}
	
	//绑定协议签署页内容
	public void setProtocol(JkxLookProtocalResponse response) {
        ((PaperProtocolView) frameView).bindProtocol(response);
	}
	
	/**
	 * Only calls the superclass.
	 */
	public void onStart() {
		super.onStart();
	}
	
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// hidden is not checked, so images reload on both hide and show whenever at least one
		// photo is selected.
		if (BitmapUtil.selectedPhotos.size() > 0) {
			PaperProtocolView view = (PaperProtocolView) frameView;
			view.loadImagesInBackground();
		}
	};
	
	public void onDestroy() {
		super.onDestroy();
		// Static state is shared across screens, so it is reset here: the photo list is emptied,
		// the count is set to 0, ActivityStack.enabled is set to true and maxCount to 1.
		BitmapUtil.selectedPhotos.clear();
		BitmapUtil.selectedCount = 0;
		ActivityStack.enabled = true;
		ActivityStack.maxCount = 1;
	}
	
	/**
	 * 组装图片请求数据
	 */
	@SuppressWarnings("unused")
	private RequestParams buildImageRequest() {
		// Each image is saved as ImageName<i>.png under ImageUtil.imageDir and sent as IMG<i+1>.
		// For example, the second image (i = 1) becomes "IMG2" with path imagePath +
		// "ImageName1.png".
		RequestParams rp = new RequestParams();
		// An empty selection gives a RequestParams with an empty list.
		ArrayList numbers = new ArrayList();
		for (int i = 0; i < BitmapUtil.selectedPhotos.size(); i++) {
			// Each bitmap is written to disk with saveImage before its path is added. The path
			// names the file but does not carry the bytes.
			byte[] temp = ImageUtil.bitmapToBytes(BitmapUtil.selectedPhotos.get(i).getBitmap());
			String name = "ImageName" + i;
			ImageUtil.saveImage(temp, name);
			StringBuilder bd = new StringBuilder();
			bd.append(ImageUtil.imageDir).append(name).append(".png");
			numbers.add(new BasicNameValuePair("IMG" + (i + 1), bd.toString()));
		}
		rp.setParams(numbers);
		return rp;
	}
	
	@Override
	protected void onLoadData(int what, JkxResponseBase out) {
		// The what code and the response are forwarded together so messageHandler can tell results
		// apart.
		Message m = Message.obtain(messenger);
		m.what = what;
		m.obj = out;
		m.sendToTarget();
	}

	@Override
	protected void onNetError(int netCode, String message) {
		Message m = Message.obtain(messenger);
		m.what = stateCode;
		m.obj = message;
		m.sendToTarget();
	}

	@Override
	protected void onLoadObject(int what, Object out) {
		Message m = Message.obtain(messenger);
		m.what = what;
		m.obj = out;
		m.sendToTarget();
	}

	@Override
	protected void onCancel2(int what) {
				
	}
	
	/**
	 * Declared above messenger, because field initializers run in order and createHandler needs
	 * this object already set.
	 */
	HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
		
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			// There are no cases, so every message only dismisses the loading indicator.
			switch (msg.what) {

			default:
				break;
			}
			
		}
		
	};
	
	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, messageHandler);

	class PaperProtocolActionHandler implements EventCallback {

		@Override
		public void onCallback(int code, Object out) {
			// Codes with no case here, such as ACTION_SHOW_MESSAGE, ACTION_ACCEPT and
			// ACTION_DECLINE, are ignored.
			switch (code) {
			case ACTION_BACK:
				((JkxContentActivity)getActivity()).goToPrePage();
				break;
			case ACTION_OPEN_PROTOCOL:
				((JkxContentActivity)getActivity())
					.replaceFragment(70, null);
				break;

			case ACTION_OPEN_DETAIL:
				// out must be a Bundle, which is passed unchanged as the arguments of fragment 71.
				Bundle b = (Bundle) out;
				((JkxContentActivity)getActivity())
					.replaceFragment(71, b);
				break;
				
			case ACTION_START_APP:
				((JkxContentActivity)getActivity())
					.startSystemApp(3, null);
				break;
			}
			
		}
		
		
		
	}
}
