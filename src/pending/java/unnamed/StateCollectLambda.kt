/*
 * Swaps the presenter's receiver for the source's, then collects source.flow with
 * PresenterCollector, and suspends until that flow completes.
 */
package unnamed

class StateCollectLambda(
    private val viewModel: StatePresenter,
    private val source: StateSource
) : suspend () -> Unit {

    override suspend fun invoke() {
        // 安装新的接收者，旧接收者处于等待状态时通知新接收者更新
        val receiver = source.receiver
        val previous = viewModel.receiver
        viewModel.receiver = receiver
        // The new receiver is told to update only when the replaced one was a PendingStateReceiver
        // still marked pending.
        if (previous is PendingStateReceiver && previous.pending) {
            receiver.notifyUpdate()
        }
        source.flow.collect(PresenterCollector(viewModel, source, 6))
    }

}
