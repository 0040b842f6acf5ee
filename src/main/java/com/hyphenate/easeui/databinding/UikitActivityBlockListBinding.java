/*
 * Wraps the block list activity layout, whose root is itself the fragment container. inflate loads
 * R.layout.uikit_activity_block_list and passes the root to bind, which looks up no children and
 * stores the same FrameLayout twice, as rootView and as flFragment.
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

public final class UikitActivityBlockListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flFragment;

    private UikitActivityBlockListBinding(@NonNull FrameLayout rootView,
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
    public static UikitActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitActivityBlockListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent only sets layout params; a true flag
        // then adds the root by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.uikit_activity_block_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitActivityBlockListBinding bind(@NonNull View rootView) {
        // Guards a null argument despite the annotation, reporting the parameter name through
        // throwNullPointer.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No id lookup: the root view is the container, so a root of another class fails this cast
        // with ClassCastException.
        FrameLayout flFragment = (FrameLayout) rootView;

        return new UikitActivityBlockListBinding((FrameLayout) rootView, flFragment);
    }
}
