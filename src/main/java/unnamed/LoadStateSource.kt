package unnamed

/**
 * The load states of one side (source or mediator), one per direction (paging's LoadStates).
 */
data class LoadStateSource(
    @JvmField val refresh: DataStateItem,
    @JvmField val prepend: DataStateItem,
    @JvmField val append: DataStateItem
) {
    companion object {
        /** Every direction idle and not at its end. */
        @JvmField
        val DEFAULT = LoadStateSource(NotLoading.INCOMPLETE, NotLoading.INCOMPLETE, NotLoading.INCOMPLETE)

        /**
         * Copy of [states] with the directions whose bit is clear in [mask] reset to idle
         * (bit 1 refresh, bit 2 prepend, bit 4 append; a set bit keeps the value of [states]).
         */
        @JvmStatic
        fun copyWith(states: LoadStateSource, mask: Int): LoadStateSource = LoadStateSource(
            if (mask and 1 != 0) states.refresh else NotLoading.INCOMPLETE,
            if (mask and 2 != 0) states.prepend else NotLoading.INCOMPLETE,
            if (mask and 4 != 0) states.append else NotLoading.INCOMPLETE
        )
    }
}

/**
 * Combined states from new source and mediator states (paging's computeNewState): without a
 * mediator each direction takes the source state, else the mediator state. An extension of
 * Checks2 so that callers write Checks2.combineStates(...).
 */
fun Checks2.combineStates(
    previous: CombinedLoadStates?,
    source: LoadStateSource,
    mediator: LoadStateSource?
): CombinedLoadStates = CombinedLoadStates(
    mediator?.refresh ?: source.refresh,
    mediator?.prepend ?: source.prepend,
    mediator?.append ?: source.append,
    source,
    mediator
)
