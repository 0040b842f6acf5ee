package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Default callbacks of the image viewer; [kind] 13 is the overlay factory used when none was set,
 * and it adds no overlay.
 */
class DefaultCallbacks(@JvmField val kind: Byte) : ViewProvider {
    override fun createView(viewGroup: ViewGroup): View? = null
}
