/*
 * Binds the message header item layout, R.layout.item_message_header, to fourteen typed children:
 * three plain View dots, four image views, three linear rows, one relative layout and three text
 * views. inflate builds the tree and may attach it to a parent. bind resolves every child by ID in
 * a fixed order and hands them to the private constructor. A binding exists only when all fourteen
 * are found, and its fields never change after construction.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * 环信UI消息头部项的视图绑定类
 * 负责管理消息头部的视图组件，如点状未读标记、图标、文本视图等
 */
public final class ItemMessageHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The three dot fields are typed as plain View, so any view class in the layout satisfies them
     * without a cast.
     */
    public final View dotAttention;
    public final View dotComment;
    public final View dotStart;
    public final ImageView ivAttention;
    public final ImageView ivComment;
    public final ImageView ivStart;
    public final ImageView ivSystem;
    public final LinearLayout llAttention;
    public final LinearLayout llComment;
    public final LinearLayout llLike;
    public final RelativeLayout rlLast;
    public final TextView tvContent;
    public final TextView tvDate;
    public final TextView tvUnreadCount;

    /**
     * Private constructor; bind is its only caller and passes the views in field order.
     */
    private ItemMessageHeaderBinding(LinearLayout rootView, View dotAttention, View dotComment, View dotStart,
                                     ImageView ivAttention, ImageView ivComment, ImageView ivStart,
                                     ImageView ivSystem, LinearLayout llAttention, LinearLayout llComment,
                                     LinearLayout llLike, RelativeLayout rlLast, TextView tvContent,
                                     TextView tvDate, TextView tvUnreadCount) {
        this.rootView = rootView;
        this.dotAttention = dotAttention;
        this.dotComment = dotComment;
        this.dotStart = dotStart;
        this.ivAttention = ivAttention;
        this.ivComment = ivComment;
        this.ivStart = ivStart;
        this.ivSystem = ivSystem;
        this.llAttention = llAttention;
        this.llComment = llComment;
        this.llLike = llLike;
        this.rlLast = rlLast;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvUnreadCount = tvUnreadCount;
    }

    /**
     * Returns the LinearLayout root with its own type, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the header is inflated detached and gets no parent layout params.
     */
    public static ItemMessageHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 环信UI消息头项的通用加载方法。
     * 该方法用于根据提供的父视图，加载消息头项的视图布局。
     *
     * @param inflater 用于加载布局的LayoutInflater实例。
     * @param parent 父视图，可以为null。
     * @param attachToParent 是否将加载的视图附加到父视图，false表示仅加载视图不附加到父视图。
     * @return 返回加载后的视图绑定对象ItemMessageHeaderBinding。
     */
    public static ItemMessageHeaderBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflation never attaches directly; when attaching is requested, the explicit addView
        // below does it, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.item_message_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMessageHeaderBinding bind(View rootView) {
        // Holds the ID being looked up; after a break it still names the first view that was not
        // found.
        int id;
        // Labeled block: a null lookup breaks to the error path after it, and a full set of views
        // returns from inside.
        missingId:
        {
            id = R.id.dotAttention;
            // Found without a cast, unlike the typed lookups that follow.
            View dotAttention = ViewBindings.findChildViewById(rootView, id);
            if (dotAttention == null) {
                break missingId;
            }

            id = R.id.dotComment;
            View dotComment = ViewBindings.findChildViewById(rootView, id);
            if (dotComment == null) {
                break missingId;
            }

            id = R.id.dotStart;
            View dotStart = ViewBindings.findChildViewById(rootView, id);
            if (dotStart == null) {
                break missingId;
            }

            id = R.id.ivAttention;
            // Each cast assumes the layout gives this ID an ImageView; a different class would
            // throw ClassCastException here rather than the missing-view error.
            ImageView ivAttention = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAttention == null) {
                break missingId;
            }

            id = R.id.ivComment;
            ImageView ivComment = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivComment == null) {
                break missingId;
            }

            id = R.id.ivStart;
            ImageView ivStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStart == null) {
                break missingId;
            }

            id = R.id.ivSystem;
            ImageView ivSystem = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSystem == null) {
                break missingId;
            }

            id = R.id.llAttention;
            LinearLayout llAttention = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAttention == null) {
                break missingId;
            }

            id = R.id.llComment;
            LinearLayout llComment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llComment == null) {
                break missingId;
            }

            id = R.id.llLike;
            LinearLayout llLike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.rl_last;
            RelativeLayout rlLast = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlLast == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_unread_count;
            TextView tvUnreadCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadCount == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed; the root must be a LinearLayout for
            // the cast to succeed.
            return new ItemMessageHeaderBinding((LinearLayout) rootView, dotAttention, dotComment,
                    dotStart, ivAttention, ivComment, ivStart, ivSystem, llAttention, llComment, llLike,
                    rlLast, tvContent, tvDate, tvUnreadCount);
        }
        // Resolves the failing ID to its resource name, for example ending in id/tv_date when only
        // the date view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
