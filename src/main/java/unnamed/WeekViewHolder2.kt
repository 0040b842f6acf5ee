package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendar.view.ViewContainer

/**
 * One week row of WeekCalendarAdapter: the item view, its optional header and footer views, and
 * the holder of its seven day views (bindDays fills them, bindMatchingDay rebinds one day). The
 * header and footer containers are made by the calendar's binders on the first bind.
 */
class WeekViewHolder2(
    rootLayout: ViewGroup,
    val headerView: View?,
    val footerView: View?,
    val dayContainer: WeekViewHolder
) : RecyclerView.ViewHolder(rootLayout) {
    var headerContainer: ViewContainer? = null
    var footerContainer: ViewContainer? = null
}
