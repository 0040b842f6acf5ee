/*
 * Click listener for the multi-select menu view that forwards each click, with the clicked view,
 * to one of two static handlers on that menu view, picked by a type byte fixed at construction.
 */
package unnamed;

import android.view.View;

import com.hyphenate.easeui.feature.chat.forward.widgets.ChatUIKitMultipleSelectMenuView;

public final class MultiSelectMenuClickListener implements View.OnClickListener {
    public final byte type;
    public final ChatUIKitMultipleSelectMenuView menuView;

    public MultiSelectMenuClickListener(ChatUIKitMultipleSelectMenuView chatUIKitMultipleSelectMenuView, byte type) {
        this.type = type;
        this.menuView = chatUIKitMultipleSelectMenuView;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        ChatUIKitMultipleSelectMenuView chatUIKitMultipleSelectMenuView = this.menuView;
        // Type 0 goes to b; every other value, not only 1, goes to c.
        switch (type) {
            case 0:
                ChatUIKitMultipleSelectMenuView.b(chatUIKitMultipleSelectMenuView, view);
                return;
            default:
                ChatUIKitMultipleSelectMenuView.c(chatUIKitMultipleSelectMenuView, view);
                return;
        }
    }
}
