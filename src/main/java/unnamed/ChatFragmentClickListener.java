/*
 * Routes a view click to one of three static handlers on the chat fragment, chosen by the kind
 * byte fixed at construction.
 */
package unnamed;

import android.view.View;

import com.hyphenate.easeui.feature.chat.UIKitChatFragment;

public final class ChatFragmentClickListener implements View.OnClickListener {
    // Selects which fragment click handler runs.
    public final byte kind;
    public final UIKitChatFragment fragment;

    public ChatFragmentClickListener(UIKitChatFragment chatFragment, byte kind) {
        this.kind = kind;
        this.fragment = chatFragment;
    }

    @Override
    public final void onClick(View view) {
        UIKitChatFragment chatFragment = this.fragment;
        switch (this.kind) {
            default: {
                UIKitChatFragment.m(chatFragment, view);
                return;
            }
            case 1: {
                UIKitChatFragment.H(chatFragment, view);
                return;
            }
            // Kind 0 leaves the switch and calls t below, kind 1 calls H, and every other value
            // calls m.
            case 0: 
        }
        UIKitChatFragment.t(chatFragment, view);
    }
}
