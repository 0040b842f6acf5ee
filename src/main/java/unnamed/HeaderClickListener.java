/*
 * Click listener bound to a message header view holder, where the variant byte fixed at
 * construction chooses which of four static holder methods receives the clicked view.
 */
package unnamed;

import android.view.View;

import com.hyphenate.easeui.feature.conversation.viewholders.ChatUIKitMessageHeaderViewHolder;

public final class HeaderClickListener implements View.OnClickListener {
    public final byte variant;
    public final ChatUIKitMessageHeaderViewHolder holder;

    public HeaderClickListener(ChatUIKitMessageHeaderViewHolder chatUIKitMessageHeaderViewHolder, byte b) {
        this.variant = b;
        this.holder = chatUIKitMessageHeaderViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Bytes 0, 1 and 2 map to d, a and c; every other value, negative bytes included, goes to
        // b.
        switch (this.variant) {
            case 0:
                ChatUIKitMessageHeaderViewHolder.d(this.holder, view);
                return;
            case 1:
                ChatUIKitMessageHeaderViewHolder.a(this.holder, view);
                return;
            case 2:
                ChatUIKitMessageHeaderViewHolder.c(this.holder, view);
                return;
            default:
                ChatUIKitMessageHeaderViewHolder.b(this.holder, view);
                return;
        }
    }
}
