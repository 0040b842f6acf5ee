/*
 * Covers three combo-paper flows: an institution reviewing a drawn paper, a student creating a
 * paper on ExamCreatePaperActivity, and a student handing in a paper that holds a short-answer
 * question. drawPaper drives the create screen from a bare host activity. It picks the first topic
 * in the add-topic dialog, names the paper, submits it, and returns the intent the create screen
 * starts, which the tests then check or open. Every controller, the lazy host's included, goes
 * into `opened`. tearDown destroys each one inside runCatching, so one failing teardown does not
 * skip the rest, and then clears the stored account.
 */
package com.renvenia.tac

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.tac.SignedInSession.idle
import com.renvenia.tac.SignedInSession.waitUntil
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity
import com.renvenia.tac.ui.exam.activity.DoExamImplInstitutionActivity
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity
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
import unnamed.ExamCenterViewModel
import unnamed.ExamPaperNavigator
import unnamed.TacAccountManager

/** A5/A12 combo jobs: an institution reviews a paper, a student creates one. */
@RunWith(RobolectricTestRunner::class)
class ExamMoreTest {
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        TacAccountManager.currentAccount = null
        SocialTestSupport.clearStoredAccount()
    }

    /**
     * Builds and fully sets up the activity, recording its controller for teardown before the
     * instance is returned.
     */
    private fun <T : android.app.Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /** The screen that opens the next one (the exam tab's activity in the app). */
    private val host by lazy { Robolectric.buildActivity(android.app.Activity::class.java).also { opened.add(it) }.setup().get() }

    /**
     * This consumes the host's next started intent, so each navigation from the host must be read
     * exactly once.
     */
    private fun started(): Intent = shadowOf(host).nextStartedActivity

    @Test
    fun institutionReviewShowsThePapersQuestions() {
        SignedInSession.signIn("13700000001")
        val paper = runBlocking { ExamCenterViewModel().comboTest(11, 3, "Review check", "easy", "", "") }
        // As a paper row of the institution's combo list opens it (ActionDispatcher2 kind 12).
        val intent = Intent(RuntimeEnvironment.getApplication(), DoExamImplInstitutionActivity::class.java)
            .putExtra("extra_paper_id", paper.paper.id).putExtra("systemCode", "IGCSE")
        val review = open(DoExamImplInstitutionActivity::class.java, intent)
        val pager = SignedInSession.view<ViewPager2>(review, R.id.viewPager)
        // The wait ends only when the pager holds exactly as many pages as the drawn paper has
        // questions.
        waitUntil { (pager.adapter?.itemCount ?: 0) == paper.questions.size }
        assertEquals(paper.questions.size, pager.adapter!!.itemCount)
    }

    /** Draws a paper on the create screen of [system] with its first topic; the exam's start. */
    private fun drawPaper(system: String, name: String): Intent {
        // Started from the host, the create screen's intent is then read back through started().
        ExamPaperNavigator.startCreatePaper(host, system)
        val create = open(ExamCreatePaperActivity::class.java, started())
        // Until a subject has been chosen, the add-topic button has nothing to list.
        waitUntil { create.selectedSubject != null }
        SignedInSession.view<View>(create, R.id.btnAddPoint).performClick()
        idle(200)
        waitUntil { create.supportFragmentManager.findFragmentByTag("ExamComboAddTopicDialog") != null }
        val dialog = create.supportFragmentManager.findFragmentByTag("ExamComboAddTopicDialog") as DialogFragment
        val topics = dialog.requireView().findViewById<RecyclerView>(R.id.rvTopics)
        // The dialog's list has had no layout pass, so it is measured and laid out at 1080×1920 to
        // make getChildAt(0) return a row.
        topics.measure(1080, 1920); topics.layout(0, 0, 1080, 1920)
        topics.getChildAt(0).findViewById<View>(R.id.ivCheck).performClick()
        idle()
        dialog.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        idle()
        // Exactly one selected topic confirms the check tap and the confirm both took effect
        // before the paper is named and submitted.
        assertEquals(1, create.selectedTopics.size)
        SignedInSession.view<EditText>(create, R.id.edtTestPaperName).setText(name)
        SignedInSession.view<View>(create, R.id.btnSubmit).performClick()
        idle(200)
        // Submitting draws the paper asynchronously, so the started activity is awaited before it
        // is taken.
        waitUntil { shadowOf(create).peekNextStartedActivity() != null }
        return shadowOf(create).nextStartedActivity
    }

    @Test
    fun createdPaperIsDrawnAndOpened() {
        SignedInSession.signIn("13800000001")
        val exam = drawPaper("IGCSE", "Made on screen")
        assertEquals(DoExamImplComboActivity::class.java.name, exam.component!!.className)
        // The paper is read back by the id carried in the intent, which defaults to 0 if the extra
        // is absent.
        val drawn = runBlocking { ExamCenterViewModel().getComboPaperDetail(exam.getIntExtra("extra_paper_id", 0)) }
        assertEquals("Made on screen", drawn.paper.name)
    }

    @Test
    fun paperWithAShortAnswerIsHandedIn() {
        // Bob (A-Level): Pure Mathematics' topic holds two choice questions and a short-answer one.
        SignedInSession.signIn("13800000002")
        val start = drawPaper("ALEVEL", "Short answer check")
        val exam = open(DoExamImplComboActivity::class.java, start)
        val pager = SignedInSession.view<ViewPager2>(exam, R.id.viewPager)
        waitUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        // Questions are read from the activity's loaded exam data, so the test follows whatever
        // order the drawn paper has.
        val questions = exam.examData!!.paperDetail.questions
        assertTrue(questions.any { it.isShortAnswer() })
        // Pages are reached by setting the pager position directly instead of pressing next.
        questions.forEachIndexed { i, q ->
            pager.currentItem = i
            idle()
            waitUntil { exam.fragmentAdapter.holders[i]?.binding != null }
            val page = exam.fragmentAdapter.holders[i]!!.binding!!
            // "View answer" on the short one, an option on the others.
            if (q.isShortAnswer()) page.tvViewAnswer.performClick()
            else page.examOptionsView.optionViews["A"]!!.container.performClick()
            idle()
        }
        SignedInSession.view<View>(exam, R.id.submitButton).performClick()
        // Handed in, the paper stays open in browse mode.
        assertTrue(waitUntil { exam.browseMode })
        val stored = runBlocking { ExamCenterViewModel().getComboPaperDetail(start.getIntExtra("extra_paper_id", 0)) }
        val short = questions.first { it.isShortAnswer() }.questioin_id.toString()
        assertEquals("1", stored.answers[short])
        // Every question has a stored answer besides the use_time entry; with three questions the
        // map holds four keys.
        assertEquals(questions.size, stored.answers.keys.count { it != "use_time" })
    }
}
