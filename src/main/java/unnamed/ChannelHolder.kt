package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.atomic.AtomicInteger

class ChannelHolder(val scope: CoroutineScope, f: DispatchFunction1, am: UndeliveredElementHandler, val store: AppTaskCoroutine) {

    /**
     * Int.MAX_VALUE is Channel.UNLIMITED, so send never suspends.
     */
    val channel = Channel<Any>(Int.MAX_VALUE)
    /**
     * Messages sent and not yet handled; starts at 0.
     */
    val lock = AtomicInteger(0)

    /**
     * The next element still buffered, or null when none is left (ChannelResult is a value class
     * that Java cannot call).
     */
    fun tryReceiveOrNull(): Any? = channel.tryReceive().getOrNull()

    init{
        // If the scope has no Job, no completion handler is registered.
        @Suppress("UNCHECKED_CAST")
        val onComplete = SvgTextLambda(f, this, am, 0.toByte()) as (Throwable?) -> Unit
        scope.coroutineContext[Job.Key]?.invokeOnCompletion(
            onComplete
        )
    }
}
