package com.renvenia.tac

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.tac.SocialTestSupport.idle
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.model.bean.exam.ExamPapersV2Bean
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.model.repository.UserRepository
import com.renvenia.tac.ui.exam.activity.DoExamImplStandardActivity
import com.renvenia.tac.ui.exam.activity.ExamAllPastPapersActivity
import com.renvenia.tac.ui.exam.activity.ExamPdfActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ExamSubV2Fragment
import unnamed.TacAccountManager
import unnamed.ToastHelper

/** A5 jobs: sitting a standard paper with its answer sheet, and past papers behind their paywall. */
@RunWith(RobolectricTestRunner::class)
class ExamScreensTest {

    @Before
    fun signIn() {
        val server = TestBackend.get()
        val app = RuntimeEnvironment.getApplication()
        UserAccountDataStore.init(app)
        ToastHelper.appContext = app
        runBlocking {
            UserRepository().sendVerificationCode("13800000002", "86")
            val account = UserRepository().login(server.lastSmsCode("8613800000002"), "13800000002", "86", "")
            UserAccountDataStore.storeAccount(account)
            TacAccountManager.currentAccount = account
        }
    }

    private fun find(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun answerSheetNumberOpensThatQuestion() {
        // As ExamPaperLauncher starts the paper after its download.
        val intent = Intent(RuntimeEnvironment.getApplication(), DoExamImplStandardActivity::class.java)
            .putExtra("extra_paper_id", 101)
        val activity = Robolectric.buildActivity(DoExamImplStandardActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val pager = root.findViewById<ViewPager2>(R.id.viewPager)
        waitUntil { (pager.adapter?.itemCount ?: 0) == 6 }
        assertEquals(0, pager.currentItem)

        root.findViewById<View>(R.id.countText).performClick()
        idle()
        val sheet = root.findViewById<View>(R.id.answerPanel)
        assertEquals(View.VISIBLE, sheet.visibility)
        val grid = sheet.findViewById<RecyclerView>(R.id.rv_question_all)
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        assertEquals(6, grid.adapter!!.itemCount)
        find(grid, "4")!!.performClick()
        idle()
        assertEquals(3, pager.currentItem)
    }

    /** Starts the app as a student and taps its Exam tab. */
    private fun openExamTab(): MainActivity {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.renvenia.tac.androidx-startup")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("role", "student")).setup().get()
        idle()
        var tab = find(main.window.decorView, "Exam")!!
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        tab.performClick()
        return main
    }

    /** The AMC 10 past papers, as the subject page's "more" lists them. */
    private fun amcPastPapers(): ExamAllPastPapersActivity = Robolectric.buildActivity(
        ExamAllPastPapersActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ExamAllPastPapersActivity::class.java).putExtra("systemCode", "JINGSAI")
            .putExtra("subjectBean", SubjectBean(module_id = 51, subject_name = "Mathematics", module_name = "AMC 10", topics_count = 0, questions_count = 0))
    ).setup().get()

    /** Taps the paper's row; the PDF screen's intent it starts. */
    private fun openPaper(list: ExamAllPastPapersActivity, name: String): Intent {
        waitUntil { find(list.window.decorView, name) != null }
        var row = find(list.window.decorView, name)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        return shadowOf(list).nextStartedActivityForResult.intent
    }

    @Test
    fun pastPaperStaysLockedUntilBought() {
        val server = TestBackend.get()
        val locked = openPaper(amcPastPapers(), "AMC 10B 2022")
        assertEquals(ExamPdfActivity::class.java.name, locked.component!!.className)
        val pdf = Robolectric.buildActivity(ExamPdfActivity::class.java, locked).setup().get()
        idle()
        // The purchase overlay and its buy button show, not a load error.
        assertTrue(pdf.window.decorView.findViewById<View>(R.id.btnPurchase).isShown)

        // Test code alone marks the paper paid in the stand-in.
        val order = runBlocking { unnamed.AppApiRepository(null, 0).createWxOrder(1, 502, 0) }.order_no
        server.markOrderPaid(order)
        val open = Robolectric.buildActivity(ExamPdfActivity::class.java, openPaper(amcPastPapers(), "AMC 10B 2022")).setup().get()
        idle()
        assertNull(open.window.decorView.findViewById<View>(R.id.btnPurchase))
        // The bought paper's PDF is served to its buyer and its page shows.
        waitUntil { open.pdfFile != null }
        assertEquals("1/1", open.binding.pageText.text.toString())
    }

    @Test
    fun freePastPaperOpensItsPdf() {
        val pdf = Robolectric.buildActivity(ExamPdfActivity::class.java, openPaper(amcPastPapers(), "AMC 10A 2023")).setup().get()
        // The stand-in's one-page PDF of the paper is downloaded, rendered and paged.
        waitUntil { pdf.pdfFile != null }
        assertEquals("1/1", pdf.binding.pageText.text.toString())
        assertTrue(pdf.binding.viewPager.isShown)
    }

    @Test
    fun examTabShowsTheSubjectsPapers() {
        val main = openExamTab()
        // The first system's subject page: its paper and its past papers, the paid ones locked.
        waitUntil { find(main.window.decorView, "Number theory sprint") != null }
        assertNotNull(find(main.window.decorView, "Number theory sprint"))
        assertNotNull(find(main.window.decorView, "AMC 10B 2022"))
        assertNotNull(find(main.window.decorView, "Locked"))
    }

    @Test
    fun reloadWithAnEmptyGroupDropsItsOldPapers() {
        val main = openExamTab()
        waitUntil { find(main.window.decorView, "Number theory sprint") != null }
        // The resume's own reload lands first, so only the load below is shown last.
        StoreDrain.settleRequests()
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val page = all(main.supportFragmentManager).filterIsInstance<ExamSubV2Fragment>()
            .first { it.view?.let { v -> find(v, "Number theory sprint") } != null }
        // A later load (e.g. on resume) in which the subject has no standard papers left.
        page.showExamPapers(ExamPapersV2Bean(papers = mapOf("1" to emptyList(), "2" to emptyList())))
        idle()
        assertNull(find(main.window.decorView, "Number theory sprint"))
    }
}
