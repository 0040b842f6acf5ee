package unnamed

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
     * Kind 1 never reads owner, so the no-argument form passes null.
     */
    constructor() : this(null, 1)

    override suspend fun invoke(event: Any?) {
        when (kind.toInt()) {
            0 -> {
                val host = owner as AnswerQuestionActivity
                // A missing fragment or question counts as not starred and uses id 0.
                val starred = host.questionFragment?.currentQuestion?.star == 1
                val vm = host.studyCenterViewModel
                val qId = host.questionFragment?.currentQuestion?.id ?: 0
                // The current star state decides which request kind (6 or 5) runs and which start,
                // error and collect handlers follow it.
                if (starred) {
                    flow(StudyCenterRequestBlock(vm, qId, null, 6))
                        .onStart(AnswerStartBlock(host, null, 1))
                        .catch(AnswerErrorBlock(host, null, 1))
                        .collect(AnswerQuestionStateCollector(host, 1))
                } else {
                    flow(StudyCenterRequestBlock(vm, qId, null, 5))
                        .onStart(AnswerStartBlock(host, null, 2))
                        .catch(AnswerErrorBlock(host, null, 2))
                        .collect(AnswerQuestionStateCollector(host, 2))
                }
            }
            1 -> {
                val collector = event as FlowCollector<RefreshRequest>
                // action is null, so the comparison below is false; the request always carries
                // false and the DEFAULT trigger.
                val action: InitialRefreshAction? = null
                collector.emit(
                    RefreshRequest(action == InitialRefreshAction.LAUNCH_INITIAL_REFRESH, RefreshTrigger.DEFAULT),
                )
            }
            else -> {
                val host = owner as PostHost
                // A missing post or status counts as not starred.
                val starred = host.postBean?.user_post_status?.star == true
                val vm = host.postViewModel
                val postId = host.postId.toString()
                if (starred) {
                    flow(PostRequestBlock(vm, postId, null, 6))
                        .onStart(PostStartBlock(host, null, 10))
                        .catch(PostErrorBlock(host, null, 7))
                        .collect(PostStateCollector(host, 4))
                } else {
                    flow(PostRequestBlock(vm, postId, null, 3))
                        .onStart(PostStartBlock(host, null, 11))
                        .catch(PostErrorBlock(host, null, 8))
                        .collect(PostStateCollector(host, 5))
                }
            }
        }
    }
}
