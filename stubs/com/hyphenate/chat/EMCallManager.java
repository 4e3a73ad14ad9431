// Stand-in for the Hyphenate (Easemob) IM SDK 3.x (com.hyphenate), which no registry serves: voice
// and video calls. The host reaches nobody: a call to a user is answered as "offline" (code 802),
// after the push provider has been told, and there is never an incoming call to answer.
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

    /** Ends the current call; there is none, so nothing happens. */
    public void endCall() {
    }

    public void switchCamera() {
    }
}
