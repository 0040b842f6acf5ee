/*
 * Broadcasts update signals: emitUpdate pushes Unit into a shared flow that replays the latest
 * signal to new collectors.
 */
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object UpdateEvents {
    @JvmField
    val _events = MutableSharedFlow<Unit>(1)
    @JvmField
    val events = _events.asSharedFlow()

    @JvmStatic
    fun emitUpdate() {
        _events.tryEmit(Unit)
    }
}
