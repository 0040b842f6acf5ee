package unnamed

/*
 * Minimal stand-in for the value AppTaskCoroutine's kind 2 ticks. No caller in the app builds that
 * kind yet; it holds only the member AppTaskCoroutine writes.
 */

/** Counts the seconds a screen has been open; kind 2 adds one each second while its scope lives. */
class ElapsedTimer {
    @JvmField
    var elapsedSeconds: Long = 0L
}
