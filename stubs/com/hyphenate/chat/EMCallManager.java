// Stand-in for the Hyphenate (Easemob) IM SDK 3.x (com.hyphenate), which no registry serves: voice
// and video calls. A call to a user who is logged in to the chat server (ChatServer) rings there;
// to anyone else it is answered as "offline" (code 802), after the push provider has been told.
// No incoming call reaches this client, so there is never one to answer.
package com.hyphenate.chat;

import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;

public class EMCallManager {

    public interface EMCallPushProvider {
        void onRemoteOffline(String to);
    }

    private EMCallPushProvider pushProvider;

    EMCallManager() {
    }

    public void setPushProvider(EMCallPushProvider provider) {
        pushProvider = provider;
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
    }

    public void makeVoiceCall(String username, String ext) throws EMServiceNotReadyException {
        call(username);
    }

    public void makeVideoCall(String username, String ext) throws EMServiceNotReadyException {
        call(username);
    }

    private void call(String username) throws EMServiceNotReadyException {
        if (!EMClient.getInstance().isConnected()) {
            throw new EMServiceNotReadyException(201, "User is not logged in");
        }
        if (ChatServer.isOnline(username)) {
            return;
        }
        if (pushProvider != null) {
            pushProvider.onRemoteOffline(username);
        }
        throw new EMServiceNotReadyException(802, "The remote user is not online");
    }

    public void answerCall() throws HyphenateException {
        throw new HyphenateException(803, "No active call");
    }

    public void rejectCall() throws HyphenateException {
        throw new HyphenateException(803, "No active call");
    }

    /** Ends the current call; nothing answers it here, so there is nothing to tell. */
    public void endCall() {
    }

    public void switchCamera() {
    }
}
