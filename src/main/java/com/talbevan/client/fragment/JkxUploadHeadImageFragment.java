/*
 * Lets the user choose a new profile photo from the gallery or the camera and uploads it as the
 * account's head image. On start it shows the photo URL stored in the app's UserInfo. View events
 * send back, gallery and camera actions to the activity. uploadBitmap takes the chosen Bitmap,
 * shows it at once, writes it to disk and sends the upload request. Results come back through
 * onLoadData, onLoadObject or onNetError and are posted to messenger. On success the returned URL
 * is stored in UserInfo and a toast is shown; on error the message is shown as a toast.
 */
package com.talbevan.client.fragment;

import android.graphics.Bitmap;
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
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxUploadHeadimageRes;
import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.UploadHeadImagePage;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class JkxUploadHeadImageFragment extends FragmentParent{
	private final int stateMode = 2;
	/**
	 * Holds the last Bitmap given to uploadBitmap; buildUploadParams reads this field, so it must
	 * be set before the request is built.
	 */
	private Bitmap bitmap = null;
	public final static int TYPE_BACK = 1;
	public final static int TYPE_PICK_PHOTO = 3;
	public final static int TYPE_CAMERA = 5;
	public final static int TYPE_SUBMIT = 7;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(221, getActivity(), new UploadHeadImageCallback());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		JkxApp appState = (JkxApp)getActivity().getApplication();
		UserInfo info = appState.getJkxUserInfo();

		((UploadHeadImagePage)frameView).loadHeadImage(info.photo);
	}
	
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The message logic sits in a MessageCallback, and messenger below wraps it with this fragment
	 * through HandlerFactory.createHandler; every post goes to messenger.
	 */
	final HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			case 2:// 错误消息
				ToastUtil.show(getActivity(), (String) msg.obj,
						Toast.LENGTH_SHORT);
				break;
			case 284:
				JkxUploadHeadimageRes imgRes = (JkxUploadHeadimageRes) msg.obj;
				// A null body or an empty URL counts as a failed upload, and info.photo keeps its
				// old value.
				if (imgRes == null || "".equals(imgRes.getURL())) {
					ToastUtil.show(getActivity(),
							getActivity().getResources().getString(
									R.string.upload_fail), Toast.LENGTH_SHORT);
					return;
				} 
				
				JkxApp appState = (JkxApp)getActivity().getApplication();
				UserInfo info = appState.getJkxUserInfo();
				// Writing into the shared UserInfo lets later pages read the new photo URL without
				// another request.
				info.photo = imgRes.getURL();
				
				ToastUtil.show(getActivity(),
						getActivity().getResources().getString(
								R.string.upload_success), Toast.LENGTH_SHORT);
				break;
			}
		}
	};
	final HandlerFactory.WeakCallbackHandler messenger = HandlerFactory
			.createHandler(this, handler);
	public void uploadBitmap(Bitmap bitmap) {
		// The field is assigned first because buildUploadParams, called a few lines below, encodes
		// this bitmap.
		this.bitmap = bitmap;
		
		((UploadHeadImagePage)frameView).setHeadBitmap(this.bitmap);
			// 更新服务器头像
		JkxRequsetBase rqt = new JkxRequsetBase();
		NetRequest request = NetManager.getInstance(getActivity()).uploadHeadImage(getCallback(), rqt, buildUploadParams());
		// The expected response class is set before sendRequest dispatches the request.
		setTargetClass(JkxUploadHeadimageRes.class);

		sendRequest(request,false);
	}
	

	private RequestParams buildUploadParams() {
		

		RequestParams params = new RequestParams(); // 参数信息

		ArrayList nameValuePairs = new ArrayList();

		// The bitmap is saved under the name "image", and the parameter below points to imageDir +
		// "image.png", so the two must use the same name.
		ImageUtil.saveImage(ImageUtil.bitmapToBytes(bitmap), "image");
		
		// The request carries the saved file's path under the key "IMG", not the raw image bytes.
		nameValuePairs.add(new BasicNameValuePair("IMG", ImageUtil.imageDir + "image.png"));
		
		params.setParams(nameValuePairs);
		
		return params;

	}

	class UploadHeadImageCallback implements EventCallback{
		@Override
		public void onCallback(int eventType, Object obj) {
			switch(eventType){
			case TYPE_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case TYPE_PICK_PHOTO:
				((JkxContentActivity) getActivity()).startSystemApp(14, null);
				break;
			case TYPE_CAMERA:
				((JkxContentActivity) getActivity()).startSystemApp(13, null);
				break;
			}
		}
	}

	@Override
	protected void onLoadData(int requestCode, JkxResponseBase resp) {
		Message message = Message.obtain(messenger); // 构造message
		message.what = requestCode;
		message.obj = resp;
		message.sendToTarget(); // 发送消息
	}
	@Override
	protected void onNetError(int requestCode, String error) {
		Message message = Message.obtain(messenger); // 构造message
		// Errors use what 2, while responses use their request code, for example 284 for an upload
		// result.
		message.what = 2;
		message.obj = error;
		message.sendToTarget(); // 发送消息
	}
	@Override
	protected void onLoadObject(int requestCode, Object resp) {
		Message message = Message.obtain(messenger); // 构造message
		message.what = requestCode;
		message.obj = resp;
		message.sendToTarget(); // 发送消息
	}
	@Override
	protected void onCancel2(int requestCode) {
		
	}

	 
}
