package com.renvenia.tac

import android.content.Intent
import android.view.View
import com.renvenia.tac.SignedInSession.idle
import com.renvenia.tac.SignedInSession.waitUntil
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.ui.exam.activity.ExamResultActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import unnamed.TacAccountManager

/** A5 job 4: translating the result's knowledge points is gated by the translate entitlement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class ExamTranslateTest {
    private var controller: ActivityController<ExamResultActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        TacAccountManager.currentAccount = null
        SocialTestSupport.clearStoredAccount()
    }

    @Test
    fun unpaidTranslationShowsThePurchaseDialogOnceFreeOnesAreUsed() {
        SignedInSession.signIn("13800000001")
        val app = RuntimeEnvironment.getApplication()
        // As DoExamBaseActivity.openResultPage opens the result of paper 101.
        val exam = runBlocking { unnamed.ExamCenterViewModel().getExamPaperDetailSuspend(101) }!!
        controller = Robolectric.buildActivity(ExamResultActivity::class.java,
            Intent(app, ExamResultActivity::class.java).putExtra("extra_exam_data", exam)).setup()
        val result = controller!!.get()
        val translate = SignedInSession.view<View>(result, R.id.tvTranslate)
        waitUntil { result.knowledgePoints.isNotEmpty() }
        fun payDialog() = result.supportFragmentManager.findFragmentByTag("PayNeedBuyDialogFragment")
        // Each translation is followed by a tap back to English; the free ones run out after a few.
        var translated = false
        for (i in 0 until 12) {
            if (payDialog() != null) break
            translate.performClick(); idle()
            waitUntil { !result.translateEnabled }
            // A translation shows the points in Chinese ("Indices" through the stand-in's glossary).
            if (result.language != "en" && "指数" in SignedInSession.shown(result)) translated = true
        }
        assertTrue(translated)
        assertNotNull(payDialog())
    }
}
