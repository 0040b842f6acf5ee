// Stand-in for the chat UI kit (com.hyphenate.easeui): the one-to-one chat screen (layout
// uikit_activity_chat: the chat page over the "waiting for reply" line). Own code written from the app's
// calls (it needs the first-commit IActivityNavigator).
// On opening it asks the app's navigator whether the other user blocks this one (checkBlackout) and
// for the IM state of the two (getImState). Before a text goes out (after the content review): a block
// stops it, and so does an IM state that says the user can't send (can_send false); an institution
// then gets the pay prompt instead (showInteractPayNeedBuyDialog, as a reply when only the other user
// wrote so far). After a message was sent it is registered with setImState; the answer (CountData)
// updates the state and, for institutions, the reply/send counts the app keeps
// (updateImReplySendCount). A user's first message to an institution is reported as a consult
// (onInstitutionConsult).
package com.hyphenate.easeui.feature.chat.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.ChatUIKitClient
import com.hyphenate.easeui.NavigatorProvider
import com.hyphenate.easeui.R
import com.hyphenate.easeui.base.ChatUIKitBaseActivity
import com.hyphenate.easeui.feature.chat.UIKitChatFragment
import com.hyphenate.easeui.feature.chat.enums.ChatUIKitType
import com.hyphenate.easeui.model.CountData
import com.hyphenate.easeui.model.ImReplyData
import com.hyphenate.easeui.model.InstitutionConsultBean

open class UIKitChatActivity : ChatUIKitBaseActivity() {
    var conversationId: String = ""
        private set
    var chatType: ChatUIKitType = ChatUIKitType.SINGLE_CHAT
        private set
    var nickname: String? = null
        private set

    /** The IM state of this user and the other one, as the app last answered it. */
    var replyData: ImReplyData? = null

    /** Non-empty when the other user blocks this one: the text the app gave for it. */
    var blockedMessage: String = ""

