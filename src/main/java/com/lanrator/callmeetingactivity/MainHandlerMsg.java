/*
 * Handles login, logout, online status and incoming meeting invitations for the native meeting
 * layer. MyServiceServer creates the shared instance and feeds it native callbacks as messages 68
 * and 87. Message 3001 starts a self-repeating five-second loop that logs in when the local IP
 * changes, and 3003 or 86 logs out and clears the stored IP so the next check logs in again. Login
 * and meeting launch read the loginInfo preferences through MyServiceServer.m_AppGlobal, so that
 * must be set first.
 */
package com.lanrator.callmeetingactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.com.lanrator.utils.MeetingLauncher;
import cn.com.lanrator.vo.MeetingCallInfo;

import com.talbevan.client.tool.SessionHelper;
import com.lanrator.BootBroadcase.MyServiceServer;
import com.lanrator.tool.IPTVUtils;
import com.lanrator.vo.NewMeeting;
import com.iactivetv.android.Natives.AppGlobal;
import com.iactivetv.android.Natives.ConfigMethod;
import com.iactivetv.android.Natives.NativeFuncs;
import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;

public class MainHandlerMsg extends Handler {
	private SharedPreferences m_sp = null;
	private Context m_context = null;
	/**
	 * Last IP used for login. The starting value is not an IP, so the first valid address always
	 * differs from it; an empty value forces a new login.
	 */
	private static String m_HandlerStrIP = "11";
	// Re-posts the IP check (3001)
	public Runnable _vcR = new Runnable() {
		@Override
		public void run() {
			// Removing queued 3001 messages before sending one keeps duplicates from piling up in
			// the queue.
			MyServiceServer.m_MainHandlerMsg
					.removeMessages(3001);
			Message message = new Message();
			message.what = 3001;
			MyServiceServer.m_MainHandlerMsg.sendMessage(message);
		}
	};

	public MainHandlerMsg(Looper looper) {
		super(looper);
	}

	public MainHandlerMsg(SharedPreferences sp, Context mActivity) {
		m_sp = sp;
		m_context = mActivity;
	}

	public void updateContext(Context mActivity) {
		// Replaces the context only when one is already set; an instance built with the Looper
		// constructor keeps a null context.
		if (m_context != null) {
			m_context = null;
			m_context = mActivity;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 84:
			break;
		case 87:
			IPTVUtils.getInstance().setOnlineStatus(msg.arg1,m_context);
			break;
		case 85:// 网桥返点对点发起会议
			NewMeeting("", "", "");
			break;
		case 3002:
			LoginIAOW_Create();
			break;
		case 68:// IPTV通知中心接收消息
			SessionHelper.mark(SessionHelper.currentMark());// 标识
			byte[] data = (byte[]) msg.obj;
			int nLen = msg.arg1;
			// The whole array is decoded with the default charset; nLen is only logged.
			String strParam = new String(data);
			Log.e("","发起会议的字符串为 "+strParam+",  nLen="+nLen);
			int ret = -1;
			String strRoomID = "";
			String strSvrIP = "", strNickName = "";
			String strName = "RoomID=";
			try {
				// Each value runs from just after its key to its delimiter. For example,
				// "RoomID=12&SrvIP=srv'&NickName=Ann&" gives room "12", server "srv" (which ends
				// at a quote followed by "&") and nick "Ann". An empty value or a missing
				// delimiter leaves that field empty.
				ret = strParam.indexOf(strName);
				if (ret >= 0) {
					strName = strParam.substring(ret + strName.length());
					ret = strName.indexOf("&");
					if (ret > 0) {
						strRoomID = strName.substring(0, ret);
					}
				}
				strName = "SrvIP=";
				ret = strParam.indexOf(strName);
				if (ret >= 0) {
					strName = strParam.substring(ret + strName.length());
					ret = strName.indexOf("'&");
					if (ret > 0) {
						strSvrIP = strName.substring(0, ret);
						// An all-zero server address is replaced by the stored server preference
						// or its built-in default.
						if (strSvrIP.equals("0.0.0.0")) {
							strSvrIP = m_sp.getString(
									"join_et_server1", "mcu.videoconf.example");
						}
					}
				}
				strName = "NickName=";
				ret = strParam.indexOf(strName);
				if (ret >= 0) {
					strName = strParam.substring(ret + strName.length());
					ret = strName.indexOf("&");
					if (ret > 0) {
						strNickName = strName.substring(0, ret);
					}
				}
			} catch (Exception e) {
			}
			// 弹出会议详细信息设置界面
			if (ActiveMeeting7Activity.isLogined) {// 正在开会
				NativeFuncs.nativeOnlineIAOW_SendTutorData(1004,
						"Res=1105".getBytes(), "Res=1105".getBytes().length);
			} else {// 未开会
				try {
					ActiveMeeting7Activity.isIntiveMeeting = true;
					NewMeeting mNewMeeting = new NewMeeting();
					mNewMeeting.SrvIP1 = strSvrIP;
					mNewMeeting.RoomID1 = strRoomID;
					mNewMeeting.FromName1 = strNickName;
					// If a prompt activity exists and is not finishing, break leaves the switch,
					// so no second prompt is started.
					if(PushNotifyActivity.m_PushNotifyActivity != null){
						if(!PushNotifyActivity.m_PushNotifyActivity.isFinishing()){
							break;
						}
					}
					Intent i = new Intent(m_context, PushNotifyActivity.class);
					// NEW_TASK is required because the stored context may not be an Activity.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("PushReceiveTypeKey", false);
					i.putExtra("PushCurrentContextKey", false);
					Bundle bundle = new Bundle();
					bundle.putSerializable("PushMeetingInfoBundleKey",
							mNewMeeting);
					i.putExtra("PushMeetingInfoIntentKey", bundle);
					m_context.startActivity(i);
				} catch (Exception e) {
				}
			}
			break;
		case 3001:
			// Scheduling _vcR first keeps the check repeating every five seconds, even when the
			// login condition below fails or throws.
			MyServiceServer.m_MainHandlerMsg.postDelayed(_vcR, 5000);
			AppGlobal.m_StrIP = ConfigMethod
					.getLocalIpAddress();
			try {
				// Logs in only when no meeting activity instance exists, the address contains a
				// dot, it differs from the last login IP and a nickname is stored.
				if (ActiveMeeting7Activity.m_ActiveMeeting7Activity == null
						&& AppGlobal.m_StrIP != null
						&& AppGlobal.m_StrIP
								.contains(".")) {
					if (!m_HandlerStrIP
							.equals(AppGlobal.m_StrIP)) {
						if (!m_sp.getString("join_et_nickname", "").equals("")) {
							m_HandlerStrIP = AppGlobal.m_StrIP;
							LoginIAOW_Create();
						}
					}
				}

			} catch (Exception e) {
			}
			break;
		case 86:
		case 3003:// 退出
			NativeFuncs
					.nativeIAOW_Logout();
			m_HandlerStrIP = "";
			break;
		default:
			break;
		}
	}

