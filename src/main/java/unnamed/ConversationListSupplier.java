/*
 * Lazily produces a value for a conversation list fragment: invoke picks one of three static
 * methods of the fragment class by kind (0, 1, or any other value), passes the held fragment and
 * returns whatever that method returns.
 */
package unnamed;

import com.hyphenate.easeui.feature.conversation.ChatUIKitConversationListFragment;

import kotlin.jvm.functions.Function0;

public final class ConversationListSupplier implements Function0 {
    public final byte kind;
    public final ChatUIKitConversationListFragment fragment;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatUIKitConversationListFragment.u(this.fragment);
            case 1:
                return ChatUIKitConversationListFragment.k(this.fragment);
            // Kinds 2 and above, and negative byte values, all land here.
            default:
                return ChatUIKitConversationListFragment.r(this.fragment);
        }
    }

    public ConversationListSupplier(ChatUIKitConversationListFragment chatUIKitConversationListFragment, byte kind) {
        this.kind = kind;
        this.fragment = chatUIKitConversationListFragment;
    }
}
