package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SharedEventViewModel : ViewModel() {
    /**
     * One extra buffer slot lets an emit proceed without suspending while collectors lag.
     */
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val events: SharedFlow<Any> = _events.asSharedFlow()

    /** Emits without suspending; false when the buffer is full. */
    fun tryEmit(event: Any): Boolean = _events.tryEmit(event)
}
