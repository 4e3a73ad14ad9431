/*
 * Shows blood-sugar statistics for one member. onCreateView builds the view frame, and
 * onActivityCreated binds responseSender to the view's back button and passes it the member ID
 * from the arguments. The view reports button events to BloodSugarListener, which sends the
 * statistic query or opens the detail and record pages. Results arrive through onLoadData and are
 * drawn in responseHandler as a pie chart, before/after lines and a summary. A
 * LoadingUtil.LOAD_DATA message on the handler makes the view load the statistics again.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxBloodSugarStatisticRequest;
import com.talbevan.client.rsp.obj.JkxBloodSugarStatisticResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.BloodSugarStatisticPage;
import com.talbevan.client.uiframe.EventCallback;

/**
 * 血糖统计
 */
public class JkxBloodSugarStatisticFragment extends FragmentParent {
	/** 返回按钮被按下 */
	public static final int ACTION_BACK = 1;

	/**
	 * ACTION_REFRESH and ACTION_SELECT have no case in BloodSugarListener, so those events are
	 * ignored here.
	 */
	public static final int ACTION_REFRESH = ACTION_BACK + 1;

	public static final int ACTION_SELECT = ACTION_REFRESH + 1;

	/** 查询血糖统计数据 */
	public static final int ACTION_QUERY_STATISTIC = ACTION_SELECT + 1;

	public static final int ACTION_OPEN_DETAIL = ACTION_QUERY_STATISTIC + 1;

	public static final int ACTION_OPEN_RECORD = ACTION_OPEN_DETAIL + 1;

	/**
	 * The what used for network errors. With no case in responseHandler, an error only dismisses
	 * the loading indicator and shows no text.
	 */
	private final int errorWhat = 2;

	HandlerFactory.MessageCallback responseHandler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			// 205 is the type that onLoadData passed on. The PIE list feeds the pie chart, and the
			// BEFORE and AFTER lists become the two lines; a null body leaves the page unchanged.
			case 205:
				JkxBloodSugarStatisticResponse bloodSugarStatistic = (JkxBloodSugarStatisticResponse) msg.obj;
				if (bloodSugarStatistic != null) {
					((BloodSugarStatisticPage) frameView).setPieData(bloodSugarStatistic.getPIEList());
					((BloodSugarStatisticPage) frameView).setLineData(bloodSugarStatistic.getBEFOREList(), bloodSugarStatistic.getAFTERList());
					((BloodSugarStatisticPage) frameView).showStatistic(bloodSugarStatistic);
				}
				break;
			case LoadingUtil.LOAD_DATA:
				// 重新请求统计数据
				((BloodSugarStatisticPage) frameView).loadStatistic();
				break;
			default:
				break;
			}
		}
	};

	HandlerFactory.WeakCallbackHandler responseSender = HandlerFactory.createHandler(this, responseHandler);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must run before onActivityCreated, which casts frameView to BloodSugarStatisticPage.
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(133, getActivity(), new BloodSugarListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((BloodSugarStatisticPage) frameView).bindBackButton(responseSender);
		Bundle bundle = getArguments();
		if (null != bundle) {
			// The key is uppercase MEMBER_ID here, unlike member_id on the blood pressure page; a
			// missing key passes null.
			String memberId = bundle.getString("MEMBER_ID");
			((BloodSugarStatisticPage) frameView).setMemberId(memberId);
		}
	}

	@Override
	protected void onLoadData(int type, JkxResponseBase data) {
		Message msg = Message.obtain(responseSender);
		// type becomes msg.what, so 205 in responseHandler matches the type passed in here.
		msg.what = type;
		msg.obj = data;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int type, Object data) {

	}

	@Override
	protected void onNetError(int type, String error) {
		Message msg = Message.obtain(responseSender);
		msg.what = errorWhat;
		msg.obj = error;
		msg.sendToTarget();
	}

	/** 按钮点击事件回调 */
	class BloodSugarListener implements EventCallback {
		@Override
		public void onCallback(int event, Object param) {
			switch (event) {
			case ACTION_BACK: // 返回上一页
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_QUERY_STATISTIC: // 查询血糖统计
				JkxBloodSugarStatisticRequest request = (JkxBloodSugarStatisticRequest) param;
				// The view fills in the query conditions; the reply comes back through onLoadData.
				NetRequest bloodSugarStatisticRequest = NetManager.getInstance(getActivity()).queryBloodSugarStatistic(getCallback(), request);
				sendRequest(bloodSugarStatisticRequest, false);
				break;
			case ACTION_OPEN_DETAIL:
			{
				Bundle bundle = (Bundle) param;
				((JkxContentActivity) getActivity()).replaceFragment(171, bundle);
			}
			break;
			case ACTION_OPEN_RECORD: {
				// Opens page 100 with the view's bundle as its arguments, just as the detail case
				// opens page 171.
				Bundle bundle = (Bundle) param;
				((JkxContentActivity) getActivity()).replaceFragment(100, bundle);
			}
			break;
			}
		}
	}

	@Override
	protected void onCancel2(int type) {

	}
}
