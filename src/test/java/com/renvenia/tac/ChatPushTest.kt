package com.renvenia.tac

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.feature.chat.activities.UIKitChatActivity
import com.hyphenate.notification.EMNotificationMessage
import com.renvenia.ease_push.NotificationIntentReceiver
import com.renvenia.tac.SignedInSession.idle
import com.renvenia.tac.SignedInSession.shown
import com.renvenia.tac.SignedInSession.view
import com.renvenia.tac.SignedInSession.waitUntil
import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ConversationListFragment
import unnamed.PushState
import unnamed.AppSessionManager
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitMessageListLayout
import com.hyphenate.easeui.feature.chat.enums.ChatUIKitType
import org.robolectric.android.controller.ActivityController
import unnamed.TacAccountManager

/** A9 jobs: one-to-one chat from a user page, the message reaching the other user's inbox, push click routing. */
@RunWith(RobolectricTestRunner::class)
class ChatPushTest {
    private fun main(role: String): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("role", role)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun <T> find(v: android.view.View, type: Class<T>): T? {
        if (type.isInstance(v)) return type.cast(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type)?.let { return it }
        return null
    }

    @org.junit.After
    fun clearStore() {
        // Off the main thread while the main looper runs (account writes may post to it).
        val clear = kotlin.concurrent.thread { kotlinx.coroutines.runBlocking { com.renvenia.tac.model.datastore.UserAccountDataStore.clear() } }
        while (clear.isAlive) { idle(50); Thread.sleep(20) }
    }

    @Test
    fun chatFromAUserPageSendsATextThatIsListed() {
        SignedInSession.signIn("13800000001")
        main("student")
        idle(1000)
        val intent = Intent(RuntimeEnvironment.getApplication(), UserCenterActivity::class.java).putExtra("userId", "1003")
        val page = Robolectric.buildActivity(UserCenterActivity::class.java, intent).setup().get()
        assertTrue(waitUntil { shown(page).contains("Carol Wang") })
        view<TextView>(page, R.id.tvSendMsg).performClick()
        idle(200)
        val open = shadowOf(page).nextStartedActivity
        assertEquals(UIKitChatActivity::class.java.name, open.component?.className)

        val chat = Robolectric.buildActivity(UIKitChatActivity::class.java, open).setup().get()
        idle(500)
        view<EditText>(chat, R.id.et_sendmessage).setText("Hello Carol")
        view<android.view.View>(chat, R.id.btn_send).performClick()
        // The chat's message list shows the sent text, and the IM conversation with that user holds it.
        val list = find(chat.window.decorView, ChatUIKitMessageListLayout::class.java)!!
        assertTrue(waitUntil { SignedInSession.texts(list).contains("Hello Carol") })
        val conversation = EMClient.getInstance().chatManager().getConversation("1003")
        assertEquals("Hello Carol", (conversation.lastMessage.body as EMTextMessageBody).message)
    }

