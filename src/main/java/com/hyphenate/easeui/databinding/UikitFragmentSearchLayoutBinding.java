/*
 * Holds typed references to a search screen: a search field, a clear icon, a right-side text view,
 * a refresh layout and a RecyclerView under a RelativeLayout root. Both inflate overloads end in
 * bind, which looks up five IDs in a fixed order and builds the holder only when all of them are
 * found. The first ID not found stops the lookups, and its resource name is put into
 * a NullPointerException.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.ChatUIKitImageView;
import com.hyphenate.easeui.widget.ChatUIKitSearchEditText;
import com.hyphenate.easeui.widget.RefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UikitFragmentSearchLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ChatUIKitSearchEditText etSearch;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ChatUIKitImageView searchClear;

    @NonNull
    public final RefreshLayout srlContactRefresh;

    @NonNull
    public final TextView tvRight;

    private UikitFragmentSearchLayoutBinding(@NonNull RelativeLayout rootView,
                                             @NonNull ChatUIKitSearchEditText etSearch,
                                             @NonNull RecyclerView rvList,
                                             @NonNull ChatUIKitImageView searchClear,
                                             @NonNull RefreshLayout srlContactRefresh,
                                             @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.rvList = rvList;
        this.searchClear = searchClear;
        this.srlContactRefresh = srlContactRefresh;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitFragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitFragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root. The parent only
        // provides layout params, and attaching is left to addView.
        View root = inflater.inflate(R.layout.uikit_fragment_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitFragmentSearchLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order et_search, rv_list, search_clear, srl_contact_refresh,
        // tv_right, and id is updated before each one. For example, if the first two are found but
        // search_clear is missing, the loop breaks out there. The message then names search_clear,
        // and the last two IDs are never looked up.
        missingId: {
            id = R.id.et_search;
            ChatUIKitSearchEditText etSearch = (ChatUIKitSearchEditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.search_clear;
            ChatUIKitImageView searchClear = (ChatUIKitImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchClear == null) {
                break missingId;
            }

            id = R.id.srl_contact_refresh;
            // The view found under srl_contact_refresh must be a RefreshLayout, or this cast
            // throws ClassCastException. The same rule applies to every cast in this method.
            RefreshLayout srlContactRefresh = (RefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (srlContactRefresh == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new UikitFragmentSearchLayoutBinding((RelativeLayout) rootView, etSearch, rvList,
                    searchClear, srlContactRefresh, tvRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
