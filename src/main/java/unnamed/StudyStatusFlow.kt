/*
 * Runs one of three actions, chosen by kind. Kind 0 toggles a question's star from
 * AnswerQuestionActivity. Kind 1 emits a refresh request into the collector passed in as event.
 * Any other kind toggles a post's star from PostDetailFragment. In both toggle cases the current
 * star flag picks which flow block is built, and the onStart, catch and collect hooks get kind
 * numbers that differ by direction. showStarState applies the post result locally.
 */
package unnamed

import com.renvenia.tac.model.bean.post.UserPostStatus
import com.renvenia.tac.ui.student.ui.activity.AnswerQuestionActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class StudyStatusFlow(
    @JvmField val owner: Any?,
    @JvmField val kind: Byte,
) : suspend (Any?) -> Unit {

    /**
     * No owner is needed here because kind 1 only uses the event argument.
     */
    constructor() : this(null, 1)

    /**
     * As launch { } call sites write it; the continuation slot is not kept.
     */
    constructor(owner: Any?, @Suppress("UNUSED_PARAMETER") continuation: Any?, kind: Byte) : this(owner, kind)

    override suspend fun invoke(event: Any?) {
        when (kind.toInt()) {
            0 -> {
                val host = owner as AnswerQuestionActivity
                val starred = host.questionFragment?.questionData?.star == 1
                val vm = host.viewModel
                // A missing question falls back to id 0 rather than skipping the request.
                val qId = host.questionFragment?.questionData?.id ?: 0
                if (starred) {
                    flow(QuestionStarFlowBlock(vm, qId, null, 6))
                        .onStart(OnStartBlock(host, null, 1))
                        .catch(CatchBlock(host, null, 1))
                        .collect(AnswerQuestionStateCollector(host, 1))
                } else {
                    flow(QuestionStarFlowBlock(vm, qId, null, 5))
                        .onStart(OnStartBlock(host, null, 2))
                        .catch(CatchBlock(host, null, 2))
                        .collect(AnswerQuestionStateCollector(host, 2))
                }
            }
            1 -> {
                val collector = event as FlowCollector<RefreshRequest>
                // The request is always the plain first-page refresh (no initial-refresh action, the
                // default trigger); the tree's RefreshRequest carries no flags.
                collector.emit(
                    RefreshRequest(),
                )
            }
            else -> {
                val host = owner as PostDetailFragment
                val starred = host.postBean?.user_post_status?.star == true
                val vm = host.postDetailViewModel
                val postId = host.postId.toString()
                if (starred) {
                    flow<Any?> { LikeActionFlow(vm, postId, 6).emitInto(this) }
                        .onStart(OnStartBlock(host, null, 10))
                        .catch(CatchBlock(host, null, 7))
                        .collect { host.showStarState(false) }
                } else {
                    flow<Any?> { LikeActionFlow(vm, postId, 3).emitInto(this) }
                        .onStart(OnStartBlock(host, null, 11))
                        .catch(CatchBlock(host, null, 8))
                        .collect { host.showStarState(true) }
                }
            }
        }
    }
}

/** After a star or unstar went through: hides the loading dialog and shows the post's new star state and count. */
private fun PostDetailFragment.showStarState(starred: Boolean) {
    hideLoading()
    // The count changes only when the stored flag differs from the new one, so repeated calls
    // don't count twice. For example, stars 10 with stored false and starred true gives 11, and a
    // second call leaves it at 11.
    val post = postBean ?: return
    if ((post.user_post_status?.star == true) != starred) {
        post.stars += if (starred) 1 else -1
    }
    // The like flag is carried over, and a missing status counts as not liked.
    post.user_post_status = UserPostStatus(starred, post.user_post_status?.like == true)
    showPostStatus(post)
}
