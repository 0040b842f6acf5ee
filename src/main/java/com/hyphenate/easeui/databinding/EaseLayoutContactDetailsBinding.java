/*
 * Connects the contact details layout resource to typed fields. inflate loads
 * R.layout.ease_layout_contact_details, may add it to a parent, and hands it to bind. bind looks
 * up eleven child views by ID and either passes them all to the private constructor or throws.
 * Every field is final and set once, so a binding only ever holds views from one inflated tree,
 * and the root must be a LinearLayoutCompat or the final cast fails.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.ChatUIKitArrowItemView;
import com.hyphenate.easeui.widget.ChatUIKitCustomAvatarView;
import com.hyphenate.easeui.widget.ChatUIKitImageView;
import com.hyphenate.easeui.widget.ChatUIKitSwitchItemView;
import com.hyphenate.easeui.widget.ChatUIKitTitleBar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * 环信UI联系人详情页的视图绑定类。
 * 通过视图绑定，可以方便地访问联系人详情页的各个视图组件。
 */
public final class EaseLayoutContactDetailsBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private so callers reach it only through getRoot.
     */
    private final LinearLayoutCompat rootView;
    public final ChatUIKitCustomAvatarView epPresence;
    public final LinearLayoutCompat functionLayout;
    public final GridView gvGridview;
    public final ChatUIKitImageView icNotice;
    public final ChatUIKitArrowItemView itemClear;
    public final ChatUIKitSwitchItemView switchItemBlack;
    public final ChatUIKitSwitchItemView switchItemDisturb;
    public final ChatUIKitTitleBar titleBar;
    public final TextView tvName;
    public final TextView tvNumber;
    public final TextView tvSignature;

    /**
     * Private so that instances come only from bind, after every view has been found; parameters
     * follow the field order.
     */
    private EaseLayoutContactDetailsBinding(LinearLayoutCompat rootView, ChatUIKitCustomAvatarView epPresence,
                                            LinearLayoutCompat functionLayout, GridView gvGridview,
                                            ChatUIKitImageView icNotice, ChatUIKitArrowItemView itemClear,
                                            ChatUIKitSwitchItemView switchItemBlack,
                                            ChatUIKitSwitchItemView switchItemDisturb, ChatUIKitTitleBar titleBar,
                                            TextView tvName, TextView tvNumber, TextView tvSignature) {
        this.rootView = rootView;
        this.epPresence = epPresence;
        this.functionLayout = functionLayout;
        this.gvGridview = gvGridview;
        this.icNotice = icNotice;
        this.itemClear = itemClear;
        this.switchItemBlack = switchItemBlack;
        this.switchItemDisturb = switchItemDisturb;
        this.titleBar = titleBar;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvSignature = tvSignature;
    }

    /**
     * Narrows the return type to LinearLayoutCompat so callers need no cast.
     */
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attach, so the inflater has no parent to build
     * the root's layout params from.
     */
    public static EaseLayoutContactDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EaseLayoutContactDetailsBinding inflate(LayoutInflater inflater,
                                                          ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflates with attach set to false even when attaching is requested, and the view is
        // added by hand below; passing parent still lets the inflater build layout params for the
        // root.
        View root = inflater.inflate(R.layout.ease_layout_contact_details, parent, false);
        // Passing true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定给定的根视图以创建EaseLayoutContactDetailsBinding实例。
     * 此方法通过查找根视图中的子视图来初始化绑定实例。
     *
     * @param rootView 根视图，用于绑定联系人详情布局。
     * @return 返回一个新的EaseLayoutContactDetailsBinding实例；缺少必需的子视图时返回null。
     */
    public static EaseLayoutContactDetailsBinding bind(View rootView) {
        // Holds the ID of the current lookup; each step assigns it before searching, so after a
        // break it names the view that was not found.
        int id;
        // Labeled block: any failed lookup breaks out to the error path, while success returns
        // from inside, so the code after the block runs only on a miss.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss; if both tv_name and
            // tv_signature were absent, the error would name tv_name only.
            id = R.id.ep_presence;
            ChatUIKitCustomAvatarView epPresence = (ChatUIKitCustomAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (epPresence == null) {
                break missingId;
            }
            id = R.id.function_layout;
            LinearLayoutCompat functionLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (functionLayout == null) {
                break missingId;
            }

            id = R.id.gvGridview;
            GridView gvGridview = (GridView) ViewBindings.findChildViewById(rootView, id);
            if (gvGridview == null) {
                break missingId;
            }

            id = R.id.ic_notice;
            ChatUIKitImageView icNotice = (ChatUIKitImageView) ViewBindings.findChildViewById(rootView, id);
            if (icNotice == null) {
                break missingId;
            }

            id = R.id.item_clear;
            ChatUIKitArrowItemView itemClear = (ChatUIKitArrowItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemClear == null) {
                break missingId;
            }

            id = R.id.switch_item_black;
            ChatUIKitSwitchItemView switchItemBlack = (ChatUIKitSwitchItemView) ViewBindings.findChildViewById(rootView, id);
            if (switchItemBlack == null) {
                break missingId;
            }

            id = R.id.switch_item_disturb;
            ChatUIKitSwitchItemView switchItemDisturb = (ChatUIKitSwitchItemView) ViewBindings.findChildViewById(rootView, id);
            if (switchItemDisturb == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ChatUIKitTitleBar titleBar = (ChatUIKitTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_signature;
            TextView tvSignature = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast throws ClassCastException
            // if the root is not a LinearLayoutCompat.
            return new EaseLayoutContactDetailsBinding((LinearLayoutCompat) rootView, epPresence,
                            functionLayout, gvGridview, icNotice, itemClear, switchItemBlack,
                            switchItemDisturb, titleBar, tvName, tvNumber, tvSignature);
        }
        // Turns the numeric ID into its full resource name, in package:type/entry form, so the
        // error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends in a NullPointerException, so bind never yields a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
