package unnamed

import kotlinx.coroutines.flow.FlowCollector

class RemoteDataFlow(
    private val repository: StudyCenterViewModel,
    private val mode: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Emits exactly one value per collection. A failed call throws to the collector.
     */
    override suspend fun invoke(action: FlowCollector<Any?>) {
        val data = when (mode) {
            0.toByte() -> repository.getLatestExamDateV2().getOrThrow().data
            1.toByte() -> repository.fetchGoalDetail().getOrThrow()
            // The subjects of every system, first page of 100.
            else -> InstitutionRepository().getModuleList().getOrThrow()
        }
        action.emit(data)
    }
}
