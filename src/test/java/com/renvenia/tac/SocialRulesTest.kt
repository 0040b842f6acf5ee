package com.renvenia.tac

import com.renvenia.tac.SocialTestSupport.openMain
import com.renvenia.tac.SocialTestSupport.tap
import com.renvenia.tac.SocialTestSupport.viewWithText
import com.renvenia.tac.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.TacAccountManager

/** Rules under the rank jobs: guest gating. */
@RunWith(RobolectricTestRunner::class)
class SocialRulesTest {
    /** A guest may see the learners' ranking, but the other rank pages ask for login first. */
    @Test
    fun guestOpeningInstitutionRankMustLogIn() {
        TestBackend.get()
        TacAccountManager.currentAccount = null
        val activity = openMain("not_login")
        val root = activity.window.decorView
        tap(viewWithText(root, "Rank")!!)
        tap(viewWithText(root, "Top institutions")!!)
        val next = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == LoginActivity::class.java.name }
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
    }
}
