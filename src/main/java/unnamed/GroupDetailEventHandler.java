/*
 * Routes a ChatUIKitEvent to one of four static handlers on the group detail activity, chosen by a
 * type byte fixed at construction, and returns whatever that handler returns.
 */
package unnamed;

import com.hyphenate.easeui.feature.group.ChatUIKitGroupDetailActivity;
import com.hyphenate.easeui.model.ChatUIKitEvent;

import kotlin.jvm.functions.Function1;

public final class GroupDetailEventHandler implements Function1 {
    /**
     * Picks the handler; it never changes after construction.
     */
    public final byte type;
    public final ChatUIKitGroupDetailActivity activity;

    public GroupDetailEventHandler(ChatUIKitGroupDetailActivity chatUIKitGroupDetailActivity, byte type) {
        this.type = type;
        this.activity = chatUIKitGroupDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        byte type = this.type;
        ChatUIKitGroupDetailActivity chatUIKitGroupDetailActivity = this.activity;
        // An argument that is not a ChatUIKitEvent fails this cast with ClassCastException before
        // any handler runs.
        ChatUIKitEvent chatUIKitEvent = (ChatUIKitEvent) obj;
        // Types 0, 1 and 2 go to x, t and r; every other value, including negative bytes, falls
        // through to q.
        switch (type) {
            case 0:
                return ChatUIKitGroupDetailActivity.x(chatUIKitGroupDetailActivity, chatUIKitEvent);
            case 1:
                return ChatUIKitGroupDetailActivity.t(chatUIKitGroupDetailActivity, chatUIKitEvent);
            case 2:
                return ChatUIKitGroupDetailActivity.r(chatUIKitGroupDetailActivity, chatUIKitEvent);
            default:
                return ChatUIKitGroupDetailActivity.q(chatUIKitGroupDetailActivity, chatUIKitEvent);
        }
    }
}
