// Stand-in for the chat UI kit (com.hyphenate.easeui): the kit's entry point, own code written from the
// app's calls. It runs on the IM stand-in (com.hyphenate.chat): init, login with the IM user and token,
// logout, message listeners, and the profiles (name, avatar, role) the chat screens show.
package com.hyphenate.easeui

import android.content.Context
import com.hyphenate.EMCallBack
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMChatManager
import com.hyphenate.chat.EMChatThreadManager
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMGroupManager
import com.hyphenate.chat.EMOptions
import com.hyphenate.chat.EMPushManager
import com.hyphenate.easeui.common.ChatListenersWrapper
import com.hyphenate.easeui.common.impl.ChatUIKitClientImpl
import com.hyphenate.easeui.model.ChatUIKitProfile

object ChatUIKitClient {
    private var context: Context? = null
    private val impl: ChatUIKitClientImpl by lazy { b() }
    private val listeners: ChatListenersWrapper by lazy { d() }
    private val chatManagerRef: EMChatManager by lazy { f() }
    private val groupManagerRef: EMGroupManager by lazy { g() }
    private val pushManagerRef: EMPushManager by lazy { h() }
    private val threadManagerRef: EMChatThreadManager by lazy { i() }

    /** Starts the IM client with the options and hooks the kit's listeners to it. */
    @JvmStatic
    fun init(context: Context, options: EMOptions?) {
        this.context = context.applicationContext
        EMClient.getInstance().init(context.applicationContext, options ?: EMOptions())
        chatManagerRef.addMessageListener(listeners)
    }

    @JvmStatic
    fun getContext(): Context? = context

    val isLoggedIn: Boolean
        @JvmStatic get() = EMClient.getInstance().isLoggedIn

    /** Logs in to IM with the user id and the token the app's backend gave at sign-in. */
    @JvmStatic
    @JvmOverloads
    fun login(userId: String, token: String, onSuccess: () -> Unit = {}, onError: (Int, String) -> Unit = { _, _ -> }) {
        EMClient.getInstance().loginWithToken(userId, token, object : EMCallBack {
            override fun onSuccess() {
                ChatUIKitClientImpl.c(impl, userId, onSuccess)
            }

            override fun onError(code: Int, error: String?) {
                onError(code, error ?: "")
            }
        })
    }

    /** Same as [login] with the user's profile, which becomes the current user's profile. */
    @JvmStatic
    @JvmOverloads
    fun login(user: ChatUIKitProfile, token: String, onSuccess: () -> Unit = {}, onError: (Int, String) -> Unit = { _, _ -> }) {
        EMClient.getInstance().loginWithToken(user.id, token, object : EMCallBack {
            override fun onSuccess() {
                ChatUIKitClientImpl.e(impl, user, onSuccess)
            }

            override fun onError(code: Int, error: String?) {
                onError(code, error ?: "")
            }
        })
    }

    @JvmStatic
    @JvmOverloads
    fun logout(unbindDeviceToken: Boolean, onSuccess: () -> Unit = {}, onError: (Int, String) -> Unit = { _, _ -> }) {
        if (!isLoggedIn) {
            ChatUIKitClientImpl.a(impl, onSuccess)
            return
        }
        EMClient.getInstance().logout(unbindDeviceToken, object : EMCallBack {
            override fun onSuccess() {
                ChatUIKitClientImpl.a(impl, onSuccess)
            }

            override fun onError(code: Int, error: String?) {
                onError(code, error ?: "")
            }
        })
    }

    /** The logged-in user's profile, or null when nobody is logged in. */
    @JvmStatic
    fun getCurrentUser(): ChatUIKitProfile? {
        val id = EMClient.getInstance().currentUser ?: return null
        return impl.getProfile(id) ?: ChatUIKitProfile(id).also { impl.putProfile(it) }
    }

    /** Updates the current user's avatar, nickname and role; null leaves a value as it is. */
    @JvmStatic
    fun updateUserInfo(avatar: String?, nickname: String?, role: String?) {
        val me = getCurrentUser() ?: return
        avatar?.let { me.avatar = it }
        nickname?.let { me.name = it }
        role?.let { me.role = it }
        impl.putProfile(me)
    }

    /** Stores the profiles, replacing the ones with the same ids. */
    @JvmStatic
    fun updateUsersInfo(profiles: List<ChatUIKitProfile>?) {
        profiles?.forEach { impl.putProfile(it) }
    }

    @JvmStatic
    fun getUserProfile(userId: String?): ChatUIKitProfile? = userId?.let { impl.getProfile(it) }

    @JvmStatic
    fun addChatMessageListener(listener: EMMessageListener) = listeners.add(listener)

    @JvmStatic
    fun removeChatMessageListener(listener: EMMessageListener) = listeners.remove(listener)

    @JvmStatic
    fun getChatManager(): EMChatManager = chatManagerRef

    @JvmStatic
    fun getGroupManager(): EMGroupManager = groupManagerRef

    @JvmStatic
    fun getPushManager(): EMPushManager = pushManagerRef

    @JvmStatic
    fun getChatThreadManager(): EMChatThreadManager = threadManagerRef

    // Initialisers of the lazy members above.
    @JvmStatic
    fun b(): ChatUIKitClientImpl = ChatUIKitClientImpl()

    @JvmStatic
    fun d(): ChatListenersWrapper = ChatListenersWrapper()

    @JvmStatic
    fun f(): EMChatManager = EMClient.getInstance().chatManager()

    @JvmStatic
    fun g(): EMGroupManager = EMClient.getInstance().groupManager()

    @JvmStatic
    fun h(): EMPushManager = EMClient.getInstance().pushManager()

    @JvmStatic
    fun i(): EMChatThreadManager = EMClient.getInstance().chatThreadManager()
}
