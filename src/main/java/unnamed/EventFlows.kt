/*
 * Holds one app-wide event stream: producers emit to events, and collectors read sharedEvents.
 */
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object EventFlows {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val sharedEvents = events.asSharedFlow()
}
