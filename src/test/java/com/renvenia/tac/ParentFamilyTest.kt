/*
 * Tests the parent's home and family screens under Robolectric against TestBackend. Each test
 * starts signed out and signs in the way the login screen does. The child's side is set up inside
 * offMain: answers, link requests, acceptances and exam hand-ins. For each, the child logs in with
 * a code from TestBackend and the test posts through RequestHelper with the child's bearer token.
 * The parent's MainActivity is built with the parent role, and its controller is paused and
 * resumed where the home must reload after the child's side changes. Assertions read the window's
 * texts, the activities started, toasts, shown dialogs and TacAccountManager's selected student.
 */
package com.renvenia.tac

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.SocialTestSupport.offMain
import com.renvenia.tac.SocialTestSupport.texts
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.model.repository.UserRepository
import com.renvenia.tac.ui.parent.ui.activity.AddChildActivity
import com.renvenia.tac.ui.parent.ui.activity.BindChildActivity
import com.renvenia.tac.ui.parent.ui.activity.CheckChildExamActivity
import com.renvenia.tac.ui.parent.ui.activity.ChildInfoDetailActivity
import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity
import com.renvenia.tac.ui.user_center.activity.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.renvenia.tac.model.bean.exam.ExamPaperBean
import unnamed.ParentCheckChildExamFragment
import unnamed.TacAccountManager
import unnamed.ToastHelper
import unnamed.UserViewModel
import unnamed.RequestHelper
import unnamed.HttpMethod

/** A13 jobs 1 to 4: the parent's home with a bound child, binding a child, my children, a child's exams. */
@RunWith(RobolectricTestRunner::class)
class ParentFamilyTest {

    @Before
    fun reset() {
        // TestBackend is touched, toasts get a context, and every account in memory and in storage
        // is cleared, so each test starts signed out.
        TestBackend.get()
        val app = RuntimeEnvironment.getApplication()
        UserAccountDataStore.init(app)
        ToastHelper.appContext = app
        TacAccountManager.currentAccount = null
        TacAccountManager.cachedAccount = null
        offMain { UserAccountDataStore.clear() }
    }

    /** Lets the account writes the screens started finish while this test's main looper still runs. */
    @After
    fun drain() {
        offMain { UserAccountDataStore.clear() }
    }

    /** Signs in as the login screen does (code from the stand-in), optionally registering the role first. */
    private fun signIn(phone: String, registerAs: String? = null) = offMain {
        val server = TestBackend.get()
        val repo = UserRepository()
        repo.sendVerificationCode(phone, "86")
        // The code recorded under 86 joined to the phone is the one passed to login.
        var account = repo.login(server.lastSmsCode("86$phone"), phone, "86", "")
        if (registerAs != null) {
            // The role is registered with the bearer token from that first login.
            repo.register(registerAs, 1, mapOf("Authorization" to "Bearer ${account.access_token}"))
            // A fresh code is requested and the user logs in again, and that second account is the
            // one stored below.
            repo.sendVerificationCode(phone, "86")
            account = repo.login(server.lastSmsCode("86$phone"), phone, "86", "")
        }
        // Stored and set as current, so screens opened afterwards find the user signed in.
        UserAccountDataStore.storeAccount(account)
        TacAccountManager.currentAccount = account
    }

    private fun openParentMain(): MainActivity = parentMain().get()

    /**
     * Returns the controller rather than the activity, for tests that pause and resume the main
     * screen.
     */
    private fun parentMain(): ActivityController<MainActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("role", "parent")
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun rowShowing(list: RecyclerView, text: String): View? {
        // No real layout pass runs, so the list is measured and laid out at 1080 by 4000 to create
        // its row views before they are searched.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> texts(r).any { it.contains(text) } }
    }

