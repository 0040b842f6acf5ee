/*
 * Covers the user-centre lists against the test backend: medals and claiming one, an institution's
 * paper sets, fans and following back, the follow list when pulled up, the fans data analysis,
 * visitors and the signature. Activities are opened through open, which records each controller so
 * drain can pause, stop and destroy them after the test. Several tests use two sign-ins: one user
 * acts (follows, visits) and another then signs in to see the result. Tests that must not race the
 * app's own loads wait until ApiCall's OkHttp dispatcher has shown no running call for 30 checks
 * in a row.
 */
package com.renvenia.tac

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.tac.SignedInSession.idle
import com.renvenia.tac.SignedInSession.shown
import com.renvenia.tac.SignedInSession.view
import com.renvenia.tac.SignedInSession.waitUntil
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.ui.user_center.activity.FansActivity
import com.renvenia.tac.ui.user_center.activity.FansDataAnalysisActivity
import com.renvenia.tac.ui.user_center.activity.PersonalSignatureActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.ApiCall
import unnamed.ApiClientProvider
import unnamed.FansViewModel
import unnamed.MedalViewModel
import unnamed.MedalsFragment
import unnamed.StudyDataRepository

/** A11 user centre lists: medals and claim, fans and follow back, fans data analysis, visitors, signature. */
@RunWith(RobolectricTestRunner::class)
class UserCentreListsTest {
    /**
     * Every controller open made in this test, so drain can close them all.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun drain() {
        // runCatching lets one controller that fails to close leave the rest still closed, and the
        // account is cleared afterwards.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        SocialTestSupport.clearStoredAccount()
    }

    /**
     * setClass sets the component, so callers can pass a bare Intent with extras or an intent
     * recorded from a start.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T {
        val controller = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup()
        opened.add(controller)
        idle(300)
        return controller.get()
    }

    private fun userPage(userId: String) = open(UserCenterActivity::class.java, Intent().putExtra("userId", userId))

    /** Taps the view showing text, or its nearest clickable parent. */
    private fun tap(v: View, text: String): Boolean {
        // isShown skips TextViews that are hidden or on pages not displayed, which can hold the
        // same text.
        if (v is TextView && v.text.toString() == text && v.isShown) {
            var hit: View = v
            // Climbs from the text toward the root until a view has a click listener. If none has
            // one, the topmost view is clicked.
            while (!hit.hasOnClickListeners() && hit.parent is View) hit = hit.parent as View
            hit.performClick()
            idle(300)
            return true
        }
        // Returns false when no shown TextView carries the text, so callers assert on the result.
        return v is ViewGroup && (0 until v.childCount).any { tap(v.getChildAt(it), text) }
    }

    /**
     * Signs in as the fan and follows userId from that user's page.
     */
    private fun follow(fanPhone: String, userId: String) {
        SignedInSession.signIn(fanPhone)
        val page = userPage(userId)
        val button = view<TextView>(page, R.id.tvStart)
        // Waits for the loaded follow label before tapping, so the tap acts on the status fetched
        // from the server.
        assertTrue(waitUntil { button.text.toString() == page.getString(R.string.follow) })
        button.performClick()
        idle(200)
        assertTrue(waitUntil { button.text.toString() == page.getString(R.string.followed) })
    }

    /**
     * position 2 opens the pager on its fans page.
     */
    private fun fansList(userId: String): FansActivity =
        open(FansActivity::class.java, Intent().putExtra("userId", userId).putExtra("position", 2))

    @Test
    fun ownEarnedMedalIsClaimedByATap() {
        val me = StudentSession.signIn("7700900003", "44")
        // Runs the androidx startup initializers for this test's application.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.renvenia.tac.androidx-startup")
        // Records an answer before the page opens, so the medals loaded below reflect it.
        runBlocking { StudyDataRepository(ApiClientProvider(8), 8.toByte()).checkAnswer(17, "A", 0, 1) }
        val page = userPage(me)
        // The medals tab is the pager's last page.
        showLastTab(page)
        assertTrue(waitUntil { medals(page) != null && shown(page).contains("First step") })
        assertTrue(tap(page.window.decorView, "First step"))
        // Polls the server until medal 1 has status 2; flatten merges the groups getMedals returns
        // into one list.
        assertTrue(waitUntil {
            runBlocking { MedalViewModel().getMedals("", false) }.flatten().first { it.medal_id == 1 }.status == 2
        })
    }

