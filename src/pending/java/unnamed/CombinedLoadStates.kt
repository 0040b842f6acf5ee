package unnamed

/**
 * One load state per direction, plus the source. The mediator may be null.
 */
data class CombinedLoadStates(
    val refresh: RefreshLayout2,
    val prepend: RefreshLayout2,
    val append: RefreshLayout2,
    val source: LoadStateSource,
    val mediator: LoadStateSource?
)
