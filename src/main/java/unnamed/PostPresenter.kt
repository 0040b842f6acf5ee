package unnamed

/**
 * The post presenter's static fetch, run by DelayedActionRunnable kind 27 over a list of posts.
 * No screen posts that kind and nothing tells what it fetched, so it only logs the call.
 */
object PostPresenter {
    @JvmStatic
    fun fetchData(list: ArrayList<*>, kind: Int) {
        Logger3.warn("PostPresenter", "no fetch known for kind $kind (${list.size} items)")
    }
}
