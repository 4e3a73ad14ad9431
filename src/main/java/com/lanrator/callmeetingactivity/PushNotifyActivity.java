/*
 * Shows an incoming video-call invitation screen: it wakes and unlocks the device, reads the
 * inviter's meeting from the launching intent, then rings in a loop or vibrates, depending on the
 * ringer mode, until the user acts or the timer fires. On accept, if an ActiveMeeting7Activity
 * instance exists, the room, peer and server are saved to its "loginInfo" preferences and that
 * activity exits before the service handler is messaged. Otherwise a native response is sent and
 * the service handler is asked to start the meeting directly. Cancel, Back and the timer each send
 * "Res=1105" through the native layer. onDestroy stops the alert and releases the wake and
 * keyguard locks. The static instance lets other classes close the screen.
 */
package com.lanrator.callmeetingactivity;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talbevan.client.R;
import com.lanrator.BootBroadcase.MyServiceServer;
import com.lanrator.vo.NewMeeting;
import com.iactivetv.android.Natives.NativeFuncs;
import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.BaseActivity;
import com.gallelor.android.ActiveMeeting7.Login1Activity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 来电接听界面 声音震动
 */
public class PushNotifyActivity extends BaseActivity {

    public static final String TAG = "PushNotifyActivity";
    /**
     * Set in findViewById and cleared in onDestroy, so code outside the activity, such as the
     * hang-up callback, can finish the screen while it is shown.
     */
    public static PushNotifyActivity m_PushNotifyActivity;
    private boolean isAtMeeting = false;
    private boolean isAutoReceive = false;
    private Context mContext;
    private NewMeeting nnewmeeting = null;
    public static final String INTENT_ACTION_PUSH_CONTEXT = "PushCurrentContextKey";
    public static final String INTENT_ACTION_PUSH_RECEIVETYPE = "PushReceiveTypeKey";
    public static final String INTENT_ACTION_PUSH_MEETINFO = "PushMeetingInfoIntentKey";
    public static final String INTENT_ACTION_PUSH_MSG = "PushMessageKey";
    public static final String BUNDLE_ACTION_PUSH_MEETINFO = "PushMeetingInfoBundleKey";

    //控件
    private TextView mPushMsgText, tv_confirm, tv_cancel;
    Vibrator vibrator = null;
    /**
     * Scheduled in processLogic; ActivityCancel cancels and nulls it, which also drops the pending
     * timeout task.
     */
    Timer timer = new Timer();
    //播放来电铃声
    MediaPlayer mMediaPlayer = null;
    /**
     * Captured in paly and read again by stop, so stopping cancels whichever alert was started;
     * stays NORMAL if the audio service is unavailable.
     */
    int ringerMode = AudioManager.RINGER_MODE_NORMAL;//获取情景模式
    //提示信息
    String strText = "";
    public static final int HANDLER_MSG_TIMER = 1;
    private SharedPreferences sp;
    AudioManager audioManager;
    /**
     * Held from wakeUpAndUnlock until onDestroy, which releases this wake lock and re-enables the
     * keyguard through the stored lock.
     */
    private PowerManager.WakeLock mBrightLock = null;
    private KeyguardManager.KeyguardLock mKeyguardLock = null;


