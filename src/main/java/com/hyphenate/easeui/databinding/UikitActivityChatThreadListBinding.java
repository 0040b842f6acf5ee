/*
 * Wraps the chat thread list activity layout, whose FrameLayout root is the fragment container
 * itself. inflate loads R.layout.uikit_activity_chat_thread_list and hands the root to bind, which
 * performs no id lookups and stores one view as both rootView and flFragment.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBinding;

public final class UikitActivityChatThreadListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flFragment;

    private UikitActivityChatThreadListBinding(@NonNull FrameLayout rootView,
                                               @NonNull FrameLayout flFragment) {
        this.rootView = rootView;
        this.flFragment = flFragment;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitActivityChatThreadListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitActivityChatThreadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout params only; attaching is done by hand afterwards,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.uikit_activity_chat_thread_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitActivityChatThreadListBinding bind(@NonNull View rootView) {
        // A null root is reported by parameter name through throwNullPointer before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // flFragment and getRoot() return the same object, so a change made through one shows
        // through the other.
        FrameLayout flFragment = (FrameLayout) rootView;

        return new UikitActivityChatThreadListBinding((FrameLayout) rootView, flFragment);
    }
}
