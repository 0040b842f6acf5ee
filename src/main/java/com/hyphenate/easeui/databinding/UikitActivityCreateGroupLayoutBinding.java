/*
 * Binds the create-group activity layout: inflate loads
 * R.layout.uikit_activity_create_group_layout and passes the root to bind. bind finds the fragment
 * container, the member count and sheet title texts and the back icon under it, then keeps them
 * with the ConstraintLayout root. Every path to an instance goes through bind, so all four public
 * fields are non-null once an instance exists. A view handed to bind directly must carry all four
 * ids and a ConstraintLayout root.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitActivityCreateGroupLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The container is found by the id fragment here, not fl_fragment as in the other activity
     * layouts in this package.
     */
    @NonNull
    public final FrameLayout fragment;
    @NonNull
    public final TextView groupMemberCount;
    @NonNull
    public final TextView groupSheetTitle;
    @NonNull
    public final AppCompatImageView iconBack;

    private UikitActivityCreateGroupLayoutBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull FrameLayout fragment, @NonNull TextView groupMemberCount,
                                                  @NonNull TextView groupSheetTitle, @NonNull AppCompatImageView iconBack) {
        this.rootView = rootView;
        this.fragment = fragment;
        this.groupMemberCount = groupMemberCount;
        this.groupSheetTitle = groupSheetTitle;
        this.iconBack = iconBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitActivityCreateGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitActivityCreateGroupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params without the root being attached; attachToParent true then
        // adds it by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.uikit_activity_create_group_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitActivityCreateGroupLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.fragment;
            // Lookup order follows the fields, so with fragment and icon_back both absent, only
            // fragment is named.
            FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
            if (fragment == null) {
                break missingId;
            }

            id = R.id.group_member_count;
            TextView groupMemberCount = ViewBindings.findChildViewById(rootView, id);
            if (groupMemberCount == null) {
                break missingId;
            }

            id = R.id.group_sheet_title;
            TextView groupSheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupSheetTitle == null) {
                break missingId;
            }

            id = R.id.icon_back;
            AppCompatImageView iconBack = ViewBindings.findChildViewById(rootView, id);
            if (iconBack == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes only after all four lookups succeed.
            return new UikitActivityCreateGroupLayoutBinding((ConstraintLayout) rootView, fragment,
                    groupMemberCount, groupSheetTitle, iconBack);
        }
        // Reached only by a break; id holds the failing id, shown as its package:type/entry
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(
                                            rootView.getResources().getResourceName(id)));
    }
}
