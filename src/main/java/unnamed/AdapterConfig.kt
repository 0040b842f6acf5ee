package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Common set-up of a list adapter before its data loads: a recreated list restores its scroll
 * position only once the data is back (not while the list is still empty).
 */
object AdapterConfig {
    @JvmStatic
    fun configure(adapter: RecyclerView.Adapter<*>) {
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }
}
