// Stand-in for the Hyphenate (Easemob) IM SDK 3.x (com.hyphenate), which no registry serves: the
// logged-in user's conversations, kept by the chat server (ChatServer). Sending needs a logged-in
// user; the message is then stored, marked sent and delivered to its receiver.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    EMChatManager() {
    }

    private static Map<String, EMConversation> conversations() {
        return ChatServer.conversations(EMClient.getInstance().getCurrentUser());
    }

    /** Conversations are in memory already; nothing to load. */
    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    public EMConversation getConversation(String username) {
        return conversations().get(username);
    }

    public int getUnreadMsgsCount() {
        int unread = 0;
        for (EMConversation conversation : conversations().values()) {
            unread += conversation.getUnreadMsgCount();
        }
        return unread;
    }

    /** Marks a received message read. */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        if (!EMClient.getInstance().isConnected()) {
            throw new HyphenateException(201, "User is not logged in");
        }
        EMConversation conversation = conversations().get(to);
        if (conversation != null) {
            for (EMMessage message : conversation.messages) {
                if (message.getMsgId().equals(messageId)) {
                    message.setAcked(true);
                }
            }
        }
    }

    /** Stores a message in its conversation as it is. */
    public void saveMessage(EMMessage message) {
        String peer = message.peer();
        EMConversation conversation = conversations().get(peer);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations().put(peer, conversation);
        }
        conversation.messages.add(message);
    }

    public void sendMessage(EMMessage message) {
        saveMessage(message);
        EMCallBack callback = message.statusCallback();
        if (EMClient.getInstance().isConnected()) {
            message.setStatus(EMMessage.Status.SUCCESS);
            ChatServer.deliver(message);
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(201, "User is not logged in");
            }
        }
    }
}
