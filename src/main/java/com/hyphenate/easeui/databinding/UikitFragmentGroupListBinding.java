/*
 * Holds typed references to a group-list fragment layout: a refresh layout, a RecyclerView and a
 * title bar under a LinearLayout root. Both inflate overloads end in bind, which looks up
 * refresh_layout, rv_list and title_contact in that order. The holder is built only when all three
 * are found; otherwise the resource name of the first missing ID goes into
 * a NullPointerException. All fields are final, so one holder always refers to one
 * inflated tree.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.ChatUIKitTitleBar;
import com.hyphenate.easeui.widget.RefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UikitFragmentGroupListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ChatUIKitTitleBar titleContact;

    private UikitFragmentGroupListBinding(@NonNull LinearLayout rootView,
                                          @NonNull RefreshLayout refreshLayout,
                                          @NonNull RecyclerView rvList,
                                          @NonNull ChatUIKitTitleBar titleContact) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
        this.titleContact = titleContact;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitFragmentGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitFragmentGroupListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot is always false here so that the inflater returns this layout's root. The
        // parent, when given, is used only for layout params; attaching happens through addView.
        View root = inflater.inflate(R.layout.uikit_fragment_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitFragmentGroupListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null. For example, if rv_list is missing, title_contact is
        // never looked up and the message names rv_list.
        missingId: {
            id = R.id.refresh_layout;
            RefreshLayout refreshLayout = (RefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.title_contact;
            ChatUIKitTitleBar titleContact = (ChatUIKitTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleContact == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // of a different type.
            return new UikitFragmentGroupListBinding((LinearLayout) rootView, refreshLayout, rvList,
                    titleContact);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
