/*
 * Holds typed references to the chat-history fragment's history view and title bar, taken from a
 * LinearLayout root. Both inflate overloads end in bind, which looks up each child by ID in a
 * fixed order and builds the holder only when every lookup returns a view. When a child is absent,
 * bind throws a NullPointerException with the resource name of the ID it last tried.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.feature.chat.chathistory.ChatUIKitHistoryLayout;
import com.hyphenate.easeui.widget.ChatUIKitTitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UikitFragmentChatHistoryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ChatUIKitHistoryLayout layoutChat;

    @NonNull
    public final ChatUIKitTitleBar titleBar;

    private UikitFragmentChatHistoryBinding(@NonNull LinearLayout rootView,
                                            @NonNull ChatUIKitHistoryLayout layoutChat,
                                            @NonNull ChatUIKitTitleBar titleBar) {
        this.rootView = rootView;
        this.layoutChat = layoutChat;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitFragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root view stays detached and the caller must add
        // it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitFragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching always happens through addView below, so bind always gets the layout's own
        // root and never the parent.
        View root = inflater.inflate(R.layout.uikit_fragment_chat_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitFragmentChatHistoryBinding bind(@NonNull View rootView) {
        int id;
        // id is set again before each lookup, so a break leaves it holding the first ID not found.
        // For example, if layout_chat is found but title_bar is not, the message names title_bar.
        missingId: {
            id = R.id.layout_chat;
            ChatUIKitHistoryLayout layoutChat = (ChatUIKitHistoryLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutChat == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ChatUIKitTitleBar titleBar = (ChatUIKitTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type makes this cast throw
            // ClassCastException.
            return new UikitFragmentChatHistoryBinding((LinearLayout) rootView, layoutChat, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
