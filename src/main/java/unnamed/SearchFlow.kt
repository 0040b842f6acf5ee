package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Requests the data chosen by [kind] for [query] and [category] and emits the result. */
class SearchFlow(
    private val kind: Int,
    private val repository: StudyCenterViewModel,
    private val query: String,
    private val category: String,
) {
    suspend operator fun FlowCollector<Any?>.invoke() {
        emit(
            value = when (kind) {
                // Kind 0 loads module stats; any other kind loads schedule dates, both with the
                // same query and category.
                0 -> repository.getModuleStatsOfUser(query, category)
                else -> repository.getScheduleDate(query, category)
            }
        )
    }
}
