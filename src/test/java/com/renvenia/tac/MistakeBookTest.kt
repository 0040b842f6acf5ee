/*
 * Runs the mistake book and starred-question screens for a student signed in before each test.
 * Answers and stars are written straight through the repository and the star flow block, blocking
 * until done, so the data exist before any screen opens. Screens fetch and re-bind their lists as
 * they resume, so the helpers wait. settle waits for the HTTP client to go quiet, tap waits for a
 * row to have an adapter position, and counts reads only the per-subject totals that are shown.
 * The failure tests point the tac.base_url system property at an unreachable address and restore
 * it in finally, then unstar question 15 so later tests start from the same data.
 */
package com.renvenia.tac

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.StudentSession.click
import com.renvenia.tac.StudentSession.idle
import com.renvenia.tac.StudentSession.texts
import com.renvenia.tac.StudentSession.waitUntil
import com.renvenia.tac.ui.student.ui.activity.MistakeBookListV2Activity
import com.renvenia.tac.ui.student.ui.activity.MistakeBookV2Activity
import com.renvenia.tac.ui.student.ui.activity.QuestionDetailV2Activity
import com.renvenia.tac.ui.student.ui.activity.QuestionStartListActivity
import com.renvenia.tac.ui.student.ui.activity.QuestionStartOverviewActivity
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ApiCall
import unnamed.ApiClientProvider
import unnamed.QuestionStarFlowBlock
import unnamed.StudyCenterViewModel
import unnamed.SubjectListFragment2
import com.scwang.smart.refresh.layout.constant.RefreshState
import unnamed.StudyDataRepository

/** A4: the mistake book's counts per subject, one subject's mistakes to the question detail, the starred list and unstar. */
@RunWith(RobolectricTestRunner::class)
class MistakeBookTest {
    @Before
    fun setUp() {
        StudentSession.signIn("13800000002")
    }

    /** Answers as the practice screen stores an answer (check-answer). */
    private fun answer(questionId: Int, letter: String, correct: Int) = runBlocking {
        // A correct value of 0 records a wrong answer, which is what the mistake counts count: two
        // such answers on one subject give a count of 2.
        StudyDataRepository(ApiClientProvider(8), 8.toByte()).checkAnswer(questionId, letter, correct, 1)
    }

    private fun star(questionId: Int, kind: Int) = runBlocking {
        // flow is cold, so the star request in the block runs only when collect is called, and
        // runBlocking waits until it finishes.
        flow(QuestionStarFlowBlock(StudyCenterViewModel(), questionId, null, kind)).collect { }
    }

    private fun <T : android.app.Activity> open(type: Class<T>): T {
        val activity = Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get()
        // Lets the main looper run after setup, so the screen's first work is done before the
        // caller looks at it.
        idle(500)
        return activity
    }

    /** The overview's page fetches again on resume and re-binds its grid when that answer lands: wait for quiet. */
    private fun settle() {
        var quiet = 0
        // quiet counts consecutive polls with no running HTTP call and drops to 0 whenever one
        // runs. Five in a row end the wait: running counts 0,0,1,0,0,0,0,0 give quiet
        // 1,2,0,1,2,3,4,5, stopping on the eighth poll.
        waitUntil { quiet = if (ApiCall.client.dispatcher.runningCallsCount() == 0) quiet + 1 else 0; quiet >= 5 }
    }

    private fun tap(v: View, text: String): Boolean {
        if (v is TextView && v.text.toString() == text && v.isShown) {
            var row: View = v // a row whose list is re-binding has no position yet: wait for it
            // Climbs to the direct child of the RecyclerView, then waits until that row has an
            // adapter position again or has been detached by the re-bind.
            while (row.parent is View && row.parent !is RecyclerView) row = row.parent as View
            (row.parent as? RecyclerView)?.let { rv -> waitUntil { rv.getChildAdapterPosition(row) != RecyclerView.NO_POSITION || !row.isAttachedToWindow } }
            // A row dropped by the re-bind is stale, so false tells the caller to search and tap
            // again.
            if (!v.isAttachedToWindow) return false
            var hit: View = v
            // The click goes to the nearest ancestor with a click listener, since the listener may
            // sit on the row rather than on the text.
            while (!hit.hasOnClickListeners() && hit.parent is View) hit = hit.parent as View
            hit.performClick()
            idle()
            return true
        }
        // Otherwise the children are searched depth-first, stopping at the first tap that
        // succeeds.
        return v is android.view.ViewGroup && (0 until v.childCount).any { tap(v.getChildAt(it), text) }
    }

