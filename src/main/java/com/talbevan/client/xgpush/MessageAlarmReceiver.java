package com.talbevan.client.xgpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.talbevan.client.JkxApp;

public class MessageAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts only when the reported SDK level is 19 or higher.
        if(JkxApp.getInstance().android_sdk_int_version() >= Build.VERSION_CODES.KITKAT) {
            SharedPreferences sh = JkxApp.getInstance().getApplicationContext().getSharedPreferences("AlarmSwitch", Context.MODE_PRIVATE);
            String messageSwitch = sh.getString("messageSwitch", "");
            // The switch is stored as the string "true". A missing key reads as "", so no reminder
            // is sent.
            if (messageSwitch.equals("true")) {
                StringBuilder text = new StringBuilder("[1/1]\n");
                for (android.telephony.SmsMessage sms : android.provider.Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                    text.append(sms.getMessageBody());
                }
                JkxApp.getInstance().getSharkeyFunc().comm().smsReminder(1, 1, 1, text.toString()).getRes();
            }
        }
    }
}
