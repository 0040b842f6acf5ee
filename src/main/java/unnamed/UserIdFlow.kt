/*
 * Fetches one fans statistic for the current user and emits it to the given collector: the daily
 * increase in mode 0 and the distribution in any other mode.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * 按当前用户 ID 获取粉丝相关数据并发送
 * mode 0：getFansDailyIncreaseByUser；其他：getFansDistributionByUser
 */
class UserIdFlow(
    val mode: Byte,
    val repository: FansViewModel
) {

    suspend fun collect(collector: FlowCollector<Any?>) {
        // With no current account or user, the request still runs, with an empty string as the ID.
        val userId = TacAccountManager.currentAccount?.user?.user_id ?: ""
        val result = when (mode.toInt()) {
            0 -> repository.getFansDailyIncreaseByUser(userId)
            else -> repository.getFansDistributionByUser(userId)
        }
        collector.emit(result)
    }
}
