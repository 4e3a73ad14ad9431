// Stand-in for the Hyphenate (Easemob) IM SDK 3.x (com.hyphenate), which no registry serves: the IM
// host's client. Login asks the chat server (ChatServer) for the account and answers on the main
// thread, succeeding for a registered user and failing with 204 (no such user) or 202 (wrong
// password) otherwise; the logged-in user is online until logout or the next login.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMCallManager callManager = new EMCallManager();
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        final int error = ChatServer.check(username, password);
        if (error == 0) {
            if (currentUser != null) {
                ChatServer.setOnline(currentUser, false);
            }
            currentUser = username;
            ChatServer.setOnline(username, true);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(error, error == 204 ? "User does not exist" : "Invalid username or password");
                }
            }
        });
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        if (currentUser != null) {
            ChatServer.setOnline(currentUser, false);
        }
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
