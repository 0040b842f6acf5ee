// Stand-in for the chat UI kit (com.hyphenate.easeui): the sheet listing a message's reactions by tab.
// Own code.
package com.hyphenate.easeui.feature.chat.reaction;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.easeui.model.ChatUIKitEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ChatUIKitMessageReactionsDialog extends DialogFragment {
    private List<String> reactions;

    public List<String> getReactions() {
        if (reactions == null) reactions = o(this);
        return reactions;
    }

    /** Names the tab at position after its reaction. */
    public static void m(ChatUIKitMessageReactionsDialog dialog, Object tab, int position) {
        List<String> reactions = dialog.getReactions();
        if (tab instanceof TabLayout.Tab && position >= 0 && position < reactions.size()) {
            ((TabLayout.Tab) tab).setText(reactions.get(position));
        }
    }

    /** A kit event: a changed message closes the sheet (its reactions may be gone). */
    public static Object n(ChatUIKitMessageReactionsDialog dialog, ChatUIKitEvent event) {
        if (event != null && event.getType() == ChatUIKitEvent.TYPE.MESSAGE) dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }

    /** Initialiser of the reaction list. */
    public static List<String> o(ChatUIKitMessageReactionsDialog dialog) {
        return new ArrayList<>();
    }
}
