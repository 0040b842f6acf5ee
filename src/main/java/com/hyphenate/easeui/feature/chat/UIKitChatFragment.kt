// Stand-in for the chat UI kit (com.hyphenate.easeui): the chat page (layout uikit_fragment_chat: title
// bar over the chat body). Before a text goes out it passes the app's content review
// (IActivityNavigator.onContentReview) and then the screen's own check (sendGate, set by
// UIKitChatActivity). The title
// shows the other user's name; tapping the avatar opens that user's page through the navigator. Own
// code written from the app's calls (it needs the first-commit IActivityNavigator).
package com.hyphenate.easeui.feature.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.ChatUIKitClient
import com.hyphenate.easeui.NavigatorProvider
import com.hyphenate.easeui.R
import com.hyphenate.easeui.feature.chat.enums.ChatUIKitType
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitLayout
import com.hyphenate.easeui.widget.ChatUIKitTitleBar

open class UIKitChatFragment : Fragment() {
    /** Check run after the content review passed; calls back true to send. */
    var sendGate: ((EMMessage, (Boolean) -> Unit) -> Unit)? = null

    /** Told about every message that was sent. */
    var onMessageSent: ((EMMessage) -> Unit)? = null

    var chatLayout: ChatUIKitLayout? = null
        private set
    var titleBar: ChatUIKitTitleBar? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.uikit_fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar = q(this)
        chatLayout = k(this)
        titleBar?.apply {
            setTitle(z(this@UIKitChatFragment))
            setNavigationOnClickListener { t(this@UIKitChatFragment, it) }
            setLogoClickListener { H(this@UIKitChatFragment, it) }
            setTitleClickListener { m(this@UIKitChatFragment, it) }
        }
        val layout = chatLayout ?: return
        layout.setOnMessageSendInterceptor { message, decision ->
            review(message) { passed ->
                val gate = sendGate
                if (!passed || gate == null) decision.onResult(passed) else gate(message) { decision.onResult(it) }
            }
        }
        layout.setOnChatLayoutListener(object : ChatUIKitLayout.OnChatLayoutListener {
            override fun onMessageSent(message: EMMessage) {
                onMessageSent?.invoke(message)
            }

            override fun onSendError(message: EMMessage, code: Int, error: String?) {
            }

            override fun onUserAvatarClick(userId: String?) {
                openUserPage(userId)
            }
        })
        layout.init(p(this), r(this))
    }

    private fun review(message: EMMessage, result: (Boolean) -> Unit) {
        val navigator = NavigatorProvider.getNavigator()
        if (navigator == null) result(true) else navigator.onContentReview(message, result)
    }

    private fun openUserPage(userId: String?) {
        if (userId.isNullOrEmpty()) return
        val args = Bundle().apply { putString(KEY_USER_ID, userId) }
        NavigatorProvider.getNavigator()?.openUserCenterActivity(context, args)
    }

    companion object {
        const val KEY_CONVERSATION_ID = "conversationId"
        const val KEY_CHAT_TYPE = "chatType"
        const val KEY_NICKNAME = "nickname"
        const val KEY_USER_ID = "userId"

        @JvmStatic
        @JvmOverloads
        fun newInstance(conversationId: String, chatType: ChatUIKitType = ChatUIKitType.SINGLE_CHAT, nickname: String? = null) =
            UIKitChatFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CONVERSATION_ID, conversationId)
                    putString(KEY_CHAT_TYPE, chatType.name)
                    putString(KEY_NICKNAME, nickname)
                }
            }

        /** Title click: back to the newest message. */
        @JvmStatic
        fun m(fragment: UIKitChatFragment, view: View?) {
            fragment.chatLayout?.chatMessageListLayout?.scrollToBottom()
        }

        /** Avatar click in the title bar: the other user's page. */
        @JvmStatic
        fun H(fragment: UIKitChatFragment, view: View?) {
            fragment.openUserPage(p(fragment))
        }

        /** Back arrow click. */
        @JvmStatic
        fun t(fragment: UIKitChatFragment, view: View?) {
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }

        /** The conversation id argument. */
        @JvmStatic
        fun p(fragment: UIKitChatFragment): String = fragment.arguments?.getString(KEY_CONVERSATION_ID) ?: ""

        /** The chat type argument. */
        @JvmStatic
        fun r(fragment: UIKitChatFragment): ChatUIKitType =
            fragment.arguments?.getString(KEY_CHAT_TYPE)?.let { name -> ChatUIKitType.values().firstOrNull { it.name == name } }
                ?: ChatUIKitType.SINGLE_CHAT

        /** The nickname argument. */
        @JvmStatic
        fun o(fragment: UIKitChatFragment): String? = fragment.arguments?.getString(KEY_NICKNAME)

        /** The chat body of the page. */
        @JvmStatic
        fun k(fragment: UIKitChatFragment): ChatUIKitLayout? = fragment.view?.findViewById(R.id.layout_chat)

        /** The title bar of the page. */
        @JvmStatic
        fun q(fragment: UIKitChatFragment): ChatUIKitTitleBar? = fragment.view?.findViewById(R.id.title_bar)

        /** The title: the nickname given, else the stored profile's name, else the id. */
        @JvmStatic
        fun z(fragment: UIKitChatFragment): String {
            val id = p(fragment)
            return o(fragment)?.takeIf { it.isNotEmpty() }
                ?: ChatUIKitClient.getUserProfile(id)?.getNotEmptyName()
                ?: id
        }
    }
}
