/*
 * Holds typed references to one row of a thread list: an icon image, a title text and a content
 * text under a ConstraintLayout root. Both inflate overloads end in bind, which looks up
 * iv_topic_icon, tv_topic_content and tv_topic_title in that order. The holder is built only when
 * all three are found. The first missing ID is turned into its resource name and put into
 * a NullPointerException.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.ChatUIKitImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UikitItemChatThreadListItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChatUIKitImageView ivTopicIcon;

    @NonNull
    public final TextView tvTopicContent;

    @NonNull
    public final TextView tvTopicTitle;

    private UikitItemChatThreadListItemBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ChatUIKitImageView ivTopicIcon,
                                               @NonNull TextView tvTopicContent,
                                               @NonNull TextView tvTopicTitle) {
        this.rootView = rootView;
        this.ivTopicIcon = ivTopicIcon;
        this.tvTopicContent = tvTopicContent;
        this.tvTopicTitle = tvTopicTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitItemChatThreadListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the row detached; for list rows the caller usually supplies a parent through the
        // other overload so that layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitItemChatThreadListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the row's root. When attachToParent is
        // true, addView adds the row to the parent.
        View root = inflater.inflate(R.layout.uikit_item_chat_thread_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitItemChatThreadListItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null, and id then names that view. For example, if
        // tv_topic_content is missing, tv_topic_title is never looked up.
        missingId: {
            id = R.id.iv_topic_icon;
            // The view with this ID must be a ChatUIKitImageView, or this cast throws
            // ClassCastException.
            ChatUIKitImageView ivTopicIcon = (ChatUIKitImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTopicIcon == null) {
                break missingId;
            }

            id = R.id.tv_topic_content;
            TextView tvTopicContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTopicContent == null) {
                break missingId;
            }

            id = R.id.tv_topic_title;
            TextView tvTopicTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTopicTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new UikitItemChatThreadListItemBinding((ConstraintLayout) rootView, ivTopicIcon,
                    tvTopicContent, tvTopicTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
