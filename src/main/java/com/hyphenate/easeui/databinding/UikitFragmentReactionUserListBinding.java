/*
 * Holds typed references to the reaction user list layout, whose root is itself a RefreshLayout
 * and contains a RecyclerView. bind reuses the root as the refresh layout and looks up only the
 * RecyclerView by ID. When that view is missing, its resource name is put into
 * a NullPointerException.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.RefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UikitFragmentReactionUserListBinding implements ViewBinding {

    @NonNull
    private final RefreshLayout rootView;

    @NonNull
    public final RefreshLayout rlReactionUserList;

    @NonNull
    public final RecyclerView rvReactionUserList;

    private UikitFragmentReactionUserListBinding(@NonNull RefreshLayout rootView,
                                                 @NonNull RefreshLayout rlReactionUserList,
                                                 @NonNull RecyclerView rvReactionUserList) {
        this.rootView = rootView;
        this.rlReactionUserList = rlReactionUserList;
        this.rvReactionUserList = rvReactionUserList;
    }

    @Override
    @NonNull
    public RefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitFragmentReactionUserListBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached, with no parent for its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitFragmentReactionUserListBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // The parent supplies only layout params; addView does the attaching, so bind always sees
        // this layout's own root.
        View root = inflater.inflate(R.layout.uikit_fragment_reaction_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitFragmentReactionUserListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root doubles as rlReactionUserList, so no lookup is needed, but the root must be
            // a RefreshLayout or this cast throws ClassCastException. id is assigned before the
            // only break, so the error path always has a value to report.
            RefreshLayout rlReactionUserList = (RefreshLayout) rootView;

            id = R.id.rv_reaction_user_list;
            RecyclerView rvReactionUserList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvReactionUserList == null) {
                break missingId;
            }

            // rootView and rlReactionUserList refer to the same object.
            return new UikitFragmentReactionUserListBinding((RefreshLayout) rootView,
                    rlReactionUserList, rvReactionUserList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
