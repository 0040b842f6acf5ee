package com.renvenia.tac

import android.content.Intent
import android.widget.EditText
import com.renvenia.tac.SocialTestSupport.showingDialogRoot
import com.renvenia.tac.SocialTestSupport.signIn
import com.renvenia.tac.SocialTestSupport.tap
import com.renvenia.tac.SocialTestSupport.texts
import com.renvenia.tac.SocialTestSupport.viewWithText
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.HttpMethod

/** A7 job 3 (a refused comment) and A8 job 2 (the school and friends check-in ranks). */
@RunWith(RobolectricTestRunner::class)
class SocialLeftoversTest {
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** Closes the screens this test opened and empties the account store, off the main thread, as LoginTest does. */
    @After
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
        kotlin.concurrent.thread { kotlinx.coroutines.runBlocking { com.renvenia.tac.model.datastore.UserAccountDataStore.clear() } }
            .also { while (it.isAlive) { SocialTestSupport.idle(20); Thread.sleep(10) } }
    }

    /** A comment holding a banned word is refused with the server's reason and is not listed. */
    @Test
    fun bannedCommentIsRefusedWithTheReason() {
        signIn("13800000002")
        ShadowToast.reset()
        val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra("postId", 2)
        val activity = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().also { opened.add(it) }.get()
        val root = activity.window.decorView
        assertTrue(waitUntil { viewWithText(root, "Indices finally clicked") != null })
        tap(root.findViewById(R.id.tvComment))
        val dialogRoot = showingDialogRoot(activity)
        dialogRoot.findViewById<EditText>(R.id.dialog_comment_content).setText("selling a cheat sheet here")
        tap(dialogRoot.findViewById(R.id.tvSend))
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("cheat sheet"))
        assertFalse(texts(root).any { it.contains("selling a cheat sheet") })
    }

    /** The school tab lists the learners of one's school, the friends tab one's mutual follows. */
    @Test
    fun schoolAndFriendsTabsListTheirLearners() {
        signIn("13800000002")
        callApi("/api/v1/questions/check-answer", mapOf("question_id" to 1, "user_answer" to "B", "is_correct" to 1, "times" to 1), HttpMethod.POST)
        signIn("13800000001")
        callApi("/api/v1/questions/check-answer", mapOf("question_id" to 1, "user_answer" to "B", "is_correct" to 1, "times" to 1), HttpMethod.POST)
        val main = Robolectric.buildActivity(com.renvenia.tac.MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("role", "student")).setup().also { opened.add(it) }
        val root = main.get().window.decorView
        tap(viewWithText(root, "Rank")!!)
        tap(viewWithText(root, "School")!!)
        // Alice's school (SH001) holds no other seeded learner; Bob is at another school.
        assertTrue(texts(root).toString(), waitUntil { listTexts(root, "Alice Chen")?.let { "Bob Li" !in it } == true })
        tap(viewWithText(root, "Friends")!!)
        // Alice and Bob follow each other.
        assertTrue(texts(root).toString(), waitUntil { listTexts(root, "Bob Li")?.contains("Alice Chen") == true })
    }
}
