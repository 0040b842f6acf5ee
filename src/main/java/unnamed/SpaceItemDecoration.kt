package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space (pixels) after each list item: to its right for kind 0 (a horizontal row), below it
 * for the other kinds (vertical lists and grids). flag is the caller's tag and changes nothing.
 */
class SpaceItemDecoration @JvmOverloads constructor(
    val kind: Int,
    val space: Int,
    val flag: Byte = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (kind == 0) outRect.right = space else outRect.bottom = space
    }
}