    @Test
    fun parentHomeShowsTheBoundChildsPractice() {
        // The child answers a maths question first, as the practice screen posts it.
        offMain {
            val repo = UserRepository()
            repo.sendVerificationCode("13800000001", "86")
            val child = repo.login(TestBackend.get().lastSmsCode("8613800000001"), "13800000001", "86", "")
            // Posted with the child's token, so the answer is recorded for the child and not for
            // the parent who signs in next.
            RequestHelper().postWithContext(
                "/api/v1/questions/check-answer",
                mapOf("question_id" to 1, "user_answer" to "A", "is_correct" to 1, "times" to 1),
                mapOf("Authorization" to "Bearer ${child.access_token}"), true, HttpMethod.POST
            )
        }
        signIn("13900000001")
        val main = openParentMain()
        // Waiting on Mathematics covers the module stats, which are checked after the child's
        // name.
        waitUntil { texts(main.window.decorView).any { it.contains("Mathematics") } }
        assertTrue(texts(main.window.decorView).any { it.contains("Alice Chen") })
        // The child's module stats list the subject practised.
        assertTrue(texts(main.window.decorView).any { it.contains("Mathematics") })
    }

    /** A request from the parent with parentToken to the student at phone, accepted by that student. */
    private suspend fun linkAccepted(parentToken: String, phone: String) {
        val repo = UserRepository()
        repo.sendVerificationCode(phone, "86")
        val student = repo.login(TestBackend.get().lastSmsCode("86$phone"), phone, "86", "")
        // The parent asks to link the student's phone. The reply's data.relation_id names the
        // request the student then agrees to with their own token.
        val sent = RequestHelper().postWithContext("/api/v1/parent-student/request_v2", mapOf("phone" to phone, "phone_code" to "86"),
            mapOf("Authorization" to "Bearer $parentToken"), true, HttpMethod.POST)
        val relationId = org.json.JSONObject(sent).getJSONObject("data").getInt("relation_id")
        RequestHelper().postWithContext("/api/v1/parent-student/handle", mapOf("relation_id" to relationId, "action" to "agree"),
            mapOf("Authorization" to "Bearer ${student.access_token}"), true, HttpMethod.POST)
    }

