/*
 * Binds the chat thread activity layout, whose ConstraintLayout root holds a single
 * FragmentContainerView. inflate loads R.layout.uikit_activity_chat_thread and passes the root to
 * bind, which finds fl_fragment below it. A view given to bind directly must have a
 * ConstraintLayout root, since bind casts it, and must contain that id.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitActivityChatThreadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FragmentContainerView flFragment;

    private UikitActivityChatThreadBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull FragmentContainerView flFragment) {
        this.rootView = rootView;
        this.flFragment = flFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitActivityChatThreadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitActivityChatThreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the parent supply only layout params; attachment then happens by hand, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.uikit_activity_chat_thread, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitActivityChatThreadBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.fl_fragment;
            // A null result breaks out with id still set to fl_fragment, the only id this layout
            // requires.
            FragmentContainerView flFragment = ViewBindings.findChildViewById(rootView, id);
            if (flFragment == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after the child lookup succeeds, so a
            // missing fl_fragment is reported before a wrong root class would surface.
            return new UikitActivityChatThreadBinding((ConstraintLayout) rootView, flFragment);
        }
        // Names the missing view by its package:type/entry resource name instead of the raw
        // integer.
        throw new NullPointerException("Missing required view with ID: ".concat(
                                            rootView.getResources().getResourceName(id)));
    }
}
