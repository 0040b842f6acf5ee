// Stand-in for the chat UI kit (com.hyphenate.easeui): the forward sheet with its tabs ("Contacts",
// "Groups"). Own code.
package com.hyphenate.easeui.feature.chat.forward;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ChatUIKitMessageForwardDialogFragment extends DialogFragment {
    private List<String> titles;

    public List<String> getTitles() {
        if (titles == null) titles = n(this);
        return titles;
    }

    /** Names the tab at position. */
    public static void m(ChatUIKitMessageForwardDialogFragment fragment, Object tab, int position) {
        List<String> titles = fragment.getTitles();
        if (tab instanceof TabLayout.Tab && position >= 0 && position < titles.size()) {
            ((TabLayout.Tab) tab).setText(titles.get(position));
        }
    }

    /** Initialiser of the tab titles. */
    public static List<String> n(ChatUIKitMessageForwardDialogFragment fragment) {
        List<String> titles = new ArrayList<>();
        titles.add("Contacts");
        titles.add("Groups");
        return titles;
    }

    /** Close click. */
    public static Object o(ChatUIKitMessageForwardDialogFragment fragment, View view) {
        fragment.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
