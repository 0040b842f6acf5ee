/*
 * Holds typed references to a LinearLayout root with a FrameLayout container and a title bar.
 * Inflation always goes through bind, which looks up fl_container first and then title_bar, and
 * builds the holder only when both are found. If either is missing, bind builds a message from the
 * resource name of that ID and throws a NullPointerException with it.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.ChatUIKitTitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UikitFragmentContainTitleBaseBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ChatUIKitTitleBar titleBar;

    private UikitFragmentContainTitleBaseBinding(@NonNull LinearLayout rootView,
                                                 @NonNull FrameLayout flContainer,
                                                 @NonNull ChatUIKitTitleBar titleBar) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitFragmentContainTitleBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves the root detached and without layout params derived from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitFragmentContainTitleBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Inflating with attachToRoot false and calling addView separately means bind always
        // receives this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.uikit_fragment_contain_title_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitFragmentContainTitleBaseBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break carries the ID of the first missing view to the
        // message built below.
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ChatUIKitTitleBar titleBar = (ChatUIKitTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new UikitFragmentContainTitleBaseBinding((LinearLayout) rootView, flContainer, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
