/*
 * Exercises the student practice screens: answering a topic's questions, the question detail, the
 * study-system choice and monthly data. Before each test, the same student signs in. `open`
 * retargets an intent to the wanted activity, builds it and idles. `counts` reads the mistake-book
 * or star total for key "11" straight from `StudyDataRepository`. Because earlier tests may
 * already have raised these totals, tests compare them before and after an action. `choice`
 * searches the view tree for the clickable row of an answer.
 */
package com.renvenia.tac

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.StudentSession.idle
import com.renvenia.tac.StudentSession.texts
import com.renvenia.tac.StudentSession.waitUntil
import com.renvenia.tac.ui.student.ui.activity.AnalysisActivity
import com.renvenia.tac.ui.student.ui.activity.AnswerQuestionActivity
import com.renvenia.tac.ui.student.ui.activity.ModifySystemActivity
import com.renvenia.tac.ui.student.ui.activity.MonthlyDataActivity
import com.renvenia.tac.ui.student.ui.activity.QuestionDetailV2Activity
import java.time.YearMonth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClientProvider
import unnamed.StudyDataRepository
import unnamed.TacAccountManager

/** A3 jobs 5-8: answering a topic's questions (mark, stored answer, star), question detail, study system, monthly data. */
@RunWith(RobolectricTestRunner::class)
class PracticeTest {
    @Before
    fun setUp() {
        StudentSession.signIn("7700900003", "44")
    }

    private fun <T : android.app.Activity> open(intent: Intent, type: Class<T>): T {
        // `setClass` changes the given intent and returns it, so extras put by the caller are
        // kept. The 500 ms idle lets the screen's first loads run.
        val activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()
        idle(500)
        return activity
    }

    /**
     * The path "mistakes" reads the mistake-book count, and any other path reads the question star
     * count. Both are keyed by "11". If the "11" entry is missing, the null-to-`Number` cast
     * throws.
     */
    private fun counts(path: String): Int = runBlocking {
        val repo = StudyDataRepository(ApiClientProvider(8), 8.toByte())
        val map = if (path == "mistakes") repo.getMistakeBookCount("11") else repo.getQuestionStartCount("11")
        ((map as Map<*, *>)["11"] as Number).toInt()
    }

