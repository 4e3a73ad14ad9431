package com.talbevan.client.xgpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.talbevan.client.JkxApp;

public class PhoneStatReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts only when the reported SDK level is 19 or higher.
        if(JkxApp.getInstance().android_sdk_int_version() >= Build.VERSION_CODES.KITKAT) {
            String action = intent.getAction();
            if (action.equals("android.intent.action.NEW_OUTGOING_CALL")) {
                //如果是播发电话处理逻辑
                String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            } else {
                //如果是振铃和接电话处理逻辑
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Only the ringing state does anything. Off-hook and idle are ignored.
                switch (tm.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:

                        SharedPreferences sh = JkxApp.getInstance().getApplicationContext().getSharedPreferences("AlarmSwitch", Context.MODE_PRIVATE);
                        String telephoneSwitch = sh.getString("telephoneSwitch", "");

                        // The switch is stored as the string "true". A missing key reads as "", so
                        // the reminder stays off.
                        if (telephoneSwitch.equals("true")) {
                            String timeStr = new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date());

                            String phonenum = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                            String showTextStr = phonenum;
                            // A getRes of 0 counts as success. Any other value is logged as a
                            // failure.
                            if (JkxApp.getInstance().getSharkeyFunc().comm().callReminder(timeStr, phonenum, showTextStr).getRes() == 0) {
                                Log.i("scanFuncDemo", "callReminder success");
                            } else {
                                Log.i("scanFuncDemo", "callReminder  fail");
                            }
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        break;
                }
            }
        }
    }
}
