/*
 * Holds the views that make up one item: a container, optional header and footer views, and its
 * week rows.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

data class ItemContent(
    val itemView: ViewGroup,
    val headerView: View?,
    val footerView: View?,
    val weekHolders: ArrayList<WeekViewHolder>
)