	public void LoginIAOW_Create() {
		// Rereads preferences from the AppGlobal context, so m_AppGlobal must be set before this
		// runs.
		m_sp = MyServiceServer.m_AppGlobal.m_context
				.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String strsrv = m_sp.getString("join_et_server1",
				"mcu.videoconf.example");
		String strroomname = m_sp.getString("join_et_nickname", "");
		// With no nickname stored there is nothing to log in as; the stored IP is cleared so a
		// later check tries again.
		if (strroomname.equals("")) {
			m_HandlerStrIP = "";
			return;
		}
		String strparam = "";
		// Builds an ampersand-joined key=value string from the server, a fixed TCP port, the
		// nickname, fixed room fields and ConfigMethod.getLocalEthernetMacAddress() as user name,
		// and passes it to the native create call as bytes.
		strparam = "SrvIP=" + strsrv + "&SrvTCPPort=" + 11080 + "&NickName="
				+ strroomname
				+ "&RoomID=0&RoomName=###Dynamic!~@~!IAOnlineRoom###"
				+ "&AnonymousUser=1&UserName="
				+ ConfigMethod.getLocalEthernetMacAddress()
				+ "&ServerUTF8=1&MultiPort=0&RcvProtocol=0&SendProtocol=0";
		NativeFuncs.nativeOnlineIAOW_Create(strparam
				.getBytes());
		Log.e("", "onResume handler_valueGetIp LoginIAOW_Create strparam ="
				+ strparam);

	}

	public void NewMeeting(String RoomID, String SrvIP, String fromname) {
		String newMeetingFlag = m_sp.getString("newmeeting", "0");
		String storedRoomId = m_sp.getString("join_et_roomId1", "");
		String serverIp = m_sp.getString("join_et_server1",
				"mcu.videoconf.example");
		m_sp.getString("strfrom", "");
		SharedPreferences.Editor et = null;
		et = m_sp.edit();
		// A pending stored meeting takes priority: the flag is reset to "0" and the stored room is
		// used. Otherwise, a caller address that is not all-zero replaces the stored server, so
		// case 85's empty strings leave RoomID empty and the method returns early.
		if (newMeetingFlag.equals("1") && !storedRoomId.equals("")
				&& !serverIp.equals("")) {
			newMeetingFlag = "0";
			et.putString("newmeeting", newMeetingFlag);
			RoomID = storedRoomId;
		} else if (!SrvIP.equals("0.0.0.0")) {
			serverIp = SrvIP;
		}
		if (RoomID.equals("")) {
			return;
		}
		try {
			MeetingLauncher launcher = new MeetingLauncher();
			MeetingCallInfo meetingCallInfo = new MeetingCallInfo();
			meetingCallInfo.serverIp = serverIp;// 服务器IP
			meetingCallInfo.nickName = m_sp
					.getString("join_et_nickname", "");
			meetingCallInfo.password = m_sp
					.getString("join_et_roompass", "");
			// A non-numeric room id throws here, before apply, so the flag reset and the other
			// edits are silently dropped.
			meetingCallInfo.roomId = Integer.parseInt(RoomID);
			et.putString("join_et_nickname", meetingCallInfo.nickName + "");
			et.putString("join_et_roompass", meetingCallInfo.password + "");
			et.apply();
			meetingCallInfo.userName = meetingCallInfo.nickName;// 与会人名字
			meetingCallInfo.appName = "activemeeting";// 上级窗口ID
			meetingCallInfo.screenMode = 0;// 音视频,默认0
			meetingCallInfo.callType = 1;// 音视频类型,默认1
			meetingCallInfo.roomType = 0;// 会议类型,默认0普通，1交互。
			launcher.startMeeting(MyServiceServer.m_AppGlobal.m_context,
					meetingCallInfo);// 跳转到显示界面
			// After the launch, a fixed reply is sent as native data.
			NativeFuncs.nativeOnlineIAOW_SendTutorData(1004,
					"Res=1101".getBytes(), "Res=1101".getBytes().length);
		} catch (Exception e) {
		}
	}
}
