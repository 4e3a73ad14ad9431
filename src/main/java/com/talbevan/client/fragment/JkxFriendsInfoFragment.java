/*
 * Runs the contacts screen on a FriendsInfoPage (frame 13). Page events become friend-list, delete
 * or login requests, or navigation to other pages. onLoadData maps response actions to handler
 * codes: 109 to the list, 110 to a successful delete and 104 to a re-login. A session-expired
 * error starts a login, and the new session id is then used to reload the list. Selected friends
 * are exchanged with other screens through AppState.tempMap: "data" is written when a friend is
 * selected, and "add" and "data" are read when this screen is shown again.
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
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAddFriendInfo;
import com.talbevan.client.rqt.obj.JkxDeleteItemRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponse;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponseList;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FriendsInfoPage;

import java.util.HashMap;

/**
 * 联系人界面
 */
public class JkxFriendsInfoFragment extends FragmentParent {
	
	public final static int ACTION_OPEN_ADD_FRIEND = 1; //添加好友
	
	public final static int ACTION_OPEN_DETAIL = 2; //好友详情
	
	public final static int ACTION_DELETE_CONFIRM = 3;
	
	public final static int ACTION_QUERY_FIRST_PAGE = 4; //加载第一页数据
	
	public final static int ACTION_QUERY_NEXT_PAGE = 5; //加载下一页数据
	
	public final static int ACTION_REFRESH = 6;//下拉刷新
	
	public final static int ACTION_QUERY_SEARCH = 7;
	
	public final static int ACTION_DELETE_FRIEND = 8;//删除联系人
	
	public final static int ACTION_BACK = 9;
	
	public final static int ACTION_SELECT_FRIEND = 10;
	
	public final static int ACTION_LOGIN = 11;//登录
	
	public final static int ACTION_OPEN_PAGE = 12;
	
	/**
	 * Used both as a case label and as msg.what; as a private final int with a constant
	 * initializer, it counts as a compile-time constant and so is allowed in switch.
	 */
	private final int stepList = 1;
	
	private final int stepDetail = 2;
	
	private final int stepDelete = 3;
	
	/**
	 * Set by readArguments and applied in onActivityCreated, so it only takes effect if
	 * readArguments runs before onActivityCreated.
	 */
	private boolean hasArgument;
	
