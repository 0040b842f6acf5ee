/*
 * For each SubjectGeneration, wraps its snapshot's event flow, passed through FlowEachAction(1),
 * in a SubjectViewModel with fetch and snapshot callbacks. It then emits that single model to the
 * collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

class SubjectEmitter(private val holder: PostListHolder2) :
    suspend (FlowCollector<SubjectViewModel>, SubjectGeneration) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SubjectViewModel>, value: SubjectGeneration) {
        val flow = value.snapshot.eventFlow.onEach(FlowEachAction(1))
        collector.emit(SubjectViewModel(flow, FetcherCallback(holder, holder.events), SnapshotCallback(value.snapshot, 4)))
    }
}
