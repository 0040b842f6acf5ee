/*
 * Acts as a suspend block taking a CoroutineScope: when invoked it builds one flow from a
 * ViewModel held by the activity, attaches an error handler with catch and collects it. The type
 * byte picks which ViewModel, flow block and collector are used.
 */
package unnamed

import com.renvenia.tac.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 收集 MainActivity 中各个 ViewModel 的 Flow，type 决定收集哪一个
 */
class MainViewModelCollector(
    private val activity: MainActivity,
    private val type: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only 0 and 1 are matched explicitly; any other value, negative ones included, takes the
        // user-info branch.
        when (type.toInt()) {
            0 -> {
                // 支付 Flow 收集
                val payViewModel = activity.payViewModel
                val flow = flow(ViewModelFlowBlock(payViewModel, null, 4))
                    .catch(FlowCatchLambda(3, null, 13))
                // collect suspends until the flow completes, so invoke does not return while the
                // flow keeps emitting.
                flow.collect(FlowCollectors.PAY)
            }
            1 -> {
                // 消息 Flow 收集
                val messageViewModel = activity.messageViewModel
                val flow = flow(ViewModelFlowBlock(messageViewModel, null, 2))
                    .catch(FlowCatchLambda(3, null, 8))
                // Unlike the other two branches, messages go to a collector built around the
                // activity itself, with type 0.
                flow.collect(MainActivityCollector(activity, 0))
            }
            else -> {
                // 用户信息 Flow 收集
                val userViewModel = activity.userViewModel
                val flow = flow(UserFlowBlock(userViewModel, null, 7))
                    .catch(FlowCatchLambda(3, null, 9))
                flow.collect(FlowCollectors.USER)
            }
        }
    }
}
