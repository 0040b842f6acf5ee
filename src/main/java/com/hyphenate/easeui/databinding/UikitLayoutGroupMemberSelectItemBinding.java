/*
 * Wraps the inflated root of the uikit_layout_group_member_select_item layout as a ViewBinding.
 * Both inflate overloads end in bind, which casts the view to LinearLayout and stores it, so each
 * path yields the same kind of root-only holder.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of uikit_layout_group_member_select_item; its callers only pass it on, so it keeps the root alone.
 */
public final class UikitLayoutGroupMemberSelectItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private UikitLayoutGroupMemberSelectItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no parent generates layout params for the root, and the view
     * is left detached.
     */
    @NonNull
    public static UikitLayoutGroupMemberSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitLayoutGroupMemberSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, and
        // bind needs that root; attaching is done by hand below.
        View root = inflater.inflate(R.layout.uikit_layout_group_member_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitLayoutGroupMemberSelectItemBinding bind(@NonNull View rootView) {
        return new UikitLayoutGroupMemberSelectItemBinding((LinearLayout) rootView);
    }
}
