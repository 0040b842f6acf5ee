package unnamed

/**
 * A list adapter whose row taps reach itemClickListener with the row's position (ClickDispatcher's
 * else branch). Only the member the dispatcher calls is here; a screen's list extends it.
 */
abstract class ListItemAdapter : BaseLoadMoreAdapter() {
    lateinit var itemClickListener: AdapterListener
}
