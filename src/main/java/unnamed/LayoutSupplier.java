/*
 * Lazily produces a value for a chat layout and a chat message: invoke picks a static method by
 * kind and returns its result, passing the held layout and message. Kind 0 calls a method of the
 * initListener listener class; kind 1 and every other value call one of two methods of the
 * setMenuItemClickListener listener class.
 */
package unnamed;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitLayout;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitLayout$initListener$1;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitLayout$setMenuItemClickListener$1;

import kotlin.jvm.functions.Function0;

public final class LayoutSupplier implements Function0 {
    public final byte kind;
    public final ChatUIKitLayout layout;
    public final EMMessage message;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatUIKitLayout$initListener$1.a(this.layout, this.message);
            case 1:
                return ChatUIKitLayout$setMenuItemClickListener$1.a(this.layout, this.message);
            default:
                return ChatUIKitLayout$setMenuItemClickListener$1.b(this.layout, this.message);
        }
    }

    public LayoutSupplier(ChatUIKitLayout chatUIKitLayout, EMMessage eMMessage, byte kind) {
        this.kind = kind;
        this.layout = chatUIKitLayout;
        this.message = eMMessage;
    }
}
