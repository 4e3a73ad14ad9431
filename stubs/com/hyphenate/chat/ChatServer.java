// Stand-in for the Hyphenate (Easemob) IM host's server, which the SDK and the app's backend reach:
// one server in memory for this process. It holds the accounts (those in the system property
// hyphenate.users, a comma list of "user" or "user:password", and those the app's backend
// registers), who is logged in, and each account's conversations: a message sent to an account
// lands, unread, in that account's conversation with the sender.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ChatServer {

    /** Registered accounts and their passwords; a null password takes any. */
    private static final Map<String, String> accounts = new HashMap<>();
    private static final Set<String> online = new HashSet<>();
    private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();

    private ChatServer() {
    }

    /** Registers user with the chat server, as the app's backend does for a resident (request 260); a null password takes any. */
    public static synchronized void register(String user, String password) {
        accounts.put(user, password);
    }

    /** 0 when user may log in with password, else 204 (no such user) or 202 (wrong password). */
    static synchronized int check(String user, String password) {
        if (user == null || user.isEmpty()) {
            return 204;
        }
        for (String entry : System.getProperty("hyphenate.users", "").split(",")) {
            String[] parts = entry.trim().split(":", 2);
            if (parts[0].equals(user)) {
                return parts.length == 1 || parts[1].equals(password) ? 0 : 202;
            }
        }
        if (accounts.containsKey(user)) {
            String registered = accounts.get(user);
            return registered == null || registered.equals(password) ? 0 : 202;
        }
        return 204;
    }

    static synchronized void setOnline(String user, boolean isOnline) {
        if (isOnline) {
            online.add(user);
        } else {
            online.remove(user);
        }
    }

    static synchronized boolean isOnline(String user) {
        return online.contains(user);
    }

    /** The conversations of user, by the other side's account. */
    static synchronized Map<String, EMConversation> conversations(String user) {
        Map<String, EMConversation> own = conversations.get(user);
        if (own == null) {
            own = new LinkedHashMap<>();
            conversations.put(user, own);
        }
        return own;
    }

    /** Hands a sent message to its receiver: a received copy, unread, in the receiver's conversation with the sender. */
    static synchronized void deliver(EMMessage sent) {
        Map<String, EMConversation> own = conversations(sent.getTo());
        EMConversation conversation = own.get(sent.getFrom());
        if (conversation == null) {
            conversation = new EMConversation();
            own.put(sent.getFrom(), conversation);
        }
        conversation.messages.add(sent.received());
    }
}
