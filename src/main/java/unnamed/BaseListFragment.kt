package unnamed

import androidx.fragment.app.Fragment

/**
 * A list page whose adapter CoroutineLauncher refreshes (kinds 5 to 8).
 */
abstract class BaseListFragment : Fragment() {

    /** A list adapter that reloads its pages from the start. */
    fun interface RefreshableAdapter {
        fun refresh()
    }
}
