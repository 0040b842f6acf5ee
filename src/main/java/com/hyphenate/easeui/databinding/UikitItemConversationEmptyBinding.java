/*
 * Exposes the single hint text view of the empty-list layout, with a LinearLayout root. Both
 * inflate overloads end in bind, which builds the holder only when tv_empty_hint is found under
 * the root. Otherwise it throws a NullPointerException with the ID's resource name.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Custom view binding for conversation list empty hint layout.
 */
public final class UikitItemConversationEmptyBinding implements ViewBinding {

    /**
     * The root view of the given layout, will be the LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Hint text view for empty conversation list.
     */
    @NonNull
    public final TextView tvEmptyHint;

    /**
     * Constructor.
     * @param rootView The root view of the given layout.
     * @param tvEmptyHint Hint text view for empty conversation list.
     */
    private UikitItemConversationEmptyBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView tvEmptyHint) {
        this.rootView = rootView;
        this.tvEmptyHint = tvEmptyHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout and bind the view.
     */
    @NonNull
    public static UikitItemConversationEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root gets no layout params from a parent and is left
        // for the caller to attach.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout and bind the view.
     */
    @NonNull
    public static UikitItemConversationEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflate the layout.
        View root = inflater.inflate(R.layout.uikit_item_conversation_empty, parent, false);
        // The inflater was told not to attach, so it returned this layout's root. When
        // attachToParent is true, the root is added here and the parent stays non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the view.
     */
    @NonNull
    public static UikitItemConversationEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so the error path below can name the missing view.
            id = R.id.tv_empty_hint;
            // Hint text view for empty conversation list.
            TextView tvEmptyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyHint == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new UikitItemConversationEmptyBinding((LinearLayout) rootView, tvEmptyHint);
        }
        // Reached only by the break, and getResourceName turns the numeric ID into the readable
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
