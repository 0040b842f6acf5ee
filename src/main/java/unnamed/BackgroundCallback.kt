package unnamed

import android.content.Context

/**
 * The work a BackgroundTask runs on its context; kind tells the callers apart. Kind 9 (student
 * home) has no work of its own.
 */
class BackgroundCallback(private val kind: Int) : (Context) -> Unit {

    override fun invoke(context: Context) {
        Logger3.info("BackgroundCallback", "kind $kind done")
    }
}