    @Test
    fun inboxListsAConversationThatOpensWithItsMessage() {
        SignedInSession.signIn("13800000001")
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("role", "student")).setup()
        val activity = controller.get()
        // Signed in to IM by the main screen; a message with another user exists (sent as the chat screen sends).
        assertTrue(waitUntil { EMClient.getInstance().isLoggedIn })
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTextSendMessage("See you at the exam", "1002"))
        activity.openMessageTab(false)
        idle(500)
        val inbox = activity.supportFragmentManager.fragments.filterIsInstance<ConversationListFragment>().single()
        val list = inbox.binding!!.listConversation
        // The header's four entries and the conversation row with its last message.
        assertTrue(waitUntil { SignedInSession.texts(list).contains("See you at the exam") })
        assertTrue(SignedInSession.texts(list).containsAll(listOf("Followers", "Comments", "Likes")))
        SocialTestSupport.tap(SocialTestSupport.viewWithText(list, "See you at the exam")!!)
        idle(200)
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(UIKitChatActivity::class.java.name, open.component?.className)
        val chat = Robolectric.buildActivity(UIKitChatActivity::class.java, open).setup()
        idle(500)
        assertTrue(SignedInSession.texts(find(chat.get().window.decorView, ChatUIKitMessageListLayout::class.java)!!).contains("See you at the exam"))
        chat.pause().stop().destroy()
        controller.pause().stop().destroy()
    }

    /** Signs out and signs phone in; the main screen, opened again with the role as after a login, signs in to IM again. */
    private fun switchTo(main: ActivityController<MainActivity>, phone: String, code: String = "86"): String {
        SocialTestSupport.offMain { TacAccountManager.clearAccount() }
        val id = SocialTestSupport.signIn(phone, code)
        main.newIntent(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("role", "student"))
        assertTrue(waitUntil { EMClient.getInstance().currentUser == id })
        return id
    }

    /** The chat screen the activity started last, after it shows its messages. */
    private fun openedChat(from: android.app.Activity): UIKitChatActivity {
        val open = shadowOf(from).nextStartedActivity
        assertEquals(UIKitChatActivity::class.java.name, open?.component?.className)
        return Robolectric.buildActivity(UIKitChatActivity::class.java, open).setup().get().also { idle(500) }
    }

    private fun send(chat: UIKitChatActivity, text: String) {
        view<EditText>(chat, R.id.et_sendmessage).setText(text)
        view<android.view.View>(chat, R.id.btn_send).performClick()
        assertTrue(waitUntil { SignedInSession.texts(find(chat.window.decorView, ChatUIKitMessageListLayout::class.java)!!).contains(text) })
    }

    /** The inbox tab's dot in the bottom bar. */
    private fun inboxDot(main: MainActivity): android.view.View {
        val dots = mutableListOf<android.view.View>()
        fun walk(v: android.view.View) {
            if (v.id == R.id.dotView) dots.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.findViewById(R.id.tacLayout))
        return dots[main.fragments.indexOfFirst { it is ConversationListFragment }]
    }

    /**
     * Carol's message reaches Bob's inbox (unread count, the tab's dot) while he stays on the inbox; reading it clears
     * the dot, and his reply reaches Carol.
     */
    @Test
    fun messageReachesTheOtherUserAndTheReplyComesBack() {
        SignedInSession.signIn("13800000002")
        EMClient.getInstance().logout(true) // the IM session an earlier test left, restored at start
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("role", "student")).setup()
        val main = controller.get()
        assertTrue(waitUntil { EMClient.getInstance().currentUser == "1002" })
        EMClient.getInstance().chatManager().markAllConversationsAsRead() // what other tests sent Bob
        main.openMessageTab(false)
        switchTo(controller, "7700900003", "44")
        UIKitChatActivity.actionStart(main, "1002", ChatUIKitType.SINGLE_CHAT)
        send(openedChat(main), "Are you joining the Thursday mock?")

        switchTo(controller, "13800000002")
        val list = (main.currentFragment as ConversationListFragment).binding!!.listConversation
        // The conversation row (name, last message, time, unread count) that shows this text.
        fun row(text: String) = SocialTestSupport.viewWithText(list, text)?.parent?.parent as android.view.View?
        assertTrue(waitUntil { row("Are you joining the Thursday mock?")?.let { SignedInSession.texts(it).containsAll(listOf("Carol Wang", "1")) } == true })
        assertTrue(waitUntil { inboxDot(main).let { it.visibility == android.view.View.VISIBLE && it.background != null } })
        assertTrue(main.currentFragment is ConversationListFragment)

        SocialTestSupport.tap(row("Are you joining the Thursday mock?")!!)
        send(openedChat(main), "Yes, see you there")
        controller.pause().resume()
        assertTrue(waitUntil { inboxDot(main).visibility != android.view.View.VISIBLE })

        switchTo(controller, "7700900003", "44")
        assertTrue(waitUntil { row("Yes, see you there")?.let { SignedInSession.texts(it).containsAll(listOf("Bob Li", "1")) } == true })
    }

    @Test
    fun pushClickOpensTheScreenOfItsType() {
        SignedInSession.signIn("13800000001")
        // As the IM initializer does at app start (androidx startup runs once a process, the test app is new).
        val app = RuntimeEnvironment.getApplication()
        PushState.sessionManager = AppSessionManager(app, false)
        val expected = mapOf(
            "{\"type\":101}" to NotificationsActivity::class.java.name,
            "{\"type\":104}" to NotificationsActivity::class.java.name,
            "{\"type\":102}" to "com.renvenia.tac.ui.login.RegisterActivity",
            "{\"type\":201,\"post_id\":1}" to "com.renvenia.tac.ui.post.activity.PostDetailActivity",
            "{\"type\":301}" to MessageAttentionActivity::class.java.name,
        )
        for ((extras, screen) in expected) {
            NotificationIntentReceiver().onNotificationClick(app, EMNotificationMessage("t", "c", extras))
            idle(100)
            val next = shadowOf(app).nextStartedActivity
            assertEquals(extras, screen, next?.component?.className)
        }
    }
}
