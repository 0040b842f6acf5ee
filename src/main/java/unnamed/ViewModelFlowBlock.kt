package unnamed

import com.hyphenate.chat.EMClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow bodies over MainActivity's view models, by kind: 4 emits the signed-in account's pay
 * status (PaymentPollViewModel.fetchPayStats, a PayStatsData); 2 emits the unread chat message
 * count for the inbox tab's badge. continuation is unused.
 */
class ViewModelFlowBlock(
    private val viewModel: Any?,
    continuation: Any?,
    private val kind: Int
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            4 -> {
                val payViewModel = viewModel as PaymentPollViewModel? ?: return
                collector.emit(payViewModel.fetchPayStats())
            }
            else -> collector.emit(EMClient.getInstance().chatManager().unreadMessageCount)
        }
    }
}
