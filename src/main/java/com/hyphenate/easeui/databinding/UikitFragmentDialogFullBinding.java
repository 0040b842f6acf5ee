/*
 * Wraps a layout whose root is a single FrameLayout, and exposes that same frame as flFragment.
 * bind does no child lookup at all; it only rejects a null root and casts.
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

public final class UikitFragmentDialogFullBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flFragment;

    private UikitFragmentDialogFullBinding(@NonNull FrameLayout rootView,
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
    public static UikitFragmentDialogFullBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached; the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitFragmentDialogFullBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView so that bind gets
        // this root.
        View root = inflater.inflate(R.layout.uikit_fragment_dialog_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitFragmentDialogFullBinding bind(@NonNull View rootView) {
        // A null root is reported with the message "rootView" instead of being cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // flFragment and rootView are the same object, so changes made through either field affect
        // the same view.
        FrameLayout flFragment = (FrameLayout) rootView;

        return new UikitFragmentDialogFullBinding((FrameLayout) rootView, flFragment);
    }
}
