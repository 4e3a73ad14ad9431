/*
 * Base screen for voice and video calls on the Hyphenate call manager: call operations are
 * requested by sending MSG_ codes to callHandler, whose handleMessage runs them on a private
 * HandlerThread rather than the UI thread. onCreate installs a push provider that sends a
 * notification text message when the callee is offline. onDestroy undoes the audio, listener and
 * provider setup, then posts MSG_CALL_RELEASE to stop that thread. Fields such as remoteUsername,
 * callerIncoming, durationText, messageId, soundPool and ringtone are read here but not assigned
 * in this class. saveCallMessage turns callState and callType into a local text record of the
 * call.
 */
package com.talbevan.client.easechat;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

import com.talbevan.client.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.util.EMLog;

@SuppressLint("Registered")
public class CallActivity extends BaseActivity {
    public static final String TAG = "CallActivity";
    protected AudioManager audioManager;
    protected SoundPool soundPool;
    protected Ringtone ringtone;
    protected int ringSoundId;
    protected EMCallStateChangeListener callStateListener;
    EMCallManager.EMCallPushProvider pushProvider;
    /**
     * Codes that handleMessage switches on; each value must stay distinct.
     */
    protected final int MSG_MAKE_VIDEO_CALL = 0;
    protected final int MSG_MAKE_VOICE_CALL = 1;
    protected final int MSG_CALL_ANSWER = 2;
    protected final int MSG_CALL_REJECT = 3;
    protected final int MSG_CALL_END = 4;
    protected final int MSG_CALL_RELEASE = 5;
    protected final int MSG_SWITCH_CAMERA = 6;
    protected String remoteUsername;
    protected String callExtra;
    protected String durationText;
    protected String messageId;
    protected boolean callerIncoming;
    protected boolean callActive = false;
    /**
     * Starts as CANCELLED, which has no case of its own in saveCallMessage and so is recorded with
     * the default cancelled text.
     */
    protected CallActivity.CallState callState = CallActivity.CallState.CANCELLED;
    protected boolean callAnswered = false;
    /**
     * -1 means no ring stream is playing; playRingSound returns -1 when playback throws.
     */
    protected int playingStreamId = -1;
    /**
     * 0 means a voice call; saveCallMessage and the offline push treat every other value as video.
     */
    protected int callType = 0;
    /**
     * Outcomes of a call; saveCallMessage picks the text of the stored call record from these.
     */
    enum CallState{
        CANCELLED, NORMAL, REFUSED, BEREFUSED, UNANSWERED, OFFLINE, NO_RESPONSE, BUSY,
        VERSION_NOT_SAME
    }

    @Override
    protected void initActivity() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = ((AudioManager) getSystemService(AUDIO_SERVICE));
        // The call manager invokes this provider when the remote user is offline, so the callee
        // still gets a notifying message.
        pushProvider = new EMCallManager.EMCallPushProvider() {
            @Override
            public void onRemoteOffline(final String to) {
                EMLog.d(TAG, "onRemoteOffline, to:" + to);
                // em_apns_ext marks the message for push delivery, and is_voice_call is true only
                // when callType is 0.
                final EMMessage msg = EMMessage.createTxtSendMessage("You have an incoming call", to);
                msg.setAttribute("em_apns_ext", true);
                msg.setAttribute("is_voice_call", callType == 0);
                msg.setMessageStatusCallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        EMLog.d(TAG, "onRemoteOffline success");
                        // The message is removed from the local conversation whether sending
                        // succeeds or fails, so it never stays in the chat history.
                        removeSentMessage(msg, to);
                    }

                    @Override
                    public void onError(int code, String error) {
                        EMLog.d(TAG, "onRemoteOffline Error");
                        removeSentMessage(msg, to);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });

