/*
 * Wraps the group detail layout, whose root is a ConstraintLayout, in a binding with no child
 * fields. inflate loads R.layout.fragment_group_detail_layout and may attach it to a parent. bind
 * only checks the root for null and then casts it.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentGroupDetailLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private FragmentGroupDetailLayoutBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentGroupDetailLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGroupDetailLayoutBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent,
                                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_group_detail_layout, parent, false);
        // With attachToParent true, a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGroupDetailLayoutBinding bind(View rootView) {
        // No child lookups are needed. The only failures are a null root, which throws
        // NullPointerException with the message rootView, and a root that is not a
        // ConstraintLayout, which throws ClassCastException.
        if (rootView != null) {
            return new FragmentGroupDetailLayoutBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
