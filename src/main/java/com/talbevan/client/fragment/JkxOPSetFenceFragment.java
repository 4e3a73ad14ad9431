/*
 * Lets the user set up a fence for one member. Frame 236 is created with FenceActionListener, and
 * if there are arguments the view requests fence info for their member_id. The listener answers
 * view actions by opening another page or by sending an info, add, alter or delete request through
 * NetManager. Replies come back through FragmentParent's callbacks and are posted to
 * messageTarget. resultHandler then updates the view's fence id and button state and shows a
 * toast. The view's map follows the fragment's pause, resume and destroy.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.SDKInitializer;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAddFenceRequest;
import com.talbevan.client.rqt.obj.JkxAlertFenceRequest;
import com.talbevan.client.rqt.obj.JkxDeleteFenceRequest;
import com.talbevan.client.rqt.obj.JkxGetFenceInfoRequest;
import com.talbevan.client.rsp.obj.JkxGetFenceInfoResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FenceSettingView;

public class JkxOPSetFenceFragment extends FragmentParent {


	/**
	 * Code onNetError uses for every failure; resultHandler shows the error text through
	 * ToastUtil.
	 */
	private final int errorCode = 2;

	/**
	 * Action codes from FenceSettingView; they differ from the detail fragment's, for example 1
	 * here opens page 229 instead of going back.
	 */
	public static final int ACTION_OPEN_MAIN = 1;
	public static final int ACTION_QUERY_INFO = 2;
	public static final int ACTION_ADD = 3;
	public static final int ACTION_ALTER = 4;
	public static final int ACTION_DELETE = 5;
	public static final int ACTION_OPEN_FENCE_LIST = 6;

	HandlerFactory.MessageCallback resultHandler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			case errorCode:
				ToastUtil.show((String) msg.obj);
				break;
			// 请求所有的地理围栏ID信息
			case 294:
				// The fence info response is passed to the view unchanged, null included.
				JkxGetFenceInfoResponse fenceIdsInfo = (JkxGetFenceInfoResponse) msg.obj;
				((FenceSettingView)frameView).showFenceInfo(fenceIdsInfo);
				break;
			case 295:
				// 设置地理围栏  返回
				JkxSignResultResponse resultAdd = (JkxSignResultResponse) msg.obj;
				// On success the returned ID is stored in the view with true; on failure the
				// stored id is left alone. In both cases the buttons are refreshed afterwards.
				if(resultAdd != null && "1".equals(resultAdd.getRESULT())){
                    ((FenceSettingView)frameView).updateFenceId(resultAdd.getID(),true);

					ToastUtil.show(getActivity().getResources().getString(R.string.set_fence_tip6));
				}else{

					ToastUtil.show(getActivity().getResources().getString(R.string.set_fence_tip7));
				}
                //地理围栏设置完成 刷新按钮显示状态
                ((FenceSettingView)frameView).updateFenceButtonsByState();
				break;
			case 296:
				// 修改地理围栏  返回
				JkxSignResultResponse resultModify = (JkxSignResultResponse) msg.obj;
				// A modify shows the same tips as an add but does not touch the stored id.
				if(resultModify != null && "1".equals(resultModify.getRESULT())){

					ToastUtil.show(getActivity().getResources().getString(R.string.set_fence_tip6));
				}else{
					ToastUtil.show(getActivity().getResources().getString(R.string.set_fence_tip7));
				}
                //地理围栏修改完成 刷新按钮显示状态
                ((FenceSettingView)frameView).updateFenceButtonsByState();
				break;
            case 297:
                // 解除地理围栏  返回
                JkxSignResultResponse resultDelete = (JkxSignResultResponse) msg.obj;
                // A successful delete resets the view's id to "" with false; this branch does not
                // call updateFenceButtonsByState.
                if(resultDelete != null && "1".equals(resultDelete.getRESULT())){
                    ((FenceSettingView)frameView).updateFenceId("",false);
                    ToastUtil.show(getActivity().getResources().getString(R.string.set_fence_tip8));
                }else{
                    ToastUtil.show(getActivity().getResources().getString(R.string.set_fence_tip9));
                }
                break;

			}
		}
	};
	/**
	 * Receives every reply Message built in onLoadData, onNetError and onLoadObject; it is created
	 * in the constructor, before any request is sent.
	 */
	HandlerFactory.WeakCallbackHandler messageTarget = null;

	public JkxOPSetFenceFragment() {
		messageTarget = HandlerFactory.createHandler(this, resultHandler);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK must be ready before onCreateView builds the map frame.
		SDKInitializer.initialize(JkxApp.getInstance());

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Every later cast assumes that id 236 produces a FenceSettingView.
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(236, this.getActivity(),
				new FenceActionListener());
		
		
		return frameView.getJkxView();

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// The activity's clearFragmentNoCur runs on every creation of this page, not only for one
		// source as on the detail page.
		super.onActivityCreated(savedInstanceState);

        ((JkxContentActivity)getActivity()).clearFragmentNoCur();

		JkxApp.getInstance().getJkxUserInfo();

		// Only arguments are read; without them no info request is made.
		Bundle bundle = getArguments();

        if(bundle != null){
            ((FenceSettingView)frameView).requestFenceInfo(bundle.getString("member_id"));
        }

	}



	@Override
	protected void onLoadData(int requestCode, JkxResponseBase entity) {
		// The request code becomes msg.what, so for example code 295 reaches the add-result
		// branch.
		Message msg = Message.obtain(messageTarget);
		msg.what = requestCode;
		msg.obj = entity;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int requestCode, String msg) {
		Message msgError = Message.obtain(messageTarget);
		msgError.what = errorCode;
		msgError.obj = msg;
		msgError.sendToTarget();
	}

	@Override
	protected void onLoadObject(int requestCode, Object obj) {
		Message msg = Message.obtain(messageTarget);
		msg.what = requestCode;
		msg.obj = obj;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int requestCode) {
		
	}
	
	/**
	 * Each network case casts the payload to its request type, sets the response class and sends
	 * the request, so a payload of the wrong type throws here.
	 */
	class FenceActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object payload) {

			NetRequest request;
			switch (action) {
			case ACTION_OPEN_MAIN:
                ((JkxContentActivity)getActivity()).replaceFragment(229, null);
				break;
			case ACTION_QUERY_INFO:
				// 地理信息

				request = NetManager.getInstance(getActivity()).getFenceInfo(getCallback(), (JkxGetFenceInfoRequest) payload);
				setTargetClass(JkxGetFenceInfoResponse.class);
				sendRequest(request, false);
				break;
			case ACTION_ADD:
				
				request = NetManager.getInstance(getActivity()).addFence(getCallback(), (JkxAddFenceRequest) payload);
				setTargetClass(JkxSignResultResponse.class);
				sendRequest(request, false);
				break;
			case ACTION_ALTER:
				
				request = NetManager.getInstance(getActivity()).alterFence(getCallback(), (JkxAlertFenceRequest) payload);
				setTargetClass(JkxSignResultResponse.class);
				sendRequest(request, false);
				break;
			case ACTION_DELETE:
				// 解除地理围栏
				request = NetManager.getInstance(getActivity()).deleteFence(getCallback(), (JkxDeleteFenceRequest)payload);
				setTargetClass(JkxSignResultResponse.class);
				sendRequest(request, false);
				break;
			// The payload must be a Bundle; it becomes the arguments of page 237.
			case ACTION_OPEN_FENCE_LIST:
                ((JkxContentActivity)getActivity()).replaceFragment(237, (Bundle)payload);
				break;
				
			default:
				break;
			}
			
		}
		
	}

	//地图相关
	@Override
	public void onPause() {
		((FenceSettingView)frameView).pauseMap();
		super.onPause();
	}

	/**
	 * Pause, resume and destroy are forwarded to the view's map before the fragment's own
	 * handling.
	 */
	@Override
	public void onResume() {
		((FenceSettingView)frameView).resumeMap();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		((FenceSettingView)frameView).destroyMap();
		super.onDestroy();
	}
	
}
