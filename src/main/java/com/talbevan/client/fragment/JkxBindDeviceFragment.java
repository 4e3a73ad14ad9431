/*
 * Lets the user pick a resident for a device and submit the binding. The view reports button
 * events to BindDeviceListener, which sends submit and family-member queries through NetManager.
 * Results and errors come back through onLoadData and onNetError, are posted to responseSender and
 * are handled in responseHandler. A resident is chosen on page 197: ACTION_OPEN_TYPE records
 * bindType, and when this fragment is shown again onHiddenChanged reads the chosen member from
 * AppState.tempMap. A successful submit opens page 194 with the resident, device and time in its
 * arguments.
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
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxQueryFamilyMemberRequest;
import com.talbevan.client.rqt.obj.JkxSubmitBindDeviceRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSubmitBindDeviceResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.BindDeviceView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxBindDeviceFragment extends FragmentParent
{
	public static final int ACTION_BACK = 1;
	public static final int ACTION_SUBMIT = ACTION_BACK + 1;
	public static final int ACTION_OPEN_TYPE = ACTION_SUBMIT + 1;
	public static final int ACTION_QUERY_MEMBER = ACTION_OPEN_TYPE + 1;
	
	private final int actionCode = 2;
	
	private String memberName; // 居民姓名
	private String memberId; // 居民ID
	private String sfCode;
	private String mobile; // 手机号
	private String deviceId; // 设备ID
	
	/**
	 * Kept from the last submit so the success branch can read its device ID; it is set in
	 * ACTION_SUBMIT before the request goes out.
	 */
	private JkxSubmitBindDeviceRequest submitRequest; // 提交请求
	private String selectType;
	private String fragmentType = "";
	
	/** 选择页面传入的类型，为"1"时在页面重新显示时读取家庭成员信息 */
	private String bindType;
	
	HandlerFactory.MessageCallback responseHandler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			JkxSubmitBindDeviceResponse resp;
			switch (msg.what) {
			// 252 is the type that onLoadData passed on for this response. A RESULT of "1" means
			// success; a null response or any other result shows the bind_device_fail string.
			case 252:
				
				resp = (JkxSubmitBindDeviceResponse) msg.obj;
				if ((resp != null) && (resp.getRESULT().equals("1"))) // 绑定设备成功
				{
					// sfCode and mobile are only set in onHiddenChanged, so they stay null if no
					// member was picked. CREATE_TIME is read from the view when the response is
					// handled, not taken from the response.
					Bundle params = new Bundle();
					params.putString("SFCODE", sfCode);
					params.putString("MOBILE", mobile);
					params.putString("DEVICE_ID", submitRequest.getDEVICE_ID());
					params.putString("CREATE_TIME", ((BindDeviceView) frameView).currentDate());
					params.putString("type", fragmentType);
					((JkxContentActivity) getActivity()).replaceFragment(194, params);
				} else { // 绑定设备失败
					Toast
						.makeText(getActivity(),
								getActivity().getResources().getString(R.string.bind_device_fail),
								Toast.LENGTH_SHORT).show();
				}
				break;
			
			// Errors from onNetError are posted with what 2 and shown as a toast.
			case 2:
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			// Any other what only closes the loading indicator.
			default:
				break;
			}
		}
	};
	
	HandlerFactory.WeakCallbackHandler responseSender = HandlerFactory.createHandler(this, responseHandler);
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {// 在这里进行数据初始化
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing DEVICE_ID becomes an empty string before it reaches the view. fragmentType
			// gets the same treatment, so the success bundle never carries a null type.
			deviceId = bundle.getString("DEVICE_ID");
			deviceId = deviceId == null ? "" : deviceId;
			((BindDeviceView) frameView).setDevice(deviceId, bundle.getString("TYPE"));
			fragmentType = bundle.getString("type");
			fragmentType = fragmentType == null ? "" : fragmentType;
			// selectType stays null when the key is absent and is passed on unchanged.
			selectType = bundle.getString("select_type");
			((BindDeviceView) frameView).setBindState(selectType);
		}
	}
	
	/** Fragment是否隐藏[此时Fragment处于可见状态] */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only the change to visible matters. A null tempMap means nothing was handed over, so the
		// method returns early.
		if (hidden == false) {
			if (AppState.tempMap == null) {
				return;
			}
			
			JkxFamilyMemberResponse member = (JkxFamilyMemberResponse) AppState.tempMap
					.get("family_member_info");
			// The member is applied only when the selection page was opened with TYPE "1"; writing
			// "1".equals first keeps a null bindType from throwing.
			if ((member != null) && ("1".equals(bindType))) {
				memberName = member.getMEMBER_NAME();
				memberId = member.getID();
				sfCode = member.getSFCODE();
				mobile = member.getMOBILE();
				((BindDeviceView) frameView).setResident(memberName, memberId, member.getIsDeath());
			}
			
			// Cleared on every visible transition that found a map, so a stale selection is not
			// applied again the next time the page is shown.
			AppState.tempMap = null;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 创建UI
		frameView = JkxApp.getInstance().getJkxUiFrameManager()
				.createFrame(193, getActivity(), new BindDeviceListener());
		return frameView.getJkxView();
	}
	
	@Override
	protected void onLoadData(int type, JkxResponseBase data) {
		// type becomes msg.what, so responseHandler switches on the type passed in here.
		Message msg = Message.obtain(responseSender);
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
		msg.what = 2;
		msg.obj = error;
		msg.sendToTarget();
	}
	
	/** 按钮点击事件回调 */
	class BindDeviceListener implements EventCallback {
		@Override
		public void onCallback(int event, Object param) {
			switch (event) {
			case ACTION_BACK: // 返回按钮被按下
				
				((JkxContentActivity) getActivity()).goToPrePage();
				
				break;
			case ACTION_SUBMIT://提交绑定按钮被按下
				
				// The view builds the request from its inputs. It is stored before sending because
				// the success branch in responseHandler reads it.
				submitRequest = ((BindDeviceView) frameView).buildSubmitRequest();
				NetRequest request = NetManager.getInstance(getActivity()).submitBindDevice(getCallback(), submitRequest);
				sendRequest(request, false);
				break;
			
			case ACTION_OPEN_TYPE: // 记录类型并跳转到选择页面
				// param must be a Bundle; its TYPE later decides in onHiddenChanged whether the
				// returned member is used.
				Bundle typeBundle = (Bundle) param;
				bindType = typeBundle.getString("TYPE");
				((JkxContentActivity) getActivity()).replaceFragment(197,
					null);
				break;
			
			case ACTION_QUERY_MEMBER: // 查询家庭成员
				
				// The view supplies a ready query request, and its result arrives through
				// onLoadData.
				JkxQueryFamilyMemberRequest req = (JkxQueryFamilyMemberRequest) param;
				NetRequest request1 = NetManager.getInstance(getActivity()).queryFamilyMember(getCallback(), req);
				sendRequest(request1, false);
				break;
			}
		}
	}
	
	@Override
	protected void onCancel2(int type) {
		
	}

}
