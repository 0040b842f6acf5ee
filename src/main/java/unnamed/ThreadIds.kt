package unnamed

import android.os.Looper

/** Id of the thread that owns the global snapshot: the main thread, or the loading thread off Android. */
object ThreadIds {
    @JvmField
    val ownerThreadId: Long = try {
        Looper.getMainLooper().thread.id
    } catch (e: Exception) {
        Thread.currentThread().id
    }
}
