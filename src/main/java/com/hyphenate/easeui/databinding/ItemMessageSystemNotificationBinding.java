/*
 * Binds the system notification item layout, R.layout.item_message_system_notification, whose root
 * is a LinearLayout with no required children. inflate loads the layout and may attach it to a
 * parent. bind then wraps the root after a null check.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBinding;

/**
 * 环信UI消息系统通知项的视图绑定类
 * 该类通过视图绑定的方式，管理消息系统通知项的布局
 */
public final class ItemMessageSystemNotificationBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ItemMessageSystemNotificationBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMessageSystemNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMessageSystemNotificationBinding inflate(LayoutInflater inflater,
                                                               ViewGroup parent,
                                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_message_system_notification, parent, false);
        // attachToParent set to true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMessageSystemNotificationBinding bind(View rootView) {
        // With no children to find, bind fails only on a null root, throwing NullPointerException
        // with the message rootView, or on a root that is not a LinearLayout, which throws
        // ClassCastException.
        if (rootView != null) {
            return new ItemMessageSystemNotificationBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

}
