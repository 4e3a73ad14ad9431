/*
 * Shows a list built by a RecommendDoctorFragment frame and loads it from a request handed over
 * through the static AppState.tempMap. onActivityCreated and onHiddenChanged each read the
 * "recommand_request" entry, pass it to the frame and then clear the map, so each handed-over
 * request is loaded once. Frame actions go to RecommandListActionListener, which sends period and
 * list queries. Their replies come back as Messages tagged 229 or 231, and handlerCallback draws
 * them on the frame. Opening another recommendation stores its map in AppState.tempMap before page
 * 178 is shown.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHYPeriodRequest;
import com.talbevan.client.rqt.obj.JkxRecommandHYRequest;
import com.talbevan.client.rsp.obj.JkxHYListResponseList;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.RecommendDoctorFragment;

import java.util.HashMap;

public class JkxRecommandListFragment extends FragmentParent {
	public static final int ACTION_GO_BACK = 1;
	public static final int ACTION_LOAD_PERIOD = 2;
	public static final int ACTION_OPEN_DETAIL = 4;
	public static final int ACTION_OPEN_RECOMMEND = 6;
	public static final int ACTION_LOAD_LIST = 7;
	private final int stepOne = 1;

	HandlerFactory.MessageCallback handlerCallback = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			// Every message, errors included, closes the loading indicator first.
			LoadingUtil.dismiss();
			switch (msg.what) {
			// Error text posted by onNetError.
			case 1:
				ToastUtil.show(JkxRecommandListFragment.this.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
				break;
			// Reply to the query sent by ACTION_LOAD_PERIOD; a null reply is dropped without any
			// message to the user.
			case 229:
				JkxHYPeriodResponse periodResponse = (JkxHYPeriodResponse) msg.obj;
				if (periodResponse != null) {
					((RecommendDoctorFragment) JkxRecommandListFragment.this.frameView).showPeriodPopup(periodResponse);
				}
				break;
			case 231:
				JkxHYListResponseList listResponse = (JkxHYListResponseList) msg.obj;
				// A null list response shows the failure toast. Otherwise the page is shown
				// before the loading ends.
				if (listResponse != null) {
					((RecommendDoctorFragment) JkxRecommandListFragment.this.frameView).setRecommendList(listResponse.getPAGE());
					((RecommendDoctorFragment) JkxRecommandListFragment.this.frameView).finishLoading();
				} else {
					ToastUtil.show(JkxRecommandListFragment.this.getActivity(),
							"\u83b7\u53d6\u79d1\u5ba4\u5217\u8868\u5931\u8d25", Toast.LENGTH_SHORT);
				}
				break;
			default:
				break;
			}
		}
	};
	HandlerFactory.WeakCallbackHandler handler;

	public JkxRecommandListFragment() {
		this.handler = HandlerFactory.createHandler(this, this.handlerCallback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Frame 182 gets the listener below. handlerCallback casts frameView to
		// RecommendDoctorFragment, so the frame must be of that type.
		this.frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(182, getActivity(), new RecommandListActionListener());
		return this.frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no handed-over map nothing is loaded. A map that lacks the key passes null to
		// loadRecommend.
		if (AppState.tempMap == null) {
			return;
		}

		JkxRecommandHYRequest recommand_request = (JkxRecommandHYRequest) AppState.tempMap.get("recommand_request");
		((RecommendDoctorFragment) this.frameView).loadRecommend(recommand_request);

		// Clearing the map marks the request as consumed, so a later onHiddenChanged does not load
		// it again.
		AppState.tempMap = null;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment is shown again, it checks for a newly handed-over request the
		// same way onActivityCreated does.
		if (!hidden) {
			if (AppState.tempMap == null) {
				return;
			}

			JkxRecommandHYRequest recommand_request = (JkxRecommandHYRequest) AppState.tempMap.get("recommand_request");
			((RecommendDoctorFragment) this.frameView).loadRecommend(recommand_request);

			AppState.tempMap = null;
		}
	}

	@Override
	protected void onLoadData(int code, JkxResponseBase baseResponse) {
		Message msg = Message.obtain(this.handler);
		msg.what = code;
		msg.obj = baseResponse;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int code, String error) {
		Message msg = Message.obtain(this.handler);
		msg.what = 1;
		msg.obj = error;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int code, Object object) {
		Message msg = Message.obtain(this.handler);
		msg.what = code;
		msg.obj = object;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int type) {
	}

	class RecommandListActionListener implements EventCallback {

		RecommandListActionListener() {
		}

		@Override
		public void onCallback(int actionId, Object data) {
			switch (actionId) {
			case ACTION_GO_BACK:
				((JkxContentActivity) JkxRecommandListFragment.this.getActivity()).goToPrePage();
				break;
			case ACTION_LOAD_PERIOD:
				JkxHYPeriodRequest periodRequestData = (JkxHYPeriodRequest) data;
				NetRequest periodRequest = NetManager.getInstance(JkxRecommandListFragment.this.getActivity()).queryHYPeriod(JkxRecommandListFragment.this.getCallback(), periodRequestData);
				JkxRecommandListFragment.this.setTargetClass(JkxHYPeriodResponse.class);
				JkxRecommandListFragment.this.sendRequest(periodRequest, false);
				break;
			case ACTION_OPEN_DETAIL:
				// When isLoginRunning() returns false, page 2 opens with "Page" set to 166 and
				// data is not used. Otherwise page 166 opens with data as its arguments.
				if (!JkxRecommandListFragment.this.isLoginRunning()) {
					Bundle args = new Bundle();
					args.putInt("Page", 166);
					((JkxContentActivity) JkxRecommandListFragment.this.getActivity()).replaceFragment(2, args);
					return;
				}
				Bundle args = (Bundle) data;
				((JkxContentActivity) JkxRecommandListFragment.this.getActivity()).replaceFragment(166, args);
				break;
			case ACTION_OPEN_RECOMMEND:
				// data must be a HashMap or the cast throws. The map stays in AppState.tempMap
				// until a fragment clears it, and this class's onActivityCreated and
				// onHiddenChanged look there for "recommand_request".
				AppState.tempMap = null;
				AppState.tempMap = (HashMap) data;
				((JkxContentActivity) JkxRecommandListFragment.this.getActivity()).replaceFragment(178, null);
				break;
			case ACTION_LOAD_LIST:
				JkxRecommandHYRequest request = (JkxRecommandHYRequest) data;
				NetRequest netRequest = NetManager.getInstance(JkxRecommandListFragment.this.getActivity()).getRecommandHYList(JkxRecommandListFragment.this.getCallback(), request);
				// The reply type is set before sending; handlerCallback casts tag 231 replies to
				// JkxHYListResponseList.
				JkxRecommandListFragment.this.setTargetClass(JkxHYListResponseList.class);
				JkxRecommandListFragment.this.sendRequest(netRequest, false);
				break;
			default:
				break;
			}
		}
	}
}
