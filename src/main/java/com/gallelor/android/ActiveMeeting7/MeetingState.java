/*
 * Keeps the local user's meeting status in static flags and turns incoming status packets into
 * handler messages for ActiveMeeting7Activity. parseStatusPacket decodes a key/value pair and
 * passes it to handleAdminEvent, which tracks admin and microphone state. parseUserStatusPacket
 * decodes a per-user status update; for the local user (currentUserId) it applies the flags
 * through applyUserStatusFlags. Every user's update is then forwarded as message 1056. Outgoing
 * changes go through changeUserStatus, which informs the native layer first and then updates the
 * shared user list. All state is static, so every instance and every caller reads and writes the
 * same values.
 */
package com.gallelor.android.ActiveMeeting7;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import cn.com.lanrator.utils.MessageBuilder;

public class MeetingState {//UserStatus
    private ActiveMeeting7Activity activity;

    /**
     * True when either audioEnabled or videoEnabled is set; both are cleared by the constructor
     * and by nothing else shown here.
     */
    public static boolean isAudioOrVideoActive() {
        return audioEnabled || videoEnabled;
    }

    /**
     * Resets the shared static fields, so creating a new instance clears the state left by an
     * earlier one. chatEnabled, isListener and codecSwitchEnabled are not reset. ctx must be an
     * ActiveMeeting7Activity, or the cast throws ClassCastException.
     */
    public MeetingState(Context ctx) {
        waitingReply = false;
        this.activity = (ActiveMeeting7Activity) ctx;
        castingVoice = false;
        micMuted = false;
        cameraSending = false;
        broadcasting = false;
        banned = false;
        sendingVideo = false;
        handRaised = false;
        presenting = false;
        videoStarted = false;
        adminStatus = false;
        micOn = true;
        currentUserId = 0;
        pendingRequest = null;
        audioEnabled = false;
        videoEnabled = false;
        lockedByHost = false;
        waitingReply = false;
        canDraw = false;
    }

    /**
     * The flag* masks use bits 20 to 28, above every bit* mask except bitDeviceSwitch (bit 29), so
     * they can be combined with the lower masks in one int.
     */
    public static int flagBroadcast = 1 << 20;
    public static int flagRecord = 1 << 21;
    public static int flagBanText = 1 << 22;
    public static int flagStartVideo = 1 << 23;
    public static int flagSendAudio = 1 << 24;
    public static int flagSendVideo = 1 << 25;
    public static int flagHandRaise = 1 << 26;
    public static int flagPresenter = 1 << 27;
    public static int flagLock = 1 << 28;
    /**
     * Keys that handleAdminEvent recognises: 20 carries the admin grant and 39 carries the
     * microphone state.
     */
    public static int adminEventCode = 20;
    public static int hostEventCode = 39;

    public static boolean castingVoice;
    public static boolean micMuted;
    public static boolean cameraSending;
    public static boolean broadcasting;
    public static boolean banned;
    public static boolean sendingVideo;
    public static boolean handRaised;
    public static boolean presenting;
    public static boolean videoStarted;

    public static boolean adminStatus;
    public static boolean micOn = true;
    public static int currentUserId = 0;

    public static UserListManager.UserEntry pendingRequest;
    public static boolean audioEnabled;
    public static boolean videoEnabled;
    public static int bitMicOn = 0x00000001;

    public static boolean lockedByHost;

    /** The local user only receives video (sdk_mode 2) and listens unless given rights. */
    public static boolean isListener;
    /** The host let the local user draw on the whiteboard (bitShare on the local user). */
    public static boolean canDraw;
    /** Whether the call settings offer the H.264/H.265 choice. */
    public static boolean codecSwitchEnabled = true;

    /** True while a document or drawing is shared on the whiteboard layer. */
    public static boolean isSharing() {
        return ActiveMeeting7Activity.m_ShowLay_EwbScr;
    }

    public static boolean waitingReply;
    public static boolean chatEnabled = true;
    private static final String userStatusTag = "UserStatus";
    /**
     * Per-user status bits tested against the status int of a status packet; bit 0 is bitMicOn.
     */
    public static int bitCameraOn = (0x1 << 1);
    public static int bitBanText = (0x1 << 2);
    public static int bitVideo = (0x1 << 3);
    public static int bitSpeaker = (0x1 << 4);
    public static int bitRaise = (0x1 << 5);
    public static int bitShare = (0x1 << 6);
    public static int bitLockFlag = (0x1 << 7);
    public static int bitPresent = (0x1 << 8);
    public static int bitChat = (0x1 << 9);
    public static int bitHostTalk = (0x1 << 10);
    public static int bitCast = (0x1 << 11);
    public static int bitRecord = (0x1 << 12);
    public static int bitAdmin = (0x1 << 13);
    public static int bitMuteAll = (0x1 << 14);
    public static int bitKick = (0x1 << 15);
    public static int bitNameShow = (0x1 << 16);
    public static int bitVideoLock = (0x1 << 17);
    public static int bitAudioLock = (0x1 << 18);
    /**
     * bitGuest through bitPin reuse bits 12 to 17, so each has the same value as one of bitRecord
     * through bitVideoLock, and a test against either mask matches the other.
     */
    public static int bitGuest = (0x1 << 12);
    public static int bitPoll = (0x1 << 13);
    public static int bitNote = (0x1 << 14);
    public static int bitAspect = (0x1 << 15);
    public static int bitSelf = (0x1 << 16);
    public static int bitPin = (0x1 << 17);
    public static int bitDeviceSwitch = (0x1 << 29);

