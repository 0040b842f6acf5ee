/*
 * Kotlin no-argument function that forwards to one of three static methods on the primary menu and
 * returns their result, with the method picked by the kind byte.
 */
package unnamed;

import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitPrimaryMenu;

import kotlin.jvm.functions.Function0;

public final class MenuSupplier implements Function0 {
    // Selects which menu callback is invoked.
    public final byte kind;
    public final ChatUIKitPrimaryMenu menu;

    public MenuSupplier(ChatUIKitPrimaryMenu menu, byte kind) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        ChatUIKitPrimaryMenu chatUIKitPrimaryMenu = this.menu;
        switch (this.kind) {
            default: {
                return ChatUIKitPrimaryMenu.d(chatUIKitPrimaryMenu);
            }
            case 1: {
                return ChatUIKitPrimaryMenu.c(chatUIKitPrimaryMenu);
            }
            // Kind 0 leaves the switch and calls b, kind 1 calls c, and any other value calls d.
            case 0: 
        }
        return ChatUIKitPrimaryMenu.b((ChatUIKitPrimaryMenu)chatUIKitPrimaryMenu);
    }
}
