package unnamed

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Scroll listener of the two-column post grids of the user page (UserPostsFragment kind 5,
 * UserPostsFragment2 kind 6). The grids use GAP_HANDLING_NONE, so once the list is back at its
 * top the columns are laid out afresh, closing any gap left by cards of changed height.
 */
class RecyclerViewAtBottomListener(val kind: Byte) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
        if (!recyclerView.canScrollVertically(-1)) {
            layoutManager.invalidateSpanAssignments()
        }
    }
}
