package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow's catch step: hides the owner screen's loading dialog and shows the error's message
 * (the server's message for a refused call). kind tells the caller's step apart and does not
 * change what it does.
 */
class CatchBlock(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        when (owner) {
            is BaseActivity<*> -> owner.hideLoading()
            is BaseVbFragment<*> -> owner.hideLoading()
            is BaseViewBindingFragment<*> -> owner.hideLoading()
        }
        Logger3.warn("CatchBlock", "kind $kind failed: ${error.message}")
        ToastUtils.show(0, error.message)
    }
}
