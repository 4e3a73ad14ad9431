/*
 * Shows the detail of one fence and lets the user add, change or delete it. The fragment builds
 * frame 238 and takes msg_id and msg_type from its arguments, or else from the activity's intent
 * bundle. It then asks the FenceDetailView to request the detail. The view reports user actions to
 * FenceDetailActionListener, which either navigates or sends a NetManager request.
 * FragmentParent's network callbacks are wrapped into Messages for messageTarget, and
 * resultHandler then shows a toast or passes the detail to the view. The view's map is paused,
 * resumed and destroyed along with the fragment.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAddFenceRequest;
import com.talbevan.client.rqt.obj.JkxAlertFenceRequest;
import com.talbevan.client.rqt.obj.JkxDeleteFenceRequest;
import com.talbevan.client.rqt.obj.JkxGetFenceDetailRequest;
import com.talbevan.client.rsp.obj.JkxGetFenceDetailResponse;
import com.talbevan.client.rsp.obj.JkxGetFenceInfoResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FenceDetailView;

import java.util.HashMap;

public class JkxOPSetFenceDetailFragment extends FragmentParent{

	private String msgId;
	private String msgType;

	/**
	 * Message code for every network failure: onNetError posts it with the error text as obj,
	 * whatever request failed, and resultHandler shows that text.
	 */
	private final int errorCode = 2;

	/**
	 * Codes the view passes as the action argument of FenceDetailActionListener.onCallback; they
	 * are not message codes.
	 */
	public static final int ACTION_BACK = 1;
	public static final int ACTION_QUERY_DETAIL = 2;
	public static final int ACTION_ADD = 3;
	public static final int ACTION_MODIFY = 4;
	public static final int ACTION_DELETE = 5;
	public static final int ACTION_SHOW_MAP = 6;
	public static final int ACTION_OPEN_MAIN = 7;

	/**
	 * Handles each posted message: the loading indicator is dismissed first, whatever the outcome,
	 * then msg.what chooses the branch and msg.obj carries the response or the error text.
	 */
	HandlerFactory.MessageCallback resultHandler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			case errorCode:
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			// 请求所有的地理围栏ID信息 JkxGetFenceInfoResponse
			case 294:
				JkxGetFenceInfoResponse fenceIdsInfo = (JkxGetFenceInfoResponse) msg.obj;
				break;
			// Codes 295 and 296 share this branch, so add and modify results show the same toasts;
			// only a RESULT of "1" counts as success, while a null response or any other value
			// shows the failure text.
			case 295:
			case 296:
				// 设置地理围栏  返回
				JkxSignResultResponse resultAdd = (JkxSignResultResponse) msg.obj;
				if(resultAdd != null && "1".equals(resultAdd.getRESULT())){
					Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.set_fence_tip6), Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.set_fence_tip7), Toast.LENGTH_SHORT).show();
				}
				break;
            case 297:
                // 解除地理围栏  返回

                JkxSignResultResponse resultDelete = (JkxSignResultResponse) msg.obj;
                if(resultDelete != null && "1".equals(resultDelete.getRESULT())){
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.set_fence_tip8), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.set_fence_tip9), Toast.LENGTH_SHORT).show();
                }
                break;
            //查询地理围栏详情
			case 317:

				// The response goes to the view even when null; the cast relies on frameView being
				// the FenceDetailView built in onCreateView.
				JkxGetFenceDetailResponse fenceDetailInfo = (JkxGetFenceDetailResponse) msg.obj;

                ((FenceDetailView)frameView).showDetail(fenceDetailInfo);


                break;

			}
		}
	};
	/**
	 * Target of the Messages built in onLoadData, onNetError and onLoadObject; it is set in the
	 * constructor, so it exists before any request can answer.
	 */
	HandlerFactory.WeakCallbackHandler messageTarget = null;

	public JkxOPSetFenceDetailFragment() {
		messageTarget = HandlerFactory.createHandler(this, resultHandler);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialized with the application context before onCreateView builds the
		// frame that holds the map.
		SDKInitializer.initialize(JkxApp.getInstance());
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Assumes the host is a JkxContentActivity; with no intent bundle, msgId and msgType stay
		// null until onActivityCreated.
		Bundle b = ((JkxContentActivity) getActivity()).getIntentBundle();
		if (b == null) {
			return;
		}
		msgId = b.getString("msg_id");
		msgType = b.getString("msg_type");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

        // Every later cast assumes that id 238 produces a FenceDetailView; the listener given here
        // is where its actions arrive.
        frameView = ((JkxApp) getActivity().getApplication())
                .getJkxUiFrameManager().createFrame(238,
                        getActivity(),
                        new FenceDetailActionListener());


		return frameView.getJkxView();

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		((JkxApp) getActivity().getApplication())
				.getJkxUserInfo();



		// 设置参数

        // A page opened with replaceFragment(998, …) has no arguments, only the intent bundle.
        Bundle bundle = getArguments() != null ? getArguments() : ((JkxContentActivity) getActivity()).getIntentBundle();
        // Arguments overwrite the values read from the intent bundle in onAttach. Without either,
        // no detail request is sent.
        if(bundle != null){
            // When source is "from_home_page", the activity's clearFragmentNoCur runs before the
            // detail request; any other source skips it.
            String fromPage = bundle.getString("source");
            if ("from_home_page".equals(fromPage)) {
                ((JkxContentActivity)getActivity()).clearFragmentNoCur();
            }
            msgId = bundle.getString("msg_id");
            msgType = bundle.getString("msg_type");

            ((FenceDetailView)frameView).requestFenceDetail(msgId, msgType, bundle.getString("source"));
        }

	}



	/**
	 * Returns whatever the view's getFromPage gives; this fragment keeps no fence id of its own.
	 */
	public String getFenceId() {

		return ((FenceDetailView)frameView).getFromPage();
	}

	// 网络
	@Override
	protected void onLoadData(int requestCode, JkxResponseBase entity) {
		// Message.obtain(messageTarget) binds the message to its target, so sendToTarget delivers
		// it to resultHandler with the request code as what; for example, a reply with code 317
		// reaches the showDetail branch.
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
		// Same path as onLoadData but for a raw object; resultHandler casts obj by code, so its
		// type must match the type expected for that code.
		Message msg = Message.obtain(messageTarget);
		msg.what = requestCode;
		msg.obj = obj;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int requestCode) {

	}
	/**
	 * Turns view actions into navigation or network calls; each network case casts the payload to
	 * its request type, sets the response class, and then sends the request.
	 */
	class FenceDetailActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object payload) {

			NetRequest request;
			switch (action) {

                case ACTION_BACK:
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;

				case ACTION_QUERY_DETAIL:
					// The payload must be a JkxGetFenceDetailRequest, or this cast throws
					// ClassCastException.
					request = NetManager.getInstance(getActivity()).getFenceDetail(getCallback(), (JkxGetFenceDetailRequest) payload);
					setTargetClass(JkxGetFenceDetailResponse.class);
					sendRequest(request, false);

					break;
				case ACTION_ADD:
										
					request = NetManager.getInstance(getActivity()).addFence(getCallback(), (JkxAddFenceRequest) payload);
					setTargetClass(JkxSignResultResponse.class);
					sendRequest(request, false);

					break;
				case ACTION_MODIFY:
					
					request = NetManager.getInstance(getActivity()).alterFence(getCallback(), (JkxAlertFenceRequest) payload);
					setTargetClass(JkxSignResultResponse.class);
					sendRequest(request, false);

					break;
				case ACTION_DELETE:
					request = NetManager.getInstance(getActivity()).deleteFence(getCallback(), (JkxDeleteFenceRequest)payload);
					setTargetClass(JkxSignResultResponse.class);
					sendRequest(request, false);

					break;
				case ACTION_SHOW_MAP:

					// The coordinate map is wrapped in a Bundle under "Shop_LatLng" and passed to
					// startSystemApp with code 4; HashMap is Serializable, so putSerializable
					// accepts it.
					HashMap stationGeo = (HashMap)payload;
					Bundle geoBundle = new Bundle();
					geoBundle.putSerializable("Shop_LatLng", stationGeo);
					((JkxContentActivity)getActivity()).startSystemApp(4, geoBundle);
					break;

                // Opens page 229 with no arguments.
                case ACTION_OPEN_MAIN:

                    ((JkxContentActivity)getActivity()).replaceFragment(229, null);

                    break;
			default:
				break;
			}

		}

	}
	// 地图相关
	@Override
	public void onPause() {
		((FenceDetailView)frameView).pauseMap();
		super.onPause();
	}

	/**
	 * resumeMap and destroyMap mirror pauseMap: each forwards the lifecycle event to the view's
	 * map before the fragment's own handling, and each needs frameView from onCreateView.
	 */
	@Override
	public void onResume() {
		((FenceDetailView)frameView).resumeMap();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		((FenceDetailView)frameView).destroyMap();
		super.onDestroy();
	}
}
