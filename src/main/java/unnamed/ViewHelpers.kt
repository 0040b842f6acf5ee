package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * View helpers of the week calendar's layout code.
 */
object ViewHelpers {

    /**
     * Inflates layoutRes with parent's layout params but does not attach it; the caller adds it.
     */
    @JvmStatic
    fun inflateLayout(parent: ViewGroup, @LayoutRes layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
}
