/*
 * A suspend function object that, when invoked with a collector, casts the source holder's service
 * to IdLookupService. It runs one lookup for id and emits that single result.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Looks up a value by id and emits it to the collector; [variant] selects the lookup. */
class FlowCollectorLambda2(
    @JvmField val source: ItemFlowSource,
    @JvmField val id: Int,
    @JvmField val variant: Byte
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val service = source.holder.service as IdLookupService
        // Variant 0 uses load, 1 uses find and 2 uses fetch. Every other value, including
        // negatives, uses query.
        val value = when (variant.toInt()) {
            0 -> service.load(id)
            1 -> service.find(id)
            2 -> service.fetch(id)
            else -> service.query(id)
        }
        collector.emit(value)
    }
}
