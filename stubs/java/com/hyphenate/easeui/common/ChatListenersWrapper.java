// Stand-in for the chat UI kit (com.hyphenate.easeui): the kit's message listeners, registered once with
// the IM chat manager and handed every message the IM stand-in delivers (own messages come back as
// local echo with direct() == SEND). Own code.
package com.hyphenate.easeui.common;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatListenersWrapper implements EMMessageListener {
    private List<EMMessageListener> listeners;

    private synchronized List<EMMessageListener> listeners() {
        if (listeners == null) {
            listeners = a(this);
        }
        return listeners;
    }

    public boolean add(EMMessageListener listener) {
        if (listener == null || listeners().contains(listener)) return false;
        return listeners().add(listener);
    }

    public boolean remove(EMMessageListener listener) {
        return listeners().remove(listener);
    }

    public void clear() {
        b(listeners());
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessageListener listener : listeners()) {
            listener.onMessageReceived(messages);
        }
    }

    /** Initialiser of the listener list. */
    public static List<EMMessageListener> a(ChatListenersWrapper wrapper) {
        return new CopyOnWriteArrayList<>();
    }

    /** Drops every listener of the list. */
    public static void b(List<?> listeners) {
        listeners.clear();
    }
}
