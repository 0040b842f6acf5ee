/*
 * Runs one follow or unfollow request for a ranked post's author. Mode 0 follows and any other
 * value unfollows, errors go to ErrorHandler, and the result goes to RelationshipStatusCollector2
 * together with the rank and mode.
 */
package unnamed

import com.renvenia.tac.model.bean.rank.RankPostData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * 排行榜关注/取关流收集器
 */
class RankPostCollector(
    private val owner: PostRankFragment,
    private val postData: RankPostData,
    private val rank: Int,
    private val mode: Byte
) {
    private var started = false

    /**
     * started makes this one-shot. The request runs only when the flow is collected, which happens
     * after the loading dialog is shown.
     */
    suspend fun invokeSuspend() {
        if (started) return

        val vm = owner.postViewModel
        val uid = postData.user_id
        val relationFlow = if (mode.toInt() == 0) {
            flow { emit(vm.followUser(uid)) }
        } else {
            flow { emit(vm.unfollowUser(uid)) }
        }

        val collectFlow = relationFlow
            // Both modes only show the loading dialog.
            .onStart { owner.showLoading() }
            .catch { ErrorHandler(owner, null, 22).handle(it, null) }
        started = true

        collectFlow.collect(RelationshipStatusCollector2(owner, rank, mode))
    }
}
