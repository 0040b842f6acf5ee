/*
 * Function0 that calls a static method on ChatUIKitMessageReplyController with the stored
 * controller: a in mode 0 and b in any other mode, returning that method's result.
 */
package unnamed;

import com.hyphenate.easeui.feature.chat.controllers.ChatUIKitMessageReplyController;

import kotlin.jvm.functions.Function0;

public final class ReplyControllerGetter implements Function0 {
    public final byte mode;
    public final ChatUIKitMessageReplyController controller;

    public ReplyControllerGetter(ChatUIKitMessageReplyController controller, byte mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        ChatUIKitMessageReplyController controller = this.controller;
        // Each invoke makes the call again; no result is cached.
        switch (mode) {
            case 0:
                return ChatUIKitMessageReplyController.a(controller);
            default:
                return ChatUIKitMessageReplyController.b(controller);
        }
    }
}
