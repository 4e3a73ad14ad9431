// Stand-in for the Hyphenate (Easemob) IM SDK 3.x (com.hyphenate), which no registry serves: one
// chat message, sent or received, with its body, attributes and sending status.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps one chat message's direction, parties, id, read flag, status, body and boolean attributes
 * in memory; created messages take the logged-in user as sender or receiver, and received() gives
 * the receiver its unread copy.
 */
public class EMMessage {

    public enum Type {
        TXT
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private final Direct direct;
    private String from;
    private String to;
    private String msgId = UUID.randomUUID().toString();
    private boolean acked;
    private Status status = Status.CREATE;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();
    private EMCallBack statusCallback;

    private EMMessage(Direct direct) {
        this.direct = direct;
    }

    /**
     * The type argument is ignored in this stub and no type is kept, unlike the SDK, whose message
     * records its type.
     */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(Direct.RECEIVE);
        message.to = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = createSendMessage(Type.TXT);
        message.to = to;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public Direct direct() {
        return direct;
    }

    /**
     * Always Chat in this stub, unlike the SDK, where a message can also be a group or chat-room
     * message.
     */
    public ChatType getChatType() {
        return ChatType.Chat;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public boolean isAcked() {
        return acked;
    }

    public void setAcked(boolean acked) {
        this.acked = acked;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    /** The copy of this sent message that its receiver gets: received from the sender, unread. */
    EMMessage received() {
        EMMessage copy = new EMMessage(Direct.RECEIVE);
        copy.from = from;
        copy.to = to;
        copy.msgId = msgId;
        copy.status = Status.SUCCESS;
        copy.body = body;
        copy.attributes.putAll(attributes);
        return copy;
    }

    /** The other side of the conversation this message belongs to. */
    String peer() {
        return direct == Direct.SEND ? to : from;
    }

    EMCallBack statusCallback() {
        return statusCallback;
    }
}
