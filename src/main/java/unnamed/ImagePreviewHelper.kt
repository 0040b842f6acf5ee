package unnamed

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

/** Collects the thumbnails a full-screen image preview opens from and closes to. */
object ImagePreviewHelper {

    /**
     * Looks up the item view at index in the list and stores it, its on-screen bounds and its
     * visibility under the index. An index whose view is not laid out stores nothing.
     */
    @JvmStatic
    fun collectItemView(
        viewCache: MutableMap<Any?, Any?>,
        boundsCache: MutableMap<Any?, Any?>,
        stateCache: MutableMap<Any?, Any?>,
        activity: FragmentActivity,
        itemCallback: (Int) -> Unit,
        recyclerView: RecyclerView,
        index: Int
    ): View? {
        if (activity.isFinishing) return null
        itemCallback(index)
        val view = recyclerView.layoutManager?.findViewByPosition(index) ?: return null
        val bounds = Rect()
        view.getGlobalVisibleRect(bounds)
        viewCache[index] = view
        boundsCache[index] = bounds
        stateCache[index] = view.visibility
        return view
    }
}
