/*
 * Books a visit for a chosen period and then opens the new order. onActivityCreated shows the
 * "Period" and "Child_Period" arguments together with the current user info. The screen picks up a
 * medical card left in AppState.tempMap under "medical_card_info" when it is shown again. A family
 * member reaches the view through applySignFriends. On submit, a make-order request is sent; its
 * response comes back through messenger as code 232 and opens fragment 180 with the new order id.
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
import com.talbevan.client.AppState;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxMakeOrderRequest;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.rsp.obj.JkxMakeOrderResponse;
import com.talbevan.client.rsp.obj.JkxMedicalCardResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PatientVisitView;

public class JkxPatientVisitFragment extends FragmentParent {

	public static final int ACTION_BACK = 1;
	public static final int ACTION_OPEN_SIGN_FRIENDS = 3;
	public static final int ACTION_SUBMIT_ORDER = 2;
	public static final int ACTION_OPEN_PERIOD = 4;
	
	/**
	 * stateCode (1) matches case 1, so network errors are shown as toasts.
	 */
	private final int stateCode = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = ((JkxApp)getActivity().getApplication()).
				getJkxUiFrameManager().createFrame(166, getActivity(),
						new PatientVisitActionHandler());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Bundle b = getArguments();
		// Without arguments, no period info is shown. With arguments, either period may be null if
		// its key is missing; both are passed as they are.
		if (b == null) return;
		UserInfo info = ((JkxApp)getActivity().getApplication()).getJkxUserInfo();
		JkxHYPeriodResponse hyPeriod = (JkxHYPeriodResponse) b.getSerializable("Period");
		JkxHYChildPeriodResponse hyChiPeriod = (JkxHYChildPeriodResponse) b.getSerializable("Child_Period");
		((PatientVisitView) frameView).showPeriodInfo(hyPeriod, hyChiPeriod, info);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// This runs only when the fragment becomes visible.
		if (!hidden) {
			if (AppState.tempMap == null)
				return;
			JkxMedicalCardResponse card = (JkxMedicalCardResponse) AppState.tempMap
					.get("medical_card_info");
			if (card != null) {
				((PatientVisitView) frameView).setMedicalCard(card);
			}
			// The whole shared map is cleared, card or not, so every entry in it is used at most
			// once.
			AppState.tempMap = null;
		}
	}
	
	/**
	 * out must be a JkxSignFriendsResponse; a null one leaves the view unchanged.
	 */
	public void applySignFriends(Object out, String message) {
		 JkxSignFriendsResponse rsp = (JkxSignFriendsResponse) out;
		 if (rsp == null) return;
		 ((PatientVisitView) frameView).showFamilyMember(rsp);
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
	
	HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
		
		@Override
		public void handleMessage(Message msg) {
		    LoadingUtil.dismiss();
			switch (msg.what) {
			case 232:
				JkxMakeOrderResponse rsp = (JkxMakeOrderResponse) msg.obj;
				// A non-null response opens fragment 180 with its ORDER_ID and the marker
				// FROM_PATIENT_VISIT set to "patient_visit". A null response shows a failure toast
				// instead.
				if (rsp != null) {
					Bundle b = new Bundle();
					b.putString("ORDER_ID", rsp.getORDER_ID());
					b.putString("FROM_PATIENT_VISIT", "patient_visit");
					((JkxContentActivity)getActivity())
					   .replaceFragment(180, b);
				} else {
					ToastUtil.show(getActivity(), getActivity()
						.getResources().getString(R.string.appointment_failed), Toast.LENGTH_SHORT);
				}
				break;
			case 1:
				ToastUtil.show(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
				break;

			default:
				break;
			}
		}
	};
	
	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, messageHandler);

	class PatientVisitActionHandler implements EventCallback {

		@Override
		public void onCallback(int code, Object out) {
			switch (code) {
			case ACTION_BACK:
				((JkxContentActivity)getActivity()).goToPrePage();
				break;
				
			case ACTION_SUBMIT_ORDER:
				JkxMakeOrderRequest rqt = (JkxMakeOrderRequest) out;
				NetRequest nr = NetManager.getInstance(getActivity())
						.makeOrder(getCallback(), rqt);
				// The target class matches the type case 232 casts msg.obj to.
				setTargetClass(JkxMakeOrderResponse.class);
				sendRequest(nr, false);
				break;
				
			case ACTION_OPEN_SIGN_FRIENDS:
				((JkxContentActivity)getActivity()).replaceFragment(109, null);
				break;
				
			case ACTION_OPEN_PERIOD:
				// out must be a Bundle, which is passed unchanged to fragment 181.
				Bundle b = (Bundle) out;
				((JkxContentActivity)getActivity()).replaceFragment(181, b);
				break;
			}
			
		}
		
	}
}