    private var waitReplyView: TextView? = null
    private var waitReplyText: CharSequence = ""
    var chatFragment: UIKitChatFragment? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uikit_activity_chat)
        conversationId = intent.getStringExtra(UIKitChatFragment.KEY_CONVERSATION_ID).orEmpty()
        if (conversationId.isEmpty()) {
            finish()
            return
        }
        chatType = intent.getStringExtra(UIKitChatFragment.KEY_CHAT_TYPE)
            ?.let { name -> ChatUIKitType.values().firstOrNull { it.name == name } } ?: ChatUIKitType.SINGLE_CHAT
        nickname = intent.getStringExtra(UIKitChatFragment.KEY_NICKNAME)
        waitReplyView = findViewById(R.id.tv_wait_reply)
        waitReplyText = waitReplyView?.text ?: ""
        waitReplyView?.visibility = View.GONE

        val fragment = supportFragmentManager.findFragmentById(R.id.fl_fragment) as? UIKitChatFragment
            ?: UIKitChatFragment.newInstance(conversationId, chatType, nickname).also {
                supportFragmentManager.beginTransaction().replace(R.id.fl_fragment, it).commitNow()
            }
        fragment.sendGate = { message, result -> checkBeforeSend(message, result) }
        fragment.onMessageSent = { message -> afterSend(message) }
        chatFragment = fragment

        onBackPressedDispatcher.addCallback(this, BackCallback(this))
        loadImState()
    }

    private class BackCallback(private val activity: UIKitChatActivity) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            p(activity, this)
        }
    }

    private fun myId(): String = ChatUIKitClient.getCurrentUser()?.id.orEmpty()

    /** Asks the app for blocks and the IM state of this chat. */
    fun loadImState() {
        val navigator = NavigatorProvider.getNavigator() ?: return
        val other = conversationId
        navigator.checkBlackout(other) { message -> runOnUiThread { n(this, message) } }
        navigator.getImState(myId(), other) { data -> s(this, data, other) }
    }

    private fun isFirstOfPair(): Boolean {
        val state = replyData?.state ?: 0
        return state == 0 || state == 3
    }

    private fun checkBeforeSend(message: EMMessage, result: (Boolean) -> Unit) {
        if (blockedMessage.isNotEmpty()) {
            Toast.makeText(this, blockedMessage, Toast.LENGTH_SHORT).show()
            result(false)
            return
        }
        val state = replyData
        if (state != null && !state.can_send) {
            val navigator = NavigatorProvider.getNavigator()
            if (navigator != null && navigator.isInstitution()) {
                navigator.showInteractPayNeedBuyDialog(state.state == 3)
            }
            result(false)
            return
        }
        result(true)
    }

    private fun afterSend(message: EMMessage) {
        val navigator = NavigatorProvider.getNavigator() ?: return
        if (isFirstOfPair() && !navigator.isInstitution() &&
            ChatUIKitClient.getUserProfile(conversationId)?.role == ROLE_INSTITUTION
        ) {
            navigator.onInstitutionConsult(InstitutionConsultBean(conversationId, title()))
        }
        val before = replyData
        navigator.setImState(myId(), conversationId) { count -> runOnUiThread { o(before, this, count) } }
    }

    private fun title(): String =
        nickname?.takeIf { it.isNotEmpty() } ?: ChatUIKitClient.getUserProfile(conversationId)?.getNotEmptyName() ?: conversationId

    /** The line under the chat: the block text, or "waiting for reply" while only this user wrote. */
    fun updateWaitReply() {
        val view = waitReplyView ?: return
        if (blockedMessage.isNotEmpty()) {
            view.text = blockedMessage
            view.visibility = View.VISIBLE
        } else if (replyData?.state == 1) {
            view.text = waitReplyText
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    companion object {
        const val ROLE_INSTITUTION = "institution"

        /** Opens the chat with the user (or group) id. */
        @JvmStatic
        @JvmOverloads
        fun actionStart(context: Context, conversationId: String?, chatType: ChatUIKitType, nickname: String? = null) {
            if (conversationId.isNullOrEmpty()) return
            val intent = Intent(context, UIKitChatActivity::class.java)
                .putExtra(UIKitChatFragment.KEY_CONVERSATION_ID, conversationId)
                .putExtra(UIKitChatFragment.KEY_CHAT_TYPE, chatType.name)
                .putExtra(UIKitChatFragment.KEY_NICKNAME, nickname)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The app answered checkBlackout: non-empty text means the other user blocks this one. */
        @JvmStatic
        fun n(activity: UIKitChatActivity, message: String?): Any {
            activity.blockedMessage = message.orEmpty()
            activity.updateWaitReply()
            return Unit
        }

        /** The app answered setImState (null is taken as no answer). */
        @JvmStatic
        fun o(before: ImReplyData?, activity: UIKitChatActivity, count: CountData?): Any {
            if (count == null) return Unit
            val base = activity.replyData ?: before ?: ImReplyData(uid1 = activity.myId(), uid2 = activity.conversationId)
            activity.replyData = base.copy(state = count.state, send_count = count.count, reply_count = count.reply_count)
            val navigator = NavigatorProvider.getNavigator()
            if (navigator != null && navigator.isInstitution()) {
                navigator.updateImReplySendCount(count.reply_count, count.count)
            }
            activity.updateWaitReply()
            return Unit
        }

        /** Back: closes the chat. */
        @JvmStatic
        fun p(activity: UIKitChatActivity, callback: OnBackPressedCallback?): Any {
            callback?.isEnabled = false
            activity.finish()
            return Unit
        }

        /** The app answered getImState (from any thread): handled on the main thread. */
        @JvmStatic
        fun s(activity: UIKitChatActivity, data: ImReplyData?, conversationId: String?): Any {
            activity.runOnUiThread { v(activity, data, conversationId) }
            return Unit
        }

        /** Keeps the IM state when it is about this chat and shows it. */
        @JvmStatic
        fun v(activity: UIKitChatActivity, data: ImReplyData?, conversationId: String?) {
            if (activity.isFinishing || conversationId != activity.conversationId) return
            activity.replyData = data
            activity.updateWaitReply()
        }
    }
}
