/*
 * Binds the add-contact activity layout: inflate loads R.layout.uikit_activity_contact_add_layout
 * and passes the root to bind, which finds the avatar, title bar and four text views beneath it
 * and keeps them with the ConstraintLayout root. An instance exists only once all six children
 * have been found, so a caller can use every public field without a null check. Calling bind
 * directly on an already inflated view works the same way, provided its root is a ConstraintLayout
 * and all six ids are present.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.ChatUIKitImageView;
import com.hyphenate.easeui.widget.ChatUIKitTitleBar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UikitActivityContactAddLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ChatUIKitImageView ivAvatar;
    @NonNull
    public final ChatUIKitTitleBar titleBar;
    @NonNull
    public final TextView tvAddContact;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvSignature;

    /**
     * Private: only bind constructs, passing the children in the same order as its lookups, which
     * matters because four of the parameters are TextViews and a swap would still compile.
     */
    private UikitActivityContactAddLayoutBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull ChatUIKitImageView ivAvatar, @NonNull ChatUIKitTitleBar titleBar,
                                                 @NonNull TextView tvAddContact, @NonNull TextView tvName, @NonNull TextView tvNumber,
                                                 @NonNull TextView tvSignature) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.titleBar = titleBar;
        this.tvAddContact = tvAddContact;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvSignature = tvSignature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitActivityContactAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitActivityContactAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only supplies layout params; a true
        // attachToParent then adds the root by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.uikit_activity_contact_add_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitActivityContactAddLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            // Lookups go in field order and stop at the first null, so with both tv_name and
            // tv_signature absent, for example, only tv_name is reported.
            ChatUIKitImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ChatUIKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_add_contact;
            TextView tvAddContact = ViewBindings.findChildViewById(rootView, id);
            if (tvAddContact == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_signature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all six lookups succeed, so a
            // missing child is reported before a wrong root class would surface.
            return new UikitActivityContactAddLayoutBinding((ConstraintLayout) rootView, ivAvatar,
                    titleBar, tvAddContact, tvName, tvNumber, tvSignature);
        }
        // Reached only by a break; id holds the first failing id, rendered as its
        // package:type/entry resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(
                                            rootView.getResources().getResourceName(id)));
    }
}