    /**
     * Packet layout is three little-endian ints: key, value, and a third that is skipped. Nothing
     * happens unless all 12 bytes are present.
     */
    void parseStatusPacket(byte[] data, int length) {
        int offset = 0;

        byte[] temp = new byte[4];
        if (4 > length) return;
        else {
            System.arraycopy(data, 0, temp, 0, 4);
            offset += 4;
            int key = UdpReceiver.readIntLe(temp);
            if (12 > length) return;
            else {
                System.arraycopy(data, offset, temp, 0, 4);
                offset += 4;
                int value = UdpReceiver.readIntLe(temp);
                // the third field is read but not used
                System.arraycopy(data, offset, temp, 0, 4);
                offset += 4;

                this.handleAdminEvent(key, value);
            }
        }
    }

    /**
     * Handler messages are sent only when the stored value actually changes, so a repeated packet
     * sends nothing. For admin, only the values 0 and 1 count; any other value is ignored.
     * surfaceEwb.loadSettings runs on every call, whatever the code.
     */
    void handleAdminEvent(int code, int value) {
        if (code == adminEventCode && (value == 0 || value == 1)) {
            boolean shouldBeAdmin = value != 0;
            if (adminStatus != shouldBeAdmin) {
                adminStatus = shouldBeAdmin;
                if (adminStatus) {
                    activity.m_firstIsAdmin = true;
                    micMuted = false;

                    Message message1047 = MessageBuilder.build(activity.mHandler, 1047);
                    activity.mHandler.sendMessage(message1047);
                } else {
                    Message message1048 = MessageBuilder.build(activity.mHandler, 1048);
                    activity.mHandler.sendMessage(message1048);
                }
            }
        }
        if (code == hostEventCode) {
            // Only the value 1 means on: a packet with key 39 and value 2 turns micOn off and, if
            // it was on, sends 1050.
            boolean shouldMicOn = value == 1;
            if (micOn != shouldMicOn) {
                micOn = shouldMicOn;
                if (micOn) {
                    Message message1049 = MessageBuilder.build(activity.mHandler, 1049);
                    activity.mHandler.sendMessage(message1049);
                } else {
                    Message message1050 = MessageBuilder.build(activity.mHandler, 1050);
                    activity.mHandler.sendMessage(message1050);
                }
            }
        }
        activity.surfaceEwb.loadSettings();


    }


    /**
     * Layout: userId (4 bytes, little-endian), status mask (4 bytes), one status byte, then, for
     * the local user with bitVideo set, a 4-byte videoId and two 2-byte dimensions.
     */
    void parseUserStatusPacket(byte[] data, int length) {
        int pos = 0;
        byte[] temp = new byte[4];
        if (8 > length) {
            return;
        }

        System.arraycopy(data, pos, temp, 0, 4);
        pos += 4;
        int userId = UdpReceiver.readIntLe(temp);
        System.arraycopy(data, pos, temp, 0, 4);
        pos += 4;
        int oldStatus = UdpReceiver.readIntLe(temp);

        // At least 9 bytes are required; an 8-byte packet stops here, after the header has already
        // been read.
        if (8 >= length) return;
        // The byte is read as signed, so 0xFF arrives as -1; applyUserStatusFlags treats only 1 as
        // enabled.
        int statusValue = data[pos++];

        if (userId == currentUserId) {
            // If the packet ends between 9 and 12 bytes, the videoId copy throws. The exception is
            // swallowed, waitingReply keeps its value, and applyUserStatusFlags still runs.
            try {
                // 接收到视频
                if ((oldStatus & bitVideo) != 0) {
                    System.arraycopy(data, pos, temp, 0, 4);
                    pos += 4;

                    int videoId = UdpReceiver.readIntLe(temp);

                    // 8 header bytes + 1 status byte + 4 videoId bytes = 13 consumed, so the
                    // 4 dimension bytes are read only when all of them follow that point.
                    if (17 <= length) {
                        System.arraycopy(data, pos, temp, 0, 2);
                        pos += 2;
                        int videoWidth = UdpReceiver.readShort(temp);
                        System.arraycopy(data, pos, temp, 0, 2);
                        pos += 2;
                        int videoHeight = UdpReceiver.readShort(temp);
                    }
                    waitingReply = false;
                }
            } catch (Exception ignored) {
            }
            applyUserStatusFlags(oldStatus, statusValue);
        }

        // Sent for every user, including the local one, carrying userId, the status mask and the
        // status byte.
        Message message = MessageBuilder.build(activity.mHandler, 1056, userId, oldStatus, statusValue);
        activity.mHandler.sendMessage(message);
    }

