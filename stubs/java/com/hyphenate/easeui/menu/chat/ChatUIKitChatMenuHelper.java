// Stand-in for the chat UI kit (com.hyphenate.easeui): the long-press menu of a message (a popup with
// its entries); a tap outside the entries closes it. Own code.
package com.hyphenate.easeui.menu.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class ChatUIKitChatMenuHelper {
    private PopupWindow popup;

    public void show(View anchor, View content) {
        dismiss();
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.setOnClickListener(v -> b(this, v));
        popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popup != null) popup.dismiss();
        popup = null;
    }

    /** Click on the menu's background: closes it. */
    public static void b(ChatUIKitChatMenuHelper helper, View view) {
        helper.dismiss();
    }
}
