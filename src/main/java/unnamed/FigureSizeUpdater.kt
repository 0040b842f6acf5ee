package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Posted once a figure's ImageView is in its parent: when the figure's width and height are both
 * positive, the view keeps that aspect ratio across the parent's laid-out width (or the host's
 * when the parent has no width yet); then the image at url is loaded into it.
 */
class FigureSizeUpdater(
    val width: Int?,
    val height: Int?,
    val host: View,
    val parent: LinearLayout,
    val imageView: ImageView,
    val url: String?
) : Runnable {

    override fun run() {
        val w = width
        val h = height
        if (w != null && h != null && w > 0 && h > 0) {
            val available = if (parent.width > 0) parent.width else host.width
            if (available > 0) {
                val params = imageView.layoutParams
                params.width = available
                params.height = (available.toLong() * h / w).toInt()
                imageView.layoutParams = params
            }
        }
        ImageLoader.load(host.context, url, imageView, -1)
    }
}