    /** The row of the shown choice list that reads this text. */
    private fun choice(v: View, text: String): View? {
        // A match needs trimmed text equal to the choice and a shown view, so hidden copies of the
        // text are skipped. From there the search climbs to the nearest ancestor with a click
        // listener, or stops at the top view if none has one.
        if (v is TextView && v.text.toString().trim() == text && v.isShown) {
            var hit: View = v
            while (!hit.hasOnClickListeners() && hit.parent is View) hit = hit.parent as View
            return hit
        }
        // The search is depth-first in child order, so the first shown match wins. It returns null
        // when no view matches.
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) choice(v.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun wrongAnswerIsMarkedStoredAsAMistakeAndTheQuestionCanBeStarred() {
        // Baselines are read first; the later waits expect exactly one more mistake and one more
        // star.
        val mistakes = counts("mistakes")
        val stars = counts("stars")
        // As SubjectDetailActivity.startAnswerQuestion opens it for "Fractions and percentages".
        val intent = Intent().putExtra("topicId", 1111).putExtra("module_name", "IGCSE Mathematics")
            .putExtra("section_name", "Number").putExtra("topic_name", "Fractions and percentages")
        val screen = open(intent, AnswerQuestionActivity::class.java)
        assertTrue(waitUntil { texts(screen.window.decorView).any { it.contains("25% of 80") } })

        // 25% of 80 is 20; the student picks 15.
        choice(screen.window.decorView, "15")!!.performClick()
        idle(300)
        // The stored answer arrives asynchronously, so the count is polled rather than read once.
        assertTrue(waitUntil { counts("mistakes") == mistakes + 1 })
        assertTrue(screen.questionFragment!!.isNextCorrect())

        // Tapping `ivStart` should add exactly one star for the question, which the next wait
        // checks.
        screen.window.decorView.findViewById<View>(R.id.ivStart).performClick()
        idle(300)
        assertTrue(waitUntil { counts("stars") == stars + 1 })
    }

    @Test
    fun threeQuestionsAreAnsweredInARowWithNextAndTheStructuredOneShowsItsAnswer() {
        // A new student: none of the topic's questions is answered yet.
        StudentSession.signIn("13712340341")
        // This intent opens the same topic as the first test.
        val intent = Intent().putExtra("topicId", 1111).putExtra("module_name", "IGCSE Mathematics")
            .putExtra("section_name", "Number").putExtra("topic_name", "Fractions and percentages")
        val screen = open(intent, AnswerQuestionActivity::class.java)
        val root = screen.window.decorView
        val next = root.findViewById<View>(R.id.ivNext)
        // Each pair gives the question text to wait for and the choice to tap. Next stays disabled
        // until an answer is picked, and tapping it moves on to the following question. After the
        // two choice questions, the third is the structured one.
        for ((question, pick) in listOf("25% of 80" to "20", "0.375" to "3/8")) {
            assertTrue(waitUntil { texts(root).any { it.contains(question) } })
            assertFalse(next.isEnabled)
            choice(root, pick)!!.performClick()
            idle(300)
            assertTrue(next.isEnabled)
            next.performClick()
            idle(300)
        }
        // The last one is structured: "View answer" shows the solution, the self-check then offers Done.
        assertTrue(waitUntil { texts(root).any { it.contains("percentage increase") } })
        // View answer must show the solution layout with its worked line. Tapping the correct
        // self-check must then show Done.
        root.findViewById<View>(R.id.tvViewAnswer).performClick()
        idle(300)
        assertTrue(root.findViewById<View>(R.id.solutionLayout).isShown)
        assertTrue(texts(root).any { it.contains("10 / 40 = 0.25") })
        root.findViewById<View>(R.id.ivCorrect).performClick()
        idle(300)
        assertTrue(root.findViewById<View>(R.id.tvDone).isShown)
    }

    @Test
    fun questionDetailShowsTheWrongAnswer() {
        // An answer to question 4 is stored first, so the detail screen has an answer to mark as
        // not correct.
        runBlocking { StudyDataRepository(ApiClientProvider(8), 8.toByte()).checkAnswer(4, "B", 0, 1) }
        val intent = Intent().putExtra("question_id", 4).putExtra("module_name", "IGCSE Mathematics")
        val detail = open(intent, QuestionDetailV2Activity::class.java)
        assertTrue(waitUntil { detail.window.decorView.findViewById<View>(R.id.ivNotCorrect).visibility == View.VISIBLE })
        assertEquals("IGCSE Mathematics", detail.window.decorView.findViewById<TextView>(R.id.tvModuleName).text.toString())
    }

    @Test
    fun chosenStudySystemIsStoredForTheStudent() {
        // Each call opens a fresh system screen and waits until the row at the position is laid
        // out. It taps the row, confirms and waits for the screen to finish. The stored code is
        // then read from the current account.
        fun choose(position: Int) {
            val screen = open(Intent(), ModifySystemActivity::class.java)
            val list = screen.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
            assertTrue(waitUntil { list.layoutManager!!.findViewByPosition(position) != null })
            list.layoutManager!!.findViewByPosition(position)!!.performClick()
            idle()
            screen.window.decorView.findViewById<View>(R.id.btnConfirm).performClick()
            idle()
            assertTrue(waitUntil { screen.isFinishing })
        }
        // IGCSE, ALEVEL, IB, ...: the student picks IB and confirms.
        choose(2)
        assertEquals("IB", TacAccountManager.currentAccount!!.user!!.student_info!!.system_code)
        // Back to IGCSE: other test classes share the stand-in's student.
        choose(0)
        assertEquals("IGCSE", TacAccountManager.currentAccount!!.user!!.student_info!!.system_code)
    }

    @Test
    fun monthlyDataCountsThisMonthsAnswers() {
        val repo = StudyDataRepository(ApiClientProvider(8), 8.toByte())
        // Two answers are stored this month.
        runBlocking { repo.checkAnswer(5, "C", 1, 1); repo.checkAnswer(6, "A", 0, 1) }
        val now = YearMonth.now()
        val screen = open(Intent().putExtra("year", now.year).putExtra("month", now.monthValue), MonthlyDataActivity::class.java)
        val completed = screen.window.decorView.findViewById<TextView>(R.id.tvCompleted)
        // `toIntOrNull` keeps the wait going while the text is not a number. The check is at least
        // 2, not exactly 2, because other tests' answers count too.
        assertTrue(waitUntil { completed.text.toString().toIntOrNull()?.let { it >= 2 } == true })
        // Only the percent suffix of the correct rate is checked.
        assertTrue(screen.window.decorView.findViewById<TextView>(R.id.tvCorrectRate).text.endsWith("%"))
    }
}
