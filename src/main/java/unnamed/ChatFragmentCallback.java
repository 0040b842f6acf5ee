/*
 * Wraps one chat fragment as a no-argument Kotlin function. The mode byte fixed at construction
 * picks which static helper of UIKitChatFragment receives the fragment when invoke runs, and that
 * helper's return value is passed back.
 */
package unnamed;

import com.hyphenate.easeui.feature.chat.UIKitChatFragment;

import kotlin.jvm.functions.Function0;

public final class ChatFragmentCallback implements Function0 {
    public final byte mode;
    public final UIKitChatFragment fragment;

    public ChatFragmentCallback(UIKitChatFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0 -> {
                return UIKitChatFragment.p(this.fragment);
            }
            case 1 -> {
                return UIKitChatFragment.r(this.fragment);
            }
            case 2 -> {
                return UIKitChatFragment.o(this.fragment);
            }
            case 3 -> {
                return UIKitChatFragment.k(this.fragment);
            }
            case 4 -> {
                return UIKitChatFragment.q(this.fragment);
            }
            // Every mode other than 0 to 4 lands here, including negative bytes.
            default -> {
                return UIKitChatFragment.z(this.fragment);
            }
        }
    }
}