    @Override
    protected void findViewById() {
        m_PushNotifyActivity = this;
        mPushMsgText = (TextView) this.findViewById(R.id.push_message);
        tv_confirm = (TextView) this.findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pushnotify);
        mContext = this;

    }

    @Override
    protected void processLogic() {
        //唤醒屏幕锁屏
        wakeUpAndUnlock();
        sp = mContext.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        Intent mIntent = getIntent();
        isAtMeeting = mIntent.getBooleanExtra(INTENT_ACTION_PUSH_CONTEXT, false);
        isAutoReceive = mIntent.getBooleanExtra(INTENT_ACTION_PUSH_RECEIVETYPE, false);
        mIntent.getStringExtra(INTENT_ACTION_PUSH_MSG);
        // The meeting is nested: a Bundle under INTENT_ACTION_PUSH_MEETINFO holds the serializable
        // NewMeeting under BUNDLE_ACTION_PUSH_MEETINFO; if either is absent the message text keeps
        // its layout value and accepting launches no meeting.
        Bundle meetInfo = mIntent.getBundleExtra(INTENT_ACTION_PUSH_MEETINFO);
        if (meetInfo != null) {
            nnewmeeting = (NewMeeting) meetInfo.getSerializable(BUNDLE_ACTION_PUSH_MEETINFO);
            if (null != nnewmeeting) {
                strText = nnewmeeting.FromName1 + "邀请您视频通话";
                mPushMsgText.setText(strText);
            }
        }
        //播放音乐，震动
        try {
            // First run comes 60000 ms after this call, then every 600000 ms until ActivityCancel
            // cancels the timer.
            timer.schedule(task, 60000, 600000);
            // Any exception from scheduling or starting the alert is swallowed so the invitation
            // still shows.
            paly();
        } catch (Exception ex) {

        }
    }

    private void paly() {

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager)
            ringerMode = audioManager.getRingerMode();
        // Silent and vibrate modes both fall through to vibration.
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL)//正常模式
            startVoice();
        else
            startVibrate();
    }

    private void stop() {
        //如果是声音提醒
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL)//正常模式
            stopVoice();
        else
            stopViberate();

    }

    private void startVoice() {
        if (null == mMediaPlayer) {
            // The player is built once and reused; stopVoice releases and nulls it, so the next
            // start builds a fresh one.
            mMediaPlayer = MediaPlayer.create(PushNotifyActivity.this, R.raw.iptv_ring);
        }
        try {
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void stopVoice() {
        try {
            if (null != mMediaPlayer) {
                mMediaPlayer.stop();
                // release frees the player, and nulling the field is what lets startVoice recreate
                // it later.
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception ex) {

        }
    }

    private void startVibrate() {
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        // The six 1000 ms entries alternate off and on, giving a 1 s pause then a 1 s buzz per
        // cycle.
        long[] pattern = {1000, 1000, 1000, 1000, 1000, 1000};   // OFF/ON/OFF/ON...
        //开始震动
        if (vibrator != null) {
            //震动时循环次数，0表示从数组下标为0开始一直震动知道调用cancel为止
            vibrator.vibrate(pattern, 0);
        }
    }

    private void stopViberate() {
        try {
            if (null != vibrator) {
                vibrator.cancel();
                vibrator = null;
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected void setListener() {
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like Cancel and sends the rejection before closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityCancel(true);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 确认按钮响应
     */
    public void Setpush_positionButton() {
        //激活界面存在，直接进入会议
        if (null != ActiveMeeting7Activity.m_ActiveMeeting7Activity && null != nnewmeeting) {
            // Writes into the same "loginInfo" file this screen opened; each value is stored as a
            // string through "" + concatenation, and apply saves asynchronously.
            sp = ActiveMeeting7Activity.m_ActiveMeeting7Activity.getSharedPreferences("loginInfo", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("join_et_roomId1", "" + nnewmeeting.RoomID1);        //保存房间号
            editor.putString("strfrom", "" + nnewmeeting.from);        //保存对方用户名
            editor.putString("join_et_server1", "" + nnewmeeting.SrvIP1);        //保存服务器IP
            editor.putString("newmeeting", "1");            //新会议
            editor.apply();
            try {
                // The login screen may already be gone; any exception from finishing it is printed
                // and ignored.
                Login1Activity.m_LoginActivity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ActiveMeeting7Activity.m_ActiveMeeting7Activity.exit();
            // 85 joins the invitation saved above once the running meeting is left.
            MyServiceServer.m_MainHandlerMsg.sendEmptyMessage(85);
        } else {
            Log.e(TAG, "nativeOnlineIAOW_SendTutorData 22");
            // This branch sends "Res=1104" as type 1004 data, then hands the room, server IP and
            // caller to the service handler's NewMeeting.
            NativeFuncs.nativeOnlineIAOW_SendTutorData(1004, "Res=1104".getBytes(), "Res=1104".getBytes().length);
            if (null != nnewmeeting) {
                MyServiceServer.m_MainHandlerMsg.NewMeeting(nnewmeeting.RoomID1, nnewmeeting.SrvIP1, nnewmeeting.from);
            }
        }
        // Both branches close the screen; onDestroy then runs ActivityCancel(false), stopping the
        // alert and timer without sending a rejection.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                Setpush_positionButton();
                break;
            case R.id.tv_cancel:
                ActivityCancel(true);
                finish();
                break;
        }
    }


    /**
     * 停止计时与提醒，按需拒绝邀请
     *
     * @param reject 是否需要拒绝当前的邀请
     */
    public void ActivityCancel(boolean reject) {

        // Nulling the timer makes a later call, such as the one from onDestroy after Cancel, skip
        // it; both stop methods null their handles for the same reason.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

        //释放资源
        stop();
        //发送拒绝呼叫
        if (reject == true) {
            // Clears ActiveMeeting7Activity's invitation flag before the rejection is sent.
            ActiveMeeting7Activity.isIntiveMeeting = false;
            Log.e(TAG, "nativeOnlineIAOW_SendTutorData 33");
            NativeFuncs.nativeOnlineIAOW_SendTutorData(1004, "Res=1105".getBytes(), "Res=1105".getBytes().length);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes false so closing after accept, a remote hang-up or the timeout sends no further
        // rejection.
        ActivityCancel(false);
        // The wake lock was acquired with a 60 s timeout and may already have released itself,
        // hence the isHeld check.
        if (null != mBrightLock && mBrightLock.isHeld()) {
            mBrightLock.release();
        }
        mBrightLock = null;
        if (null != mKeyguardLock) {
            mKeyguardLock.reenableKeyguard();
            mKeyguardLock = null;
        }
        m_PushNotifyActivity = null;
    }

    /**
     * 唤醒屏幕锁屏
     */
    @SuppressLint("NewApi")
    public void wakeUpAndUnlock() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isWakeUp = false;
        // isInteractive is used from API 20 up, and isScreenOn on older versions.
        if (Build.VERSION.SDK_INT >= 20) {
            isWakeUp = (pm == null ? false : pm.isInteractive()); //是否点亮
        } else {
            isWakeUp = (pm == null ? false : pm.isScreenOn()); //是否点亮
        }
        if (!isWakeUp) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and the timed
            // acquire drops it after 60 s if onDestroy has not done so.
            PowerManager.WakeLock mBright = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    , "bright");
            mBright.acquire(60 * 1000);//60s
            mBrightLock = mBright;
        }
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(
                Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = null;
        if (keyguardManager != null) {
            keyguardLock = keyguardManager.newKeyguardLock("unLock");
        }
        // Failures here are ignored, leaving mKeyguardLock null so onDestroy skips re-enabling the
        // keyguard.
        try {
            //解除锁屏
            keyguardManager.isKeyguardSecure();
            keyguardLock.disableKeyguard();
            mKeyguardLock = keyguardLock;
        } catch (Exception e) {
        }
    }

    //接通定时器事件
    TimerTask task = new TimerTask() {
        // Runs on the Timer's background thread and sends the same rejection as Cancel without
        // calling ActivityCancel, so the ringing stops only when finish leads to onDestroy.
        @Override
        public void run() {
            //超时未操作自动拒绝并关闭界面
            try {
                Log.e(TAG, "nativeOnlineIAOW_SendTutorData 11");
                NativeFuncs.nativeOnlineIAOW_SendTutorData(1004, "Res=1105".getBytes(), "Res=1105".getBytes().length);
                if (!isFinishing()) {
                    finish();
                }
            } catch (Exception ex) {
            }
        }
    };

}
