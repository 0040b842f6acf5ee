/*
 * Emits institution detail when mode is 0, otherwise institution data, each fetched from a new
 * InstitutionService(5).
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun InstitutionRepository.emitInstitutionData(mode: Byte, collector: FlowCollector<Any?>) {
    val result = if (mode == 0.toByte()) {
        InstitutionService(5).getInstitutionDetail()
    } else {
        InstitutionService(5).getInstitutionData()
    }
    collector.emit(result)
}
