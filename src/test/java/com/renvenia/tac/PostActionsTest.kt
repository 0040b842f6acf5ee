package com.renvenia.tac

import androidx.appcompat.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.tac.SocialTestSupport.openPost
import com.renvenia.tac.SocialTestSupport.signIn
import com.renvenia.tac.SocialTestSupport.tap
import com.renvenia.tac.SocialTestSupport.texts
import com.renvenia.tac.SocialTestSupport.viewWithText
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.HttpMethod

/** A7 jobs 4 to 6 on a post's screen: its picture full screen, sharing its link, blocking its author. */
@RunWith(RobolectricTestRunner::class)
class PostActionsTest {
    private fun firstClickable(v: View): View? {
        if (v.hasOnClickListeners()) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) firstClickable(v.getChildAt(i))?.let { return it }
        return null
    }

    /** Job 5: tapping the post's picture shows it full screen. */
    @Test
    fun pictureOpensFullScreen() {
        signIn("13800000001")
        val activity = openPost(1, "Free IGCSE mock this Saturday")
        val banner = activity.window.decorView.findViewById<View>(R.id.banner)
        assertTrue(waitUntil { firstClickable(banner) != null })
        tap(firstClickable(banner)!!)
        val viewer = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
        assertTrue(activity.supportFragmentManager.fragments.toString(), viewer != null)
        val pages = (viewer!!.dialog!!.window!!.decorView.let { d ->
            generateSequence(listOf(d)) { level -> level.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() } }
                .takeWhile { it.isNotEmpty() }.flatten().firstOrNull { it is ViewPager2 } as ViewPager2?
        })?.adapter?.itemCount
        assertEquals(1, pages)
    }

    /** Job 4: the share sheet shows its labelled options; Chat lists the people one follows, to send the post to. */
    @Test
    fun shareSheetShowsItsOptionsAndContacts() {
        signIn("13800000001")
        val activity = openPost(3, "Differentiation tips")
        tap(activity.window.decorView.findViewById(R.id.ivShare))
        val sheet = (activity.supportFragmentManager.findFragmentByTag("ShareDialog") as DialogFragment).requireView()
        // A link is shared: saving an image is not offered.
        assertEquals(listOf("Chat", "WeChat", "Moments", "Copy link"), texts(sheet))
        tap(viewWithText(sheet, "Chat")!!)
        // Alice follows Bob in the seed; other tests may have her follow more people, so the row is scrolled until Bob shows.
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerViewAt)
        assertTrue(texts(sheet).toString(), waitUntil { viewWithText(sheet, "Bob Li") != null || false.also { list.scrollBy(200, 0) } })
    }

    /** Job 4: sharing a post as a link copies its address, and that link opens the post's screen. */
    @Test
    fun shareCopiesThePostLink() {
        signIn("13800000001")
        val activity = openPost(3, "Differentiation tips")
        tap(activity.window.decorView.findViewById(R.id.ivShare))
        val share = activity.supportFragmentManager.findFragmentByTag("ShareDialog") as DialogFragment
        tap(share.requireView().findViewById(R.id.ll_link))
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertTrue(clip?.getItemAt(0)?.text.toString(), clip?.getItemAt(0)?.text.toString().endsWith("/app/post?post_id=3"))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(clip!!.getItemAt(0).text.toString())).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = activity.packageManager.resolveActivity(link, 0)?.activityInfo
        assertEquals(PostDetailActivity::class.java.name, target?.name)
        val opened = Robolectric.buildActivity(PostDetailActivity::class.java, link.setClassName(activity, target!!.name)).setup().get()
        assertTrue(waitUntil { viewWithText(opened.window.decorView, "Differentiation tips") != null })
    }

    /** Job 6: blocking a post's author from its screen stores the block. */
    @Test
    fun blockingTheAuthorIsStored() {
        signIn("13600000002")
        val activity = openPost(2, "Indices finally clicked")
        tap(activity.window.decorView.findViewById(R.id.ivMore))
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil {
            JSONObject(callApi("/api/v1/user/blocked/detail", mapOf("user_id" to "1001"), HttpMethod.GET))
                .getJSONObject("data").getString("block_stat") == "blocking"
        })
    }
}
