/*
 * Wraps the create chat thread activity layout with no child fields: inflate loads
 * R.layout.uikit_activity_create_chat_thread, and bind only keeps the root, cast to
 * ConstraintLayout. Callers that need a child must find it on getRoot() themselves.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBinding;

public final class UikitActivityCreateChatThreadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private UikitActivityCreateChatThreadBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitActivityCreateChatThreadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitActivityCreateChatThreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachToParent true adds the root by hand
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.uikit_activity_create_chat_thread, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitActivityCreateChatThreadBinding bind(@NonNull View rootView) {
        // A null root is reported through throwNullPointer with the parameter name; any non-null
        // view reaches the cast below, which throws ClassCastException unless it is a
        // ConstraintLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new UikitActivityCreateChatThreadBinding((ConstraintLayout) rootView);
    }
}
