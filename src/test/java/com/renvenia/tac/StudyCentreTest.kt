/*
 * Exercises the student study centre. Each test signs in the seeded student and clears their saved
 * subjects, then opens the main screen as the launcher would and drives its views. The tests check
 * where the home's cards lead, that a guest's tap goes to login, that a subject picked in
 * SubjectSelectActivity is stored under local_subjects_ plus the user id and shown in the course
 * grid, and that a saved subject's detail lists sections and topics and opens practice. Started
 * screens are read from Robolectric's record of started intents and built from those intents.
 */
package com.renvenia.tac

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.StudentSession.click
import com.renvenia.tac.StudentSession.idle
import com.renvenia.tac.StudentSession.texts
import com.renvenia.tac.StudentSession.waitUntil
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.ui.login.LoginActivity
import com.renvenia.tac.ui.student.ui.activity.AnswerQuestionActivity
import com.renvenia.tac.ui.student.ui.activity.MistakeBookV2Activity
import com.renvenia.tac.ui.student.ui.activity.QuestionStartOverviewActivity
import com.renvenia.tac.ui.student.ui.activity.SubjectDetailActivity
import com.renvenia.tac.ui.student.ui.activity.SubjectSelectActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DataStoreUtils
import unnamed.JsonListParser
import unnamed.TacAccountManager

/** A3 jobs 1-4: the student home and its clicks, the guest home, choosing subjects, a subject's sections and topics. */
@RunWith(RobolectricTestRunner::class)
class StudyCentreTest {
    private lateinit var userId: String

    @Before
    fun setUp() {
        userId = StudentSession.signIn()
        // An empty value leaves the home with its empty-course view, as the first test asserts;
        // the grid test fills the key again through saveMaths.
        runBlocking { DataStoreUtils.putData("local_subjects_$userId", "") }
    }

    private fun saveMaths() = runBlocking {
        // One subject, module 11, serialized as a one-item JSON list with JsonListParser's Gson,
        // and saved before the home opens so its grid loads it.
        val maths = SubjectBean(module_id = 11, subject_name = "Mathematics", module_name = "IGCSE Mathematics", topics_count = 5, questions_count = 10)
        DataStoreUtils.putData("local_subjects_$userId", JsonListParser.gson.toJson(listOf(maths)))
    }

    @Test
    fun studentHomeCardsOpenTheirScreens() {
        val home = StudentSession.openHome()
        assertEquals(View.VISIBLE, home.window.decorView.findViewById<View>(R.id.llEmptyCourse).visibility)
        // A whole greeting of the greetings asset is typed out.
        val greetings = home.assets.open("StudentGreetings.json").reader().use { it.readText() }
        val typed = home.window.decorView.findViewById<TextView>(R.id.typeWriter)
        // Each poll idles a further second first; it passes only when the typed text, with quotes
        // around it, occurs in the asset, so it must equal a whole string there, and a length
        // above 5 keeps an empty or barely started text from passing.
        assertTrue(waitUntil { idle(1000); typed.text.length > 5 && greetings.contains("\"${typed.text}\"") })

        click(home, R.id.llMistakeBook)
        // A click only records the intent; nextStartedActivity takes it off that record, so each
        // assertion reads the screen its own click started.
        assertEquals(MistakeBookV2Activity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        click(home, R.id.llMyStart)
        assertEquals(QuestionStartOverviewActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        click(home, R.id.ivProfile)
        assertEquals(UserCenterActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun guestStudyCentreSendsAccountActionsToLogin() {
        // With no current account and the not_login role the home is the guest one, whose account
        // cards lead to login.
        TacAccountManager.currentAccount = null
        val home = StudentSession.openHome("not_login")
        click(home, R.id.llMistakeBook)
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun chosenSubjectIsSavedAndShownInTheCourseGrid() {
        val home = StudentSession.openHome()
        click(home, R.id.tvAddSubject)
        val select = StudentSession.next(home, SubjectSelectActivity::class.java)
        assertTrue(waitUntil { texts(select.window.decorView).contains("IGCSE Mathematics") })
        // rowWithText returns the clickable row around the name, which picks the subject; the
        // header's right text then confirms, after which the screen finishes and the list is
        // saved.
        rowWithText(select.window.decorView, "IGCSE Mathematics")!!.performClick()
        idle()
        select.binding.tacHeader.views.rightText.performClick()
        idle()

        assertTrue(select.isFinishing)
        val saved = runBlocking { DataStoreUtils.getString("local_subjects_$userId", "") }
        assertTrue(saved, saved.contains("\"module_id\":11"))
        val result = shadowOf(select).resultIntent
        // Robolectric does not pass a result from one built activity to another, so the test hands
        // the home the picker's result code and intent under the intent it started for a result.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, shadowOf(select).resultCode, result)
        idle()
        val grid = home.window.decorView.findViewById<RecyclerView>(R.id.rvCourses)
        assertTrue(waitUntil { texts(grid).contains("IGCSE Mathematics") })
    }

    @Test
    fun subjectFromTheGridShowsItsSectionsAndTopicsAndOpensPractice() {
        saveMaths()
        val home = StudentSession.openHome()
        val grid = home.window.decorView.findViewById<RecyclerView>(R.id.rvCourses)
        // The first cell exists only once the saved subject has loaded and the grid has laid it
        // out.
        assertTrue(waitUntil { grid.layoutManager!!.findViewByPosition(0) != null })
        grid.layoutManager!!.findViewByPosition(0)!!.performClick()
        idle()
        val detail = StudentSession.next(home, SubjectDetailActivity::class.java)
        assertTrue(waitUntil { texts(detail.window.decorView).contains("Fractions and percentages") })
        assertTrue(texts(detail.window.decorView).contains("Number"))

        rowWithText(detail.window.decorView, "Fractions and percentages")!!.performClick()
        idle()
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(AnswerQuestionActivity::class.java.name, started.component!!.className)
        // getIntExtra's default of 0 makes a missing topicId fail the check as well.
        assertEquals(1111, started.getIntExtra("topicId", 0))
    }

    /** What a user taps to hit this text: the text view or its nearest clickable parent. */
    private fun rowWithText(v: View, text: String): View? {
        // Only a shown text view counts; from it the search climbs to the first ancestor with a
        // click listener, and if none has one it returns the topmost view reached.
        if (v is TextView && v.text.toString() == text && v.visibility == View.VISIBLE) {
            var hit: View = v
            while (!hit.hasOnClickListeners() && hit.parent is View) hit = hit.parent as View
            return hit
        }
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) rowWithText(v.getChildAt(i), text)?.let { return it }
        return null
    }
}
