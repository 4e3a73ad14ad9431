/*
 * Keeps one process-wide helper that starts the call service, places outgoing video calls through
 * the native layer and launches the meeting when a status arrives. initIptv comes first: when the
 * service global is absent it creates the service's MainHandlerMsg and starts MyServiceServer. It
 * also installs the meeting callback that closes an open invitation screen on remote hang-up.
 * callUserStart stores the room id and password, which onCallMeeting copies into the launch info
 * when setOnlineStatus receives 1101.
 */
package com.lanrator.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.lanrator.utils.MeetingCallback;
import cn.com.lanrator.utils.MeetingLauncher;
import cn.com.lanrator.vo.MeetingCallInfo;

import com.talbevan.client.JkxApp;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.lanrator.BootBroadcase.MyServiceServer;
import com.lanrator.callmeetingactivity.MainHandlerMsg;
import com.lanrator.callmeetingactivity.PushNotifyActivity;
import com.iactivetv.android.Natives.NativeFuncs;
import com.gallelor.android.ActiveMeeting7.Login1Activity;

public class IPTVUtils {

    private int roomId;
    private String roomPass;


    private IPTVUtils() {
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static IPTVUtils iptvUtils = null;

    public static IPTVUtils getInstance() {

        if (iptvUtils == null) {
            synchronized (IPTVUtils.class) {
                if (iptvUtils == null) {
                    iptvUtils = new IPTVUtils();
                }
            }
        }
        return iptvUtils;
    }

    public void initIptv(Activity activity, SharedPreferences sp) {

        // The handler and service are created only while the global is null, but the callback
        // below is replaced on every call.
        if (MyServiceServer.m_AppGlobal == null) {
            if (activity != null && !activity.isFinishing()) {

                MyServiceServer.m_MainHandlerMsg = new MainHandlerMsg(sp, activity);

                Intent mIService = new Intent(activity, MyServiceServer.class);
                mIService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startService(mIService);
            }
        }


        // Of these callbacks only MeetingOtherPartyHangUp acts: it hides the loading view and
        // finishes any shown invitation screen.
        Login1Activity.m_MeetingListBack = new MeetingCallback() {

            @Override
            public void finishMeetingwaittingBack(int waittingCount) {

            }

            @Override
            public void finishMeetingsuccessBack() {

            }

            @Override
            public void MeetingOtherPartyHangUp() {
                LoadingUtil.dismiss();
                if (PushNotifyActivity.m_PushNotifyActivity != null) {
                    PushNotifyActivity.m_PushNotifyActivity.finish();
                }
            }

            @Override
            public void MeetingpassError() {

            }

            @Override
            public void finishMeetingerrorBack(int errorcall) {

            }

            @Override
            public void finishMeetingListBack() {

            }

            @Override
            public void MeetingExit() {

            }

            @Override
            public void ClickUploadPhoto() {

            }

            @Override
            public void Medicaladvice() {

            }

            @Override
            public void Meetinglistback() {

            }
        };
    }

    public void callUserStart(Activity activity, String userPhone, String cid, String myNickName) {
        // cid must be non-empty and all digits because Integer.valueOf parses it below; for
        // example "1024" becomes room 1024.
        if (TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(cid) || !TextUtils.isDigitsOnly(cid)) {
            return;
        }
        LoadingUtil.show(activity);
        this.roomId = Integer.valueOf(cid);
        // The phone number doubles as the room password, kept for onCallMeeting.
        this.roomPass = userPhone;

        updateContext(activity);
        callUserGoMeeting(userPhone, roomId, myNickName);
    }

    private void callUserGoMeeting(String userPhone, int roomId, String nickName) {

        // A user id of 0 counts as offline and ends the attempt; otherwise the loading view stays
        // until setOnlineStatus dismisses it.
        int nUserID = NativeFuncs.nativeIAOW_GetUserId(userPhone);
        if (0 == nUserID) {
            ToastUtil.show("您呼叫的医生不在线");
            LoadingUtil.dismiss();
        } else {
            String strCallParam = "Exe=&Param='RoomID=" + roomId + "&SrvIP=" + "0.0.0.0"
                    + "'&NickName=" + nickName + "&ShowType=" + 1 + "&iactive=" + "www.meeting-vendor.example";
            NativeFuncs.nativeOnlineIAOW_SendTutorData1(3, nUserID, strCallParam.getBytes(), strCallParam.getBytes().length);
        }
    }

    public void unlogin() {
        //退出登陆，将密码和昵称设为空
        SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Empties the nickname and password that onCallMeeting reads, then posts message 86 to the
        // service handler.
        editor.putString("join_et_nickname", "");
        editor.putString("join_et_roompass", "");
        editor.apply();

        MyServiceServer.m_MainHandlerMsg.sendEmptyMessage(86);
    }

    public void callUserStop(String userPhone) {
        if (TextUtils.isEmpty(userPhone)) {
            return;
        }
        int nUserID = NativeFuncs.nativeIAOW_GetUserId(userPhone);
        // Dismisses the loading view and cancels the pending call to that user id.
        if (-1 != nUserID) {
            LoadingUtil.dismiss();
            NativeFuncs.nativeIAOW_CancelCall(nUserID);
        }
    }

    public void setOnlineStatus(int nStatusID, Context context) {
        switch (nStatusID) {
            case 1101: {
                LoadingUtil.dismiss();
                onCallMeeting(context);
                break;
            }
            case 1105: {
                LoadingUtil.dismiss();
                ToastUtil.show("对方拒绝您的视频通话");
                break;
            }
            case 5003: {
                LoadingUtil.dismiss();
                if (PushNotifyActivity.m_PushNotifyActivity != null) {
                    PushNotifyActivity.m_PushNotifyActivity.finish();
                }
                break;
            }
            default:
                break;
        }
    }

    private void onCallMeeting(Context context) {

        SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        MeetingLauncher launcher = new MeetingLauncher();
        MeetingCallInfo callInfo = new MeetingCallInfo();
        callInfo.appName = "activemeeting";
        callInfo.screenMode = 0;
        // The user name and password come from "loginInfo"; the server IP falls back to the
        // literal default when none is saved, while roomId and roomPass are the last values from
        // callUserStart.
        callInfo.userName = sp.getString("join_et_nickname", "");// 用户名
        callInfo.password = sp.getString("join_et_roompass", "");// 密码
        callInfo.nickName = callInfo.userName;
        callInfo.roomType = 0;
        callInfo.serverIp = sp.getString("join_et_server1", "203.0.113.10");// ip
        callInfo.callType = 1;
        callInfo.roomId = roomId;// 发布的roomID
        callInfo.roomPass = roomPass; //roomPass

        launcher.startMeeting(context, callInfo);
    }

    public void updateContext(Activity activity) {
        // Skipped while the activity is finishing or before initIptv has created the service
        // handler.
        if (activity != null && !activity.isFinishing()) {
            if (MyServiceServer.m_MainHandlerMsg != null) {
                MyServiceServer.m_MainHandlerMsg.updateContext(activity);
            }
        }
    }
}
