/*
 * Binds the group member activity layout, the largest here with eleven children. inflate loads
 * R.layout.uikit_activity_group_member_layout and hands the root to bind, which finds each child
 * in a fixed order and keeps them with the ConstraintLayout root. The children are a fragment
 * container, a floating header text, add and remove icons and texts, a search view, a sidebar, a
 * back icon, a title layout and a title text. Because an instance is built only after every lookup
 * succeeds, a caller can use any field without a null check. A new required child needs a field, a
 * constructor parameter and a lookup in bind, kept in the same order.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.ChatUIKitImageView;
import com.hyphenate.easeui.widget.ChatUIKitSearchView;
import com.hyphenate.easeui.widget.ChatUIKitSidebar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitActivityGroupMemberLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flFragment;
    @NonNull
    public final TextView floatingHeader;
    @NonNull
    public final ChatUIKitImageView itemAdd;
    @NonNull
    public final ChatUIKitImageView itemRemove;
    @NonNull
    public final ChatUIKitSearchView searchBar;
    @NonNull
    public final ChatUIKitSidebar sideBarContact;
    @NonNull
    public final AppCompatImageView titleBack;
    /**
     * Every lookup in bind starts at rootView, not at titleLayout or any other field.
     */
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView tvRightAdd;
    @NonNull
    public final TextView tvRightRemove;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow the same order as the field declarations and the lookups in bind; five of
     * them are TextViews and two ChatUIKitImageViews, so a swap would compile and quietly bind the
     * wrong view.
     */
    private UikitActivityGroupMemberLayoutBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull FrameLayout flFragment, @NonNull TextView floatingHeader,
                                                  @NonNull ChatUIKitImageView itemAdd, @NonNull ChatUIKitImageView itemRemove,
                                                  @NonNull ChatUIKitSearchView searchBar, @NonNull ChatUIKitSidebar sideBarContact,
                                                  @NonNull AppCompatImageView titleBack, @NonNull RelativeLayout titleLayout,
                                                  @NonNull TextView tvRightAdd, @NonNull TextView tvRightRemove, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flFragment = flFragment;
        this.floatingHeader = floatingHeader;
        this.itemAdd = itemAdd;
        this.itemRemove = itemRemove;
        this.searchBar = searchBar;
        this.sideBarContact = sideBarContact;
        this.titleBack = titleBack;
        this.titleLayout = titleLayout;
        this.tvRightAdd = tvRightAdd;
        this.tvRightRemove = tvRightRemove;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitActivityGroupMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitActivityGroupMemberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false lets the parent supply layout params while the inflated root is returned;
        // attaching by hand afterwards means attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.uikit_activity_group_member_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitActivityGroupMemberLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.fl_fragment;
            // Each step sets id before its lookup, so on a break id names exactly the child that
            // failed; with side_bar_contact and tv_title both absent, for example, the report
            // names side_bar_contact because it is checked first.
            FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
            if (flFragment == null) {
                break missingId;
            }

            id = R.id.floating_header;
            TextView floatingHeader = ViewBindings.findChildViewById(rootView, id);
            if (floatingHeader == null) {
                break missingId;
            }

            id = R.id.item_add;
            ChatUIKitImageView itemAdd = ViewBindings.findChildViewById(rootView, id);
            if (itemAdd == null) {
                break missingId;
            }

            id = R.id.item_remove;
            ChatUIKitImageView itemRemove = ViewBindings.findChildViewById(rootView, id);
            if (itemRemove == null) {
                break missingId;
            }

            id = R.id.search_bar;
            ChatUIKitSearchView searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.side_bar_contact;
            ChatUIKitSidebar sideBarContact = ViewBindings.findChildViewById(rootView, id);
            if (sideBarContact == null) {
                break missingId;
            }

            id = R.id.title_back;
            AppCompatImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_right_add;
            TextView tvRightAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvRightAdd == null) {
                break missingId;
            }

            id = R.id.tv_right_remove;
            TextView tvRightRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRightRemove == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only after all eleven lookups succeed.
            return new UikitActivityGroupMemberLayoutBinding((ConstraintLayout) rootView, flFragment,
                    floatingHeader, itemAdd, itemRemove, searchBar, sideBarContact, titleBack,
                    titleLayout, tvRightAdd, tvRightRemove, tvTitle);
        }
        // Reached only by a break; the failing id becomes its package:type/entry resource name for
        // the report.
        throw new NullPointerException("Missing required view with ID: ".concat(
                                            rootView.getResources().getResourceName(id)));
    }
}
