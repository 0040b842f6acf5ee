/*
 * Signs a student in, draws a combo paper through ExamCenterViewModel, and sits it in
 * DoExamImplComboActivity, tapping the first option on each page before handing it in. The test
 * then checks three things: the started ExamResultActivityV2 intent carries one answer per
 * question, the result screen lists a percentage, and relaunching the same start intent goes
 * straight to the result. Every activity controller built here is kept in `opened`, and tearDown
 * destroys each one and clears the signed-in account.
 */
package com.renvenia.tac

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.tac.SignedInSession.idle
import com.renvenia.tac.SignedInSession.waitUntil
import com.renvenia.tac.model.bean.exam.ExamDataV2
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity
import com.renvenia.tac.ui.exam.activity.ExamResultActivityV2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.TacAccountManager

/** A5/A12 combo jobs: sitting and handing in a combo test. */
@RunWith(RobolectricTestRunner::class)
class ExamComboTest {
    /**
     * Holds each controller built by the test so tearDown can take every one through pause, stop
     * and destroy in that order.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        TacAccountManager.currentAccount = null
        SocialTestSupport.clearStoredAccount()
    }

    @Test
    fun handedInComboTestOpensItsResult() {
        SignedInSession.signIn("13800000002")
        val app = RuntimeEnvironment.getApplication()
        val paper = runBlocking { unnamed.ExamCenterViewModel().comboTest(11, 3, "Hand-in check", "easy", "", "") }
        // As EquationBitmapRenderer.startComboExam opens the drawn paper.
        val start = android.content.Intent(app, DoExamImplComboActivity::class.java).putExtra("extra_paper_id", paper.paper.id)
        val exam = Robolectric.buildActivity(DoExamImplComboActivity::class.java, start)
            .also { opened.add(it) }.setup().get()
        val pager = SignedInSession.view<ViewPager2>(exam, R.id.viewPager)
        // The adapter may still be null while the paper loads, which counts as zero, so the count
        // matching the question count marks the paper as shown.
        waitUntil { (pager.adapter?.itemCount ?: 0) == paper.questions.size }
        for (i in paper.questions.indices) {
            // A page's binding exists only once its holder has been created, so each page is
            // awaited before its option is tapped.
            waitUntil { exam.fragmentAdapter.holders[i]?.binding != null }
            exam.fragmentAdapter.holders[i]!!.binding!!.examOptionsView.optionViews.values.first().container.performClick()
            idle()
            // Next is pressed after every page but the last, so with three questions it is pressed
            // after pages 0 and 1, and submit follows page 2.
            if (i < paper.questions.size - 1) { SignedInSession.view<View>(exam, R.id.nextButton).performClick(); idle() }
        }
        SignedInSession.view<View>(exam, R.id.submitButton).performClick()
        // The peek leaves the intent in place so that the next line can take it.
        waitUntil { shadowOf(exam).peekNextStartedActivity() != null }
        val result = shadowOf(exam).nextStartedActivity
        assertEquals(ExamResultActivityV2::class.java.name, result.component!!.className)
        val data = result.getParcelableExtra<ExamDataV2>("extra_exam_data_v2")!!
        // Only numeric keys count as answers, so keys such as a time entry are left out; for
        // example, keys 17, 18, 19 and use_time give 3.
        assertEquals(paper.questions.size, data.paperDetail.answers.keys.count { it.toIntOrNull() != null })
        val screen = Robolectric.buildActivity(ExamResultActivityV2::class.java, result).also { opened.add(it) }.setup().get()
        idle()
        // The topic accuracy of the handed-in answers is listed.
        assertNotNull(SignedInSession.shown(screen).firstOrNull { it.endsWith("%") })

        // Opened again, the handed-in paper shows its result rather than answer mode.
        val again = Robolectric.buildActivity(DoExamImplComboActivity::class.java, start).also { opened.add(it) }.setup().get()
        // The relaunch reuses the first start intent, so it reopens the same handed-in paper.
        waitUntil { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(ExamResultActivityV2::class.java.name, shadowOf(again).nextStartedActivity?.component?.className)
    }
}
