/*
 * Drives the renewal signing screen. The frame built in onCreateView reports user actions to
 * SignActionListener, which either navigates through JkxContentActivity or sends a NetManager
 * request after naming the expected response class. Results and errors come back through
 * onLoadData, onLoadObject and onNetError. Each of these reposts them as Messages to
 * messageHandler, and messageCallback then updates the ContinueSignView or navigates. The frame is
 * cast to ContinueSignView everywhere, so the frame created here has to be of that type. Service
 * bag choices arrive through the static AppState.tempMap when the fragment is shown again.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxCSSubmitRequest;
import com.talbevan.client.rqt.obj.JkxContinueServiceRequest;
import com.talbevan.client.rqt.obj.JkxLookPersonalProtocalRequest;
import com.talbevan.client.rqt.obj.JkxOnlyUploadImageRequest;
import com.talbevan.client.rsp.obj.JkxContinueServiceResponse;
import com.talbevan.client.rsp.obj.JkxLookPersonalProtocalResponse;
import com.talbevan.client.rsp.obj.JkxOnlyUploadImageResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxServiceBagResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.ContinueSignView;
import com.talbevan.client.uiframe.EventCallback;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 续约签约页面
 */
public class JkxRenewalSignFragment extends FragmentParent {
	/**
	 * Message code for every network error; onNetError uses it whatever request failed, so one
	 * handler branch shows all error texts.
	 */
	private final int errorWhat26 = 2;

