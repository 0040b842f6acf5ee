package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun InstitutionRepository.emitInstitutionData(mode: Byte, collector: FlowCollector<Any?>) {
    // Mode 0 fetches the detail; any other mode fetches the data.
    val result = if (mode == 0.toByte()) {
        (serviceHolder.service as InstitutionService).getInstitutionDetail()
    } else {
        (serviceHolder.service as InstitutionService).getInstitutionData()
    }
    collector.emit(result)
}
