package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class LoginStateLauncher(
    val owner: ChooseSchoolFragment4,
    val kind: Byte,
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(scope: CoroutineScope) {
        val c1: UserViewModel = owner.mLoginViewModel
        // Kind 0 uses argument 1 with index 0 blocks; any other kind uses argument 2 with index 1
        // blocks.
        when (kind.toInt()) {
            0 -> {
                // catch handles only upstream failures, including ones from onStart; exceptions
                // thrown inside ParentRegisterCollector still propagate.
                val flow = flow(GenderUpdateCollector(c1, 1, null, 0) as suspend FlowCollector<Any?>.() -> Unit)
                    .onStart(OnStartBlock(owner, null, 0) as suspend FlowCollector<Any?>.() -> Unit)
                    .catch(CatchBlock(owner, null, 0) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                val tm = ParentRegisterCollector(owner, 0)
                // Suspends until the flow completes or fails.
                flow.collect(tm)
            }
            else -> {
                val flow = flow(GenderUpdateCollector(c1, 2, null, 0) as suspend FlowCollector<Any?>.() -> Unit)
                    .onStart(OnStartBlock(owner, null, 1) as suspend FlowCollector<Any?>.() -> Unit)
                    .catch(CatchBlock(owner, null, 1) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                val tm = ParentRegisterCollector(owner, 1)
                flow.collect(tm)
            }
        }
    }
}
