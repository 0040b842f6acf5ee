package unnamed

/**
 * A list adapter whose row taps reach itemClickListener with the row's position (ClickDispatcher
 * kind 28). Only the member the dispatcher calls is here; a screen's list extends it.
 */
abstract class GridItemAdapter : BaseLoadMoreAdapter() {
    lateinit var itemClickListener: AdapterListener
}
