package unnamed

import androidx.lifecycle.MediatorLiveData

/**
 * LiveData fed by a coroutine block (a Flow turned into LiveData): the [runner] starts the block
 * when the first observer comes and cancels it a while after the last one leaves.
 */
class FlowLiveData : MediatorLiveData<Any?>() {
    @JvmField
    var sources: SourceMap? = null

    @JvmField
    var runner: BlockRunner? = null

    /** Sets the value at once; main thread only. */
    fun setValueDirect(value: Any?) {
        setValue(value)
    }

    /** Posts the value to the main thread; any thread. */
    fun postValueAsync(value: Any?) {
        postValue(value)
    }

    override fun onActive() {
        super.onActive()
        runner?.maybeRun()
    }

    override fun onInactive() {
        super.onInactive()
        runner?.cancel()
    }
}
