/*
 * Checks the inbox screens against TestBackend. One user acts on another's content through the
 * API, then the test signs in as the other user and reads the list. Each test switches users with
 * signIn, so the most recent signIn decides who performs a call. Rows are found by their text,
 * waited for while the lists load, and tapped. The test then reads the activity the row started
 * and its extras, or queries the backend again.
 */
package com.renvenia.tac

import android.app.Activity
import android.content.Intent
import com.renvenia.tac.SocialTestSupport.signIn
import com.renvenia.tac.SocialTestSupport.tap
import com.renvenia.tac.SocialTestSupport.texts
import com.renvenia.tac.SocialTestSupport.viewWithText
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import com.renvenia.tac.ui.message.activity.MessageStartActivity
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.HttpMethod

/** A9 (non-chat): the inbox lists built from what other users did, and where their rows lead. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /**
     * Builds the activity with an explicit intent and runs it to resumed.
     */
    private fun <T : Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    /**
     * Creates a post as the signed-in user and returns its id, read from data.id in the reply.
     */
    private fun post(title: String): Int =
        JSONObject(callApi("/api/v1/post/create", mapOf("title" to title, "content" to "$title body"), HttpMethod.POST))
            .getJSONObject("data").getInt("id")

    /** Job 1: a system notification (a medal earned) is listed, and tapping it marks it read on the server. */
    @Test
    fun systemNotificationIsListedAndMarkedRead() {
        signIn("13900000002")
        // A post is made before the notifications screen opens; the medal notice is then expected
        // in its list.
        post("Reading club")
        val root = open(NotificationsActivity::class.java).window.decorView
        val body = "You earned the medal \"Voice\""
        // The screen's visible texts serve as the failure message, so a miss shows what was
        // listed.
        assertTrue(texts(root).toString(), waitUntil { viewWithText(root, body) != null })
        tap(viewWithText(root, body)!!)
        // Reads the notification back from the server by its body. first throws if it is no longer
        // listed, and is_read is expected to become 1 once the tap marks it.
        fun read(): Int {
            val list = JSONObject(callApi("/api/v1/notifications/list", emptyMap(), HttpMethod.GET)).getJSONObject("data").getJSONArray("list")
            return (0 until list.length()).map { list.getJSONObject(it) }.first { it.optString("body") == body }.getInt("is_read")
        }
        // Marking as read happens asynchronously after the tap, so the server is polled.
        assertTrue(waitUntil { read() == 1 })
    }

    /** Job 2: a comment on one's post shows under comments and @, and its row opens the post. */
    @Test
    fun commentOnMyPostOpensThePost() {
        signIn("13900000001")
        val postId = post("Homework routine")
        // A second user comments, then the owner signs back in so the inbox opened next is the
        // owner's.
        signIn("13800000001")
        callApi("/api/v1/post/comment/add", mapOf("post_id" to postId, "content" to "We do it after dinner"), HttpMethod.POST)
        signIn("13900000001")
        val activity = open(MessageCommentAtActivity::class.java)
        val root = activity.window.decorView
        assertTrue(texts(root).toString(), waitUntil { viewWithText(root, "We do it after dinner") != null })
        tap(viewWithText(root, "We do it after dinner")!!)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name, next?.component?.className)
        // A default of -1 makes a missing extra fail the check instead of matching by accident.
        assertEquals(postId, next.getIntExtra("postId", -1))
    }

    /** Job 3: a new follower is listed; the row leads to the follower's page, where following back makes it mutual. */
    @Test
    fun newFollowerIsListed() {
        signIn("13800000002")
        // The follower signed in at 13800000002 is expected back in the list as Bob Li with user
        // id 1002.
        callApi("/api/v1/user/follow/add", mapOf("source" to "app", "following_id" to "4001"), HttpMethod.POST)
        signIn("13600000001")
        val activity = open(MessageAttentionActivity::class.java)
        val root = activity.window.decorView
        assertTrue(texts(root).toString(), waitUntil { viewWithText(root, "Bob Li") != null })
        tap(viewWithText(root, "Bob Li")!!)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("1002", next.getStringExtra("userId"))
        // On the follower's page, following back makes the two mutual.
        val page = Robolectric.buildActivity(UserCenterActivity::class.java, next).setup().get().window.decorView
        // The follower's page first offers Follow; after the tap it is expected to show Mutual.
        assertTrue(texts(page).toString(), waitUntil { viewWithText(page, "Follow") != null })
        tap(viewWithText(page, "Follow")!!)
        assertTrue(texts(page).toString(), waitUntil { viewWithText(page, "Mutual") != null })
    }

    /** Job 4: a like on one's post is listed under likes, and the row opens the post. */
    @Test
    fun likeOnMyPostOpensThePost() {
        signIn("13600000002")
        val postId = post("Exam week timetable")
        signIn("13800000002")
        // The user at 13800000002 likes the post, then the author signs back in to read the likes
        // list, where that liker appears as Bob Li.
        callApi("/api/v1/post/like/$postId", mapOf("type" to "1"), HttpMethod.POST)
        signIn("13600000002")
        val activity = open(MessageStartActivity::class.java)
        val root = activity.window.decorView
        assertTrue(texts(root).toString(), waitUntil { viewWithText(root, "Bob Li") != null })
        tap(viewWithText(root, "Bob Li")!!)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name, next?.component?.className)
        assertEquals(postId, next.getIntExtra("postId", -1))
    }
}
