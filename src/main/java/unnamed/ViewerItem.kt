package unnamed

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.widgets.BackgroundView

/**
 * The host that ViewerAdapter reports its pages to (its viewerHost): the viewer fragment, whose
 * binding, helper and lifecycle the adapter's enter setup uses. As PageTransformerListener it
 * follows a page's drag: the backdrop fades with the drag, comes back when the page springs back,
 * and a released page closes the viewer.
 */
class ViewerItem(@JvmField val fragment: ImViewerDialogFragment) : PageTransformerListener {

    private val background: BackgroundView?
        get() = fragment.binding?.primary as? BackgroundView

    /** The backdrop goes from the viewer colour towards transparent by fraction. */
    override fun applyPageTransform(viewHolder: RecyclerView.ViewHolder, view: View, fraction: Float) {
        background?.j(fraction, BackgroundView.d, Color.TRANSPARENT)
        fragment.getAdapterHelper().onSlideProgress(viewHolder, view, fraction)
    }

    /** The page springs back: the backdrop shows the viewer colour again. */
    override fun applyPageTransformStart(viewHolder: RecyclerView.ViewHolder, view: View, fraction: Float) {
        background?.i(BackgroundView.d)
        fragment.getAdapterHelper().onSlideStart(viewHolder, view, fraction)
    }

    /** The page is released: the viewer closes onto the image it was opened from. */
    override fun clearPageTransform(viewHolder: RecyclerView.ViewHolder, view: View) {
        fragment.refreshCurrentImage()
    }
}
