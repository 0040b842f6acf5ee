package com.renvenia.tac

import android.view.View
import android.widget.TextView
import com.renvenia.tac.SocialTestSupport.openMain
import com.renvenia.tac.SocialTestSupport.signIn
import com.renvenia.tac.SocialTestSupport.tap
import com.renvenia.tac.SocialTestSupport.texts
import com.renvenia.tac.SocialTestSupport.viewWithText
import com.renvenia.tac.SocialTestSupport.viewWithTextScrolling
import com.renvenia.tac.SocialTestSupport.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.HttpMethod
import unnamed.TacAccountManager

/** A8: the rank tab and its lists, as a student and as a guest sees them. */
@RunWith(RobolectricTestRunner::class)
class RankTest {
    private fun answer(questionId: Int, answer: String) =
        callApi("/api/v1/questions/check-answer", mapOf("question_id" to questionId, "user_answer" to answer, "is_correct" to 0, "times" to 1), HttpMethod.POST)

    /** Jobs 1 and 2: the rank tab's titles, and the learner with more correct answers above the other. */
    @Test
    fun topLearnersRankByCorrectAnswers() {
        signIn("13800000002")
        answer(1, "D")
        signIn("13800000001")
        for (i in 0 until 2) { answer(1, "B"); answer(2, "A") }
        val root = openMain("student").window.decorView
        tap(viewWithText(root, "Rank")!!)
        assertTrue(texts(root).containsAll(listOf("Top learners", "Top institutions", "Most buzzed")))
        // Other classes' students answer too: the lists are laid out whole, so rows below the fold are read as well.
        fun whole(v: View) {
            if (v is androidx.recyclerview.widget.RecyclerView && v.isShown) {
                v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
                v.layout(0, 0, 1080, 20000)
            }
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) whole(v.getChildAt(i))
        }
        assertTrue(texts(root).toString(), waitUntil { whole(root); listTexts(root, "Bob Li")?.contains("Alice Chen") == true })
        val rows = listTexts(root, "Bob Li")!!
        assertTrue(rows.toString(), rows.indexOf("Alice Chen") < rows.indexOf("Bob Li"))
    }

    /** Job 3: a student joins an institution from the institution ranking. */
    @Test
    fun studentJoinsInstitutionFromRank() {
        signIn("7700900003", "44")
        fun members() = JSONObject(callApi("/api/v1/rank/institutions", emptyMap(), HttpMethod.GET))
            .getJSONObject("data").getJSONArray("list").getJSONObject(0).getInt("member_count")
        val before = members()
        val root = openMain("student").window.decorView
        tap(viewWithText(root, "Rank")!!)
        tap(viewWithText(root, "Top institutions")!!)
        assertTrue(texts(root).toString(), waitUntil { listTexts(root, "Bright Tutors") != null })
        val row = generateSequence(viewWithText(root, "Bright Tutors")) { it.parent as? android.view.View }
            .first { it.parent is androidx.recyclerview.widget.RecyclerView }
        tap(row.findViewById<TextView>(R.id.tvMsg))
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "Added" })
        assertEquals(before + 1, members())
    }

    /** Job 4: following an author from the most-buzzed list shows as followed. */
    @Test
    fun followFromMostBuzzed() {
        signIn("13800000002")
        val root = openMain("student").window.decorView
        tap(viewWithText(root, "Rank")!!)
        tap(viewWithText(root, "Most buzzed")!!)
        assertTrue(texts(root).toString(), waitUntil { viewWithTextScrolling(root, "Bright Tutors") != null })
        fun follow() = generateSequence(viewWithText(root, "Bright Tutors")) { it.parent as? android.view.View }
            .first { it.parent is androidx.recyclerview.widget.RecyclerView }.findViewById<TextView>(R.id.tvFollowStatus)
        assertEquals("Follow", follow().text.toString())
        tap(follow())
        // The changed row is bound again, so it is looked up anew.
        assertTrue(ShadowToast.getTextOfLatestToast(), waitUntil { follow().text.toString() == "Following" })
        // Other test classes see Bright Tutors as Bob: undo the follow on the shared stand-in.
        callApi("/api/v1/user/follow/remove", mapOf("following_id" to "3001"), HttpMethod.POST)
    }

    /** Job 1 for a parent with no child yet: the summary card's name is the bare child prefix. */
    @Test
    fun parentWithoutChildSeesNoChildName() {
        signIn("13712340081")
        callApi("/api/v1/auth/register", mapOf("role" to "parent", "gender" to 1), HttpMethod.POST)
        signIn("13712340081")
        val root = openMain("parent").window.decorView
        tap(viewWithText(root, "Rank")!!)
        fun name() = texts(root).firstOrNull { it.startsWith("My child:") }
        assertTrue(texts(root).toString(), waitUntil { name() != null })
        assertEquals("My child: ", name())
    }

    /** Job 1 for guests: the rank tab shows the three titles and the national learners without an account. */
    @Test
    fun guestSeesTheRankings() {
        signIn("13800000001")
        answer(1, "B")
        TacAccountManager.currentAccount = null
        val root = openMain("not_login").window.decorView
        tap(viewWithText(root, "Rank")!!)
        assertTrue(texts(root).containsAll(listOf("Top learners", "Top institutions", "Most buzzed")))
        assertTrue(texts(root).toString(), waitUntil { listTexts(root, "Alice Chen") != null })
    }
}