	/**
	 * Action codes the frame passes to SignActionListener.onCallback; each one listed here is
	 * matched by one case there.
	 */
	public static final int ACTION_BACK = 1;
	public static final int ACTION_SHOW_BAGS = 3;
	public static final int ACTION_UPLOAD_IMAGE = 4;
	public static final int ACTION_PROTOCOL = 5;
	public static final int ACTION_SYSTEM_APP = 6;
	public static final int ACTION_CONTINUE_SERVICE = 7;
	public static final int ACTION_SUBMIT_SIGN = 8;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The frame gets SignActionListener as its event sink, so every action on the page reaches
		// onCallback below.
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(
				219, getActivity(),
				new SignActionListener());
		return frameView.getJkxView();
	}

	/**
	 * Passes the status text straight to the view's onImageUploaded.
	 */
	public void showStatus(String status) {
		((ContinueSignView) frameView).onImageUploaded(status);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs only when the page becomes visible again; a null tempMap means no new selection is
		// waiting, so the view is left as it is.
		if (hidden == false) {
			if (AppState.tempMap == null) {
				return;
			}
			// The list and member id are read from the shared map by key and cast without checks,
			// so whatever stored them must use these types.
			ArrayList<JkxServiceBagResponse> list = (ArrayList<JkxServiceBagResponse>) AppState.tempMap
					.get("selected_service_bag");
			String member_id = (String) AppState.tempMap.get("MEMBER_ID");
			((ContinueSignView) frameView).updateServiceBag(list, member_id);
			// Clearing the map consumes the selection, so showing the page again later does not
			// reapply the same bags.
			AppState.tempMap = null;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A missing signed_id key gives null, which is passed to the view unchanged; afterwards
		// the view is bound to messageHandler, the same handler that network results pass through.
		Bundle bundle = getArguments();
		if (bundle != null) {
			String signedId = bundle.getString("signed_id");
			((ContinueSignView) frameView).setSignedId(signedId);
		}
		((ContinueSignView) frameView).bindTitleCenter(messageHandler);
	}

	/**
	 * Each network action casts param to its request type, builds the request with getCallback(),
	 * names the response class with setTargetClass and then sends it; a param of another type
	 * throws ClassCastException.
	 */
	class SignActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object param) {
			switch (action) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_SHOW_BAGS:
				// The bundle from the view is cast without a null check and handed unchanged to
				// the page that is opened.
				Bundle b = (Bundle) param;
				((JkxContentActivity) getActivity()).replaceFragment(
						158, b);
				break;

			case ACTION_SUBMIT_SIGN:
				JkxCSSubmitRequest rsubmit = (JkxCSSubmitRequest) param;
				NetRequest submit = NetManager.getInstance(getActivity()).submitContinueService(getCallback(), rsubmit);
				// Every network case calls setTargetClass after the request is built and before it
				// is sent.
				setTargetClass(JkxSignResultResponse.class);
				sendRequest(submit, false);
				break;
			case ACTION_UPLOAD_IMAGE:
				JkxOnlyUploadImageRequest request = (JkxOnlyUploadImageRequest) param;
				// The upload carries one extra parameter list, built from the signature path the
				// view currently holds.
				NetRequest net = NetManager.getInstance(getActivity()).uploadImage(getCallback(),
						request, buildImageParams());
				setTargetClass(JkxOnlyUploadImageResponse.class);
				sendRequest(net, false);
				break;
			case ACTION_PROTOCOL:
				JkxLookPersonalProtocalRequest jrequest = (JkxLookPersonalProtocalRequest) param;
				NetRequest prequest = NetManager.getInstance(getActivity())
						.lookPersonalProtocal(getCallback(), jrequest);
				setTargetClass(JkxLookPersonalProtocalResponse.class);
				sendRequest(prequest, false);
				break;
			// Starts a system app through the activity with code 23 and no data.
			case ACTION_SYSTEM_APP:
				((JkxContentActivity) getActivity()).startSystemApp(23, null);
				break;

			case ACTION_CONTINUE_SERVICE:
				JkxContinueServiceRequest continueRequest = (JkxContinueServiceRequest) param;
				NetRequest continueNetRequest = NetManager.getInstance(getActivity())
						.continueService(getCallback(), continueRequest);
				setTargetClass(JkxContinueServiceResponse.class);
				sendRequest(continueNetRequest, false);
				break;
			}
		}
	}

	/**
	 * 签名图片上传参数
	 */
	private RequestParams buildImageParams() {
		// Wraps a single IMG pair whose value is the view's current signature path.
		RequestParams req = new RequestParams();
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("IMG", ((ContinueSignView) frameView)
				.getSignatureUrl()));
		req.setParams(list);
		return req;
	}

	@Override
	protected void onLoadData(int what, JkxResponseBase response) {
		// Message.obtain with the handler sets the target, so sendToTarget delivers the response
		// to messageCallback with what set to the request code.
		Message msg = Message.obtain(messageHandler);
		msg.what = what;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int what, String errorMsg) {
		Message msg = Message.obtain(messageHandler);
		// The failing request's code is dropped; every error is sent under errorWhat26.
		msg.what = errorWhat26;
		msg.obj = errorMsg;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int what, Object obj) {
		// Same routing as onLoadData, for results that are plain objects rather than
		// JkxResponseBase.
		Message msg = Message.obtain(messageHandler);
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int what) {
	}

	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {

			// The loading indicator is dismissed for every message, including codes that no case
			// handles.
			LoadingUtil.dismiss();

			switch (msg.what) {
			case 331:
				// A null protocol response only closes the loader; otherwise its URL is opened
				// with a localized title.
				JkxLookPersonalProtocalResponse pres = (JkxLookPersonalProtocalResponse) msg.obj;
				if (pres != null) {
					Bundle b = new Bundle();
					b.putString("title", JkxApp
							.getInstance()
							.getResources()
							.getString(R.string.sign_service_protocal_book));
					b.putString("url", pres.getURL());
					((JkxContentActivity) getActivity()).replaceFragment(
							266, b);
				}

				break;
			case 288:
				JkxSignResultResponse sres = (JkxSignResultResponse) msg.obj;
				if (sres != null) {
					// Only a RESULT of exactly "1" counts as success and returns to the previous
					// page. Any other value, or a null response, shows the failure toast and keeps
					// the page open.
					if ("1".equals(sres.getRESULT())) {
						ToastUtil.show(getActivity().getResources().getString(
								R.string.continue_yueding_success));
						((JkxContentActivity) getActivity()).goToPrePage();
					} else {
						ToastUtil.show(getActivity().getResources().getString(
								R.string.continue_yueding_fail));
					}
				}else{
					ToastUtil.show(getActivity().getResources().getString(
							R.string.continue_yueding_fail));
				}
				break;
			case 330:
				JkxOnlyUploadImageResponse ores = (JkxOnlyUploadImageResponse) msg.obj;
				if (ores != null) {
					// The local signature file is deleted using the path the view holds, before
					// the view is given the member id and the server URL.
					ImageUtil.deleteFile(((ContinueSignView) frameView)
							.getSignatureUrl());
					((ContinueSignView) frameView).updateSignature(
							ores.getMEMBER_ID(), ores.getURL());
				}
				break;
			case 287:
				JkxContinueServiceResponse cResponse = (JkxContinueServiceResponse) msg.obj;
				if (cResponse != null) {
					// Each member in the response becomes a JkxSignFriendsResponse carrying its
					// ID, name, gender and renewal status, plus its bags copied into
					// JkxServiceBagResponse objects.
					ArrayList<JkxSignFriendsResponse> dataSources = new ArrayList<JkxSignFriendsResponse>();
					dataSources.clear();
					for (int i = 0; i < cResponse.getMEMBERS().size(); i++) {
						JkxSignFriendsResponse friendResponse = new JkxSignFriendsResponse();
						friendResponse.setID(cResponse.getMEMBERS().get(i)
								.getID());// 成员ID
						friendResponse.setMEMBER_NAME(cResponse.getMEMBERS()
								.get(i).getNAME());// 成员名称
						friendResponse.setSEX(cResponse.getMEMBERS().get(i)
								.getGENDER());// 成员性别
						friendResponse.setSIGN_STATUS(cResponse.getMEMBERS()
								.get(i).getCONTINUE_TYPE());// 续约状态

						ArrayList<JkxServiceBagResponse> bagList = new ArrayList<JkxServiceBagResponse>();
						bagList.clear();
						for (int k = 0; k < cResponse.getMEMBERS().get(i)
								.getBAGS().size(); k++) {// 服务包列表
							JkxServiceBagResponse bag = new JkxServiceBagResponse();
							bag.setID(cResponse.getMEMBERS().get(i).getBAGS()
									.get(k).getSSPI_ID());
							bag.setNAME(cResponse.getMEMBERS().get(i).getBAGS()
									.get(k).getSP_NAME());
							// An IS_DEFAULT of "0" is rewritten to "2" on the response bag itself
							// before copying. Both the copy and the cResponse later given to
							// showServiceInfo therefore carry "2"; for example "0" becomes "2"
							// while "1" is kept.
							if ("0".equals(cResponse.getMEMBERS().get(i)
									.getBAGS().get(k).getIS_DEFAULT())) {
								cResponse.getMEMBERS().get(i).getBAGS().get(k)
										.setIS_DEFAULT("2");
							}
							bag.setIS_DEFAULT(cResponse.getMEMBERS().get(i)
									.getBAGS().get(k).getIS_DEFAULT());
							bag.setSP_ID(cResponse.getMEMBERS().get(i)
									.getBAGS().get(k).getSP_ID());
							// The response PRICE is stored as the bag's favorable price.
							bag.setFAVORABLE_PRICE(cResponse.getMEMBERS()
									.get(i).getBAGS().get(k).getPRICE());
							bagList.add(bag);
						}
						friendResponse.setBAG(bagList);
						dataSources.add(friendResponse);
					}
					((ContinueSignView) frameView).setFriends(dataSources);
					((ContinueSignView) frameView).showServiceInfo(cResponse);
				}
				break;
			// The error text from onNetError is shown as it arrived.
			case errorWhat26:
				ToastUtil.show((String) msg.obj);
				break;
			// This code makes the view send its own service request.
			case LoadingUtil.LOAD_DATA:
			    ((ContinueSignView) frameView).sendServiceRequest();
			    break;
			}
		}
	};
	/**
	 * Field initializers run in textual order, so messageCallback is already set when the handler
	 * is created from it here.
	 */
	HandlerFactory.WeakCallbackHandler messageHandler = HandlerFactory
			.createHandler(this, messageCallback);
}
