/*
 * Maps the block list layout onto typed fields. inflate loads R.layout.fragment_block_list_layout,
 * may attach it to a parent, and calls bind, which finds six child views by ID: a header text
 * view, a refresh layout, a recycler list, a search bar, a sidebar and a title bar. A binding is
 * created only when all six exist; otherwise bind throws with the name of the first missing ID.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.ChatUIKitSearchView;
import com.hyphenate.easeui.widget.ChatUIKitSidebar;
import com.hyphenate.easeui.widget.ChatUIKitTitleBar;
import com.hyphenate.easeui.widget.RefreshLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * 环信UI片段块列表布局的视图绑定类
 * 该类负责绑定片段块列表布局中的视图组件
 */
public final class FragmentBlockListLayoutBinding implements ViewBinding {
    /**
     * Root LinearLayout, exposed only through getRoot; the public fields are the required
     * children.
     */
    private final LinearLayout rootView;
    public final TextView floatingHeader;
    public final RefreshLayout refreshLayout;
    public final RecyclerView rvList;
    public final ChatUIKitSearchView searchBar;
    public final ChatUIKitSidebar sideBarContact;
    public final ChatUIKitTitleBar titleContact;

    private FragmentBlockListLayoutBinding(LinearLayout rootView, TextView floatingHeader,
                                           RefreshLayout refreshLayout, RecyclerView rvList,
                                           ChatUIKitSearchView searchBar, ChatUIKitSidebar sideBarContact,
                                           ChatUIKitTitleBar titleContact) {
        this.rootView = rootView;
        this.floatingHeader = floatingHeader;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
        this.searchBar = searchBar;
        this.sideBarContact = sideBarContact;
        this.titleContact = titleContact;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent, so the inflated root is not attached anywhere and gets no parent
     * layout params.
     */
    public static FragmentBlockListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBlockListLayoutBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent,
                                                         boolean attachToParent) {
        // The inflater is never told to attach; the manual addView below does the attaching, and
        // it throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.fragment_block_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBlockListLayoutBinding bind(View rootView) {
        int id;
        // Every lookup sets id first, so a break leaves id on the view that was not found.
        missingId:
        {
            id = R.id.floating_header;
            TextView floatingHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (floatingHeader == null) {
                break missingId;
            }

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

            id = R.id.search_bar;
            ChatUIKitSearchView searchBar = (ChatUIKitSearchView) ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.side_bar_contact;
            ChatUIKitSidebar sideBarContact = (ChatUIKitSidebar) ViewBindings.findChildViewById(rootView, id);
            if (sideBarContact == null) {
                break missingId;
            }

            id = R.id.title_contact;
            ChatUIKitTitleBar titleContact = (ChatUIKitTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleContact == null) {
                break missingId;
            }

            // Only reached when all six lookups returned non-null; casting the root fails with
            // ClassCastException for any root type other than LinearLayout.
            return new FragmentBlockListLayoutBinding((LinearLayout) rootView, floatingHeader,
                    refreshLayout, rvList, searchBar, sideBarContact, titleContact);
        }
        // Resolves the ID to its resource name for the exception message, for example ending in
        // id/rv_list when only the list is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
