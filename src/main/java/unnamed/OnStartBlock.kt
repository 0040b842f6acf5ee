package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow's onStart step: shows the owner screen's loading dialog (kind tells the caller's step
 * apart and does not change what it does).
 */
class OnStartBlock(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (owner) {
            is BaseActivity<*> -> owner.showLoading()
            is BaseVbFragment<*> -> owner.showLoading()
            is BaseViewBindingFragment<*> -> owner.showLoading()
        }
    }
}
