package unnamed;

import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitMessageListLayout;

/**
 * Passes message-inserted and message-changed refresh events to the message list layout's own
 * handlers.
 */
public final class ChatListEventHandler implements FragmentEventListener, ItemClickListener3 {
    public final ChatUIKitMessageListLayout layout;

    public ChatListEventHandler(ChatUIKitMessageListLayout chatUIKitMessageListLayout) {
        this.layout = chatUIKitMessageListLayout;
    }

    @Override
    public void onMessageInserted(RefreshEvent refreshEvent) {
        ChatUIKitMessageListLayout.c(this.layout, refreshEvent);
    }

    @Override
    public void onMessageChanged(RefreshEvent refreshEvent) {
        ChatUIKitMessageListLayout.h(this.layout, refreshEvent);
    }
}
