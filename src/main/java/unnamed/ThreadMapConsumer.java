/*
 * Result callback for ChatUIKitThreadActivity. It casts the incoming result to a Map and passes
 * it, with the activity, to one of three static handlers. The type byte picks the handler: 0, 1,
 * or any other value.
 */
package unnamed;

import com.hyphenate.easeui.feature.thread.ChatUIKitThreadActivity;

import java.util.Map;

public final class ThreadMapConsumer implements ResultCallback2 {
    public final byte type;
    public final ChatUIKitThreadActivity activity;

    public ThreadMapConsumer(ChatUIKitThreadActivity chatUIKitThreadActivity, byte b) {
        this.type = b;
        this.activity = chatUIKitThreadActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        byte b = this.type;
        ChatUIKitThreadActivity chatUIKitThreadActivity = this.activity;
        // A non-Map result fails this cast with ClassCastException before any handler runs.
        Map result = (Map) obj;
        switch (b) {
            case 0:
                ChatUIKitThreadActivity.q(chatUIKitThreadActivity, result);
                return;
            case 1:
                ChatUIKitThreadActivity.p(chatUIKitThreadActivity, result);
                return;
            default:
                ChatUIKitThreadActivity.n(chatUIKitThreadActivity, result);
                return;
        }
    }
}
