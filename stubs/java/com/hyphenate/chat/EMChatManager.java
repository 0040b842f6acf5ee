// Stand-in for the Easemob IM SDK (com.hyphenate.chat.EMChatManager): conversations of the logged-in
// user kept in memory. Sending stores the message in its conversation, then on the main looper
// marks it sent, calls its status callback and hands it to the message listeners (local echo).
// It plays the IM server too: a one-to-one message then lands in the receiver's conversation with
// the sender as a received, unread message, and reaches the listeners when the receiver is the one
// logged in, else at the receiver's next login.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** user id -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    /** user id -> messages received while that user was not logged in */
    private final Map<String, List<EMMessage>> undelivered = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null || TextUtils.isEmpty(message.getTo())) {
            message.setStatus(EMMessage.Status.FAIL);
            EMClient.post(() -> {
                EMCallBack callback = message.getMessageStatusCallback();
                if (callback != null) {
                    callback.onError(user == null ? EMClient.ERROR_NOT_LOGGED_IN : EMClient.ERROR_INVALID_USER,
                            user == null ? "not logged in" : "no receiver");
                }
            });
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        getConversation(message.conversationId(), type, true).insertMessage(message);
        // Delivered later, so a status callback attached right after sendMessage is still called.
        EMClient.post(() -> {
            message.setStatus(EMMessage.Status.SUCCESS);
            EMCallBack callback = message.getMessageStatusCallback();
            if (callback != null) {
                callback.onSuccess();
            }
            List<EMMessage> echo = new ArrayList<>(Collections.singletonList(message));
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(echo);
            }
            if (type == EMConversation.EMConversationType.Chat && !message.getTo().equals(message.getFrom())) {
                receive(message);
            }
        });
    }

    /** The server's part: the receiver's copy of a sent one-to-one message, stored and delivered. */
    private void receive(EMMessage sent) {
        EMMessage message = EMMessage.createReceiveMessage(sent.getType());
        message.setMsgId(sent.getMsgId());
        message.setFrom(sent.getFrom());
        message.setTo(sent.getTo());
        message.setMsgTime(sent.getMsgTime());
        message.setBody(sent.getBody());
        message.ext().putAll(sent.ext());
        message.setStatus(EMMessage.Status.SUCCESS);
        conversation(conversations(sent.getTo()), sent.getFrom(), EMConversation.EMConversationType.Chat, true).insertMessage(message);
        if (sent.getTo().equals(client.getCurrentUser())) {
            notifyReceived(Collections.singletonList(message));
        } else {
            synchronized (undelivered) {
                List<EMMessage> waiting = undelivered.get(sent.getTo());
                if (waiting == null) {
                    waiting = new ArrayList<>();
                    undelivered.put(sent.getTo(), waiting);
                }
                waiting.add(message);
            }
        }
    }

    /** At a login: hands the messages the user received meanwhile to the listeners (on the main looper). */
    void deliverUndelivered(String user) {
        List<EMMessage> waiting;
        synchronized (undelivered) {
            waiting = undelivered.remove(user);
        }
        if (waiting != null) {
            EMClient.post(() -> notifyReceived(waiting));
        }
    }

    private void notifyReceived(List<EMMessage> messages) {
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(new ArrayList<>(messages));
        }
    }

    /** The conversation if it exists (null when nobody is logged in). */
    public EMConversation getConversation(String id) {
        Map<String, EMConversation> conversations = conversations();
        synchronized (store) {
            return conversations == null ? null : conversations.get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(conversations(), id, type, createIfNotExists);
    }

    private EMConversation conversation(Map<String, EMConversation> conversations, String id,
                                        EMConversation.EMConversationType type, boolean createIfNotExists) {
        if (conversations == null || TextUtils.isEmpty(id)) {
            return null;
        }
        synchronized (store) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> conversations = conversations();
        synchronized (store) {
            return conversations == null ? new LinkedHashMap<>() : new LinkedHashMap<>(conversations);
        }
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        Map<String, EMConversation> conversations = conversations();
        synchronized (store) {
            EMConversation removed = conversations == null ? null : conversations.remove(id);
            if (removed != null && deleteMessages) {
                removed.clearAllMessages();
            }
            return removed != null;
        }
    }

    private Map<String, EMConversation> conversations() {
        return conversations(client.getCurrentUser());
    }

    private Map<String, EMConversation> conversations(String user) {
        if (user == null) {
            return null;
        }
        synchronized (store) {
            Map<String, EMConversation> conversations = store.get(user);
            if (conversations == null) {
                conversations = new LinkedHashMap<>();
                store.put(user, conversations);
            }
            return conversations;
        }
    }

    /** All conversations, the one with the newest message first. */
    private List<EMConversation> sortedConversations() {
        List<EMConversation> list = new ArrayList<>(getAllConversations().values());
        Collections.sort(list, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
        return list;
    }

    private static long lastTime(EMConversation conversation) {
        EMMessage last = conversation.getLastMessage();
        return last == null ? 0L : last.getMsgTime();
    }

    /** Task body: the one-to-one conversation with this id, created when missing. */
    public static void o(EMChatManager manager, String conversationId, EMValueCallBack callback) {
        EMConversation conversation = manager.getConversation(conversationId, EMConversation.EMConversationType.Chat, true);
        if (conversation == null) {
            callback.onError(EMClient.ERROR_NOT_LOGGED_IN, "not logged in or empty conversation id");
        } else {
            callback.onSuccess(conversation);
        }
    }

    /** Task body: stores the message in its conversation and hands it back. */
    public static void d(EMChatManager manager, EMMessage message, EMValueCallBack callback) {
        EMConversation conversation = manager.getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true);
        if (conversation == null) {
            callback.onError(EMClient.ERROR_NOT_LOGGED_IN, "not logged in or message without conversation");
        } else {
            conversation.insertMessage(message);
            callback.onSuccess(message);
        }
    }

    /** Task body: the conversations the filter accepts (all with a null filter), newest first, in one page. */
    public static void i(EMChatManager manager, String cursor, EMConversationFilter filter, EMValueCallBack callback) {
        List<EMConversation> result = new ArrayList<>();
        for (EMConversation conversation : manager.sortedConversations()) {
            if (filter == null || filter.filter(conversation)) {
                result.add(conversation);
            }
        }
        callback.onSuccess(result);
    }

    /** Task body: sets the mark on the conversations with the given ids. */
    public static void m(EMChatManager manager, List conversationIds, EMConversation.EMMarkType markType, EMCallBack callback) {
        mark(manager, conversationIds, markType, true, callback);
    }

    /** Task body: clears the mark from the conversations with the given ids. */
    public static void h(EMChatManager manager, List conversationIds, EMConversation.EMMarkType markType, EMCallBack callback) {
        mark(manager, conversationIds, markType, false, callback);
    }

    private static void mark(EMChatManager manager, List conversationIds, EMConversation.EMMarkType markType, boolean marked, EMCallBack callback) {
        for (Object id : conversationIds) {
            EMConversation conversation = manager.getConversation(String.valueOf(id));
            if (conversation != null) {
                conversation.setMarked(markType, marked);
            }
        }
        callback.onSuccess();
    }

    /** Task body: all conversations, newest first. */
    public static void q(EMChatManager manager, EMValueCallBack callback) {
        callback.onSuccess(manager.sortedConversations());
    }
}