    @Test
    fun unreachedMedalOpensItsDetailWithItsLevels() {
        StudentSession.signIn("13800000001")
        // Another user's medal always opens its detail.
        val page = userPage("1002")
        showLastTab(page)
        assertTrue(waitUntil { shown(page).contains("Sharp mind") })
        assertTrue(tap(page.window.decorView, "Sharp mind"))
        // The tap only records the start, so the detail screen is built from that intent by open.
        val open = shadowOf(page).nextStartedActivity
        assertEquals(com.renvenia.tac.ui.user_center.activity.MedalDetailActivity::class.java.name, open.component?.className)
        val detail = open(com.renvenia.tac.ui.user_center.activity.MedalDetailActivity::class.java, open)
        // The detail strip lists the group's levels.
        assertTrue(waitUntil { shown(detail).containsAll(listOf("Sharp mind", "Lv.1")) })
    }

    @Test
    fun institutionsOwnPageListsItsPaperSets() {
        val me = SignedInSession.signIn("13700000001")
        val page = userPage(me)
        // An institution's own page ends with the build-papers tab: one paper set per study system.
        showLastTab(page)
        assertTrue(waitUntil { shown(page).containsAll(listOf("A-Level", "IB Diploma")) })
        // A tapped set opens its combo list.
        assertTrue(tap(page.window.decorView, "A-Level"))
        // The tapped set's system code travels as the systemCode extra.
        assertEquals("ALEVEL", shadowOf(page).nextStartedActivity.getStringExtra("systemCode"))
    }

    /**
     * Moves the user page's pager to its last tab once the page shows its content, when a tab can first be tapped (set
     * while the page was still loading, hidden, the pager's scroll never ran and the tab never showed).
     */
    private fun showLastTab(page: Activity) {
        // Takes the first ViewPager2 found depth-first in the page's view tree.
        val pager = findPager(page.window.decorView)!!
        assertTrue(waitUntil { pager.isShown && pager.width > 0 })
        // itemCount - 1 is the last index, e.g. 4 pages end at index 3.
        pager.currentItem = pager.adapter!!.itemCount - 1
        idle(300)
    }

    /**
     * Depth-first and stops at the first match, so a nested pager is found only when no earlier
     * branch has one.
     */
    private fun findPager(v: View): ViewPager2? =
        if (v is ViewPager2) v else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { findPager(v.getChildAt(it)) } else null

    /**
     * The medals fragment may sit inside another fragment, so each fragment's child manager is
     * searched too, depth-first.
     */
    private fun medals(activity: FragmentActivity): MedalsFragment? {
        fun find(list: List<Fragment>): MedalsFragment? = list.firstNotNullOfOrNull {
            it as? MedalsFragment ?: find(it.childFragmentManager.fragments)
        }
        return find(activity.supportFragmentManager.fragments)
    }

    @Test
    fun fanIsListedAndFollowedBack() {
        // The follower signs in and follows 4002, then the followed user signs in to see the fan.
        follow("13900000001", "4002")
        val me = SignedInSession.signIn("13600000002")
        val fans = fansList(me)
        assertTrue(waitUntil { shown(fans).contains("David Chen") })
        // The first load starts the pull-to-refresh header, whose refresh may load the list again; a follow tapped
        // before that load lands would be shown over by its older status, so the tap waits until no load is in flight.
        var quiet = 0
        // quiet counts consecutive checks with no running call and drops to 0 whenever a call
        // runs, so 30 in a row mean the list's loads have settled.
        assertTrue(waitUntil { quiet = if (ApiCall.client.dispatcher.runningCallsCount() == 0) quiet + 1 else 0; quiet >= 30 })
        // findViewById returns the first row found, which is the fan listed above.
        val row = fans.window.decorView.findViewById<View>(R.id.llContainer)
        row.findViewById<View>(R.id.tvFollowStatus).performClick()
        idle(300)
        assertTrue(waitUntil {
            // Polls the server's fans list until the fan appears there, showing the follow-back
            // was stored.
            runBlocking { FansViewModel().loadFansList(null, 1, 1) }.list.any { it.nickname == "David Chen" }
        })
        // A tapped row opens that fan's user centre: the row showing once it is rebound with its new status.
        assertTrue(waitUntil { shown(fans).contains(fans.getString(R.string.follow_mutual)) })
        idle(1000)
        fans.window.decorView.findViewById<View>(R.id.llContainer).performClick()
        idle(300)
        val next = shadowOf(fans).nextStartedActivity
        assertEquals(UserCenterActivity::class.java.name, next?.component?.className)
        // The started page is that fan's own user centre, identified by the userId extra.
        assertEquals("2001", next.getStringExtra("userId"))
    }

