package com.renvenia.tac

import android.content.Context
import android.os.Looper
import com.renvenia.tac.model.datastore.userAccountDataStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import unnamed.ApiCall
import unnamed.dataStore

/**
 * A store write runs its change in its caller's context: one begun on the main thread near a test's end waits for
 * that test's looper, and every later write of the store waits behind it. After each test this passes a no-change
 * write through both stores while running the main looper, so such a write ends within its own test.
 */
object StoreDrain {
    @JvmStatic
    fun drain(app: Context) {
        val done = AtomicBoolean()
        thread {
            runCatching { runBlocking { app.userAccountDataStore.updateData { it }; app.dataStore.updateData { it } } }
            done.set(true)
        }
        val end = System.currentTimeMillis() + 10_000
        while (!done.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Idles the main looper until no request of the app's shared client is in flight (at most 5 s). A request the
     * test's screens left running answers on a client thread; answered after the test, its error toast would reach
     * the next test's looper before that test's application exists.
     */
    @JvmStatic
    fun settleRequests() {
        var quiet = 0
        val end = System.currentTimeMillis() + 5_000
        while (quiet < 5 && System.currentTimeMillis() < end) {
            quiet = if (ApiCall.client.dispatcher.runningCallsCount() == 0) quiet + 1 else 0
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
