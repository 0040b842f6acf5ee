// Stand-in for the chat UI kit (com.hyphenate.easeui): the contact page of the forward sheet. Own code.
package com.hyphenate.easeui.feature.chat.forward;

import android.view.View;

import androidx.fragment.app.Fragment;

public class ChatUIKitContactForwardFragmentEvent extends Fragment {
    /** Back click: closes the page inside the sheet, else the sheet's activity. */
    public static void t(ChatUIKitContactForwardFragmentEvent fragment, View view) {
        if (fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getParentFragmentManager().popBackStack();
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
