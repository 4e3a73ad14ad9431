/*
 * Fills a CardListView with card rows. onActivityCreated gives the view its biz type and
 * messageHandler. Responses of type 109 reach messageHandler through onLoadData; it turns each
 * friend entry into a JkxC020007Response dated to the current year and fills the list.
 * ActionListener sends the list query, shows toasts, or replaces this page with another, copying
 * card, hospital and date fields into a Bundle.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.talbevan.client.rqt.obj.JkxC020007Request;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxC020007Response;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponse;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.CardListView;
import com.talbevan.client.uiframe.EventCallback;

import java.util.ArrayList;
import java.util.Calendar;

/***
 * 农村合作医疗办卡查询
 * 
 */
public class JkxRURALQueryFragment extends FragmentParent {
	public static final int ACTION_GO_BACK = 1; // 返回
	public static final int ACTION_SHOW_TOAST = 2; // 显示提示信息
	public static final int ACTION_MODIFY = 3;
	public static final int ACTION_QUERY = 4;
	public static final int ACTION_DETAIL = 5;
	public static final int ACTION_OPEN_SETTINGS = 6;
	public static final int ACTION_EXPORT = 7;
	public static final int ACTION_HELP = 8;

	private final int messageLoadWhat = 1;
	private final int messageRefreshWhat = 3;

	/**
	 * Made with Handler's no-argument constructor in the fragment constructor, so it delivers on
	 * the Looper of the thread that builds the fragment.
	 */
	Handler messageHandler;
	/**
	 * Both dates are rewritten on every list load and applied to each row of that load.
	 */
	String endDate;
	String startDate;

	public JkxRURALQueryFragment() {
		messageHandler = new Handler() {
			public void handleMessage(Message msg) {
				LoadingUtil.dismiss();
				switch (msg.what) {
				// Asks the view for the list again; onLoadData never posts this code, only
				// messageLoadWhat.
				case LoadingUtil.LOAD_DATA:
					// 刷新列表
					((CardListView) frameView).requestList();
					break;
				case messageLoadWhat:
					// load list
					int currentYear = Calendar.getInstance().get(Calendar.YEAR);
					startDate = currentYear + "-01-01";
					endDate = currentYear + "-12-31";
					ArrayList<JkxC020007Response> filteredList = new ArrayList<JkxC020007Response>();
					JkxFriendsInfoResponseList originalList = (JkxFriendsInfoResponseList) msg.obj;

					// Maps NH_CODE to D504_02 and the friend name to D504_03. An empty list still
					// reaches fillList and finishLoading.
					for (int i = 0; i < originalList.getmList().size(); i++) {
						JkxC020007Response temp = new JkxC020007Response();
						temp.setD504_02(((JkxFriendsInfoResponse) originalList.getmList().get(i))
								.getmNH_CODE());
						temp.setD504_03(((JkxFriendsInfoResponse) originalList.getmList().get(i))
								.getmFriendName());
						temp.setStartDate(startDate);
						temp.setEndDate(endDate);
						filteredList.add(temp);
					}
					((CardListView) frameView).fillList(filteredList);
					((CardListView) frameView).finishLoading();
					break;
				}
			}
		};
	}

	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication())
				.getJkxUiFrameManager().createFrame(107, getActivity(),
						new ActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Must run after onCreateView, since both calls cast frameView; without arguments
		// setBizType is skipped but setHandler still runs.
		Bundle data = getArguments();
		if (data != null) {
			String pageType = data.getString("requestAction");
			((CardListView) frameView).setBizType(pageType);
		}

		((CardListView) frameView).setHandler(messageHandler);

	}

	@Override
	protected void onLoadData(int type, JkxResponseBase response) {
		// Only type 109 is forwarded; responses of other types are dropped here.
		switch (type) {
		case (109):
			// Posting through messageHandler makes list building and view updates run on its
			// Looper thread.
			Message msg = new Message();
			msg.what = messageLoadWhat;
			msg.obj = response;
			messageHandler.sendMessage(msg);
			break;
		}
	}

	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyOptionsMenu() {
		super.onDestroyOptionsMenu();
		// Clears the shared AppState.pendingObject whenever this fragment's options menu is
		// destroyed.
		AppState.pendingObject = null;
	}

	/**
	 * Same refresh as the LOAD_DATA message, called directly instead of through the handler.
	 */
	public void reloadData() {
		((CardListView) frameView).requestList();
	}

	@Override
	protected void onCancel2(int type) {

	}

	@Override
	protected void onNetError(int requestId, String message) {
		showError(message);
	}

	@Override
	protected void onLoadObject(int type, Object object) {

	}

	class ActionListener implements EventCallback {

		@Override
		public void onCallback(int type, Object data) {
			JkxContentActivity rootActivity = null;
			switch (type) {
			case ACTION_GO_BACK:
				// 返回
				rootActivity = (JkxContentActivity) getActivity();
				rootActivity.goToPrePage();
				break;
			case ACTION_SHOW_TOAST:

				String toastMsg = (String) data;
				ToastUtil.show(getActivity(), toastMsg, Toast.LENGTH_SHORT);
				break;
			case ACTION_MODIFY:
				JkxC020007Response response = (JkxC020007Response) data;
				Bundle bundle = new Bundle();
				bundle.putSerializable("modify_data", response);
				break;
			case ACTION_DETAIL:
				// 调用查询接口
				JkxQueryListRequest request = (JkxQueryListRequest) data;
				NetRequest netRequest = NetManager.getInstance(getActivity())
						.queryFriendsList(getCallback(), request);
				sendRequest(netRequest, false);
				break;
			case ACTION_OPEN_SETTINGS:
				// Copies card number, hospital number and both dates under the same keys as
				// ACTION_EXPORT; only the target page differs, 103 here and 110 there.
				JkxC020007Request queryData = ((JkxC020007Request) data);
				Bundle queryBundle = new Bundle();
				queryBundle.putString("CardNumber", queryData.getmCardNumber());
				queryBundle.putString("HospitalNo", queryData.getmHospitalNo());
				queryBundle.putString("StartDate", queryData.getmStartDate());
				queryBundle.putString("EndDate", queryData.getmEndDate());
				((JkxContentActivity) getActivity()).replaceFragment(103,
						queryBundle);
				break;
			case ACTION_EXPORT:
				JkxC020007Request exportData = ((JkxC020007Request) data);
				Bundle exportBundle = new Bundle();
				exportBundle.putString("CardNumber",
						exportData.getmCardNumber());
				exportBundle.putString("HospitalNo",
						exportData.getmHospitalNo());
				exportBundle.putString("StartDate", exportData.getmStartDate());
				exportBundle.putString("EndDate", exportData.getmEndDate());
				((JkxContentActivity) getActivity()).replaceFragment(
						110, exportBundle);
				break;
			case ACTION_HELP:
				Bundle help = new Bundle();
				// Tags the help page request with this fragment's name under "event".
				help.putString("event", "jkxRURALQueryFragment");
				((JkxContentActivity) getActivity()).replaceFragment(34, help);
				break;
			}
		}
	}
}
