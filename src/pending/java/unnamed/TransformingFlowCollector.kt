package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TransformingFlowCollector(
    val downstream: FlowCollector<Any?>,
    val key: String,
    val kind: Byte,
) : FlowCollector<Any?> {

    override suspend fun emit(it: Any?) {
        when (kind.toInt()) {
            0 -> {
                // kind 0 reads a Boolean, with false when the key is absent. Other kinds read an
                // Int, with -1 when absent.
                val lang = (it as PreferenceMap)[TagValue(key)] as Boolean? ?: false
                downstream.emit(lang)
            }
            else -> {
                val lang = (it as PreferenceMap)[TagValue(key)] as Int? ?: -1
                downstream.emit(lang)
            }
        }

    }
}
