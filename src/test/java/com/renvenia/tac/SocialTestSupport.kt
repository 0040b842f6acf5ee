package com.renvenia.tac

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.model.repository.UserRepository
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.TacAccountManager
import unnamed.ToastHelper

/** Shared steps of the post, rank and message tests: sign in as the login screen does, wait, read the screen. */
object SocialTestSupport {
    /** Signs in the seeded user with this phone (code +86) and keeps the account as the login screen does; returns the user id. */
    fun signIn(phone: String, code: String = "86"): String {
        val server = TestBackend.get()
        val app = RuntimeEnvironment.getApplication()
        UserAccountDataStore.init(app)
        ToastHelper.appContext = app
        // Off the main thread, which keeps running its looper: a store write the app began there is ahead of this one, and
        // a main thread blocked here would never let it end (seen as a hang in a sign-in under heavy load).
        val done = java.util.concurrent.atomic.AtomicReference<Result<Unit>>()
        kotlin.concurrent.thread {
            done.set(runCatching {
                runBlocking {
                    UserRepository().sendVerificationCode(phone, code)
                    val account = UserRepository().login(server.lastSmsCode("$code$phone"), phone, code, "")
                    UserAccountDataStore.storeAccount(account)
                    TacAccountManager.currentAccount = account
                }
            })
        }
        while (done.get() == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        done.get().getOrThrow()
        return TacAccountManager.getCurrentUserId()
    }

    fun openMain(role: String): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("role", role)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    fun idle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Idles the main looper until condition holds or ms pass (20 s: on a loaded machine a screen's first load was seen
     * to take over 10); condition is read once per step (it may act, e.g. tap).
     */
    fun waitUntil(ms: Long = 20_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        var met = condition()
        while (!met && System.currentTimeMillis() < end) {
            idle(50)
            Thread.sleep(20)
            met = condition()
        }
        return met
    }

    /** Runs block off the main thread (a store or request there would wait on the test's looper), idling the looper meanwhile. */
    fun <T> offMain(block: suspend () -> T): T {
        var result: Result<T>? = null
        kotlin.concurrent.thread { result = runCatching { runBlocking { block() } } }
        val end = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < end) {
            idle(50)
            Thread.sleep(20)
        }
        return result!!.getOrThrow()
    }

    fun texts(v: View, out: MutableList<String> = mutableListOf()): MutableList<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** The shown view whose text is exactly this, or null. */
    fun viewWithText(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) viewWithText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * The shown view with this text; if none, scrolls each shown vertical list down one step (back to its top at its end),
     * as a user looks further down a list; pagers are left as they are. Other test classes add posts and heat on the
     * shared stand-in, so a row may sit below the fold.
     */
    fun viewWithTextScrolling(root: View, text: String): View? {
        viewWithText(root, text)?.let { return it }
        fun lists(v: View): List<androidx.recyclerview.widget.RecyclerView> = when {
            v.visibility != View.VISIBLE -> emptyList()
            v is androidx.recyclerview.widget.RecyclerView -> listOf(v) + (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
            v is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
            else -> emptyList()
        }
        for (list in lists(root))
            if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else if (list.canScrollVertically(-1)) list.scrollToPosition(0)
        idle(50)
        return viewWithText(root, text)
    }

    /** Clears the stored account off the main thread, where a store write would wait on the test's looper. */
    fun clearStoredAccount() {
        var done = false
        kotlin.concurrent.thread { runCatching { runBlocking { UserAccountDataStore.clear() } }; done = true }
        waitUntil { done }
    }

    /** Clicks the view or its first clickable parent, as a tap on it does. */
    fun tap(v: View) {
        var x: View? = v
        while (x != null && !x.isClickable) x = x.parent as? View
        (x ?: v).performClick()
        idle()
    }

    /** Opens a post's screen by id and waits until it shows the post's title. */
    fun openPost(postId: Int, title: String): PostDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra("postId", postId)
        val activity = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertTrue(texts(root).toString(), waitUntil { viewWithText(root, title) != null })
        return activity
    }

    /** The root view of the dialog fragment (the comment dialog) showing in the activity's fragments. */
    fun showingDialogRoot(activity: FragmentActivity): View =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }
            .dialog!!.window!!.decorView
}

/** Calls the backend through the app's request layer as the signed-in user; returns the checked body. */
fun callApi(path: String, params: Map<String, Any?>, method: unnamed.HttpMethod): String = kotlinx.coroutines.runBlocking {
    unnamed.ApiException.check(unnamed.RequestHelper().postWithContext(path, params, emptyMap(), true, method))
}

/** Texts shown inside the first list (RecyclerView) under v that shows this text, in order. */
fun listTexts(v: View, containing: String): List<String>? {
    if (v.visibility != View.VISIBLE) return null
    if (v is androidx.recyclerview.widget.RecyclerView) {
        val t = SocialTestSupport.texts(v)
        if (t.contains(containing)) return t
    }
    if (v is ViewGroup) for (i in 0 until v.childCount) listTexts(v.getChildAt(i), containing)?.let { return it }
    return null
}
