/*
 * Holds typed references to a thread-creation screen with a ConstraintLayout root. Its children
 * are a divider, an input menu, a RecyclerView for messages and a title bar. Both inflate
 * overloads end in bind, which looks up four IDs in order and builds the holder only when every
 * one is found. The first missing ID is turned into its resource name and put into
 * a NullPointerException. Because the fields are final, a holder always refers to
 * the views of the tree it was bound to.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitInputMenu;
import com.hyphenate.easeui.widget.ChatUIKitTitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UikitFragmentThreadCreateBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View chatHeaderDivider;

    @NonNull
    public final ChatUIKitInputMenu layoutMenu;

    @NonNull
    public final RecyclerView rvTopicMsg;

    @NonNull
    public final ChatUIKitTitleBar titleBar;

    private UikitFragmentThreadCreateBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull View chatHeaderDivider,
                                             @NonNull ChatUIKitInputMenu layoutMenu,
                                             @NonNull RecyclerView rvTopicMsg,
                                             @NonNull ChatUIKitTitleBar titleBar) {
        this.rootView = rootView;
        this.chatHeaderDivider = chatHeaderDivider;
        this.layoutMenu = layoutMenu;
        this.rvTopicMsg = rvTopicMsg;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitFragmentThreadCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached; adding it to a parent is up to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitFragmentThreadCreateBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The parent, if any, gives the root its layout params; attaching is done separately so
        // that bind always gets this root.
        View root = inflater.inflate(R.layout.uikit_fragment_thread_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitFragmentThreadCreateBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so the error path names the first view not found. For
        // example, if chat_header_divider and layout_menu are found but rv_topicMsg is not,
        // title_bar is never looked up and the message names rv_topicMsg.
        missingId: {
            id = R.id.chat_header_divider;
            // The divider is kept as a plain View with no cast, so any view type with this ID is
            // accepted. Every other lookup in this method has to match the class it is cast to.
            View chatHeaderDivider = ViewBindings.findChildViewById(rootView, id);
            if (chatHeaderDivider == null) {
                break missingId;
            }

            id = R.id.layout_menu;
            ChatUIKitInputMenu layoutMenu = (ChatUIKitInputMenu) ViewBindings.findChildViewById(rootView, id);
            if (layoutMenu == null) {
                break missingId;
            }

            id = R.id.rv_topicMsg;
            RecyclerView rvTopicMsg = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTopicMsg == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ChatUIKitTitleBar titleBar = (ChatUIKitTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new UikitFragmentThreadCreateBinding((ConstraintLayout) rootView,
                    chatHeaderDivider, layoutMenu, rvTopicMsg, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
