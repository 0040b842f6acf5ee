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

    private fun <T : android.app.Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /** The screen that opens the next one (the exam tab's activity in the app). */
    private val host by lazy { Robolectric.buildActivity(android.app.Activity::class.java).also { opened.add(it) }.setup().get() }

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
        waitUntil { (pager.adapter?.itemCount ?: 0) == paper.questions.size }
        assertEquals(paper.questions.size, pager.adapter!!.itemCount)
    }

    @Test
    fun createdPaperIsDrawnAndOpened() {
        SignedInSession.signIn("13800000001")
        ExamPaperNavigator.startCreatePaper(host, "IGCSE")
        val create = open(ExamCreatePaperActivity::class.java, started())
        waitUntil { create.selectedSubject != null }
        SignedInSession.view<View>(create, R.id.btnAddPoint).performClick()
        idle(200)
        waitUntil { create.supportFragmentManager.findFragmentByTag("ExamComboAddTopicDialog") != null }
        val dialog = create.supportFragmentManager.findFragmentByTag("ExamComboAddTopicDialog") as DialogFragment
        val topics = dialog.requireView().findViewById<RecyclerView>(R.id.rvTopics)
        topics.measure(1080, 1920); topics.layout(0, 0, 1080, 1920)
        topics.getChildAt(0).findViewById<View>(R.id.ivCheck).performClick()
        idle()
        dialog.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        idle()
        assertEquals(1, create.selectedTopics.size)
        SignedInSession.view<EditText>(create, R.id.edtTestPaperName).setText("Made on screen")
        SignedInSession.view<View>(create, R.id.btnSubmit).performClick()
        idle(200)
        waitUntil { shadowOf(create).peekNextStartedActivity() != null }
        val exam = shadowOf(create).nextStartedActivity
        assertEquals(DoExamImplComboActivity::class.java.name, exam.component!!.className)
        val drawn = runBlocking { ExamCenterViewModel().getComboPaperDetail(exam.getIntExtra("extra_paper_id", 0)) }
        assertEquals("Made on screen", drawn.paper.name)
    }
}
