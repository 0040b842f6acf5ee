package unnamed

import kotlinx.coroutines.flow.FlowCollector

class RemoteDataFlow(
    private val repository: StudyCenterViewModel,
    private val mode: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Emits exactly one value per collection. Mode 0 and unlisted modes throw if the service is
     * not a StudyDataRepository.
     */
    override suspend fun invoke(action: FlowCollector<Any?>) {
        val data = when (mode) {
            0.toByte() -> (repository.serviceRepository.service as StudyDataRepository).getExamDateV2()
            1.toByte() -> repository.serviceRepository.getExamDate()
            else -> (repository.serviceRepository.service as StudyDataRepository).getModuleList(100, 1)
        }
        action.emit(data)
    }
}