    private fun dump(v: View, depth: Int = 0): String {
        // Entry names are looked up only for assigned ids, and a failed lookup leaves the name
        // blank.
        val name = if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else ""
        var out = " ".repeat(depth) + v.javaClass.simpleName + " " + name + " vis=" + v.visibility + " " + v.width + "x" + v.height + (if (v is TextView) " '" + v.text + "'" else "") + "\n"
        // Recursion stops below depth 14, which keeps the failure message bounded.
        if (v is android.view.ViewGroup && depth < 14) for (i in 0 until v.childCount) out += dump(v.getChildAt(i), depth + 1)
        return out
    }

    private fun counts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        // Only count views that are shown are taken, so hidden copies in the tree add nothing.
        if (v.id == R.id.tvMistakeCount && v.isShown) out.add((v as TextView).text.toString())
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) counts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun overviewCountsTheSubjectsWrongAnswers() {
        answer(17, "A", 0)
        answer(18, "B", 0)
        val home = StudentSession.openHome()
        click(home, R.id.llMistakeBook)
        val overview = StudentSession.next(home, MistakeBookV2Activity::class.java)
        // Questions 17 and 18 were answered wrongly, so one shown count is expected to read 2,
        // with A-Level Chemistry among the texts.
        assertTrue(texts(overview.window.decorView).toString(), waitUntil { counts(overview.window.decorView).contains("2") })
        assertTrue(texts(overview.window.decorView).contains("A-Level Chemistry"))
    }

    @Test
    fun subjectsMistakesOpenTheQuestionDetail() {
        answer(14, "B", 0)
        val overview = open(MistakeBookV2Activity::class.java)
        assertTrue(texts(overview.window.decorView).toString(), waitUntil { counts(overview.window.decorView).contains("1") })
        // The overview re-binds when its resume fetch returns, and a tap made before things go
        // quiet could hit a row about to be replaced.
        settle()
        assertTrue(tap(overview.window.decorView, "A-Level Pure Mathematics"))
        val list = StudentSession.next(overview, MistakeBookListV2Activity::class.java)
        val rows = { list.window.decorView.findViewById<RecyclerView>(R.id.recyclerView) }
        // With dump as the message, the view tree is printed if the first row never appears.
        assertTrue(dump(list.window.decorView), waitUntil { rows()?.layoutManager?.findViewByPosition(0) != null })
        rows()!!.layoutManager!!.findViewByPosition(0)!!.performClick()
        idle()
        val detail = StudentSession.next(list, QuestionDetailV2Activity::class.java)
        // The detail is opened for the question answered wrongly above.
        assertEquals(14, detail.intent.getIntExtra("question_id", 0))
        // The not-correct mark is expected to show for that wrong answer.
        assertTrue(waitUntil { detail.window.decorView.findViewById<View>(R.id.ivNotCorrect).visibility == View.VISIBLE })
    }

    @Test
    fun starredQuestionIsListedUntilUnstarred() {
        openStarredList()

        // After openStarredList stars question 15 with kind 5, this call with kind 6 is expected
        // to take it off, so no subject should then count 1.
        star(15, 6)
        val again = open(QuestionStartOverviewActivity::class.java)
        // Waiting for some count to render first keeps an empty screen from passing the none
        // check.
        assertTrue(waitUntil { counts(again.window.decorView).isNotEmpty() })
        assertTrue(counts(again.window.decorView).none { it == "1" })
    }

    /** The states the refresh layout goes through from now on. */
    private fun states(v: com.scwang.smart.refresh.layout.SmartRefreshLayout): List<RefreshState> {
        val seen = mutableListOf<RefreshState>()
        // setOnMultiListener sets the layout's single listener, so a second call replaces the
        // first. The returned list fills as states change after this call.
        v.setOnMultiListener(object : com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            override fun onStateChanged(layout: com.scwang.smart.refresh.layout.api.RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                seen.add(newState)
            }
        })
        return seen
    }

    /** Drags a finger up over the refresh layout from its middle until letting go would load more (or it loads), and lets go. */
    private fun dragUp(v: com.scwang.smart.refresh.layout.SmartRefreshLayout, seen: List<RefreshState>) {
        val x = v.width / 2f
        var y = v.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int) = v.dispatchTouchEvent(android.view.MotionEvent.obtain(time, android.os.SystemClock.uptimeMillis(), action, x, y, 0))
        touch(android.view.MotionEvent.ACTION_DOWN)
        // At most 200 moves of 10 pixels, 2000 pixels in all. Every event shares the down time,
        // and touch reads the current y on each call.
        for (step in 1..200) {
            // The drag stops as soon as a release would load, or loading has already begun.
            if (v.state == RefreshState.ReleaseToLoad || RefreshState.Loading in seen) break
            y -= 10f
            touch(android.view.MotionEvent.ACTION_MOVE)
            // Lets the layout handle each move about a frame apart.
            idle(16)
        }
        touch(android.view.MotionEvent.ACTION_UP)
    }

    /** Stars question 15 and opens its subject's starred list from the overview; returns the list's page once it shows the question. */
    private fun openStarredList(): SubjectListFragment2 {
        star(15, 5)
        val overview = open(QuestionStartOverviewActivity::class.java)
        assertTrue(dump(overview.window.decorView), waitUntil { counts(overview.window.decorView).contains("1") })
        settle()
        var tapped = false
        // tap returns false when its row was re-bound away. tapped keeps a tap that succeeded from
        // being repeated on later polls.
        assertTrue(waitUntil { tapped || tap(overview.window.decorView, "A-Level Pure Mathematics").also { tapped = it } })
        val list = StudentSession.next(overview, QuestionStartListActivity::class.java)
        // The pager may keep several subject pages, and only the resumed one is the list on
        // screen.
        fun page() = list.supportFragmentManager.fragments.filterIsInstance<SubjectListFragment2>().firstOrNull { it.isResumed }
        // Waits for the first row, so the caller receives a filled list.
        assertTrue(waitUntil { page()?.binding?.recyclerView?.layoutManager?.findViewByPosition(0) != null })
        return page()!!
    }

    /** Runs block with the server out of reach. */
    private fun offline(block: () -> Unit) {
        val base = System.getProperty("tac.base_url")
        // No server is expected on port 1 of localhost, so requests made in block fail.
        System.setProperty("tac.base_url", "http://127.0.0.1:1")
        try {
            block()
        } finally {
            System.setProperty("tac.base_url", base)
            // Runs after the URL is restored, so it reaches the backend and unstars question 15
            // for the tests that follow.
            star(15, 6)
        }
    }

    /** A next page of starred questions that fails ends the load-more, and the same page is asked next time. */
    @Test
    fun failedNextStarredPageEndsTheLoadMore() {
        val fragment = openStarredList()
        val refresh = fragment.binding!!.refreshLayout!!
        offline {
            // The user pulls the list up for the next page (the stand-in's seed has too few questions for a second page).
            refresh.setEnableLoadMore(true)
            // Listening starts before the drag, so a Loading state that passes quickly is still
            // recorded.
            val seen = states(refresh)
            dragUp(refresh, seen)
            // The load has to start and then settle back at None, which shows the failure ended
            // it.
            assertTrue(seen.toString(), waitUntil { RefreshState.Loading in seen && refresh.state == RefreshState.None })
            // The counter stays at 1, so the failed page is not counted and the next load-more
            // asks for that page again.
            assertEquals(1, fragment.pageCounter.get())
        }
    }

    /** A pull to refresh of the starred list that fails ends the refresh. */
    @Test
    fun failedStarredRefreshEndsTheRefresh() {
        val refresh = openStarredList().binding!!.refreshLayout!!
        offline {
            val seen = states(refresh)
            // As a pull down does.
            assertTrue(refresh.autoRefresh())
            // The refresh has to start and then return to None once the request fails.
            assertTrue(seen.toString(), waitUntil { RefreshState.Refreshing in seen && refresh.state == RefreshState.None })
        }
    }
}
