package unnamed

/**
 * A list screen that loads its data again (DelayedActionRunnable); isLoadMore is true on load-more paths.
 */
interface RecordListFragment {
    fun loadData(isLoadMore: Boolean)
}
