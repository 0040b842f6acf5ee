package unnamed

/**
 * A list adapter whose row taps reach itemClickListener with the row's position (ClickDispatcher
 * kind 19). Only the member the dispatcher calls is here; a screen's list extends it.
 */
abstract class ItemAdapter2 : BaseLoadMoreAdapter() {
    lateinit var itemClickListener: AdapterListener
}
