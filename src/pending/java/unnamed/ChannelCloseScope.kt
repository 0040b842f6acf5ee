package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineScopeKt
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.Continuation

/**
 * Runs block in a child coroutineScope, then closes the channel. Normal completion closes it with
 * no cause.
 */
class ChannelCloseScope(val channel: Channel<Any?>, val block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) :
    SuspendLambdaBase(2, completion), Function2<CoroutineScope, Continuation<Any?>?, Any?> {
    var closed: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        return ChannelCloseScope(channel, block, completion as Continuation<Any?>?) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>?): Any? {
        return (create(p1, p2) as ChannelCloseScope).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var error: Throwable? = null
        if (closed) {
            try {
                throwIfError(result)
            } catch (e: Throwable) {
                error = e
            }
        } else {
            throwIfError(result)
            try {
                val l = MultiTaskSuspendLambda(channel, block, null, 15.toByte())
                // Set before suspending so the resume enters the first branch and only reads the
                // result.
                closed = true
                if (CoroutineScopeKt.coroutineScope(l, this) === suspended) return suspended
            } catch (e: Throwable) {
                error = e
            }
        }
        if (error == null) {
            try {
                // If close() itself throws, that exception becomes the cause passed to
                // close(error).
                channel.close()
                return Unit
            } catch (e: Throwable) {
                error = e
            }
        }
        // Any failure closes the channel with its cause
        channel.close(error)
        return Unit
    }
}