    /**
     * flags selects which states to update and enabled (1 or not) gives the new value for all of
     * them. For example, flags = bitVideo | flagBroadcast with enabled 1 sets videoStarted and
     * broadcasting, sends 1043 and then 1045.
     */
    void applyUserStatusFlags(int flags, int enabled) {
        if ((flags & bitBanText) != 0) {
            if (enabled == 1) {
                Message message1022 = MessageBuilder.build(activity.mHandler, 1022);
                activity.mHandler.sendMessage(message1022);
            } else {
                Message message1025 = MessageBuilder.build(activity.mHandler, 1025);
                activity.mHandler.sendMessage(message1025);
            }
        }
        if ((flags & bitDeviceSwitch) != 0) {
            // Inverted: enabled 0 turns chat on and 1 turns it off.
            chatEnabled = enabled == 0;
            Message message2005 = MessageBuilder.build(activity.mHandler, 2005);
            activity.mHandler.sendMessage(message2005);
        }

        if ((flags & bitCast) != 0) {
            micMuted = enabled == 1;
        }
        if ((flags & bitHostTalk) != 0) {
            presenting = enabled == 1;
        }
        if ((flags & flagBanText) != 0) {
            banned = enabled == 1;
            Log.d(userStatusTag, "On Set My Status bBanText = " + banned);
        }
        if ((flags & bitVideo) != 0) {
            videoStarted = enabled == 1;
            Log.d(userStatusTag, "On Set My Status bStartVideo = " + videoStarted);
            if (videoStarted) {
                Message message1043 = MessageBuilder.build(activity.mHandler, 1043);
                activity.mHandler.sendMessage(message1043);
            } else {
                Message message1044 = MessageBuilder.build(activity.mHandler, 1044);
                activity.mHandler.sendMessage(message1044);
            }
        }

        if ((flags & flagBroadcast) != 0) {
            broadcasting = enabled == 1;
            if (broadcasting) {
                Message message1045 = MessageBuilder.build(activity.mHandler, 1045);
                activity.mHandler.sendMessage(message1045);
            } else {
                Message message1046 = MessageBuilder.build(activity.mHandler, 1046);
                activity.mHandler.sendMessage(message1046);
            }
        }
        if ((flags & bitAspect) != 0) {
            lockedByHost = enabled == 1;
        }
        // Runs even when no tested bit was set in flags.
        activity.surfaceEwb.loadSettings();
    }

    /**
     * The native layer is told first. Message 1059 is sent only when mUserList.setUserFlag returns
     * true for the local user.
     */
    void changeUserStatus(int flag, int enabled) {
        activity.nativeChangeStatus(flag, enabled);
        if (ActiveMeeting7Activity.mUserList.setUserFlag(currentUserId, flag, enabled)) {
            Message message1059 = MessageBuilder.build(activity.mHandler, 1059);
            activity.mHandler.sendMessage(message1059);
        }
    }

    /**
     * Does nothing when castingVoice already matches the request. When control is true the change
     * goes through changeUserStatus; otherwise it goes to nativeCastVoice, with the same user-list
     * update and 1059.
     */
    void setVoiceCasting(int enabled, boolean control) {
        boolean isCasting = castingVoice;
        if (isCasting == (enabled == 1)) {
            return;
        }
        castingVoice = enabled == 1;
        if (control) {
            changeUserStatus(bitBanText, enabled);
        } else {
            activity.nativeCastVoice(bitBanText, enabled);
            if (ActiveMeeting7Activity.mUserList.setUserFlag(currentUserId, bitBanText, enabled)) {
                Message message1059 = MessageBuilder.build(activity.mHandler, 1059);
                activity.mHandler.sendMessage(message1059);
            }
        }
    }


    void setCameraSending(int enabled) {
        // In mode 2 the request is ignored: flagStartVideo is always sent as 0 and cameraSending
        // is left unchanged.
        if (activity.m_userisRcvvideoOrSendVideo == 2) {
            changeUserStatus(flagStartVideo, 0);
            return;
        }

        cameraSending = enabled == 1;
        changeUserStatus(flagStartVideo, enabled);
    }

    void setHandRaised(int enabled) {
        handRaised = enabled == 1;
        changeUserStatus(bitRaise, enabled);
    }

    void setVideoSending(int enabled) {
        sendingVideo = enabled == 1;
        changeUserStatus(flagSendVideo, enabled);
    }
}
