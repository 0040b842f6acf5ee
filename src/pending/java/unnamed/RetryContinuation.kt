/*
 * Runs a suspendable read from a CachedDataStore as a resumable state machine, with state
 * recording where to resume after each suspension. Mode 0 calls runWithRetries and pairs the
 * resulting FetchResult with the flag; on failure it pairs a ResultHolder of retry count and error
 * instead. Mode 1 reads the store through ValueStore and returns a StoreSnapshot. create builds a
 * fresh instance that carries the flag, and invoke runs it from state 0.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.coroutines.Continuation

class RetryContinuation(
    val repo: CachedDataStore,
    val retries: Int,
    completion: Continuation<Any?>?,
    val mode: Byte
) : SuspendLambdaBase(2, completion), Function2<Boolean, Continuation<Any?>?, Any?> {
    /**
     * state is 0 before the first call, 1 once the main read has started and 2 once the retry
     * counter has been asked; any other value fails on resume.
     */
    var state: Byte = 0
    var flag: Boolean = false
    /**
     * Holds what state 2 needs after resuming: the pending error in mode 0, or the value read in
     * mode 1.
     */
    var result: Any? = null

    /**
     * The new instance keeps repo, retries and mode and takes flag from value, which must be a
     * Boolean or the cast throws.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        return when (mode) {
            0.toByte() -> {
                val t = RetryContinuation(repo, retries, completion as Continuation<Any?>?, 0.toByte())
                t.flag = value as Boolean
                t
            }
            else -> {
                val t = RetryContinuation(repo, retries, completion as Continuation<Any?>?, 1.toByte())
                t.flag = value as Boolean
                t
            }
        } as Continuation<Unit>
    }

    override fun invoke(p1: Boolean, p2: Continuation<Any?>?): Any? {
        return (create(p1, p2) as RetryContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        var retries = this.retries
        val repo = this.repo
        when (mode) {
            0.toByte() -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val flag: Boolean
                var error: Throwable? = null
                when (state) {
                    0.toByte() -> {
                        throwIfError(value)
                        flag = this.flag
                        try {
                            // flag is written back before suspending so that a resume in state 1
                            // reads the same value.
                            this.flag = flag
                            state = 1
                            value = repo.runWithRetries(flag, this)
                            if (value === suspended) return suspended
                        } catch (e: Throwable) {
                            error = e
                        }
                    }
                    1.toByte() -> {
                        flag = this.flag
                        try {
                            throwIfError(value)
                        } catch (e: Throwable) {
                            error = e
                        }
                    }
                    2.toByte() -> {
                        flag = this.flag
                        val pending = this.result as Throwable?
                        throwIfError(value)
                        retries = (value as Number).toInt()
                        return ResultHolder(retries, pending) to flag
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                var fetched: FetchResult? = null
                // A successful result that is not a FetchResult fails the cast here and is then
                // handled as an error.
                if (error == null) {
                    try {
                        fetched = value as FetchResult?
                    } catch (e: Throwable) {
                        error = e
                    }
                }
                if (error != null) {
                    // On failure, the retry count is read only when retrying is enabled
                    if (flag) {
                        val counter = repo.retryCounter()
                        this.result = error
                        this.flag = flag
                        state = 2
                        val count: Any? = counter.count()
                        if (count === suspended) return suspended
                        retries = (count as Number).toInt()
                    }
                    fetched = ResultHolder(retries, error)
                }
                return fetched to flag
            }
            else -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val flag: Boolean
                when (state) {
                    0.toByte() -> {
                        throwIfError(value)
                        flag = this.flag
                        this.flag = flag
                        state = 1
                        value = (repo.store.value as ValueStore).read(StoreTransform(3, null), this)
                        if (value === suspended) return suspended
                    }
                    1.toByte() -> {
                        flag = this.flag
                        throwIfError(value)
                    }
                    2.toByte() -> {
                        val stored = this.result
                        throwIfError(value)
                        retries = (value as Number).toInt()
                        return StoreSnapshot(stored?.hashCode() ?: 0, retries, stored)
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Mode 1 asks for the count only when flag is set, and otherwise the snapshot uses
                // the constructor's retries. The first snapshot field is the value's hashCode, or
                // 0 for null.
                if (flag) {
                    val counter = repo.retryCounter()
                    this.result = value
                    state = 2
                    val count: Any? = counter.count()
                    if (count === suspended) return suspended
                    retries = (count as Number).toInt()
                }
                return StoreSnapshot(value?.hashCode() ?: 0, retries, value)
            }
        }
    }
}
