/*
 * Binds the chat activity layout: inflate loads R.layout.uikit_activity_chat and hands the root to
 * bind, which finds the fragment container and the wait-reply text below it and keeps both with
 * the FrameLayout root. Either path ends in bind, so a view passed to bind directly must come from
 * the same layout or it fails on the first missing id.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitActivityChatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flFragment;
    @NonNull
    public final TextView tvWaitReply;

    private UikitActivityChatBinding(@NonNull FrameLayout rootView,
                                     @NonNull FrameLayout flFragment, @NonNull TextView tvWaitReply) {
        this.rootView = rootView;
        this.flFragment = flFragment;
        this.tvWaitReply = tvWaitReply;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false lets the parent provide layout params while the inflated root is returned; with
        // attachToParent true the root is added by hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.uikit_activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitActivityChatBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.fl_fragment;
            // Checks run in field order, so if both fl_fragment and tv_wait_reply are absent, only
            // fl_fragment is named in the report.
            FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
            if (flFragment == null) {
                break missingId;
            }

            id = R.id.tv_wait_reply;
            TextView tvWaitReply = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitReply == null) {
                break missingId;
            }

            return new UikitActivityChatBinding((FrameLayout) rootView, flFragment, tvWaitReply);
        }
        // Reached only through a break; id then holds the failing id, turned into its
        // package:type/entry resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(
                                            rootView.getResources().getResourceName(id)));
    }
}
