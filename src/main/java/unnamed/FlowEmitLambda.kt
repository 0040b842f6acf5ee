/*
 * A suspend block for a flow builder: it makes one InstitutionRepository call with institutionId
 * and emits that call's result to the collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FlowEmitLambda(
    val viewModel: AdminAddViewModel,
    val institutionId: String,
    val flowId: Byte
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // flowId 0 selects addInstitution; every other value, negative bytes included, selects
        // exitInstitution.
        when (flowId.toInt()) {
            0 -> {
                val result = com.renvenia.tac.model.repository.InstitutionRepository().addInstitution(institutionId)
                collector.emit(result)
            }
            else -> {
                val result = com.renvenia.tac.model.repository.InstitutionRepository().exitInstitution(institutionId)
                collector.emit(result)
            }
        }
    }
}
