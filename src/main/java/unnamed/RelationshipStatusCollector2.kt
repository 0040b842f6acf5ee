/*
 * Collects relationship status strings: each value calls launchLoad(false), then stores the status
 * on the rank item at position and redraws only that row.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class RelationshipStatusCollector2(
    private val fragment: PostRankFragment,
    private val position: Int,
    private val kind: Byte
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.launchLoad(false)
        fragment.adapter.items[position].relationship_status = value
        fragment.adapter.notifyItemChanged(position)
    }
}
