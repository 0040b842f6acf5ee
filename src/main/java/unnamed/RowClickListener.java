/*
 * Forwards clicks to a chat row: onClick picks one of three static methods of the row class by
 * kind (0, 1, or any other value) and passes the row and the clicked view.
 */
package unnamed;

import android.view.View;

import com.hyphenate.easeui.widget.chatrow.ChatUIKitRow;

public final class RowClickListener implements View.OnClickListener {
    public final byte kind;
    public final ChatUIKitRow row;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatUIKitRow chatUIKitRow = this.row;
        switch (this.kind) {
            case 0:
                ChatUIKitRow.l(chatUIKitRow, view);
                return;
            case 1:
                ChatUIKitRow.m(chatUIKitRow, view);
                return;
            default:
                // Every kind other than 0 and 1 lands here.
                ChatUIKitRow.g(chatUIKitRow, view);
                return;
        }
    }

    public RowClickListener(ChatUIKitRow chatUIKitRow, byte kind) {
        this.kind = kind;
        this.row = chatUIKitRow;
    }
}
