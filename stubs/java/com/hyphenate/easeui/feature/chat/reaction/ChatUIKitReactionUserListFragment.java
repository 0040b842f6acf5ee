// Stand-in for the chat UI kit (com.hyphenate.easeui): the users of one reaction (layout
// uikit_fragment_reaction_user_list). Own code.
package com.hyphenate.easeui.feature.chat.reaction;

import android.view.View;

import androidx.fragment.app.Fragment;

public class ChatUIKitReactionUserListFragment extends Fragment {
    /** Click on the own row: the own reaction is taken back (the stand-in keeps none), the list closes. */
    public static void k(ChatUIKitReactionUserListFragment fragment, View view) {
        if (fragment.getParentFragment() instanceof ChatUIKitMessageReactionsDialog) {
            ((ChatUIKitMessageReactionsDialog) fragment.getParentFragment()).dismissAllowingStateLoss();
        }
    }
}
