package com.renvenia.tac

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.SocialTestSupport.openPost
import com.renvenia.tac.SocialTestSupport.showingDialogRoot
import com.renvenia.tac.SocialTestSupport.signIn
import com.renvenia.tac.SocialTestSupport.tap
import com.renvenia.tac.SocialTestSupport.texts
import com.renvenia.tac.SocialTestSupport.viewWithText
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CommentActionsDialog
import unnamed.HttpMethod

/**
 * A7 jobs 1 and 3: a post opened by id shows its text; a like and a star count, a written comment and a reply to it show
 * under it, and a reply's long press offers its actions.
 */
@RunWith(RobolectricTestRunner::class)
class PostDetailTest {
    /** Types text in the comment dialog that is showing and sends it. */
    private fun write(activity: PostDetailActivity, text: String) {
        val dialogRoot = showingDialogRoot(activity)
        dialogRoot.findViewById<EditText>(R.id.dialog_comment_content).setText(text)
        tap(dialogRoot.findViewById(R.id.tvSend))
    }

    @Test
    fun likeAndCommentShowOnThePost() {
        signIn("13800000002")
        // Post 3 is Bob's own seeded post; Bob reads post 2, Alice's.
        val activity = openPost(2, "Indices finally clicked")
        val root = activity.window.decorView

        val likes = root.findViewById<TextView>(R.id.tvLikeNum)
        val before = likes.text.toString().toIntOrNull() ?: 0
        tap(root.findViewById(R.id.ivLike))
        assertTrue(likes.text.toString(), waitUntil { likes.text.toString() == (before + 1).toString() })

        val stars = root.findViewById<TextView>(R.id.tvCollectNum)
        val starsBefore = stars.text.toString().toIntOrNull() ?: 0
        tap(root.findViewById(R.id.ivCollect))
        assertTrue(stars.text.toString(), waitUntil { stars.text.toString() == (starsBefore + 1).toString() })

        val count = root.findViewById<TextView>(R.id.tvCommentNum)
        val countBefore = count.text.toString().toInt()
        tap(root.findViewById(R.id.tvComment))
        write(activity, "Nice trick, thanks")
        assertTrue(texts(root).toString(), waitUntil { viewWithText(root, "Nice trick, thanks") != null })
        // The sent comment closes the dialog (no second send from it) and the post counts it, as the server does.
        assertTrue(waitUntil { dialogs(activity).none { it.dialog?.isShowing == true } })
        assertEquals((countBefore + 1).toString(), count.text.toString())
        assertEquals(count.text.toString(), JSONObject(callApi("/api/v1/post/detail", mapOf("post_id" to 2), HttpMethod.GET))
            .getJSONObject("data").getInt("comments").toString())
        // A tap on the comment answers it; the reply shows under the post too.
        tap(viewWithText(root, "Nice trick, thanks")!!)
        write(activity, "Glad it helped")
        val replyText = activity.getString(R.string.reply_to_format, "Bob Li", "Glad it helped")
        assertTrue(texts(root).toString(), waitUntil { viewWithText(root, replyText) != null })
        // A long press on the reply (a row of the comment's replies) offers the reply's actions.
        val reply = generateSequence(viewWithText(root, replyText)) { it.parent as? View }.first { it.parent is RecyclerView }
        assertNotSame(root.findViewById<View>(R.id.rvComments), reply.parent)
        reply.performLongClick()
        SocialTestSupport.idle()
        assertEquals("Glad it helped", dialogs(activity).filterIsInstance<CommentActionsDialog>().single { it.dialog?.isShowing == true }.commentContent)
    }

    private fun dialogs(activity: PostDetailActivity) =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>()

    @Test
    fun followedUserIsMentionedFromTheCommentDialog() {
        // Bob follows Alice in the seed.
        signIn("13800000002")
        val activity = openPost(2, "Indices finally clicked")
        tap(activity.window.decorView.findViewById(R.id.tvComment))
        val dialogRoot = showingDialogRoot(activity)
        tap(dialogRoot.findViewById(R.id.ivAt))
        // Other tests may have had Bob follow more people on the shared stand-in: the list is scrolled until Alice shows.
        val list = dialogRoot.findViewById<RecyclerView>(R.id.recyclerViewAt)
        assertTrue(texts(dialogRoot).toString(), waitUntil { viewWithText(dialogRoot, "Alice Chen") != null || false.also { list.scrollBy(200, 0) } })
        tap(viewWithText(dialogRoot, "Alice Chen")!!)
        val edit = dialogRoot.findViewById<EditText>(R.id.dialog_comment_content)
        assertTrue(edit.text.toString(), waitUntil { edit.text.toString().contains("@Alice Chen") })
    }
}
