package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * One load state per direction, plus the source. The mediator may be null.
 */
data class CombinedLoadStates(
    val refresh: RefreshLayout,
    val prepend: RefreshLayout,
    val append: RefreshLayout,
    val source: LoadStateSource,
    val mediator: LoadStateSource?
)
