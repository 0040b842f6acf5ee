package com.renvenia.tac

import android.view.View
import com.renvenia.tac.SocialTestSupport.openMain
import com.renvenia.tac.SocialTestSupport.signIn
import com.renvenia.tac.SocialTestSupport.tap
import com.renvenia.tac.SocialTestSupport.texts
import com.renvenia.tac.SocialTestSupport.viewWithText
import com.renvenia.tac.SocialTestSupport.viewWithTextScrolling
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.ui.post.activity.PostActivity
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import unnamed.DiscoverFragment
import unnamed.HttpMethod
import unnamed.TacAccountManager

/** A7 job 1: the Discover tab's feeds per role from the backend; a card opens its post. */
@RunWith(RobolectricTestRunner::class)
class DiscoverFeedTest {
    /** Bob's main screen on the Discover tab's Campus page. */
    private fun openCampus(): MainActivity {
        signIn("13800000002")
        return openMain("student").also { tap(viewWithText(it.window.decorView, "Campus")!!) }
    }

    @Test
    fun campusFeedShowsPostsAndOpensOne() {
        val activity = openCampus()
        val root = activity.window.decorView
        // The seeded post of another student shows on the campus page.
        assertTrue(texts(root).toString(), waitUntil { viewWithTextScrolling(root, "Indices finally clicked") != null })
        tap(viewWithText(root, "Indices finally clicked")!!)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name, next?.component?.className)
    }

    /** Campus lists its posts again when the user comes back to it after the pager dropped it for the other pages. */
    @Test
    fun campusLoadsAgainAfterTheOtherPages() {
        val activity = openCampus()
        val root = activity.window.decorView
        val campus = activity.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single().adapter.fragments[0]
        assertTrue(texts(root).toString(), waitUntil { campus.view?.let { viewWithTextScrolling(it, "Indices finally clicked") } != null })
        val now = viewWithText(root, "Now")!!
        for (page in listOf("Now", "Follows", "Explore")) tap(viewWithText(root, page)!!)
        assertTrue(waitUntil { campus.view == null })
        // The pager's own Campus title, next to Now (the bottom tab is named Campus too).
        tap(generateSequence(now) { it.parent as? View }.firstNotNullOf { viewWithText(it, "Campus") })
        assertTrue(texts(root).toString(), waitUntil { campus.view?.let { viewWithTextScrolling(it, "Indices finally clicked") } != null })
    }

    /** The Follows page shows the posts of followed authors only. */
    @Test
    fun followsPageShowsFollowedAuthors() {
        signIn("13800000001")
        val root = openMain("student").window.decorView
        tap(viewWithText(root, "Campus")!!)
        tap(viewWithText(root, "Follows")!!)
        assertTrue(texts(root).toString(), waitUntil { listTexts(root, "Differentiation tips") != null })
        assertFalse(listTexts(root, "Differentiation tips")!!.contains("Indices finally clicked"))
    }

    /** A parent's Explore tab opens on the Guardian page with everyone's newest posts. */
    @Test
    fun parentSeesTheGuardianFeed() {
        signIn("13900000001")
        val root = openMain("parent").window.decorView
        tap(viewWithText(root, "Explore")!!)
        assertTrue(texts(root).contains("Guardian"))
        assertTrue(texts(root).toString(), waitUntil { listTexts(root, "Differentiation tips") != null })
    }

    /** A guest's Campus tab shows the Now feed of posts without an account. */
    @Test
    fun guestSeesTheNowFeed() {
        TestBackend.get()
        TacAccountManager.currentAccount = null
        val root = openMain("not_login").window.decorView
        tap(viewWithText(root, "Campus")!!)
        assertTrue(texts(root).containsAll(listOf("Now", "Explore")))
        // The Now page opens on the backend's hottest post.
        val first = JSONObject(callApi("/api/v1/post/recommend", emptyMap(), HttpMethod.GET))
            .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("title")
        assertTrue(texts(root).toString(), waitUntil { listTexts(root, first) != null })
    }

    /** The Discover header's write button opens the post writer. */
    @Test
    fun headerOpensThePostWriter() {
        signIn("13800000001")
        val activity = openMain("student")
        val root = activity.window.decorView
        tap(viewWithText(root, "Campus")!!)
        tap(root.findViewById(R.id.ivPost))
        val next = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull()
        assertEquals(PostActivity::class.java.name, next?.component?.className)
    }
}
