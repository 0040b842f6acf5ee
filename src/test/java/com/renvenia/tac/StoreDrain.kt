package com.renvenia.tac

import android.content.Context
import android.os.Looper
import com.renvenia.tac.model.datastore.userAccountDataStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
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
}