    @Test
    fun parentSwitchesToTheOtherChild() {
        // The phone is registered as a parent before both students are linked and accept.
        signIn("13712340012", registerAs = "parent")
        offMain {
            linkAccepted(TacAccountManager.currentAccount!!.access_token, "13800000001")
            linkAccepted(TacAccountManager.currentAccount!!.access_token, "13800000002")
        }
        // Signing in again gives an account read after both links were accepted.
        signIn("13712340012")
        val main = openParentMain()
        waitUntil { texts(main.window.decorView).any { it.contains("Alice Chen") } }
        // The tap counts once the children have loaded: tap now and then until the children's dialog shows.
        fun kidsDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<RecyclerView>(R.id.recyclerViewAt) != null }
        // Because && stops early, polls advances only while no dialog is shown, and the tap fires
        // on the 1st, 11th, 21st such poll and so on.
        var polls = 0
        waitUntil {
            if (kidsDialog() == null && polls++ % 10 == 0) main.window.decorView.findViewById<View>(R.id.tv_change_child).performClick()
            kidsDialog() != null
        }
        val kids = kidsDialog()!!.findViewById<RecyclerView>(R.id.recyclerViewAt)
        waitUntil { rowShowing(kids, "Bob Li") != null }
        rowShowing(kids, "Bob Li")!!.performClick()
        waitUntil { texts(main.window.decorView).any { it.contains("Bob Li") } }
        // The account's student relations are added to the failure message.
        assertTrue(texts(main.window.decorView).toString() + TacAccountManager.currentAccount?.user?.student_relations, texts(main.window.decorView).any { it.contains("Bob Li") })
        // Choosing Bob Li's row makes 1002 the selected student.
        assertEquals("1002", TacAccountManager.getSelectedStudentId())
    }

    @Test
    fun parentWithoutChildBindsOneByPhone() {
        signIn("13712340011", registerAs = "parent")
        val controller = parentMain()
        val main = controller.get()
        // The bind button is expected only while the parent has no child.
        waitUntil { main.window.decorView.findViewById<View>(R.id.btnBind)?.isShown == true }
        main.window.decorView.findViewById<View>(R.id.btnBind).performClick()
        // The condition never holds, so this serves only as a pause before the started activity is
        // read.
        waitUntil(300) { false }
        val bind = shadowOf(main).nextStartedActivityForResult
        assertEquals(BindChildActivity::class.java.name, bind.intent.component?.className)

        val screen = Robolectric.buildActivity(BindChildActivity::class.java, bind.intent).setup().get()
        screen.window.decorView.findViewById<EditText>(R.id.edtPhone).setText("13800000002")
        screen.window.decorView.findViewById<View>(R.id.btnSend).performClick()
        // The bind screen is expected to close itself after sending the request.
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Its result is fed to the main screen as if the bind screen had returned.
        shadowOf(main).receiveResult(bind.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // The student has not confirmed yet.
        assertEquals(main.getString(R.string.wait_student_cofim), ShadowToast.getTextOfLatestToast())
        // The request alone already makes 1002 the selected student, before the student agrees.
        assertEquals("1002", TacAccountManager.getSelectedStudentId())
        // The child accepts while the parent's app is open; back on the main screen the home shows the child.
        offMain {
            val repo = UserRepository()
            repo.sendVerificationCode("13800000002", "86")
            val child = repo.login(TestBackend.get().lastSmsCode("8613800000002"), "13800000002", "86", "")
            // The relation id is taken from the parent's selected relation, the pending request.
            RequestHelper().postWithContext("/api/v1/parent-student/handle",
                mapOf("relation_id" to TacAccountManager.getSelectedStudentRelation()!!.relation_id, "action" to "agree"),
                mapOf("Authorization" to "Bearer ${child.access_token}"), true, HttpMethod.POST)
        }
        // Pausing and resuming the main screen makes it load the relation again. Its status is
        // then expected to read 1, with the child shown on the home.
        controller.pause().resume()
        assertTrue(waitUntil { TacAccountManager.getSelectedStudentRelation()?.status == 1 })
        assertTrue(waitUntil { texts(main.window.decorView).any { it.contains("Bob Li") } })
    }

    @Test
    fun myChildrenOpensAddAndDetailAndUnlinks() {
        signIn("13900000002")
        val controller = parentMain()
        val main = controller.get()
        waitUntil { texts(main.window.decorView).any { it.contains("Bob Li") } }
        // The main screen is paused while other screens run over it, and resumed at the end so it
        // reloads.
        controller.pause()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.window.decorView.findViewById<View>(R.id.tvMyChild).performClick()
        waitUntil(300) { false }
        val open = shadowOf(settings).nextStartedActivity
        assertEquals(MyChildrenActivity::class.java.name, open.component?.className)

        val children = Robolectric.buildActivity(MyChildrenActivity::class.java, open).setup().get()
        val list = children.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rowShowing(list, "Bob Li") != null }
        rowShowing(list, "Bob Li")!!.performClick()
        val detail = shadowOf(children).nextStartedActivity
        assertEquals(ChildInfoDetailActivity::class.java.name, detail.component?.className)
        // The last row adds a child.
        list.getChildAt(list.childCount - 1).performClick()
        assertEquals(AddChildActivity::class.java.name, shadowOf(children).nextStartedActivity.component?.className)

        val info = Robolectric.buildActivity(ChildInfoDetailActivity::class.java, detail).setup().get()
        // The fourth child of the screen's root layout, clicked next, is expected to raise a
        // confirmation dialog; it is found by position alone.
        assertTrue(texts(info.window.decorView).contains("Bob Li"))
        (info.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        // A null latest dialog stays null through the nullable cast, and error turns that into a
        // clear failure.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog?
            ?: error("no confirmation")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { info.isFinishing }
        assertTrue(info.isFinishing)
        // The backend is asked directly and must no longer list Bob Li among the parent's
        // children.
        assertTrue(offMain { UserViewModel().loadChildren() }.none { it.nickname == "Bob Li" })
        // Back on the same main screen, the parent's home shows no child: the bind page.
        controller.resume()
        assertTrue(waitUntil { main.window.decorView.findViewById<View>(R.id.btnBind)?.isShown == true })
        assertTrue(texts(main.window.decorView).none { it.contains("Bob Li") })
    }

    @Test
    fun parentOpensTheChildsExams() {
        signIn("13900000001")
        val main = openParentMain()
        waitUntil { main.window.decorView.findViewById<View>(R.id.btnCheckChildExam)?.isShown == true }
        main.window.decorView.findViewById<View>(R.id.btnCheckChildExam).performClick()
        waitUntil(300) { false }
        val open = shadowOf(main).nextStartedActivity
        assertNotNull(open)
        assertEquals(CheckChildExamActivity::class.java.name, open.component?.className)
        // The userId extra names the bound child, 1001, whose exams are opened.
        assertEquals("1001", open.getStringExtra("userId"))
        val exams = Robolectric.buildActivity(CheckChildExamActivity::class.java, open).setup().get()
        // The child's practice papers of the child's system are listed.
        // The system follows the child's latest practice, which other test classes change on the shared stand-in:
        // any of the seed's practice papers will do. Scroll the lists until one shows.
        val practice = listOf("Number and algebra practice", "Physics practice 1", "Differentiation practice", "Number theory sprint")
        fun shown() = texts(exams.window.decorView).any { t -> practice.any { t.contains(it) } }
        fun lists(v: View): List<RecyclerView> = when (v) {
            is RecyclerView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
            else -> emptyList()
        }
        waitUntil {
            lists(exams.window.decorView).forEach { list ->
                val n = list.adapter?.itemCount ?: 0
                // Each list's tag holds the next position to scroll to and wraps by its item
                // count, so a list of 3 visits 0, 1, 2, 0 across polls until a practice title
                // shows.
                if (n > 0) list.scrollToPosition((list.tag as? Int ?: 0).also { list.tag = (it + 1) % n })
            }
            shown()
        }
        assertTrue(shown())

        // The papers carry the child's own progress: one the child hands in shows as answered when the parent looks again.
        fun papers(a: CheckChildExamActivity) = a.supportFragmentManager.fragments.filterIsInstance<ParentCheckChildExamFragment>()
            .flatMap { it.practiceAdapter?.items.orEmpty() + it.diagnosticAdapter?.items.orEmpty() }.filterIsInstance<ExamPaperBean>()
        // Papers come from both the practice and diagnostic adapters of every exam fragment, and
        // the first is handed in below.
        val paper = papers(exams).first()
        offMain {
            val repo = UserRepository()
            repo.sendVerificationCode("13800000001", "86")
            val child = repo.login(TestBackend.get().lastSmsCode("8613800000001"), "13800000001", "86", "")
            // The child hands the paper in with an empty answer set, under the child's own token.
            RequestHelper().postWithContext("/api/v1/exam/module_answer", mapOf("paper_id" to paper.paper_id, "answers" to "{}"),
                mapOf("Authorization" to "Bearer ${child.access_token}"), true, HttpMethod.POST)
        }
        // A fresh screen built from the same intent fetches again, since the first one keeps the
        // items it loaded.
        val again = Robolectric.buildActivity(CheckChildExamActivity::class.java, open).setup().get()
        // An answer_id above 0 on the same paper shows the child's hand-in reached the parent's
        // view.
        assertTrue(waitUntil { papers(again).any { it.paper_id == paper.paper_id && it.answer_id > 0 } })
    }
}
