package unnamed

/**
 * The image viewer's data provider (ItemQueue): the items shown first, and the items before or
 * after a photoId, handed to the callback on the main thread.
 */
interface ViewerItemSource {
    fun getCurrentAsList(): List<ImageViewerPhoto>

    fun sendPrecedingItems(beforePhotoId: Long, callback: (List<ImageViewerPhoto>) -> Unit)

    fun sendFollowingItems(afterPhotoId: Long, callback: (List<ImageViewerPhoto>) -> Unit)

    fun removeItems(current: ImageViewerPhoto, removed: List<ImageViewerPhoto>)
}
