/*
 * Binds the views of the contact detail item layout to typed fields: inflate builds the view tree
 * from R.layout.layout_contact_detail_item and hands its root to bind, which finds the bubble,
 * icon and title children below that root and keeps them with the root. A caller either inflates
 * fresh through one of the inflate overloads or calls bind on a view already inflated from the
 * same layout. Both paths end in bind, so the set of required ids lives in one place. The root
 * must be a LinearLayout, since bind casts it.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutContactDetailItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout itemBubble;
    @NonNull
    public final AppCompatImageView itemIcon;
    @NonNull
    public final TextView itemTitle;

    /**
     * Private, so an instance comes only from bind, after every child has been found non-null.
     */
    private LayoutContactDetailItemBinding(@NonNull LinearLayout rootView,
                                           @NonNull LinearLayout itemBubble, @NonNull AppCompatImageView itemIcon,
                                           @NonNull TextView itemTitle) {
        this.rootView = rootView;
        this.itemBubble = itemBubble;
        this.itemIcon = itemIcon;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutContactDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutContactDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params while the returned view stays the
        // inflated root, which bind needs to cast; attaching is done by hand afterwards, so
        // attachToParent set true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_contact_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutContactDetailItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.item_bubble;
            // findDescendantView gives null for an absent id, which ends the labelled block with
            // id still holding the id that failed.
            LinearLayout itemBubble = ViewBindings.findChildViewById(rootView, id);
            if (itemBubble == null) {
                break missingId;
            }

            id = R.id.itemIcon;
            AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.itemTitle;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            return new LayoutContactDetailItemBinding((LinearLayout)rootView, itemBubble, itemIcon,
                    itemTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name, so a layout without item_bubble, for example, is reported by
        // that name rather than by a number.
        throw new NullPointerException("Missing required view with ID: ".concat(
                                            rootView.getResources().getResourceName(id)));
    }
}
