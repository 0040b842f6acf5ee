/*
 * Holds an optional Context and serves three jobs: loading EmojiCompat metadata off the main
 * thread, logging the user out, and supplying the ConnectivityManager. initialize passes the
 * loader callback to DispatchRunnable, which runs on a private executor with at most one thread.
 * logout does nothing unless TacAccountManager reports a logged-in account. If one is logged in,
 * it opens the login screen as a fresh task, clears the stored account on an IO coroutine and logs
 * out of the chat kit. logout and get2 both read context, so it must be set first.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.emoji2.text.EmojiCompat
import com.renvenia.tac.ui.login.LoginActivity
import com.hyphenate.easeui.ChatUIKitClient
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppSessionManager() : AsyncLoader, ValueProvider {

    /**
     * Null until set by the second constructor or by assignment; logout and get2 dereference it
     * with !!, so they throw while it is still null.
     */
    var context: Context? = null

    constructor(context: Context?, flag: Boolean) : this() {
        this.context = context
    }

    override fun initialize(callback: EmojiCompat.MetadataRepoLoaderCallback) {
        // With core size 0, max size 1 and an unbounded deque, tasks run one at a time on at most
        // one thread. Queued tasks wait instead of being rejected, and the idle thread ends after
        // 15 seconds.
        val asyncInitializer = ThreadPoolExecutor(
            0,
            1,
            15L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>(),
            NamedThreadFactory("EmojiCompatInitializer"),
        )
        asyncInitializer.allowCoreThreadTimeOut(true)

        asyncInitializer.execute(
            DispatchRunnable(this, callback, asyncInitializer, 7.toByte())
        )
    }

    fun logout() {
        if (!TacAccountManager.isLoggedIn()) return

        val flag = LoginActivity.DEFAULT_FLAG
        val context = this.context!!
        // As Intent flags, NEW_TASK with CLEAR_TASK make the login screen the root of a new task
        // and finish the activities already in it. NEW_TASK also allows starting from a
        // non-Activity context.
        AppCallbacks.startLoginActivity(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, context)

        // The scope is made per call and not kept, so nothing here cancels the clear it launches.
        val scope = CoroutineScope(Dispatchers.IO)
        // The stored account and token are dropped in the background.
        scope.launch { TacAccountManager.clearAccount() }

        // Runs right after the clear is launched, without waiting for it to finish.
        ChatUIKitClient.logout(true, DialogCancelListener(19.toByte()), LogoutCallback(25.toByte()))
    }

    override fun get2(): ConnectivityManager? {
        val systemService = context!!.getSystemService(Context.CONNECTIVITY_SERVICE)
        return systemService as ConnectivityManager?
    }
}
