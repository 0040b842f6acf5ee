package unnamed

/**
 * A queue that runs its tasks one after another; scheduleNext starts the next waiting task
 * (DispatchRunnable2 kind 2 calls it after each task, also when the task throws).
 */
interface TaskQueue {
    fun scheduleNext()
}
