package unnamed;

import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitMessageListLayout;

/**
 * Passes message-inserted and message-changed refresh events to the message list layout's own
 * handlers. The events are the chat kit's refresh events, which the layout takes as plain objects.
 */
public final class ChatListEventHandler {
    public final ChatUIKitMessageListLayout layout;

    public ChatListEventHandler(ChatUIKitMessageListLayout chatUIKitMessageListLayout) {
        this.layout = chatUIKitMessageListLayout;
    }

    public void onMessageInserted(Object refreshEvent) {
        ChatUIKitMessageListLayout.c(this.layout, refreshEvent);
    }

    public void onMessageChanged(Object refreshEvent) {
        ChatUIKitMessageListLayout.h(this.layout, refreshEvent);
    }
}
