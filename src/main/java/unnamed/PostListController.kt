package unnamed

/**
 * A post list that can be refreshed (DelayedActionRunnable kind 28).
 */
interface PostListController {
    fun refresh()
}