	/**
	 * True only after a type "0" contact opened page 34; while true, returning to this screen with
	 * no tempMap refreshes the current user's info.
	 */
	private boolean detailPending = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// UI 绘制
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(13, getActivity(), new FriendsInfoActionHandler());
		return frameView.getJkxView();
	}
	
	public void readArguments(Bundle arguments) {
		if (arguments == null)
			return;
		// getBoolean returns false when the "gh" key is missing, so edit mode stays off by
		// default.
		hasArgument = arguments.getBoolean("gh");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((FriendsInfoPage) frameView).setTitleHandler(messenger);
		((FriendsInfoPage) frameView).setEditMode(hasArgument);
	}
	
	public void onResultAction(Object result, String action) {
		// Only the "add" result reloads the list; any other result or action is ignored.
		if ("add".equals(action)) {
			((FriendsInfoPage) frameView).onRefresh();
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// With no pending result, the method returns after the optional user-info refresh.
			// detailPending stays set until the next detail action resets it.
			if (AppState.tempMap == null) {
				if(detailPending){
				((FriendsInfoPage) frameView).fillCurrentUserInfo();
				}
				return;
			}
			// Requires a non-null Boolean under "add"; a missing key throws NullPointerException
			// when it is unboxed.
			boolean add = (Boolean) AppState.tempMap.get("add");
			JkxAddFriendInfo info = (JkxAddFriendInfo) AppState.tempMap.get("data");
			// Only an edit result (add == false) updates the selected friend in place; an add
			// result is discarded.
			if (!add) {
				((FriendsInfoPage) frameView).updateSelectedFriend(info);
			}
			// Cleared so the same result is not applied again the next time this screen is shown.
			AppState.tempMap = null;
		}
	}
	
	
	@Override
	protected void onLoadData(int action, JkxResponseBase response) {
		Message msg = Message.obtain(messenger);
		
		switch (action) {
		// The list response is re-sent as stepList (1), so the list case in messageCallback
		// handles it.
		case 109:
			msg.what = stepList;
			msg.obj = response;
			msg.sendToTarget();
			break;
		
		case 110:
			// A successful delete needs no response body, so an empty message with what 2 is
			// enough.
			messenger.sendEmptyMessage(2);
			break;
		case 104:
			msg.what = action;
			msg.obj = response;
			msg.sendToTarget();
			break;
			
		default:
			break;
		}

	}

	@Override
	protected void onNetError(int action, String result) {
		Message msg = Message.obtain(messenger);
		// Every network error becomes what 3, where the handler checks the text for an expired
		// session.
		msg.what = 3;
		msg.obj = result;
		msg.sendToTarget();
		
	}

	@Override
	protected void onCancel2(int action) {
		
	}

	@Override
	protected void onLoadObject(int action, Object result) {
	}
	/**
	 * 联系人界面的回调处理
	 * 
	 *
	 */
	class FriendsInfoActionHandler implements EventCallback {
		

		@Override
		public void onCallback(int action, Object data) {
			switch (action) {
			case ACTION_OPEN_ADD_FRIEND: {
				//跳转至添加朋友界面
				Bundle bundle = new Bundle();
				bundle.putInt("friend_id", 1);
				((JkxContentActivity) getActivity()).replaceFragment(19, bundle);
				break;
			}
			case ACTION_OPEN_DETAIL:
			// Search results open in the same way as a tapped contact.
			case ACTION_QUERY_SEARCH: {
				//联系人详情
				JkxFriendsInfoResponse friendsInfoResponse = (JkxFriendsInfoResponse) data;
				String friendType = friendsInfoResponse.getmFriendType();
				detailPending = false;
				// For example, a contact with type "0" opens page 34 instead of the detail page.
				// detailPending is set so user info is refreshed on return, and the method returns
				// at once.
				if (friendType.equals("0")) {
					((JkxContentActivity) getActivity()).replaceFragment(34, null);
					detailPending = true;
					return;
				}
				
				//跳转至联系人详情界面
				Bundle friendbundle = new Bundle();
				// friend_id carries the page's relation type here, while the add-friend path
				// always sends 1.
				friendbundle.putInt("friend_id", ((FriendsInfoPage) frameView).getRelationType());
				friendbundle.putSerializable("friend_data", friendsInfoResponse);
				((JkxContentActivity) getActivity()).replaceFragment(19, friendbundle);
				break;
			}
			// Sends the same friend-list query as ACTION_QUERY_FIRST_PAGE, passing true to
			// sendRequest.
			case ACTION_DELETE_CONFIRM: {
				//加载好友列表
				JkxQueryListRequest rqt = (JkxQueryListRequest) data;
				NetRequest request = NetManager.getInstance(getActivity()).queryFriendsList(getCallback(), rqt);
				sendRequest(request, true);
				break;
			}
			case ACTION_QUERY_FIRST_PAGE: {
				//加载好友列表界面
				JkxQueryListRequest rqt = (JkxQueryListRequest) data;
				NetRequest request = NetManager.getInstance(getActivity()).queryFriendsList(getCallback(), rqt);
				sendRequest(request, true);	
				break;
			}
			case ACTION_QUERY_NEXT_PAGE: {
				((FriendsInfoPage) frameView).onPageShow();
				break;
			}
			case ACTION_REFRESH: {
				//下拉刷新
				JkxQueryListRequest rqt = (JkxQueryListRequest) data;
				NetRequest request = NetManager.getInstance(getActivity()).queryFriendsList(getCallback(), rqt);
				sendRequest(request, false);	
				break;
			}
			case ACTION_DELETE_FRIEND: {
				//删除联系人
				JkxDeleteItemRequest rqt = (JkxDeleteItemRequest) data;
				NetRequest request = NetManager.getInstance(getActivity()).deleteItem(getCallback(), rqt);
				sendRequest(request, false);	
				break; 
			}
			case ACTION_BACK: {
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			}
			case ACTION_SELECT_FRIEND: {
				//选择联系人并返回上一页
				JkxFriendsInfoResponse selectedFriend = ((FriendsInfoPage) frameView).getSelectedFriend();
				// With nothing selected, the method goes back without touching AppState.tempMap.
				if (selectedFriend == null) {
					((JkxContentActivity) getActivity()).goToPrePage();
					return;
				}
				// An existing map and its other entries are kept; only "data" is overwritten.
				if (AppState.tempMap == null) {
					AppState.tempMap = new HashMap<>();
				}
				AppState.tempMap.put("data", selectedFriend);
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			}
			case ACTION_LOGIN: {
				JkxLoginAppRequest loginAppRequest = (JkxLoginAppRequest) data;
				NetRequest request = NetManager.getInstance(getActivity()).loginApp(getCallback(), loginAppRequest);
				sendRequest(request, false);
				break; 
			}
			case ACTION_OPEN_PAGE: {
				((JkxContentActivity) getActivity()).replaceFragment(90, (Bundle) data);
				break;
			}
			default:
				break;
			}
		}
	}
	
	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
		
		@Override
		public void handleMessage(Message msg) {
			// Dismisses the loading indicator first, for every message, whether or not it is
			// handled.
			LoadingUtil.dismiss();
			switch (msg.what) {
			case stepList:
				//好友列表的显示
				JkxFriendsInfoResponseList friendsInfoResponseList = (JkxFriendsInfoResponseList) msg.obj;
				((FriendsInfoPage) frameView).setFriendList(friendsInfoResponseList.getmList());
				//结束刷新
				((FriendsInfoPage) frameView).finishRefresh();

				break;
				
			case 3:
				((FriendsInfoPage) frameView).finishRefresh();
				// Compares the error text with the session_expired string resource. On a match,
				// the page sends buildLoginRequest(), and the login response returns as 104.
				if (((String) msg.obj).equals(getActivity().getResources().getString(R.string.session_expired))) {
					((FriendsInfoPage) frameView).sendLoginRequest(buildLoginRequest());
				} else {
					ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
				}
				break;
				
			case 2:
				//删除成功后刷新列表
				((FriendsInfoPage) frameView).removeSelectedFriend();
				ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.delete_friends_info_success), Toast.LENGTH_SHORT);
				break;
				
			case 104:
				//重新登录成功后,重新加载
				JkxLoginAppResponse appResponse = (JkxLoginAppResponse) msg.obj;
				UserInfo userInfo = ((JkxApp) getActivity().getApplication()).getJkxUserInfo();
				// Clears the static NetManager.sessionId and stores the new session id in the user
				// info before the list is requested again.
				NetManager.sessionId = null;
				userInfo.sessionId = appResponse.getmSessionId();
				((FriendsInfoPage) frameView).requestFriendList();
				break;
				
			case LoadingUtil.LOAD_DATA:
				//刷新列表
				((FriendsInfoPage) frameView).requestFriendList();
				break;
				
			default:
				break;
			}
		}
	};
	
	/**
	 * Declared after messageCallback so the callback is already set when createHandler runs during
	 * field initialization.
	 */
	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, messageCallback);
	
}
