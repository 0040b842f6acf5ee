package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/** Holds a flow of bare signals; DispatchFunction label 1 emits one into it. */
interface SignalHost {
    val signalFlow: MutableSharedFlow<Unit>
}
