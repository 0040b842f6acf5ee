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
        StudyDataRepository(ApiClientProvider(8), 8.toByte()).checkAnswer(questionId, letter, correct, 1)
    }

    private fun star(questionId: Int, kind: Int) = runBlocking {
        flow(QuestionStarFlowBlock(StudyCenterViewModel(), questionId, null, kind)).collect { }
    }

    private fun <T : android.app.Activity> open(type: Class<T>): T {
        val activity = Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get()
        idle(500)
        return activity
    }

    /** The overview's page fetches again on resume and re-binds its grid when that answer lands: wait for quiet. */
    private fun settle() {
        var quiet = 0
        waitUntil { quiet = if (ApiCall.client.dispatcher.runningCallsCount() == 0) quiet + 1 else 0; quiet >= 5 }
    }

    private fun tap(v: View, text: String): Boolean {
        if (v is TextView && v.text.toString() == text && v.isShown) {
            var row: View = v // a row whose list is re-binding has no position yet: wait for it
            while (row.parent is View && row.parent !is RecyclerView) row = row.parent as View
            (row.parent as? RecyclerView)?.let { rv -> waitUntil { rv.getChildAdapterPosition(row) != RecyclerView.NO_POSITION || !row.isAttachedToWindow } }
            if (!v.isAttachedToWindow) return false
            var hit: View = v
            while (!hit.hasOnClickListeners() && hit.parent is View) hit = hit.parent as View
            hit.performClick()
            idle()
            return true
        }
        return v is android.view.ViewGroup && (0 until v.childCount).any { tap(v.getChildAt(it), text) }
    }

    private fun dump(v: View, depth: Int = 0): String {
        val name = if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else ""
        var out = " ".repeat(depth) + v.javaClass.simpleName + " " + name + " vis=" + v.visibility + " " + v.width + "x" + v.height + (if (v is TextView) " '" + v.text + "'" else "") + "\n"
        if (v is android.view.ViewGroup && depth < 14) for (i in 0 until v.childCount) out += dump(v.getChildAt(i), depth + 1)
        return out
    }

    private fun counts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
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
        assertTrue(texts(overview.window.decorView).toString(), waitUntil { counts(overview.window.decorView).contains("2") })
        assertTrue(texts(overview.window.decorView).contains("A-Level Chemistry"))
    }

    @Test
    fun subjectsMistakesOpenTheQuestionDetail() {
        answer(14, "B", 0)
        val overview = open(MistakeBookV2Activity::class.java)
        assertTrue(texts(overview.window.decorView).toString(), waitUntil { counts(overview.window.decorView).contains("1") })
        settle()
        assertTrue(tap(overview.window.decorView, "A-Level Pure Mathematics"))
        val list = StudentSession.next(overview, MistakeBookListV2Activity::class.java)
        val rows = { list.window.decorView.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(dump(list.window.decorView), waitUntil { rows()?.layoutManager?.findViewByPosition(0) != null })
        rows()!!.layoutManager!!.findViewByPosition(0)!!.performClick()
        idle()
        val detail = StudentSession.next(list, QuestionDetailV2Activity::class.java)
        assertEquals(14, detail.intent.getIntExtra("question_id", 0))
        assertTrue(waitUntil { detail.window.decorView.findViewById<View>(R.id.ivNotCorrect).visibility == View.VISIBLE })
    }

    @Test
    fun starredQuestionIsListedUntilUnstarred() {
        star(15, 5)
        val overview = open(QuestionStartOverviewActivity::class.java)
        assertTrue(dump(overview.window.decorView), waitUntil { counts(overview.window.decorView).contains("1") })
        settle()
        var tapped = false
        assertTrue(waitUntil { tapped || tap(overview.window.decorView, "A-Level Pure Mathematics").also { tapped = it } })
        val list = StudentSession.next(overview, QuestionStartListActivity::class.java)
        val rows = { list.window.decorView.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(waitUntil { rows()?.layoutManager?.findViewByPosition(0) != null })

        star(15, 6)
        val again = open(QuestionStartOverviewActivity::class.java)
        assertTrue(waitUntil { counts(again.window.decorView).isNotEmpty() })
        assertTrue(counts(again.window.decorView).none { it == "1" })
    }
}
