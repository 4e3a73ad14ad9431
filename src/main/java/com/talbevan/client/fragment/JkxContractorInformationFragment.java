/*
 * Shows a contractor-information page and fetches its sign records over the network. The frame
 * built in onCreateView reports user actions to ActionListener, which goes back, opens another
 * page, or builds a member sign record request and sends it through the parent class. Results and
 * errors come back through onLoadData, onLoadObject or onNetError. Each one is repackaged as a
 * Message for messageSender, and handleMessage then updates the page. onActivityCreated hands
 * messageSender to the frame, so the page can post messages into the same switch.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxMemberSignRecordRequest;
import com.talbevan.client.rsp.obj.JkxMemberSignRecordResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.ContractorInformationView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxContractorInformationFragment extends FragmentParent{

	public static final int ACTION_BACK = 1;
	public static final int ACTION_QUERY = 2;
	public static final int ACTION_OPEN_PAGE = 3;

	/**
	 * Private code for failures; onNetError posts it with the error text in msg.obj.
	 */
	private final int MSG_ERROR = 1;

	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
			// Every message first dismisses the loading indicator, including the LOAD_DATA message
			// that starts a new load.
			LoadingUtil.dismiss();
			switch (msg.what) {

				// onLoadData and onLoadObject copy the parent's type code into msg.what, so this
				// case runs for results delivered with type 356 and expects a
				// JkxMemberSignRecordResponseList in msg.obj.
				case 356:
					JkxMemberSignRecordResponseList memberSignRecordResponse =
							(JkxMemberSignRecordResponseList) msg.obj;
					// A null result skips showRecords but still reaches finishRefreshOrLoad, so
					// the page's refresh or load state is ended either way.
					if (memberSignRecordResponse != null) {
						((ContractorInformationView) frameView).showRecords(memberSignRecordResponse.getPAGE());
					}
					((ContractorInformationView) frameView).finishRefreshOrLoad();
					break;

				case MSG_ERROR:
					ToastUtil.show( (String)msg.obj);
					((ContractorInformationView) frameView).finishRefreshOrLoad();
					break;

				// Asks the page for records again starting at page "1"; no method in this class
				// posts this code, so it arrives through messageSender from the page.
				case LoadingUtil.LOAD_DATA:
					((ContractorInformationView) frameView).requestRecords("1");
					break;

			}

		}
	};

	HandlerFactory.WeakCallbackHandler messageSender = HandlerFactory.createHandler(this, handler);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The frame gets this fragment's ActionListener, so page events come back to onCallback
		// below. It is stored in the inherited frameView, which the handler casts to
		// ContractorInformationView.
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(269, getActivity(),new ActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// After super, the page receives messageSender so it can post messages back into the
		// handler above.
		super.onActivityCreated(savedInstanceState);
		((ContractorInformationView) frameView).setHandler(messageSender);
	}

	@Override
	protected void onLoadData(int type, JkxResponseBase jkxResponseBase){
		// Message.obtain takes a pooled message already targeted at messageSender, and
		// sendToTarget queues it so the view update happens in handleMessage.
		Message msg = Message.obtain(messageSender);
		msg.what=type;
		msg.obj=jkxResponseBase;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int type){

	}

	@Override
	protected void onNetError(int type, String errorDesString){
		Message msg = Message.obtain(messageSender);
		msg.what = MSG_ERROR;
		msg.obj=errorDesString;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int type, Object loadData) {
		Message msg = Message.obtain(messageSender);
		msg.what=type;
		msg.obj=loadData;
		msg.sendToTarget();

	}

	class ActionListener implements EventCallback{

		@Override
		public void onCallback(int type, Object obj) {
			switch(type){
				case ACTION_BACK:
					((JkxContentActivity)getActivity()).goToPrePage();
					break;

				case ACTION_QUERY:
					// 获取信息
					JkxMemberSignRecordRequest recordRequest = (JkxMemberSignRecordRequest)obj;
					// The request is built with the parent's callback and the request object
					// supplied by the page.
					NetRequest request = NetManager.getInstance(getActivity()).requestMemberSignRecord(getCallback(),
							recordRequest);
					// The response class is set before sendRequest, matching the cast done in case
					// 356 of the handler.
					setTargetClass(JkxMemberSignRecordResponseList.class);
					sendRequest(request, false);
					break;

				case ACTION_OPEN_PAGE:
					((JkxContentActivity) getActivity()).replaceFragment(224, (Bundle) obj);
					break;

			}
		}
	}
}
