/*
 * Binds the conversation list layout, R.layout.fragment_conversation_list_layout, to five typed
 * children: a RoundImageView profile image, the conversation list, a search bar, a title bar and
 * an add-friend text view. inflate creates the tree and may attach it to a parent. bind looks up
 * each child by ID in order and constructs the binding only if none is missing; otherwise it
 * throws NullPointerException with the missing resource name.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.base_library.widget.roundimageview.RoundImageView;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.feature.conversation.widgets.ChatUIKitConversationListLayout;
import com.hyphenate.easeui.widget.ChatUIKitSearchView;
import com.hyphenate.easeui.widget.ChatUIKitTitleBar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * 环信UI会话列表布局的视图绑定类
 * 该类负责绑定会话列表的布局及其子视图
 */
public final class FragmentConversationListLayoutBinding implements ViewBinding {
    /**
     * Root LinearLayout returned by getRoot; the public final fields are set once in the
     * constructor.
     */
    private final LinearLayout rootView;
    public final RoundImageView ivProfile;
    public final ChatUIKitConversationListLayout listConversation;
    public final ChatUIKitSearchView searchBar;
    public final ChatUIKitTitleBar titleConversations;
    public final TextView tvAddFriend;

    private FragmentConversationListLayoutBinding(LinearLayout rootView, RoundImageView ivProfile,
                                                  ChatUIKitConversationListLayout listConversation,
                                                  ChatUIKitSearchView searchBar,
                                                  ChatUIKitTitleBar titleConversations, TextView tvAddFriend) {
        this.rootView = rootView;
        this.ivProfile = ivProfile;
        this.listConversation = listConversation;
        this.searchBar = searchBar;
        this.titleConversations = titleConversations;
        this.tvAddFriend = tvAddFriend;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Overload for callers with no parent: there is no source for layout params and no attach.
     */
    public static FragmentConversationListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 使用提供的LayoutInflater来加载FragmentConversationListLayoutBinding视图。
     *
     * @param inflater LayoutInflater实例，用于将布局XML文件转换为View对象。
     * @param parent 父视图，用于在加载布局时生成布局参数；attachToParent为true时不能为null。
     * @param attachToParent 指示加载的视图是否应附加到提供的父视图。
     * @return 返回一个加载后的FragmentConversationListLayoutBinding实例。
     */
    public static FragmentConversationListLayoutBinding inflate(LayoutInflater inflater,
                                                                ViewGroup parent,
                                                                boolean attachToParent) {
        // Attach stays false in the inflate call itself, so the view is added to parent only once,
        // by the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_conversation_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentConversationListLayoutBinding bind(View rootView) {
        // Set before each lookup so that it names the failing ID after a break.
        int id;
        missingId:
        {
            // Lookups stop at the first null, so if both ivProfile and tvAddFriend are absent the
            // error names ivProfile.
            id = R.id.ivProfile;
            RoundImageView ivProfile = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.list_conversation;
            ChatUIKitConversationListLayout listConversation = (ChatUIKitConversationListLayout) ViewBindings.findChildViewById(rootView, id);
            if (listConversation == null) {
                break missingId;
            }

            id = R.id.search_bar;
            ChatUIKitSearchView searchBar = (ChatUIKitSearchView) ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.title_conversations;
            ChatUIKitTitleBar titleConversations = (ChatUIKitTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleConversations == null) {
                break missingId;
            }

            id = R.id.tvAddFriend;
            TextView tvAddFriend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddFriend == null) {
                break missingId;
            }

            // All five lookups succeeded; the cast requires the layout root to be a LinearLayout,
            // or it throws ClassCastException.
            return new FragmentConversationListLayoutBinding((LinearLayout) rootView, ivProfile,
                    listConversation, searchBar, titleConversations, tvAddFriend);
        }
        // Converts the failed ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
