/*
 * Holds one nullable ViewportHint and a shared flow replaying its latest value, dropping older
 * ones.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedEventHolder {
    var event: ViewportHint? = null
    val state = MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
