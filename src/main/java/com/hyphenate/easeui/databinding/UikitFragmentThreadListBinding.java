/*
 * Holds typed references to a thread-list fragment: a refresh layout, a RecyclerView and a title
 * bar under a LinearLayout root. Both inflate overloads end in bind, which looks up
 * refresh_layout, rv_list and title_contact in that order. The holder is built only when all three
 * are found; otherwise the resource name of the first missing ID goes into
 * a NullPointerException.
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

public final class UikitFragmentThreadListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ChatUIKitTitleBar titleContact;

    private UikitFragmentThreadListBinding(@NonNull LinearLayout rootView,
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
    public static UikitFragmentThreadListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is neither attached nor given layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitFragmentThreadListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The inflater never attaches the root, so it returns this layout's root for bind. When
        // attaching is requested, addView does it afterwards.
        View root = inflater.inflate(R.layout.uikit_fragment_thread_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitFragmentThreadListBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the first ID not found. For example, if refresh_layout is missing,
        // the message names it and the other two IDs are never looked up.
        missingId: {
            id = R.id.refresh_layout;
            // Each found view must match the class it is cast to, or the cast throws
            // ClassCastException before any missing-ID message is built.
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

            // The root must be a LinearLayout for this cast to succeed.
            return new UikitFragmentThreadListBinding((LinearLayout) rootView, refreshLayout, rvList,
                    titleContact);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