    @Test
    fun followListKeepsItsRowsWhenPulledUpForMore() {
        val me = SignedInSession.signIn("13800000002")
        // position 1 opens the follows page of the pager.
        val follows = open(FansActivity::class.java, Intent().putExtra("userId", me).putExtra("position", 1))
        assertTrue(waitUntil { shown(follows).contains("Alice Chen") })
        var quiet = 0
        assertTrue(waitUntil { quiet = if (ApiCall.client.dispatcher.runningCallsCount() == 0) quiet + 1 else 0; quiet >= 30 })
        // The user drags the list up for a further page; there is none, so the rows shown stay.
        fun refresh(v: View): SmartRefreshLayout? = if (v is SmartRefreshLayout && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { refresh(g.getChildAt(it)) } }
        val list = refresh(follows.window.decorView)!!
        val down = SystemClock.uptimeMillis()
        // Every event shares one down time and lands at the list's horizontal centre, as one
        // continuous finger gesture.
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, list.width / 2f, y, 0))
        // Starts at 90% of the height; 20 moves of 4% each end at 10%, e.g. 1000 px goes from 900
        // to 100.
        val from = list.height * 0.9f
        touch(MotionEvent.ACTION_DOWN, from)
        for (step in 1..20) {
            touch(MotionEvent.ACTION_MOVE, from - step * list.height * 0.04f)
            idle(16)
        }
        touch(MotionEvent.ACTION_UP, from - list.height * 0.8f)
        idle(1000)
        quiet = 0
        // Waits again for the load the pull may have started, so the rows are checked after it
        // lands.
        assertTrue(waitUntil { quiet = if (ApiCall.client.dispatcher.runningCallsCount() == 0) quiet + 1 else 0; quiet >= 30 })
        assertTrue(shown(follows).contains("Alice Chen"))
    }

    @Test
    fun fansDataAnalysisCountsAParentFan() {
        follow("13900000002", "4001")
        val me = SignedInSession.signIn("13600000001")
        val fans = fansList(me)
        // Looked up on each call, because the header view only appears once the list has loaded.
        val header = { fans.window.decorView.findViewById<View>(R.id.tvDataAnalysis) }
        assertTrue(waitUntil { header()?.isShown == true })
        // The header is shown by now, so the lookup is not null.
        header().performClick()
        idle(300)
        val next = shadowOf(fans).nextStartedActivity
        assertEquals(FansDataAnalysisActivity::class.java.name, next.component?.className)
        val analysis = open(FansDataAnalysisActivity::class.java, next)
        // The parent count reads 1 once the analysis has loaded the follow made above.
        assertTrue(waitUntil { view<TextView>(analysis, R.id.tvParentCount).text.toString() == "1" })
    }

    @Test
    fun visitorIsListed() {
        SignedInSession.signIn("13800000002")
        // Opening another user's page records a visit.
        userPage("3001")
        SignedInSession.signIn("13700000001")
        val visitors = open(VisitorActivity::class.java)
        assertTrue(waitUntil { shown(visitors).contains("Bob Li") })
    }

    @Test
    fun visitorRowOpensTheVisitorsPage() {
        // signIn returns the user id, which the visitor row must pass on as the userId extra.
        val visitor = SignedInSession.signIn("13800000002")
        userPage("3001")
        SignedInSession.signIn("13700000001")
        val visitors = open(VisitorActivity::class.java)
        assertTrue(waitUntil { shown(visitors).contains("Bob Li") })
        assertTrue(tap(visitors.window.decorView, "Bob Li"))
        val next = shadowOf(visitors).nextStartedActivity
        assertEquals(UserCenterActivity::class.java.name, next.component?.className)
        assertEquals(visitor, next.getStringExtra("userId"))
    }

    @Test
    fun savedSignatureShowsOnTheOwnPage() {
        val me = SignedInSession.signIn("13600000002")
        // The signature extra is the text the edit screen starts with; it is then replaced.
        val edit = open(PersonalSignatureActivity::class.java, Intent().putExtra("signature", "Maths teacher"))
        view<EditText>(edit, R.id.editText).setText("Algebra every day")
        view<TextView>(edit, R.id.tvRightText).performClick()
        idle(300)
        assertTrue(waitUntil { edit.isFinishing })
        val page = userPage(me)
        // The own page loads from the server, so the new signature showing there proves it was
        // saved.
        assertTrue(waitUntil { shown(page).contains("Algebra every day") })
    }
}
