// Stand-in for the Easemob IM SDK (com.hyphenate.chat.EMConversation): the messages with one party
// (or in one group/thread), kept in memory in time order.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat }

    public enum EMMarkType { MARK_0, MARK_1, MARK_2, MARK_3, MARK_4 }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private final Set<EMMarkType> marks = EnumSet.noneOf(EMMarkType.class);
    private String extField = "";

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String msgId) {
        EMMessage message = getMessage(msgId);
        if (message != null) {
            message.setUnread(false);
        }
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    /**
     * Up to pageSize messages older than startMsgId (the newest ones when startMsgId is empty or
     * unknown), oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        // Only the in-memory list is paged here, unlike the SDK, whose method reads the local
        // database.
        int end = messages.size();
        if (startMsgId != null && !startMsgId.isEmpty()) {
            EMMessage start = getMessage(startMsgId);
            if (start != null) {
                end = messages.indexOf(start);
            }
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    /** Stores the message in time order; a message with a known id replaces the stored one. */
    public synchronized void insertMessage(EMMessage message) {
        // Only the in-memory list changes here; the SDK also writes the inserted message to its
        // local database.
        EMMessage old = getMessage(message.getMsgId());
        if (old != null) {
            messages.remove(old);
        }
        int index = messages.size();
        while (index > 0 && messages.get(index - 1).getMsgTime() > message.getMsgTime()) {
            index--;
        }
        messages.add(index, message);
    }

    public synchronized void removeMessage(String msgId) {
        EMMessage message = getMessage(msgId);
        if (message != null) {
            messages.remove(message);
        }
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String extField) {
        this.extField = extField;
    }

    public synchronized Set<EMMarkType> marks() {
        return EnumSet.copyOf(marks);
    }

    synchronized void setMarked(EMMarkType markType, boolean marked) {
        if (marked) {
            marks.add(markType);
        } else {
            marks.remove(markType);
        }
    }
}
