package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class ParentPostFlowCollector(
    val isFirst: Boolean,
    val owner: PostHost,
    val subjectId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val owner = this.owner
        val model = owner.postViewModel
        // The first and later loads use different start, error and collect handlers. Only the id
        // argument is shared.
        if (isFirst) {
            flow(FetchPostFlow(model, subjectId.toString(), null, 5))
                .onStart(OnStartPostLoading(owner, null, 6))
                .catch(CatchPostError(owner, null, 3))
                .collect(PostFlowCollector(owner, 2))
        } else {
            flow(FetchPostFlow(model, subjectId.toString(), null, 2))
                .onStart(OnStartPostLoading(owner, null, 7))
                .catch(CatchPostError(owner, null, 4))
                .collect(PostFlowCollector(owner, 3))
        }
    }
}
