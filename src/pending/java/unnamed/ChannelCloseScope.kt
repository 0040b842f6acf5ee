package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Runs block in a child coroutineScope, then closes the channel. Normal completion closes it with
 * no cause.
 */
class ChannelCloseScope(val channel: Channel<Any?>, val block: Function2<Any?, Any?, Any?>) :
    suspend (CoroutineScope) -> Unit {
    /** Set once the block has started, whether it then completed or failed. */
    var closed: Boolean = false

    /**
     * Each call runs the block once with the channel as its producer scope (MultiTaskSuspendLambda
     * case 15 reads the channel from firstArg and the block from secondArg).
     */
    override suspend fun invoke(scope: CoroutineScope) {
        invokeSuspend(Unit)
    }

    suspend fun invokeSuspend(result: Any?): Any? {
        var error: Throwable? = null
        try {
            val l = MultiTaskSuspendLambda(channel, block, 15.toByte())
            // Set before the block runs; a failure of the block is kept as the close cause.
            closed = true
            // The child scope waits for every coroutine the block launched before the channel
            // is closed.
            coroutineScope { l.invoke(this) }
        } catch (e: Throwable) {
            error = e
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
