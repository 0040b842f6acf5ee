package unnamed

/**
 * Holds one task to run later; DelayedActionRunnable kind 25 runs it and then clears it.
 */
interface PendingTaskHolder {
    var task: Runnable?
}
