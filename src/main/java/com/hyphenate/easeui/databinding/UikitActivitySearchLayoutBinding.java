/*
 * Binds the search activity layout, a ConstraintLayout root with one FrameLayout container.
 * inflate loads R.layout.uikit_activity_search_layout and passes the root to bind, which finds
 * fl_fragment below it. A view handed to bind directly must carry that id and have a
 * ConstraintLayout root, since bind casts it.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitActivitySearchLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Unlike in the block list binding, this container is a child found by id, not the root
     * itself.
     */
    @NonNull
    public final FrameLayout flFragment;

    private UikitActivitySearchLayoutBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull FrameLayout flFragment) {
        this.rootView = rootView;
        this.flFragment = flFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true adds the root by hand and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.uikit_activity_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitActivitySearchLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.fl_fragment;
            // A null lookup breaks out with id still set to fl_fragment, the only required id
            // here.
            FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
            if (flFragment == null) {
                break missingId;
            }

            return new UikitActivitySearchLayoutBinding((ConstraintLayout) rootView, flFragment);
        }
        // Reached only by a break; names the missing view by its package:type/entry resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(
                                            rootView.getResources().getResourceName(id)));
    }
}
