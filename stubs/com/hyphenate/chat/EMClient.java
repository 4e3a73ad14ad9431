// Stand-in for the Hyphenate (Easemob) IM SDK 3.x (com.hyphenate), which no registry serves: the IM
// host's client. Registered users are those in the system property hyphenate.users, a comma
// list of "user" or "user:password" (a user without a password takes any); login answers on the
// main thread, succeeding for a registered user and failing with 204 (no such user) or 202 (wrong
// password) otherwise. State is kept in memory for this process.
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
        final int error = check(username, password);
        if (error == 0) {
            currentUser = username;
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

    private static int check(String username, String password) {
        if (username == null || username.isEmpty()) {
            return 204;
        }
        for (String entry : System.getProperty("hyphenate.users", "").split(",")) {
            String[] parts = entry.trim().split(":", 2);
            if (parts[0].equals(username)) {
                return parts.length == 1 || parts[1].equals(password) ? 0 : 202;
            }
        }
        return 204;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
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
