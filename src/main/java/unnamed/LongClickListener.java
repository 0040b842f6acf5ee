/*
 * Long-click listener that routes each event to one of two ChatUIKitRow handlers, chosen by the
 * kind byte, and returns that handler's answer on whether the event was consumed.
 */
package unnamed;

import android.view.View;

import com.hyphenate.easeui.widget.chatrow.ChatUIKitRow;

public final class LongClickListener implements View.OnLongClickListener {
    public final byte kind;
    public final ChatUIKitRow row;

    public LongClickListener(ChatUIKitRow chatUIKitRow, byte b) {
        this.kind = b;
        this.row = chatUIKitRow;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Only kind 0 uses handler i; every other value uses o.
        switch (this.kind) {
            case 0:
                return ChatUIKitRow.i(this.row, view);
            default:
                return ChatUIKitRow.o(this.row, view);
        }
    }
}
