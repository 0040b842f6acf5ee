package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

class ChannelHolder(val scope: CoroutineScope, f: DispatchFunction1, am: ElementHandler, val store: AppTaskCoroutine) {

    /**
     * Int.MAX_VALUE is Channel.UNLIMITED, so send never suspends.
     */
    val channel = Channel<Any>(Int.MAX_VALUE)
    val lock = TaggedWrapper(10.toByte())

    init{
        // If the scope has no Job, no completion handler is registered.
        scope.coroutineContext[Job.Key]?.invokeOnCompletion(
            SvgTextLambda(f, this, am, 0.toByte())
        )
    }
}
