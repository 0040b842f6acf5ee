// Stand-in for the chat UI kit (com.hyphenate.easeui): a contact row with a check mark. Own code.
package com.hyphenate.easeui.feature.group.viewholders;

import android.view.View;

public class ChatUIKitSelectContactViewHolder {
    /** Row click: toggles the row's check mark. */
    public static void a(Object binding, View view) {
        view.setSelected(!view.isSelected());
    }
}