                EMClient.getInstance().chatManager().sendMessage(msg);
            }

            void removeSentMessage(EMMessage msg, String to) {
                // The conversation is looked up by the message's recipient, which is the same user
                // as to because the message was created for to.
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(msg.getTo());
                conversation.removeMessage(msg.getMsgId());
            }
        };

        // The provider stays registered until onDestroy sets it back to null.
        EMClient.getInstance().callManager().setPushProvider(pushProvider);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop the sounds, restore normal audio, unregister from the call manager,
        // then post the release message to the call thread.
        if(soundPool != null)
            soundPool.release();
        if(ringtone != null && ringtone.isPlaying())
            ringtone.stop();
        // Resets the mode changed by playRingSound and the speakerphone helpers, and unmutes the
        // microphone.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setMicrophoneMute(false);
        if(callStateListener != null)
            EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        if(pushProvider != null){
            EMClient.getInstance().callManager().setPushProvider(null);
            pushProvider = null;
        }
        // Queued on the call thread and handled after this method returns; it ends the call and
        // stops the thread.
        releaseCallHandler();
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        EMLog.d(TAG, "onBackPressed");
        // Ending the call is queued for the call thread, while the call record is saved right away
        // from the current callState.
        callHandler.sendEmptyMessage(MSG_CALL_END);
        saveCallMessage();
        finish();
        super.onBackPressed();
    }

    /**
     * MSG_CALL_RELEASE removes this runnable from the handler, so if it was posted with a delay it
     * cannot fire after release.
     */
    Runnable endCallRunnable = new Runnable(){
        @Override
        public void run() {
            callHandler.sendEmptyMessage(MSG_CALL_END);
        }
    };

    /**
     * Instance initializers run in textual order, so the thread is started before callHandler
     * below asks for its looper. HandlerThread.getLooper waits until that looper exists.
     */
    HandlerThread callThread = new HandlerThread("callHandlerThread");
    {
        callThread.start();
    }
    protected Handler callHandler = new Handler(callThread.getLooper()){

        @Override
        public void handleMessage(Message msg) {
            EMLog.d("EMCallManager " + TAG, "handleMessage ---enter block--- msg.what:" + msg.what);
            switch (msg.what) {
                // Both call types share one try block, so a failure in either one takes the same
                // error path.
                case MSG_MAKE_VIDEO_CALL:
                case MSG_MAKE_VOICE_CALL:
                    try {
                        if (msg.what == MSG_MAKE_VIDEO_CALL) {
                            EMClient.getInstance().callManager().makeVideoCall(remoteUsername, callExtra);
                        } else {
                            EMClient.getInstance().callManager().makeVoiceCall(remoteUsername, callExtra);
                        }
                    } catch (EMServiceNotReadyException e) {
                        e.printStackTrace();
                        // The Toast and finish are sent to the UI thread because this handler runs
                        // on callThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String msg = e.getMessage();
                                // Known error codes are replaced by localized resource strings;
                                // any other code keeps the exception's own message.
                                if(e.getErrorCode() == 802) {
                                    msg = getResources().getString(R.string.The_other_is_not_online);
                                }else if(e.getErrorCode() == 201){
                                    msg = getResources().getString(R.string.Is_not_yet_connected_to_the_server);
                                }else if(e.getErrorCode() == 101){
                                    msg = getResources().getString(R.string.illegal_user_name);
                                }else if(e.getErrorCode() == 801) {
                                    msg = getResources().getString(R.string.The_other_is_on_the_phone);
                                }else if(e.getErrorCode() == 2) {
                                    msg = getResources().getString(R.string.can_not_connect_chat_server_connection);
                                }
                                Toast.makeText(CallActivity.this, msg, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }
                    break;
                case MSG_CALL_ANSWER:
                    EMLog.d(TAG, "MSG_CALL_ANSWER");
                    if (ringtone != null)
                        ringtone.stop();
                    // Only an incoming call can be answered; for an outgoing call this only logs.
                    if (callerIncoming) {
                        try {
                            EMClient.getInstance().callManager().answerCall();
                            callAnswered = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If answering throws, the call is recorded and the screen closes. The
                            // return also skips the exit log line.
                            saveCallMessage();
                            CallActivity.this.finish();
                            return;
                        }
                    } else {
                        EMLog.d(TAG, "answer call isInComingCall:" + callerIncoming);
                    }
                    break;

                case MSG_CALL_REJECT:
                    if (ringtone != null){
                        ringtone.stop();
                    }
                    try{
                        EMClient.getInstance().callManager().rejectCall();
                    }catch (Exception e){
                        e.printStackTrace();
                        saveCallMessage();
                        finish();
                    }
                    // Set even when rejectCall throws, so a record saved later reads as refused.
                    callState = CallState.REFUSED;
                    break;
                case MSG_CALL_END:
                    if(soundPool != null){
                        // Stops the looping ring stream started by playRingSound; with
                        // playingStreamId still -1 no stream is playing.
                        soundPool.stop(playingStreamId);
                    }
                    EMLog.d("EMCallManager", "soundPool stop " + "MSG_CALL_END");
                    try{
                        EMClient.getInstance().callManager().endCall();
                    }catch (Exception e){
                        // The call record is saved only when endCall throws.
                        saveCallMessage();
                        finish();
                    }
                    break;

                case MSG_CALL_RELEASE:
                    // Errors are ignored here because the call may already have ended.
                    try {
                        EMClient.getInstance().callManager().endCall();
                    } catch (Exception e) {
                    }
                    // Pending work is dropped before the looper quits. Messages sent after quit
                    // are not delivered.
                    callHandler.removeCallbacks(endCallRunnable);
                    callHandler.removeMessages(MSG_MAKE_VIDEO_CALL);
                    callHandler.removeMessages(MSG_MAKE_VOICE_CALL);
                    callHandler.removeMessages(MSG_CALL_ANSWER);
                    callHandler.removeMessages(MSG_CALL_REJECT);
                    callHandler.removeMessages(MSG_CALL_END);
                    callThread.quit();
                    break;
                case MSG_SWITCH_CAMERA:
                    EMClient.getInstance().callManager().switchCamera();
                    break;
            }
            EMLog.d("EMCallManager " + TAG, "handleMessage ---exit block--- msg.what:" + msg.what);
        }
    };

    /**
     * Must be the last message sent to callHandler, since handling it stops the thread.
     */
    void releaseCallHandler(){
        callHandler.sendEmptyMessage(MSG_CALL_RELEASE);
    }

    protected int playRingSound(){
        try {
            // Ring mode plus speakerphone makes the ring sound play through the loudspeaker.
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            float volumn = 0.3f;
            // Plays at 30% volume on both channels, with priority 1, loop -1 (repeat until
            // stopped) and normal rate 1f. The result is the stream id that MSG_CALL_END stops.
            return soundPool.play(ringSoundId, volumn, volumn, 1, -1, 1f);
        }catch (Exception e){
        }
        // Reached when play throws, for example when soundPool is null.
        return -1;
    }

    protected void enableSpeakerphone(){
        try {
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
            // The mode is set to in-communication even when the speaker was already on.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void disableSpeakerphone(){
        try{
            // Unlike enableSpeakerphone, this guards against a null audioManager.
            if(audioManager != null){
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void saveCallMessage(){
        EMMessage message = null;
        // The call direction decides the record: an outgoing call is a sent message to
        // remoteUsername, an incoming one a received message from them.
        if(!callerIncoming){ //call out
            message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            message.setTo(remoteUsername);
        }else{
            message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.setFrom(remoteUsername);
        }
        String durationPrefix = getResources().getString(R.string.call_duration);
        String refusedText = getResources().getString(R.string.Refused);
        String beRefusedText = getResources().getString(R.string.The_other_party_has_refused_to);
        String offlineText = getResources().getString(R.string.The_other_is_not_online);
        String busyText = getResources().getString(R.string.The_other_is_on_the_phone);
        String noResponseText = getResources().getString(R.string.The_other_party_did_not_answer);
        String unansweredText = getResources().getString(R.string.did_not_answer);
        String cancelledText = getResources().getString(R.string.Has_been_cancelled);
        EMTextMessageBody txtBody = null;
        // For example, NORMAL with durationText "00:35" yields the call_duration string followed
        // by "00:35".
        switch (callState){
            case NORMAL:
                txtBody = new EMTextMessageBody(durationPrefix + durationText);
                break;
            case REFUSED:
                txtBody = new EMTextMessageBody(refusedText);
                break;
            case BEREFUSED:
                txtBody = new EMTextMessageBody(beRefusedText);
                break;
            case OFFLINE:
                txtBody = new EMTextMessageBody(offlineText);
                break;
            case BUSY:
                txtBody = new EMTextMessageBody(busyText);
                break;
            case NO_RESPONSE:
                txtBody = new EMTextMessageBody(noResponseText);
                break;
            case UNANSWERED:
                txtBody = new EMTextMessageBody(unansweredText);
                break;
            // Case order does not affect matching in a Java switch: VERSION_NOT_SAME still reaches
            // its own case, and CANCELLED uses this default.
            default:
                txtBody = new EMTextMessageBody(cancelledText);
                break;
            case VERSION_NOT_SAME:
                txtBody = new EMTextMessageBody(CallActivity.this.getString(R.string.call_version_inconsistent));
                break;
        }
        // Exactly one of the two type attributes is set, following callType.
        if (callType == 0) {
            message.setAttribute("is_voice_call", true);
        } else {
            message.setAttribute("is_video_call", true);
        }
        message.addBody(txtBody);
        // Stored with messageId and SUCCESS status so it shows as a finished message in the local
        // history.
        message.setMsgId(messageId);
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(message);
    }
}
