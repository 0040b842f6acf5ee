/*
 * Binds the contact list layout. inflate loads R.layout.fragment_contact_list_layout and passes
 * its root to bind, which requires three children: the contact list, the search bar and the title
 * bar. bind builds the binding from them. If any of them is absent, bind throws
 * NullPointerException naming that ID instead of returning a partial binding.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.feature.contact.widgets.ChatUIKitContactListLayout;
import com.hyphenate.easeui.widget.ChatUIKitSearchView;
import com.hyphenate.easeui.widget.ChatUIKitTitleBar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 *  显示联系人列表布局
 *
 *         这个布局包括联系人列表组件、搜索栏和标题栏。
 *         ChatUIKitContactListLayout 联系人列表布局。
 *         ChatUIKitSearchView 搜索栏。
 *         ChatUIKitTitleBar 显示当前页面标题栏
 */
public final class FragmentContactListLayoutBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; the three public fields are the required children, each set
     * once.
     */
    private final LinearLayout rootView;
    public final ChatUIKitContactListLayout listContact;
    public final ChatUIKitSearchView searchBar;
    public final ChatUIKitTitleBar titleContact;

    private FragmentContactListLayoutBinding(LinearLayout rootView, ChatUIKitContactListLayout listContact,
                                             ChatUIKitSearchView searchBar, ChatUIKitTitleBar titleContact) {
        this.rootView = rootView;
        this.listContact = listContact;
        this.searchBar = searchBar;
        this.titleContact = titleContact;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 使用提供的LayoutInflater加载联系人列表布局。
     * 该方法通过调用另一个inflate方法实现功能，该方法接受额外的参数以提供灵活性。
     *
     * @param inflater LayoutInflater实例，用于将布局XML文件转换为View对象。
     * @return 返回一个包含联系人列表视图的FragmentContactListLayoutBinding对象。
     */
    public static FragmentContactListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentContactListLayoutBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent,
                                                           boolean attachToParent) {
        // 加载布局文件
        View root = inflater.inflate(R.layout.fragment_contact_list_layout, parent, false);
        // The inflate call never attaches by itself; when attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        if (attachToParent) {
            // 如果需要附加到父容器，则将根视图添加到父容器中
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContactListLayoutBinding bind(View rootView) {
        int id;
        // Labeled block whose only exits are the return on success or a break at the first null
        // lookup.
        missingId:
        {
            // Lookups are checked in the order list_contact, search_bar, title_contact; when a
            // break occurs, id holds the most recent lookup.
            id = R.id.list_contact;
            ChatUIKitContactListLayout listContact = (ChatUIKitContactListLayout) ViewBindings.findChildViewById(rootView, id);
            if (listContact == null) {
                break missingId;
            }

            id = R.id.search_bar;
            ChatUIKitSearchView searchBar = (ChatUIKitSearchView) ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.title_contact;
            ChatUIKitTitleBar titleContact = (ChatUIKitTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleContact == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; any other root type would throw ClassCastException
            // here.
            return new FragmentContactListLayoutBinding((LinearLayout) rootView, listContact,
                    searchBar, titleContact);
        }
        // getResourceName makes the message readable; it ends, for example, in id/search_bar when
        // only the search bar is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
