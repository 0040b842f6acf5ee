package unnamed

import android.app.Application
import java.io.File
import java.util.concurrent.Callable

/**
 * Writes a crash report to its file; the result tells whether the write succeeded.
 */
class CrashLogWriter(
    private val path: String,
    private val application: Application,
    private val report: String,
) : Callable<Boolean> {

    override fun call(): Boolean {
        return try {
            File(path).writeText(report)
            true
        } catch (e: Exception) {
            LogUtil.info("ExceptionCaughtHandler", "crash log not written: ${e.message}")
            false
        }
    }
}
