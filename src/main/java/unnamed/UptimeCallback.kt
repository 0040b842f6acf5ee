package unnamed

import android.os.SystemClock

/**
 * Keeps the splash screen for at least MIN_SHOW_MS after startTime (an uptimeMillis value).
 */
class UptimeCallback(private val startTime: Long) : SplashKeepCondition {

    override fun isReady(): Boolean = SystemClock.uptimeMillis() - startTime < MIN_SHOW_MS

    companion object {
        const val MIN_SHOW_MS = 1000L
    }
}
