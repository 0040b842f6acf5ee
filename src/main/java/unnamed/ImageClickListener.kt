package unnamed

import android.view.View

/** Told when an image of rendered exam content (question, options, analysis) is tapped. */
fun interface ImageClickListener {
    fun onImageClick(view: View, src: String?)
}
