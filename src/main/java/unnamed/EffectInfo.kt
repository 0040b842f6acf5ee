package unnamed

/**
 * One special effect (an animation or transition) run for a fragment operation. DispatchRunnable2
 * kind 8 calls a() when the effect has ended; the listeners added to onComplete run once then.
 */
class EffectInfo {
    @JvmField
    var completed: Boolean = false
    @JvmField
    val onComplete: ArrayList<Runnable> = ArrayList()

    /** Marks the effect complete; later calls do nothing. */
    fun a() {
        if (completed) return
        completed = true
        for (listener in ArrayList(onComplete)) {
            listener.run()
        }
    }
}
