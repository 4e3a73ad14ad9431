/*
 * Sets up a video call screen for the contact named in the intent, then starts the call through
 * the inherited call handler. onCreate fills the call fields that CallActivity declares and builds
 * a name, a state text and a hang-up button in code. It then posts an answer message or a dial
 * message, depending on whether the call is incoming.
 */
package com.talbevan.client.easechat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与医生视频通话. extras: "username" 对方聊天账号, "Displayusername" 或 "usernumber" 显示的名字,
 * "isComingCall" 为 true 时是对方打来的
 */
public class VideoCallActivity extends CallActivity {

    private TextView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields are set before any message is posted to callHandler, so the handler sees
        // them.
        remoteUsername = getIntent().getStringExtra("username");
        callerIncoming = getIntent().getBooleanExtra("isComingCall", false);
        callType = 1;
        // A fresh random id is made each time the screen is created.
        messageId = java.util.UUID.randomUUID().toString();
        String displayName = getIntent().getStringExtra("Displayusername");
        // "Displayusername" is preferred, and "usernumber" is read only when it is absent; the
        // account name is shown when both are missing.
        if (displayName == null) {
            displayName = getIntent().getStringExtra("usernumber");
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView nameView = new TextView(this);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(20);
        nameView.setText(displayName != null ? displayName : remoteUsername);
        root.addView(nameView);
        stateView = new TextView(this);
        stateView.setTextColor(Color.WHITE);
        root.addView(stateView);
        Button hangup = new Button(this);
        hangup.setText("挂断");
        hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hanging up goes through the back handling rather than a call of its own.
                onBackPressed();
            }
        });
        root.addView(hangup);
        setContentView(root);

        if (callerIncoming) {
            stateView.setText("视频来电");
            callHandler.sendEmptyMessage(MSG_CALL_ANSWER);
        } else {
            stateView.setText("正在呼叫…");
            callHandler.sendEmptyMessage(MSG_MAKE_VIDEO_CALL);
        }
    }
}
