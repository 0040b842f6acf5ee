/*
 * Registers the owner's user in the "parent" role through its UserViewModel and collects the
 * returned role string into a ParentRegisterCollector. The kind byte picks the second argument to
 * registerRole and the index handed to the start, catch and collector blocks, so both branches
 * build the same flow with different numbers.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class LoginStateLauncher(
    val owner: ParentSexFragment,
    val kind: Byte,
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(scope: CoroutineScope) {
        val c1: UserViewModel = owner.userViewModel
        // Kind 0 registers with 1 and passes index 0 everywhere; any other value, such as 3,
        // registers with 2 and index 1.
        when (kind.toInt()) {
            0 -> {
                // onStart runs before the registerRole call, and catch only handles exceptions
                // thrown upstream of it.
                val flow = flow<String> { emit(c1.registerRole("parent", 1).role) }
                    .onStart { OnStartBlock(owner, null, 0).invoke(this as FlowCollector<Any?>) }
                    .catch { CatchBlock(owner, null, 0).invoke(this as FlowCollector<Any?>, it) }
                val tm = ParentRegisterCollector(owner, 0)
                flow.collect(tm)
            }
            else -> {
                val flow = flow<String> { emit(c1.registerRole("parent", 2).role) }
                    .onStart { OnStartBlock(owner, null, 1).invoke(this as FlowCollector<Any?>) }
                    .catch { CatchBlock(owner, null, 1).invoke(this as FlowCollector<Any?>, it) }
                val tm = ParentRegisterCollector(owner, 1)
                flow.collect(tm)
            }
        }
    }
}
