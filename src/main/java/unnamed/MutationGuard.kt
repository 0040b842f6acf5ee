package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/**
 * One-way flag shared by a preferences map (set once it is handed back, after which changes throw)
 * and a file-write scope (set once it is closed). Both names read the same flag.
 */
class MutationGuard(initial: Boolean = false) {
    val inProgress = AtomicBoolean(initial)

    val closed: AtomicBoolean
        get() = inProgress
}
