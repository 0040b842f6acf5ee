// Stand-in for the chat UI kit (com.hyphenate.easeui): the inbox page (binding
// FragmentConversationListLayoutBinding: title bar, profile image, conversation list, search bar, "add
// friend"). The list shows the app's message header row and the IM conversations, reloads on pull, on
// resume and when messages arrive, and opens UIKitChatActivity for a tapped conversation. The app's
// ConversationListFragment and ConversationFragment extend it and override initView, initListener,
// onRefresh and onResume. Own code written from the app's calls (it needs the first-commit binding
// class).
package com.hyphenate.easeui.feature.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hyphenate.easeui.R
import com.hyphenate.easeui.databinding.FragmentConversationListLayoutBinding
import com.hyphenate.easeui.feature.chat.activities.UIKitChatActivity
import com.hyphenate.easeui.feature.chat.enums.ChatUIKitType
import com.hyphenate.easeui.feature.conversation.widgets.ChatUIKitConversationListLayout
import com.hyphenate.easeui.model.ChatUIKitConversation
import com.hyphenate.easeui.widget.ChatUIKitSearchView
import com.hyphenate.easeui.widget.ChatUIKitTitleBar

open class ChatUIKitConversationListFragment : Fragment() {
    var binding: FragmentConversationListLayoutBinding? = null
        protected set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = FragmentConversationListLayoutBinding.inflate(inflater, container, false)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initListener()
        initData()
    }

    open fun initView(savedInstanceState: Bundle?) {
        binding?.titleConversations?.setTitle(getString(R.string.tab_inbox))
    }

    open fun initListener() {
        val list = u(this) ?: return
        list.setOnRefreshListener { onRefresh() }
        list.setOnConversationClickListener { _, conversation -> onConversationClick(conversation) }
    }

    open fun initData() {
        binding?.listConversation?.loadData()
    }

    /** Pull to refresh. */
    open fun onRefresh() {
        binding?.listConversation?.loadData()
    }

    override fun onResume() {
        super.onResume()
        binding?.listConversation?.loadData()
    }

    /** Opens the chat of the conversation. */
    open fun onConversationClick(conversation: ChatUIKitConversation) {
        val context = context ?: return
        UIKitChatActivity.actionStart(context, conversation.conversationId, ChatUIKitType.SINGLE_CHAT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** The conversation list of the page. */
        @JvmStatic
        fun u(fragment: ChatUIKitConversationListFragment): ChatUIKitConversationListLayout? = fragment.binding?.listConversation

        /** The search bar of the page. */
        @JvmStatic
        fun k(fragment: ChatUIKitConversationListFragment): ChatUIKitSearchView? = fragment.binding?.searchBar

        /** The title bar of the page. */
        @JvmStatic
        fun r(fragment: ChatUIKitConversationListFragment): ChatUIKitTitleBar? = fragment.binding?.titleConversations

        /** Delayed reload of the list (after a change elsewhere). */
        @JvmStatic
        fun v(fragment: ChatUIKitConversationListFragment) {
            if (fragment.isAdded) fragment.binding?.listConversation?.loadData()
        }
    }
}
