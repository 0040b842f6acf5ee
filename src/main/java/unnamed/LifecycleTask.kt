package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Load jobs of the registration steps, run in the step's lifecycle scope. Kind 10: the study
 * systems of LoginSystemFragment's list.
 */
class LifecycleTask(
    private val target: Any,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            10 -> {
                val fragment = target as LoginSystemFragment
                try {
                    val systems = fragment.mViewModel.getStudySystems()
                    fragment.mAdapter.setItems(systems.toMutableList())
                } catch (e: Exception) {
                    Logger3.warn("LoginSystemFragment", "systems failed: ${e.message}")
                    ToastUtils.show(0, e.message)
                }
            }
            else -> Logger3.warn("LifecycleTask", "no task for kind $kind")
        }
    }
}
