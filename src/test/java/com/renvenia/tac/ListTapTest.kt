/*
 * Checks that tapping a comment's second picture on the post screen opens the full-screen viewer
 * at that picture. A comment with two images is posted on post 2 through AppApiRepository, and
 * PostDetailActivity is then opened for that post.
 */
package com.renvenia.tac

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.SocialTestSupport.signIn
import com.renvenia.tac.SocialTestSupport.tap
import com.renvenia.tac.SocialTestSupport.texts
import com.renvenia.tac.SocialTestSupport.viewWithText
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppApiRepository

/** Taps on list rows of the post screen (A7 job 3). */
@RunWith(RobolectricTestRunner::class)
class ListTapTest {
    /** A picture of a comment opens the comment's pictures full screen at the tapped one. */
    @Test
    fun commentPictureOpensTheViewer() {
        signIn("13800000002")
        // Two image entries, so the viewer should receive two URLs.
        val imgs = """[{"url":"/uploads/c1.png","width":10,"height":10},{"url":"/uploads/c2.png","width":10,"height":10}]"""
        runBlocking { AppApiRepository(0).commentPost(2, 0, "Two pictures of my working", imgs, null, null) }
        val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra("postId", 2)
        val activity = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertTrue(texts(root).toString(), waitUntil { viewWithText(root, "Two pictures of my working") != null })
        var row = viewWithText(root, "Two pictures of my working")!!
        // Climbs from the comment text until an ancestor holds rvImages, which is this comment's
        // row and not another comment's.
        while (row.findViewById<View>(R.id.rvImages) == null) row = row.parent as View
        val pictures = row.findViewById<RecyclerView>(R.id.rvImages)
        // Waits until both picture cells are bound before tapping.
        assertTrue(waitUntil { pictures.childCount == 2 })
        // Index 1 is the second picture, so the viewer's index argument must be 1.
        tap(pictures.getChildAt(1).findViewById(R.id.imageView))
        // The viewer is looked up by its tag. Null means it was never shown, and the message then
        // lists the fragments that are present.
        val viewer = activity.supportFragmentManager.findFragmentByTag("ViewerDialog") as DialogFragment?
        assertTrue(activity.supportFragmentManager.fragments.toString(), viewer != null)
        assertEquals(2, viewer!!.requireArguments().getStringArrayList("urls")!!.size)
        assertEquals(1, viewer.requireArguments().getInt("index"))
    }
}
