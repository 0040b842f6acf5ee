/*
 * Holds refresh, prepend and append states, plus source and nullable mediator.
 */
package unnamed

data class CombinedLoadStates(
    val refresh: DataStateItem,
    val prepend: DataStateItem,
    val append: DataStateItem,
    val source: LoadStateSource,
    val mediator: LoadStateSource?
)
