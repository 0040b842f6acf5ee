/*
 * Two-argument callback bound to a conversation list layout, where the variant byte fixed at
 * construction picks which of two static layout methods receives the view and the int argument.
 */
package unnamed;

import android.view.View;

import com.hyphenate.easeui.feature.conversation.widgets.ChatUIKitConversationListLayout;

import kotlin.jvm.functions.Function2;

public final class ConversationLayoutAction implements Function2 {
    public final byte variant;
    public final ChatUIKitConversationListLayout layout;

    public ConversationLayoutAction(ChatUIKitConversationListLayout chatUIKitConversationListLayout, byte b) {
        this.variant = b;
        this.layout = chatUIKitConversationListLayout;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 calls a; every other byte value falls through to c, so a new variant needs its
        // own case above default.
        switch (this.variant) {
            case 0:
                return ChatUIKitConversationListLayout.a(this.layout, (View) obj, ((Integer) obj2).intValue());
            default:
                return ChatUIKitConversationListLayout.c(this.layout, (View) obj, ((Integer) obj2).intValue());
        }
    }
}
