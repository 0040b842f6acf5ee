// Stand-in for the chat UI kit (com.hyphenate.easeui): holds the app's IActivityNavigator, through which
// the kit's chat screens ask the app (content review, IM state, blocks, pay prompts, user pages). It
// also passes messages received from other users on to the navigator. Own code written from the app's
// calls (it needs the first-commit IActivityNavigator).
package com.hyphenate.easeui

import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.interfaces.IActivityNavigator

object NavigatorProvider {
    @Volatile
    private var navigator: IActivityNavigator? = null

    private val receivedForwarder = EMMessageListener { messages ->
        val received = messages.filter { it.direct() == EMMessage.Direct.RECEIVE }.toMutableList()
        if (received.isNotEmpty()) navigator?.onMessageReceived(received)
    }

    @JvmStatic
    fun setNavigator(navigator: IActivityNavigator?) {
        this.navigator = navigator
        if (navigator != null) {
            ChatUIKitClient.addChatMessageListener(receivedForwarder)
        } else {
            ChatUIKitClient.removeChatMessageListener(receivedForwarder)
        }
    }

    @JvmStatic
    fun getNavigator(): IActivityNavigator? = navigator
}
