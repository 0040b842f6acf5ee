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

/** A9 jobs: one-to-one chat from a user page, push click routing. */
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
