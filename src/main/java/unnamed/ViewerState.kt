package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * State of one image viewer: the photos from the data source that ViewBindingHolder published in
 * Checks.itemQueue, the page data the adapter is given, and whether the pager takes swipes.
 */
class ViewerState {
    /** The photos of the data source; snapshot gives them in order. */
    @JvmField
    val repository = Repository(Checks.itemQueue as ItemQueue?)

    /** Page data for the adapter (PagerInputLambda kind 0 submits it). */
    @JvmField
    val pages = MutableLiveData<Any?>()

    /** Whether the pager takes swipes; null means yes (PagerInputLambda kind 1). */
    @JvmField
    val pageIndex = MutableLiveData<Boolean?>()

    /** Id of the photo the viewer opens at, -1 when there is none. */
    val initKey: Long
        get() = repository.source?.current?.photoId ?: -1L

    class Repository(@JvmField val source: ItemQueue?) {
        fun snapshot(): List<ImageViewerPhoto> =
            source?.items?.filterIsInstance<ImageViewerPhoto>() ?: emptyList()
    }
}
