package unnamed

import com.github.iielse.imageviewer.widgets.PhotoView2

/**
 * Loads the photo of one image viewer page into its view. DispatchRunnable2 kind 10 calls it once
 * the page's holder is laid out, with the holder's current adapter position.
 */
fun interface PhotoBinder {
    fun bindPhoto(photoView: PhotoView2, position: Int)
}
