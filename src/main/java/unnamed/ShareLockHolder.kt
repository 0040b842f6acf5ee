/*
 * Wraps a Mutex for exclusive sections. withLock waits for the lock, while tryWithLock runs its
 * block at once and tells it whether the lock was taken. count exposes the counter, which starts
 * as null.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ShareLockHolder(key: String) {
    private val mutex = Mutex()
    private val counter = java.util.concurrent.atomic.AtomicReference<Int?>(null)
    val flow: Flow<Any> = flow {

    }

    val count: Int? get() = counter.get()

    suspend fun <T> withLock(block: suspend () -> T): T = mutex.withLock {
        block()
    }

    suspend fun <T> tryWithLock(block: suspend (locked: Boolean) -> T): T {
        val lock = mutex.tryLock()
        try {
            // When lock is false the block still runs, but without exclusion, and nothing is
            // unlocked afterwards.
            return block.invoke(lock)
        } finally {
            if (lock) mutex.unlock()
        }
    }

}
